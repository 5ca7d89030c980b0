// Stand-in for the Facebook Audience Network SDK's native ad. Nothing goes over the network: a
// load with a placement id succeeds at once, one without fails. The ad's three images are small
// plain PNGs that a load writes into the app's cache folder, one colour each; a tap on the view
// registered for interaction is reported to the listener as a click.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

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

	private final Context context;
	private final String placementId;
	private AdListener listener;

	public NativeAd(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls the listener before it returns, where the real SDK reports later, from the network.
	 */
	public void loadAd() {
		if (placementId == null || placementId.isEmpty()) {
			listener.onError(this, new AdError("No placement id"));
			return;
		}
		try {
			writeImage("choices.png", Color.GRAY, 16, 16);
			writeImage("icon.png", Color.BLUE, 48, 48);
			writeImage("cover.png", Color.GREEN, 160, 84);
		} catch (IOException e) {
			listener.onError(this, new AdError(e.getMessage()));
			return;
		}
		listener.onAdLoaded(this);
	}

	private void writeImage(String name, int color, int width, int height) throws IOException {
		File file = image(name);
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private File image(String name) {
		return new File(context.getCacheDir(), "ads/" + placementId + "/" + name);
	}

	public void registerViewForInteraction(View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAdClicked(NativeAd.this);
			}
		});
	}

	/**
	 * Gives file URIs into the cache folder, where the real SDK gives web URLs.
	 */
	public Image getAdChoicesIcon() {
		return new Image(image("choices.png").toURI().toString());
	}

	public Image getAdIcon() {
		return new Image(image("icon.png").toURI().toString());
	}

	public Image getAdCoverImage() {
		return new Image(image("cover.png").toURI().toString());
	}
}
