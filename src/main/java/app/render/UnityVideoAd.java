/*
 * Static wrapper around Unity Ads rewarded video. init starts the SDK with the game id from
 * AdConfig and binds it to the activity, skipping everything when the id is empty. showAd plays
 * the rewardedVideoZone zone only when init has run and the SDK says ads can be shown.
 */
package app.render;

import android.app.Activity;
import android.text.TextUtils;

import com.smartads.ads.mediation.video.MyUnityListener;
import com.smartads.ads.mediation.video.RewardListener;
import com.unity3d.ads.android.UnityAds;

public class UnityVideoAd {
    private static boolean initialized = false;

    public static RewardListener rewardListener = null;

    private static Activity activity = null;

    public static void showAd() {
        if (isAdReady()) {
            AdLogger.log("U3: Show Ad!", "VideoAD");
            AdManager.onShowAd();

            UnityAds.setZone("rewardedVideoZone");
            UnityAds.show();
        }
    }

    public static void init(Activity activity) {
        if (TextUtils.isEmpty(AdConfig.unityGameId)) {
            return;
        }
        AdLogger.log("U3: Load Ad!" + AdConfig.unityGameId, "VideoAD");
        UnityAds.init(activity, AdConfig.unityGameId, new MyUnityListener(activity));
        UnityAds.changeActivity(activity);

        UnityVideoAd.activity = activity;
        initialized = true;
    }

    public static void setRewardListener(RewardListener rewardListener) {
        UnityVideoAd.rewardListener = rewardListener;
    }

    public static boolean isAdReady() {
        return initialized && UnityAds.canShowAds();
    }

    /**
     * Call this when the foreground activity changes, so the SDK shows over the current one.
     */
    public static void changeActivity(Activity activity) {
        UnityAds.changeActivity(activity);
    }
}
