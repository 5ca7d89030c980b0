/*
 * Caches ad images by URL in one process-wide concurrent map that background threads fill, one
 * thread per preload call; get only reads that map, so it returns null for a URL whose download
 * has not yet finished or has failed.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fetches an ad's images in the background, so that they are at hand when the ad is shown.
 */
public class ImagePreloader {
	private static final Map<String, Bitmap> images = new ConcurrentHashMap<String, Bitmap>();

	public static void preload(Context context, final String url) {
		if (url == null || images.containsKey(url)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// A failed or undecodable download stores nothing, so a later preload of the
					// same URL will try it again.
					if (bitmap != null) {
						images.put(url, bitmap);
					}
				} catch (Exception e) {
					AdLogger.log("Image not loaded: " + url, "GameAD");
				}
			}
		}).start();
	}

	public static Bitmap get(String url) {
		return url == null ? null : images.get(url);
	}
}
