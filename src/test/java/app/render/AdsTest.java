/*
 * Runs each ad wrapper under Robolectric and checks its readiness, the listener calls it makes and
 * how many ads it shows. Most tests first use a wrapper whose ids are still empty, expecting it to
 * stay unready, then set the ids and expect it to work. Shown ads are counted from the log lines
 * AdManager writes, and every AdConfig id is reset after each test because those fields are static
 * and would otherwise carry over into the next test.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.NativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ad wrappers, as the ad-mediation SDK calls them, against the ad networks' stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Listener calls in the order they arrive, as the words received or failed.
	 */
	private final List<String> told = new ArrayList<>();
	private final AdEventListener listener = new AdEventListener() {
		@Override
		public void onReceiveAd(AdProvider provider) {
			told.add("received");
		}

		@Override
		public void onFailedToReceiveAd(AdProvider provider, String reason) {
			told.add("failed");
		}
	};

	@After
	public void clearIds() {
		AdConfig.adColonyAppId = "";
		AdConfig.adColonyZoneId = "";
		AdConfig.facebookNativeId = "";
		AdConfig.placementIds = new String[]{"", "", ""};
		AdConfig.unityGameId = "";
		AdConfig.vungleAppId = "";
	}

	/**
	 * Counts AdManager.onShowAd calls through the debug lines they leave, since ShadowLog keeps
	 * every Log.d line written during the test.
	 */
	private long shown() {
		return ShadowLog.getLogsForTag("AdManager").stream().filter(log -> log.msg.equals("Ad shown")).count();
	}

	/**
	 * Init with empty ids leaves the ad unready; a second init after both ids are set makes it
	 * ready, and one show logs one shown ad and uses the ad up.
	 */
	@Test
	public void adColonyIsReadyOnceConfiguredAndShowsItsVideo() {
		AdColonyVideoAd ad = AdColonyVideoAd.getInstance();
		ad.init(activity);
		assertFalse(ad.isAdReady());
		AdConfig.adColonyAppId = "app1";
		AdConfig.adColonyZoneId = "zone1";
		ad.init(activity);
		assertTrue(ad.isAdReady());
		ad.showAd();
		assertEquals(1, shown());
		assertFalse(ad.isAdReady());
	}

	/**
	 * Needs no id: it is ready after init, and one show logs one shown ad, reports a single reward
	 * of true and leaves the ad ready again.
	 */
	@Test
	public void appLovinIsReadyOnceLoadedAndAWatchedVideoRewardsAndLoadsTheNext() {
		AppLovinVideoAd ad = AppLovinVideoAd.getInstance();
		ad.setRewardListener(success -> told.add("reward " + success));
		ad.init(activity);
		assertTrue(ad.isAdReady());
		ad.showAd();
		assertEquals(1, shown());
		assertEquals(List.of("reward true"), told);
		assertTrue(ad.isAdReady());
	}

	@Test
	public void unityIsReadyOnceInitialisedAndShowsItsVideo() {
		// UnityVideoAd is used through static calls; init with an empty game id leaves it unready,
		// and init after setting one makes it ready.
		UnityVideoAd.init(activity);
		assertFalse(UnityVideoAd.isAdReady());
		AdConfig.unityGameId = "1234";
		UnityVideoAd.init(activity);
		assertTrue(UnityVideoAd.isAdReady());
		UnityVideoAd.showAd();
		assertEquals(1, shown());
	}

	@Test
	public void vungleIsReadyOnceInitialisedAndShowsItsVideo() {
		VungleVideoAd ad = VungleVideoAd.getInstance();
		// This wrapper is set up through init2 and must stay unready until vungleAppId is set.
		ad.init2(activity);
		assertFalse(ad.isAdReady());
		AdConfig.vungleAppId = "vungle1";
		ad.init2(activity);
		assertTrue(ad.isAdReady());
		ad.showAd();
		assertEquals(1, shown());
	}

	@Test
	public void theInMobiInterstitialTellsItsListenerAndShowsOncePerLoad() {
		// Built while placement index 2 is empty, this wrapper is not available after loadAd; the
		// second wrapper is built after the id is set.
		InMobiInterstitialAd off = new InMobiInterstitialAd(activity);
		off.setListener(listener);
		off.loadAd();
		assertFalse(off.isAvailable());

		AdConfig.placementIds = new String[]{"", "", "1469"};
		InMobiInterstitialAd ad = new InMobiInterstitialAd(activity);
		ad.setListener(listener);
		ad.loadAd();
		assertEquals(List.of("received"), told);
		assertTrue(ad.isAvailable());
		// Two shows on one load must log only one shown ad and leave the ad unavailable.
		ad.showAd();
		ad.showAd();
		assertEquals(1, shown());
		assertFalse(ad.isAvailable());
	}

	@Test
	public void theFacebookNativeAdTellsItsListenerAndShowsItsImagesOncePerLoadInADialog() throws Exception {
		// With no native id the load fails at once, so told holds failed before the configured
		// wrapper appends received.
		FacebookNativeAd off = new FacebookNativeAd(activity);
		off.setListener(listener);
		off.loadAd();
		assertEquals(List.of("failed"), told);
		assertFalse(off.isLoaded());

		AdConfig.facebookNativeId = "fb1";
		FacebookNativeAd ad = new FacebookNativeAd(activity);
		ad.setListener(listener);
		ad.loadAd();
		assertEquals(List.of("failed", "received"), told);
		assertTrue(ad.isLoaded());
		assertNull(ShadowDialog.getLatestDialog());
		// A NativeAd with the same id is built only to read the three image URLs the test waits
		// for in ImagePreloader.
		NativeAd same = new NativeAd(activity, "fb1");
		String[] urls = {same.getAdChoicesIcon().getUrl(), same.getAdIcon().getUrl(), same.getAdCoverImage().getUrl()};
		// Polls every 10 ms for at most 500 rounds, about 5 seconds, because the bitmaps are
		// stored by background threads; showing earlier could leave the dialog's image views
		// empty.
		for (int wait = 0; wait < 500 && Arrays.stream(urls).anyMatch(url -> ImagePreloader.get(url) == null); wait++) {
			Thread.sleep(10);
		}
		ad.showAd();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof NativeAdDialog && dialog.isShowing());
		ViewGroup view = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// The dialog adds its image views in the order AdChoices icon, ad icon, cover image, so
		// child i must show colour i at pixel 0,0.
		int[] colours = {Color.GRAY, Color.BLUE, Color.GREEN};
		for (int i = 0; i < 3; i++) {
			Bitmap bitmap = ((BitmapDrawable) ((ImageView) view.getChildAt(i)).getDrawable()).getBitmap();
			assertEquals(colours[i], bitmap.getPixel(0, 0));
		}
		// A second show on the same load must neither open a new dialog nor log another shown ad.
		ad.showAd();
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertEquals(1, shown());

		// The view was registered with the ad, so this tap counts as a click and becomes
		// AdManager's second log line, after Ad shown.
		view.performClick();
		assertEquals("Ad clicked", ShadowLog.getLogsForTag("AdManager").get(1).msg);
	}
}
