/*
 * Tests three pieces the plugin uses. After KW9665Sdk.init, ProxyAct is expected to show the page
 * picked by KEY_FGMT_TYPE, pass results and permission answers to it, and finish on back.
 * KWSdkDownloadService takes its download manager and game updater from the plugin and stops all
 * downloads when destroyed. AppChangeReciver, given an added package, records its name and its
 * label from the PackageManager.
 */
package com.obrario.gamesdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.obrario.SdkTesting;
import com.obrario.gamesdk.KW9665Sdk;
import com.obrario.gamesdk.receiver.AppChangeReciver;
import com.obrario.gamesdk.service.KWSdkDownloadService;
import com.obrario.kw9665sdk.download.DownloadManager;
import com.obrario.kw9665sdk.download.GameUpdater;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PluginPartsTest extends SdkTesting {

    @Test
    public void proxyActShowsThePluginPageAndHandsItBackAndResults() {
        KW9665Sdk.init(activity());
        // Type 3 is expected to show a page with the text "9665 page 3".
        ProxyAct proxy = Robolectric.buildActivity(ProxyAct.class, new Intent().putExtra(ProxyAct.KEY_FGMT_TYPE, 3)).setup().get();
        assertTrue(texts(proxy.getWindow().getDecorView()).contains("9665 page 3"));

        proxy.onActivityResult(5, 6, null);
        proxy.onRequestPermissionsResult(7, new String[0], new int[0]);
        // The page logs the request and result codes it received, proving ProxyAct passed them on.
        assertTrue(logs("KWSdk").contains("page onActivityResult 5 6"));
        assertTrue(logs("KWSdk").contains("page onRequestPermissionsResult 7"));
        proxy.onBackPressed();
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void downloadServiceTakesThePluginsObjectsAndStopsItsDownloads() {
        KW9665Sdk.init(activity());
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(KWSdkDownloadService.getDownloadManager() instanceof DownloadManager);
        // init also starts this service, which the application shadow records as the next started
        // service.
        assertEquals(KWSdkDownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(KWSdkDownloadService.getGameUpdater() instanceof GameUpdater);

        // Destroying the service calls stopAllDownload on the manager, which leaves the log line
        // checked below.
        Robolectric.buildService(KWSdkDownloadService.class).create().destroy();
        assertTrue(logs("KWSdk").contains("stopAllDownload"));
    }

    @Test
    public void receiverRecordsTheAddedPackageAndItsLabel() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.other.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Other Game";
        // Installed first so the receiver can look up the label; nonLocalizedLabel is what the
        // package manager returns as that label.
        shadowOf(app.getPackageManager()).installPackage(game);

        // The package name comes from the data URI, "package:com.other.game".
        new AppChangeReciver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other.game")));
        assertEquals("com.other.game", AppChangeReciver.installPackageName);
        assertEquals("Other Game", AppChangeReciver.installGameName);
    }
}
