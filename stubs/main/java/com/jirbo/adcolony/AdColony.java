// Stand-in for the AdColony SDK. Nothing goes over the network: configure loads a video for the
// zone at once and tells the availability listeners; a show uses it up and tells the reward
// listeners.
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdColony {
	private static final List<AdColonyAdAvailabilityListener> availability = new ArrayList<AdColonyAdAvailabilityListener>();
	private static final List<AdColonyV4VCListener> rewards = new ArrayList<AdColonyV4VCListener>();
	private static String zone;
	private static boolean loaded;

	/**
	 * Marks the first zone's video as loaded at once, with no network load.
	 */
	public static void configure(Activity activity, String options, String appId, String... zoneIds) {
		zone = zoneIds[0];
		loaded = true;
		Log.i("AdColony", "configured " + appId + "/" + zone);
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener l) {
		availability.add(l);
		l.onAdColonyAdAvailabilityChange(loaded, zone);
	}

	public static void addV4VCListener(AdColonyV4VCListener l) {
		rewards.add(l);
	}

	static void played() {
		Log.i("AdColony", "video shown in " + zone);
		loaded = false;
		for (AdColonyAdAvailabilityListener l : availability) {
			l.onAdColonyAdAvailabilityChange(false, zone);
		}
		for (AdColonyV4VCListener l : rewards) {
			l.onAdColonyV4VCReward(true);
		}
	}

	public static void pause() {
	}

	public static void resume(Activity activity) {
	}
}
