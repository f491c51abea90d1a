/*
 * Ties download work to a started service and lazily hands out a download manager and a game
 * updater, both created by class name through PluginManager. Each getter first starts the service
 * if ActivityManager does not list it as running, then creates its object once and caches it in a
 * static field. When the service is destroyed, all downloads on the cached manager are stopped.
 * The service is started, never bound.
 */
package com.obrario.gamesdk.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.obrario.gamesdk.interf.IDownloadManager;
import com.obrario.gamesdk.interf.IGameUpdater;
import com.obrario.plugin.PluginManager;

import java.util.List;

import org.xutils.x;

public class KWSdkDownloadService extends Service {

    private static IDownloadManager downloadmanager;
    private static IGameUpdater gameUpdater;
    
    /**
     * The manager comes from getSingleton, while getGameUpdater uses createInstance; both results
     * stay cached in static fields after the first call.
     */
    public static IDownloadManager getDownloadManager() {

        if (!isServiceRunning()) {
            Intent intent = new Intent(x.app(), KWSdkDownloadService.class);
            x.app().startService(intent);
        }

        if (downloadmanager == null) {
            downloadmanager = (IDownloadManager) PluginManager.getInstance().getSingleton("com.obrario.kw9665sdk.download.DownloadManager");
        }
        return downloadmanager;
    }

    public static IGameUpdater getGameUpdater() {

        if (!isServiceRunning()) {
            Intent intent = new Intent(x.app(), KWSdkDownloadService.class);
            x.app().startService(intent);
        }

        if (gameUpdater == null) {
            gameUpdater = (IGameUpdater) PluginManager.getInstance()
                    .createInstance("com.obrario.kw9665sdk.download.GameUpdater");
        }
        return gameUpdater;
    }

    /**
     * Scans every running service that ActivityManager reports and matches on the fully qualified
     * class name; a null or empty list counts as not running.
     */
    public static boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) x.app()
                .getSystemService(Context.ACTIVITY_SERVICE);

        // 判断服务运行根据的是类名

        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);

        if (services == null || services.size() == 0) {
            return false;
        }

        for (ActivityManager.RunningServiceInfo service : services) {
            if (service.service.getClassName().equals(
                    KWSdkDownloadService.class.getName())) {
                return true;
            }
        }

        return false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields no interface, so callers reach the service only through startService and
        // the static getters.
        return null;
    }

    @Override
    public void onDestroy() {
        // Only downloads are stopped; the cached references stay set, so later getter calls
        // restart the service and reuse the same objects.
        if (downloadmanager != null) {
            downloadmanager.stopAllDownload();
        }
        super.onDestroy();
    }
}
