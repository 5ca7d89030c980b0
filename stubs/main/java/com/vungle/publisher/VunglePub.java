// Stand-in for the Vungle SDK. Nothing goes over the network: init loads a video at once; playAd
// uses it up, reports it to the listeners and loads the next.
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

public class VunglePub {
	private static final VunglePub instance = new VunglePub();
	private EventListener[] listeners = new EventListener[0];
	private boolean playable;

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
		playable = true;
	}

	public void setEventListeners(EventListener[] listeners) {
		this.listeners = listeners;
	}

	public boolean isAdPlayable() {
		return playable;
	}

	public void playAd() {
		Log.i("Vungle", "video shown");
		for (EventListener l : listeners) {
			l.onAdEnd(true);
		}
	}

	public void onResume() {
	}
}
