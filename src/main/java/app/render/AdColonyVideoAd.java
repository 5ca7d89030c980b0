/*
 * Wraps the AdColony SDK as one shared rewarded-video source. init configures the SDK with the app
 * and zone ids from AdConfig and registers a listener. showAd plays a V4VC ad only when isAdReady
 * finds both the configured flag and the public ready flag true. pause and resume pass lifecycle
 * calls straight to the SDK.
 */
package app.render;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.smartads.ads.mediation.video.MyAdColonyListener;
import com.smartads.ads.mediation.video.RewardListener;

public class AdColonyVideoAd {
    private static AdColonyVideoAd instance = null;

    public Context context = null;
    public boolean configured = false;
    public boolean ready = false;
    public RewardListener rewardListener = null;

    public static AdColonyVideoAd getInstance() {
        if (instance == null) {
            instance = new AdColonyVideoAd();
        }

        return instance;
    }

    public void pause() {
        AdColony.pause();
    }

    public void init(Activity applicationContext) {
        // Returns early on API levels below 14, or when either id is empty. configured then stays
        // false, so isAdReady is false and showAd does nothing.
        if (Build.VERSION.SDK_INT < 14) {
            return;
        }
        if (TextUtils.isEmpty(AdConfig.adColonyAppId) || TextUtils.isEmpty(AdConfig.adColonyZoneId)) {
            AdLogger.log("AC: ID is Null!", "VideoAD");
            return;
        }

        AdLogger.log("AC: Load Ad!" + AdConfig.adColonyAppId + "/" + AdConfig.adColonyZoneId, "VideoAD");
        AdColony.configure(applicationContext, "version:1.0,store:google", AdConfig.adColonyAppId, AdConfig.adColonyZoneId);

        this.context = applicationContext;
        // One listener object receives both the availability callbacks and the reward (V4VC)
        // callbacks.
        MyAdColonyListener l = new MyAdColonyListener();
        AdColony.addAdAvailabilityListener(l);
        AdColony.addV4VCListener(l);
        configured = true;
    }

    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public boolean isAdReady() {
        return configured && ready;
    }

    public void showAd() {
        if (isAdReady()) {
            AdLogger.log("AC: Show Ad!", "VideoAD");
            AdManager.onShowAd();

            // A new AdColonyV4VCAd object is built for each showing.
            new AdColonyV4VCAd().show();
        }
    }

    public void resume(Activity applicationContext) {
        AdColony.resume(applicationContext);
    }
}
