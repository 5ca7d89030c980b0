// Stand-in for the ad-mediation SDK: told when a rewarded video has been watched.
package com.smartads.ads.mediation.video;

public interface RewardListener {
	void onReward(boolean success);
}
