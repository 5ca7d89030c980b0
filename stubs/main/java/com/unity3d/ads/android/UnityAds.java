// Stand-in for the Unity Ads SDK. Nothing goes over the network: init loads a video at once; a
// show uses it up, reports it to the listener and loads the next.
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
	private static IUnityAdsListener listener;
	private static boolean loaded;
	private static String zone;

	public static void init(Activity activity, String gameId, IUnityAdsListener l) {
		listener = l;
		loaded = true;
	}

	public static void changeActivity(Activity activity) {
	}

	public static void setZone(String zoneId) {
		zone = zoneId;
	}

	public static boolean canShowAds() {
		return loaded;
	}

	public static boolean show() {
		if (!loaded) {
			return false;
		}
		Log.i("UnityAds", "video shown in " + zone);
		listener.onVideoCompleted(false);
		return true;
	}
}
