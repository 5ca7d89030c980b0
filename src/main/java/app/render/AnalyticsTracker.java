/*
 * Sends Google Analytics screen views and events through one tracker that is built on first use.
 * The tracker is static, so every instance shares it, and it is built from the context of
 * whichever instance first needs it. Each trackEvent call first makes sure a one-time install
 * event has gone out, then logs and sends its own event. trackScreen sends only a screen view.
 */
package app.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.baozi.spider.solitaire.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTracker {
	private static AnalyticsTracker instance = null;
	private static Tracker tracker = null;
	
	private Context context = null;

	public AnalyticsTracker(Context context) {
		this.context = context;
	}
	
	/**
	 * The context is used only on the first call; later calls return the existing instance
	 * whatever context they pass.
	 */
	public static AnalyticsTracker getInstance(Context context){
		if(instance==null){
			instance = new AnalyticsTracker(context);
		}
		return instance;
    }
	
	/**
	 * synchronized so that concurrent first calls build only one tracker from the app_tracker XML
	 * config.
	 */
	private synchronized Tracker getTracker() {
		if (tracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
			analytics.setDryRun(false);
			tracker = analytics.newTracker(R.xml.app_tracker);
		}
		return tracker;
	}
	
	
	private void sendScreenView(String screenName) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		Tracker t = getTracker();
		t.setScreenName(screenName);
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	
	private void sendEvent(String category,String action, String label) {
		Tracker t = getTracker();
		t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
	}
	
	private void sendEvent(String category, String action) {
		Tracker t = getTracker();
		t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
	}
	
	private void trackInstallOnce() {
		final String KEY_TRACK_INSTALL = "tracked_install";
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		if (!sp.getBoolean(KEY_TRACK_INSTALL, false)) {
			// The flag is committed before the event is sent, so the install event goes out at
			// most once per preference store, even if that send fails.
			sp.edit().putBoolean(KEY_TRACK_INSTALL, true).commit();
			Log.d("DEBUG","track install");
			sendEvent("Statistics", "install");
		}
	}

	public void trackEvent(String str1, String str2) {
		trackInstallOnce();
		
		Log.d("DEBUG","track event:"+str1+":"+str2);
		sendEvent(str1, str2);
	}
	
	public void trackEvent(String str1, String str2, String str3) {
		trackInstallOnce();
		
		Log.d("DEBUG","track event:"+str1+":"+str2+":"+str3);
		sendEvent(str1, str2, str3);
	}
	
	public void trackScreen(String str1) {
		sendScreenView(str1);
	}
}
