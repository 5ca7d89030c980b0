// Stand-in for the ad-mediation SDK's entry point. It shows no ads: each call is logged under the
// tag "Plugins".
package com.smartads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.smartads.ads.AdBannerType;

public class Plugins {
	private static void log(String what) {
		Log.i("Plugins", what);
	}

	public static void onCreate(Activity activity) {
		log("onCreate");
	}

	public static void adRequestBanner(Activity activity, AdBannerType type) {
		log("adRequestBanner " + type);
	}

	public static void adRequestNgs(Activity activity) {
		log("adRequestNgs");
	}

	public static void setBannerPosition(Activity activity, RelativeLayout.LayoutParams params) {
		log("setBannerPosition bottomMargin=" + params.bottomMargin);
	}

	public static void showBanner(Activity activity) {
		log("showBanner");
	}

	public static void hideBanner(Activity activity) {
		log("hideBanner");
	}

	public static void showGameAd(Activity activity, int slot) {
		log("showGameAd " + slot);
	}

	public static void onPause(Activity activity, String name) {
		log("onPause " + name);
	}

	public static void onResume(Activity activity, String name) {
		log("onResume " + name);
	}

	public static void onDestroy(Activity activity) {
		log("onDestroy");
	}
}
