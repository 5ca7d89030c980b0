// Stand-in for the ad-mediation SDK's AdColony listener: passes the network's availability on to
// the app's AdColony wrapper, and a finished video to its reward listener.
package com.smartads.ads.mediation.video;

import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyV4VCListener;

import app.render.AdColonyVideoAd;

public class MyAdColonyListener implements AdColonyAdAvailabilityListener, AdColonyV4VCListener {
	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone) {
		AdColonyVideoAd.getInstance().ready = available;
	}

	@Override
	public void onAdColonyV4VCReward(boolean success) {
		RewardListener l = AdColonyVideoAd.getInstance().rewardListener;
		if (l != null) {
			l.onReward(success);
		}
	}
}
