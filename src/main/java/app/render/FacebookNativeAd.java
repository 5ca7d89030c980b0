/*
 * Loads one Facebook native ad at a time and shows it in a NativeAdDialog. The loaded and loading
 * flags track each cycle. loadAd starts a request only when none is in progress, and the listener
 * callbacks settle both flags and notify the AdEventListener. showAd clears loaded, so each loaded
 * ad is shown once before another load is needed.
 */
package app.render;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public class FacebookNativeAd implements AdProvider {
	private NativeAd nativeAd = null;
	private AdEventListener listener = null;

	private Activity activity = null;
	private boolean loaded = false;
	private boolean loading = false;

	public FacebookNativeAd(Activity activity) {
		this.activity = activity;
	}

	public void loadAd() {
		if (!loading) {
			AdLogger.log("FBN: Load Ad:" + AdConfig.facebookNativeId, "GameAD");
			loaded = false;
			loading = true;
			nativeAd = new NativeAd(activity, AdConfig.facebookNativeId);
			nativeAd.setAdListener(new AdListener() {
				@Override
				public void onError(Ad ad, AdError error) {
					AdLogger.log("FBN: Load Failed:" + (error != null ? error.getErrorMessage() : ""), "GameAD");
					if (listener != null) {
						listener.onFailedToReceiveAd(FacebookNativeAd.this, null);
					}
					loaded = false;
					loading = false;
				}

				@Override
				public void onAdLoaded(Ad ad) {
					// A load result for an older ad object, one that a newer loadAd has replaced,
					// is dropped. On success, the three creative images are fetched ahead of
					// display.
					if (ad == nativeAd) {
						AdLogger.log("FBN: Load Success", "GameAD");
						if (listener != null) {
							listener.onReceiveAd(FacebookNativeAd.this);
						}
						loaded = true;
						loading = false;
						ImagePreloader.preload(activity, nativeAd.getAdChoicesIcon().getUrl()); // 第一張
						ImagePreloader.preload(activity, nativeAd.getAdIcon().getUrl()); // 第二張
						ImagePreloader.preload(activity, nativeAd.getAdCoverImage().getUrl()); // 第三張
					}
				}

				@Override
				public void onAdClicked(Ad ad) {
					AdManager.onAdClicked();
				}
			});
			nativeAd.loadAd();
		}
	}

	/**
	 * Marks the current ad as not showable without starting a new load; the activity argument is
	 * not read.
	 */
	public void resetLoaded(Activity activity) {
		loaded = false;
	}

	public void setListener(AdEventListener l) {
		listener = l;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void showAd() {
		if (loaded) {
			AdLogger.log("FBN: Show Ad", "GameAD");
			// Cleared before the dialog opens, so a second showAd call does nothing until the next
			// successful load.
			loaded = false;
			AdManager.onShowAd();

			final NativeAdDialog dialog = new NativeAdDialog(activity, nativeAd, listener);
			dialog.show();
		}
	}
}
