/*
 * Update listener for SplashUI's init. On success it hands the stored activity, game name, game
 * id, force flag and init callback to the plugin's splashInit. On failure it logs the message and
 * reports OnFailed to the same callback.
 */
package com.obrario.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.obrario.plugin.UpdateListener;
import com.obrario.plugin.PluginManager;
import com.obrario.gamesdk.interf.KWSdkInitCallback;

class SplashLoadCallback implements UpdateListener {

    private final Activity activity;
    private final String gameName;
    private final String gameId;
    private final boolean forceUpdate;
    private final KWSdkInitCallback callback;

    SplashLoadCallback(Activity activity, String gameName, String gameId, boolean forceUpdate, KWSdkInitCallback callback) {
        this.activity = activity;
        this.gameName = gameName;
        this.gameId = gameId;
        this.forceUpdate = forceUpdate;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // The SDK instance is fetched only now, after the update check, not when the listener is
        // built.
        PluginManager.getInstance().getSdk().splashInit(activity, gameName, gameId, forceUpdate, callback);
    }

    @Override
    public void onFailure(String msg) {
        Log.e("KW9665Sdk", "sdk实例：" + msg);
        // The failure message is only logged; the callback receives no reason.
        callback.OnFailed();
    }
}
