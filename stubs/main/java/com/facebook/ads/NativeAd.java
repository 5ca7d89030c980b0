// Stand-in for the Facebook Audience Network SDK's native ad. Nothing goes over the network: a
// load with a placement id succeeds at once, one without fails; the images are named by
// placement.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
	public static class Image {
		private final String url;

		Image(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}
	}

	private final String placementId;
	private AdListener listener;

	public NativeAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (placementId == null || placementId.isEmpty()) {
			listener.onError(this, new AdError("No placement id"));
		} else {
			listener.onAdLoaded(this);
		}
	}

	public Image getAdChoicesIcon() {
		return new Image("file:///ads/" + placementId + "/choices.png");
	}

	public Image getAdIcon() {
		return new Image("file:///ads/" + placementId + "/icon.png");
	}

	public Image getAdCoverImage() {
		return new Image("file:///ads/" + placementId + "/cover.png");
	}
}
