/*
 * Update listener for the no-splash init path that works only through the static
 * KW9665Sdk.mkwSdkInitCallback. On success it runs the plugin's splashInit with the config's game
 * name and id and forced update. On failure it calls OnFailed. When that callback is null, both
 * outcomes do nothing.
 */
package com.obrario.gamesdk;

import android.app.Activity;

import com.obrario.plugin.UpdateListener;
import com.obrario.plugin.PluginManager;

import java.util.Map;

class PluginLoadCallback implements UpdateListener {

    private final Activity activity;
    private final Map<String, String> configMap;

    PluginLoadCallback(Activity activity, Map<String, String> configMap) {
        this.activity = activity;
        this.configMap = configMap;
    }

    @Override
    public void onSuccess() {
        if (KW9665Sdk.mkwSdkInitCallback != null) {
            PluginManager.getInstance().getSdk().splashInit(activity, configMap.get("gameName"), configMap.get("gameId"), true, KW9665Sdk.mkwSdkInitCallback);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (KW9665Sdk.mkwSdkInitCallback != null) {
            KW9665Sdk.mkwSdkInitCallback.OnFailed();
        }
    }
}
