package app.render;

/**
 * What the game asks of the platform that hosts it: analytics, ads, dialogs, settings and the
 * screen orientation. The Android launcher implements it and hands itself to SpiderGame.
 */
public interface PlatformBridge {

	void setOrientation(int orientation);

	void trackEvent(String category, String action, String label);

	void trackScreen(String screen);

	void showGameAds();

	void showBanner();

	void hideBanner();

	void disableSound();

	void onGamePaused();

	void onGameResumed();

	/**
	 * The rating dialog shows once, and again only after the default preferences are cleared.
	 */
	void openRateDialog();

	/**
	 * The dialog's buttons start a random deal or a winnable one, or close it.
	 */
	void openNewGameDialog();

	void openSettings();

	void setFaceCard(int faceCard);

	void setCardBack(int cardBack);

	void setBackground(int background);

	void trackRecommendShown();

	boolean isFullscreenAdReady();

	boolean isRewardedAdReady();
}
