/*
 * An Application subclass that loads the SDK configuration as early as attachBaseContext. It can
 * also create a proxy listener whose class name comes from that configuration. Each lifecycle
 * callback runs its own step and then forwards to the proxy when one exists. onCreate also
 * installs a process-wide uncaught exception handler and runs the SDK's application setup.
 */
package com.ralredex.abstractsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.ralredex.abstractsdk.interf.IKWApplicationListener;

public class KWApplication extends Application
{
    private IKWApplicationListener listener;
    private Thread.UncaughtExceptionHandler restartHandler = new RestartExceptionHandler(this);

    /**
     * Instantiates the class named by the "applicationName" config entry through reflection, so
     * that class needs a public no-argument constructor and must implement the listener interface.
     * If the name is empty or any step throws, the result is null and no proxy is used.
     */
    private IKWApplicationListener initProxyApplication()
	{
        IKWApplicationListener targetObj = null;
		try
		{
			String proxyAppName = SuperKWSdk.getInstance().getDataName("applicationName");
			targetObj = TextUtils.isEmpty(proxyAppName)
					? null
					: (IKWApplicationListener) Class.forName(proxyAppName).newInstance();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			targetObj = null;
		}
        return targetObj;
	}

	@Override
	public void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		// The configuration must load before initProxyApplication, because that method reads
		// "applicationName" from it.
		SuperKWSdk.getInstance().initSuperConfigs(base);
        listener = this.initProxyApplication();
        if (listener != null)
        {
            this.listener.onProxyAttachBaseContext(base);
        }
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (this.listener != null)
        {
            this.listener.onProxyConfigurationChanged(this, newConfig);
        }
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
        // Installed before the SDK's application setup runs, so an uncaught exception during that
        // setup already reaches restartHandler.
        Thread.setDefaultUncaughtExceptionHandler(this.restartHandler);
		SuperKWSdk.getInstance().applicationOncreate(this);
		if (this.listener != null)
        {
            this.listener.onProxyCreate(this);
        }
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();
		if (this.listener != null)
		{
            this.listener.onProxyTerminate();
		}
	}
}
