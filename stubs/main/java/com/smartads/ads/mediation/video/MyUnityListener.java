// Stand-in for the ad-mediation SDK's Unity Ads listener: a finished video goes to the reward
// listener of the app's Unity wrapper.
package com.smartads.ads.mediation.video;

import android.app.Activity;

import com.unity3d.ads.android.IUnityAdsListener;

import app.render.UnityVideoAd;

public class MyUnityListener implements IUnityAdsListener {
	public MyUnityListener(Activity activity) {
	}

	@Override
	public void onVideoCompleted(boolean skipped) {
		if (UnityVideoAd.rewardListener != null) {
			UnityVideoAd.rewardListener.onReward(!skipped);
		}
	}
}
