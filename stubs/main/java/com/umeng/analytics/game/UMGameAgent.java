// Stand-in for the analytics SDK's online parameters. They are served from a store on the device,
// the SharedPreferences file "umeng_online_config", which a run or a test fills.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
	public static final String STORE = "umeng_online_config";

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void onKillProcess(Context context) {
		Log.i("UMGameAgent", "session ended");
	}
}
