/*
 * Copies the bundled plugin asset into the plugin file on a background thread, then hands over to
 * PluginUpdater.installPlugin on the main thread once the copy ends.
 */
package com.obrario.plugin;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;

class InstallTask extends AsyncTask<String, Void, Void> {
    final PluginUpdater updater;

    InstallTask(PluginUpdater pluginUpdater) {
        this.updater = pluginUpdater;
    }

    /**
     * Copy failures are only logged, so onPostExecute still runs and installPlugin's signature
     * check decides the outcome.
     */
    protected Void copyPlugin(String... params) {
        try {
            InputStream is = this.updater.activity.getAssets()
                    .open("kw9665assets/sdklib.so");
            long start = System.currentTimeMillis();
            FileUtil.copyToFile(is, this.updater.pluginFile);
            long end = System.currentTimeMillis();
            Logger.debug(PluginUpdater.tag, "拷贝插件时间 : " + (end - start) + " ms");
        } catch (Exception ex) {
            Log.e(PluginUpdater.tag, "拷贝插件异常：" + ex);
            ex.printStackTrace();
        }

        return null;
    }

    protected void finishCopy(Void result) {
        this.updater.installPlugin();
    }

    protected Void doInBackground(String... params) {
        return copyPlugin(params);
    }

    protected void onPostExecute(Void result) {
        finishCopy(result);
    }
}
