package app.render;

/**
 * The ids of the ad networks. An empty id leaves that network off.
 */
public class AdConfig {
	/**
	 * The wrappers read these ids in their init, so set an id before calling init.
	 */
	public static String adColonyAppId = "";
	public static String adColonyZoneId = "";
	public static String facebookNativeId = "";
	/** Index 2 is the InMobi interstitial placement. */
	public static String[] placementIds = {"", "", ""};
	public static String unityGameId = "";
	public static String vungleAppId = "";
}
