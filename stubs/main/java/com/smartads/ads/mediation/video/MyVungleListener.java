// Stand-in for the ad-mediation SDK's Vungle listener: a finished video goes to the reward
// listener of the app's Vungle wrapper.
package com.smartads.ads.mediation.video;

import com.vungle.publisher.EventListener;

import app.render.VungleVideoAd;

public class MyVungleListener implements EventListener {
	@Override
	public void onAdEnd(boolean completed) {
		RewardListener l = VungleVideoAd.getInstance().rewardListener;
		if (l != null) {
			l.onReward(completed);
		}
	}
}
