// Stand-in for the InMobi SDK's interstitial. Nothing goes over the network: a load with a
// placement id succeeds at once, one with id 0 fails; a show uses the ad up and reports it.
package com.inmobi.ads;

import android.app.Activity;

import java.util.Map;

public class InMobiInterstitial {
	public interface InterstitialAdListener {
		void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);

		void onAdClicked(InMobiInterstitial ad, Map<Object, Object> params);

		void onAdDismissed(InMobiInterstitial ad);

		void onAdDisplayFailed(InMobiInterstitial ad);

		void onAdDisplayed(InMobiInterstitial ad);

		void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

		void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

		void onAdLoadSucceeded(InMobiInterstitial ad);

		void onAdWillDisplay(InMobiInterstitial ad);
	}

	private final long placementId;
	private final InterstitialAdListener listener;
	private boolean ready;

	public InMobiInterstitial(Activity activity, long placementId, InterstitialAdListener listener) {
		this.placementId = placementId;
		this.listener = listener;
	}

	/**
	 * Reports at once, with no network; only a placement id of 0 fails.
	 */
	public void load() {
		ready = placementId != 0;
		if (ready) {
			listener.onAdLoadSucceeded(this);
		} else {
			listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No placement id"));
		}
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		ready = false;
		listener.onAdWillDisplay(this);
		listener.onAdDisplayed(this);
		listener.onAdDismissed(this);
	}
}
