package app.render;

import android.app.Activity;

/**
 * Sets the interstitial network up once per process, before its first ad is made.
 */
public class AdInitializer {
	private static boolean initialized = false;

	public static void init(Activity activity) {
		// Later calls, from any activity, do nothing; the flag is never reset.
		if (!initialized) {
			AdLogger.log("IM: Init", "GameAD");
			initialized = true;
		}
	}
}
