// Stand-in for the AppLovin SDK's rewarded video. Nothing goes over the network: preload loads an
// ad at once and reports it; a show uses it up and reports it.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinIncentivizedInterstitial {
	private AppLovinAd ad;

	public static AppLovinIncentivizedInterstitial create(Context context) {
		return new AppLovinIncentivizedInterstitial();
	}

	/**
	 * Reports an ad at once and never fails, unlike the SDK's network load.
	 */
	public void preload(AppLovinAdLoadListener listener) {
		ad = new AppLovinAd() {
		};
		listener.adReceived(ad);
	}

	public boolean isAdReadyToDisplay() {
		return ad != null;
	}

	public void show(Activity activity, Object rewardListener, Object playbackListener,
			AppLovinAdDisplayListener displayListener, Object clickListener) {
		AppLovinAd shown = ad;
		ad = null;
		displayListener.adDisplayed(shown);
		displayListener.adHidden(shown);
	}
}
