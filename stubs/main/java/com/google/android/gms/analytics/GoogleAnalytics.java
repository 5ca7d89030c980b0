// Stand-in for Google Analytics: hands out trackers that log their hits instead of sending them.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	public static GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/**
	 * Ignores the flag; no hit is ever sent.
	 */
	public void setDryRun(boolean dryRun) {
	}

	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
