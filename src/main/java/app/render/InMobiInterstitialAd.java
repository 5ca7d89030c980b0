/*
 * Wraps one InMobi interstitial for the placement id in the third slot of AdConfig.placementIds.
 * The constructor initialises the SDK and creates the interstitial with a listener in which only
 * load success and load failure act. Both clear loading; success also sets available and notifies
 * the AdEventListener, while failure only logs. loadAd starts a load when none is pending, and
 * showAd shows at most once per successful load.
 */
package app.render;

import android.app.Activity;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

public class InMobiInterstitialAd implements AdProvider {
	private InMobiInterstitial interstitial = null;
	private AdEventListener listener = null;
	private boolean available = false;
	private boolean loading = false;

	public InMobiInterstitialAd(Activity activity) {
		AdInitializer.init(activity);
		Long id = 0L;
		try {
			// If the id is not a valid long, for example "abc", the parse fails, the failure is
			// logged and placement id 0 is used.
			id = Long.parseLong(AdConfig.placementIds[2]);
		} catch (Exception e) {
			AdLogger.log("IM: ID is not Long type", "GameAD");
		}
		interstitial = new InMobiInterstitial(activity, id, new InMobiInterstitial.InterstitialAdListener() {
			public void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards) {
			}

			public void onAdClicked(InMobiInterstitial ad, Map<Object, Object> params) {
			}

			public void onAdDismissed(InMobiInterstitial ad) {

			}

			public void onAdDisplayFailed(InMobiInterstitial ad) {
			}

			public void onAdDisplayed(InMobiInterstitial ad) {
			}

			public void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params) {
			}

			public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
				AdLogger.log("IM: Load Failed:" + (status != null ? status.getMessage() : ""), "GameAD");
				available = false;
				loading = false;
			}

			public void onAdLoadSucceeded(InMobiInterstitial ad) {
				AdLogger.log("IM: Load Success", "GameAD");
				available = true;
				loading = false;
				if (listener != null) {
					listener.onReceiveAd(InMobiInterstitialAd.this);
				}
			}

			public void onAdWillDisplay(InMobiInterstitial ad) {
			}
		});
	}

	public void loadAd() {
		if (!loading) {
			AdLogger.log("IM: Load Ad:" + AdConfig.placementIds[2], "GameAD");
			available = false;
			loading = true;
			interstitial.load();
		}
	}

	public void resetAvailable(Activity activity) {
		available = false;
	}

	public void setListener(AdEventListener l) {
		listener = l;
	}

	public boolean isAvailable() {
		return available;
	}

	public void showAd() {
		// Requires both this class's flag and the SDK's own ready state. available is cleared
		// before show, so the same load cannot be shown twice.
		if (isAvailable() && interstitial.isReady()) {
			AdLogger.log("IM: Show Ad", "GameAD");
			available = false;
			AdManager.onShowAd();
			interstitial.show();
		}
	}
}
