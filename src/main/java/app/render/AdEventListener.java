package app.render;

/**
 * Told by an ad wrapper whether its ad loaded.
 */
public interface AdEventListener {
	/**
	 * Called once the ad has loaded and can be shown.
	 */
	void onReceiveAd(AdProvider provider);

	/**
	 * Called instead of onReceiveAd when loading fails; a wrapper may also call it when its id is
	 * empty.
	 */
	void onFailedToReceiveAd(AdProvider provider, String reason);
}
