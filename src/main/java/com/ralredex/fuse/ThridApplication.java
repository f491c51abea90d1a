/*
 * Application base that adds warning-level logs under tag test to its create, configuration-change
 * and terminate callbacks, each after calling the superclass. attachBaseContext only delegates,
 * and MyThirdApp invokes these methods through its proxy callbacks.
 */
package com.ralredex.fuse;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

public class ThridApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.w("test", "thridapp--onConfigurationChanged");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.w("test", "thridapp--onCreate");
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		Log.w("test", "thridapp--onTerminate");
	}
	
	
}
