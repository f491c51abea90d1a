/*
 * Application-level hooks for attaching the base context, creation, configuration changes and
 * termination; only onProxyTerminate takes no argument.
 */
package com.ralredex.abstractsdk.interf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IKWApplicationListener {

	void onProxyAttachBaseContext(Context context);

	void onProxyConfigurationChanged(Application app, Configuration newConfig);

	void onProxyCreate(Application app);

	void onProxyTerminate();
}
