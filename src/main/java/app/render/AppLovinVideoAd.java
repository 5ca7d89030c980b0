/*
 * Keeps one shared AppLovin incentivized interstitial. init creates it from the activity's
 * application context and preloads it. showAd displays it when the SDK reports it ready; when the
 * ad closes, it grants the reward through the registered listener and preloads the next ad. The
 * activity stored by init is the one the ad is shown over.
 */
package app.render;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.smartads.ads.mediation.video.RewardListener;

public class AppLovinVideoAd {
    private static AppLovinVideoAd instance = null;

    private AppLovinIncentivizedInterstitial ad = null;
    private RewardListener rewardListener = null;
    private Activity activity = null;
    private int loadCount = 0;

    public static AppLovinVideoAd getInstance() {
        if (instance == null) {
            instance = new AppLovinVideoAd();
        }

        return instance;
    }

    /**
     * Needs init to have created ad first. Both load callbacks are empty, so readiness is read
     * from the SDK by isAdReady.
     */
    public void loadAd() {
        AdLogger.log("AL: Load Ad!", "VideoAD");
        ad.preload(new AppLovinAdLoadListener() {

            @Override
            public void adReceived(AppLovinAd receivedAd) {

            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });
    }

    public void init(Activity activity) {
        this.activity = activity;
        ad = AppLovinIncentivizedInterstitial.create(this.activity.getApplicationContext());
        loadAd();
    }

    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public boolean isAdReady() {
        return ad != null ? ad.isAdReadyToDisplay() : false;
    }

    public void showAd() {
        if (isAdReady()) {
            AdLogger.log("AL: Show Ad!", "VideoAD");
            AdManager.onShowAd();
            // Closing the video grants the reward and loads the next one.
            ad.show(activity, null, null, new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad) {

                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    if (rewardListener != null) {
                        // The reward is always reported as true; the hidden callback does not
                        // check how much of the video played.
                        rewardListener.onReward(true);
                    }
                    loadAd();
                }

            }, null);
        }
    }
}
