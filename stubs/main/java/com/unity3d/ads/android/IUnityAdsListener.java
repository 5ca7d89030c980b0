// Stand-in for the Unity Ads SDK: told when a video ends.
package com.unity3d.ads.android;

public interface IUnityAdsListener {
	void onVideoCompleted(boolean skipped);
}
