// Stand-in for Google Analytics' tracker: every hit is logged under the tag "Analytics".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		if ("screenview".equals(hit.get("type"))) {
			hit.put("screen", screenName);
		}
		// Logs the hit instead of sending it.
		Log.i("Analytics", hit.toString());
	}
}
