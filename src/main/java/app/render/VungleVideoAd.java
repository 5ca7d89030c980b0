/*
 * Shared Vungle wrapper. init2 stores the activity, then starts the SDK with it using the app id
 * from AdConfig. It sets initialized only when that id is present. showAd logs whether an ad is
 * playable and plays it only in that case, telling AdManager first. onResume2 forwards the
 * activity's resume to the SDK.
 */
package app.render;

import android.app.Activity;
import android.text.TextUtils;

import com.smartads.ads.mediation.video.MyVungleListener;
import com.smartads.ads.mediation.video.RewardListener;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class VungleVideoAd {
    private static VungleVideoAd instance = null;

    public Activity activity = null;
    private boolean initialized = false;
    public RewardListener rewardListener = null;

    public static VungleVideoAd getInstance() {
        if (instance == null) {
            instance = new VungleVideoAd();
        }

        return instance;
    }

    private boolean isAdPlayable2() {
        return VunglePub.getInstance().isAdPlayable();
    }

    /**
     * Reads activity, so it must run after the assignment in init2. With an empty id, initialized
     * stays false and isAdReady returns false.
     */
    private void initSdk() {
        if (TextUtils.isEmpty(AdConfig.vungleAppId)) {
            return;
        }

        AdLogger.log("VG: Load Ad!" + AdConfig.vungleAppId, "VideoAD");
        VunglePub.getInstance().init(activity, AdConfig.vungleAppId);
        VunglePub.getInstance().setEventListeners(new EventListener[]{new MyVungleListener()});
        initialized = true;
    }

    private void resumeVungle() {
        VunglePub.getInstance().onResume();
    }

    private void playVideo() {
        AdManager.onShowAd();
        VunglePub.getInstance().playAd();
    }

    public void onResume2() {
        resumeVungle();
    }

    public void init2(Activity activity) {
        this.activity = activity;
        initSdk();
    }

    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public boolean isAdReady() {
        return initialized && isAdPlayable2();
    }

    public void showAd() {
        boolean isAvailable = isAdReady();
        AdLogger.log("VG: Show Ad!" + isAvailable, "VideoAD");
        if (isAvailable) {
            playVideo();
        }
    }
}
