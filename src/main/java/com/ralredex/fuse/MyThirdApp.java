/*
 * Maps IKWApplicationListener's proxy callbacks onto the lifecycle methods inherited from
 * ThridApplication, so calling them runs that class's logging and the Application base behavior.
 */
package com.ralredex.fuse;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.ralredex.abstractsdk.interf.IKWApplicationListener;

public class MyThirdApp extends ThridApplication implements IKWApplicationListener {

	@Override
	public void onProxyAttachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onProxyConfigurationChanged(Application app, Configuration configuration) {
		super.onConfigurationChanged(configuration);
	}

	@Override
	public void onProxyCreate(Application app) {
		super.onCreate();
	}

	@Override
	public void onProxyTerminate() {
		super.onTerminate();
	}

}
