// Stand-in for the ad-mediation SDK's Application: keeps the running instance and the folder
// where the SDK's records (CONFIG) are written.
package com.smartads.plugin;

import android.app.Application;

import java.io.File;

public class GameApplication extends Application {
	public static String CONFIG;
	private static GameApplication instance;

	public static GameApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		File dir = new File(getFilesDir(), "config");
		dir.mkdirs();
		CONFIG = dir.getAbsolutePath();
	}
}
