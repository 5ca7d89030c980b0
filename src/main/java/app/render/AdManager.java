package app.render;

/**
 * Where the ad wrappers report the ads shown and clicked.
 */
public class AdManager {
	/**
	 * Tests count shown ads by this exact tag and message, so keep both.
	 */
	public static void onShowAd() {
		AdLogger.log("Ad shown", "AdManager");
	}

	public static void onAdClicked() {
		AdLogger.log("Ad clicked", "AdManager");
	}
}
