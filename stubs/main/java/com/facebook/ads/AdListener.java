// Stand-in for the Facebook Audience Network SDK: told how a load ended and of clicks.
package com.facebook.ads;

public interface AdListener {
	void onError(Ad ad, AdError error);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);
}
