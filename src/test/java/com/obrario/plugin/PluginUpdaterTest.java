/*
 * Runs PluginUpdater.checkUpdate end to end and then inspects the plugin file in the private
 * kw9665_oriapk directory. Each test first sets up the server from server(), optionally offering a
 * plugin version and its bytes. It then gets an activity and calls check, which turns the
 * listener's two callbacks into one string. The installed file is expected to hold one of three
 * things: the bytes shipped in assets as kw9665assets/sdklib.so, the downloaded bytes, or an
 * untouched cached file whose package version is higher than the one offered.
 */
package com.obrario.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.obrario.SdkTesting;

import org.junit.Test;
import org.xutils.x;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PluginUpdaterTest extends SdkTesting {

    private String outcome;

    @Test
    public void installsTheShippedPluginWhenNoNewerIsOffered() throws Exception {
        server();
        Activity game = activity();
        assertEquals("success", check(game));
        assertEquals(shipped(game), content(plugin(game)));
        // A successful install is expected to leave PluginManager holding a loaded SDK.
        assertNotNull(PluginManager.getInstance().getSdk());
    }

    @Test
    public void downloadsANewerPlugin() throws Exception {
        server().offerPlugin(2, "plugin v2".getBytes(StandardCharsets.UTF_8));
        Activity game = activity();
        assertEquals("success", check(game));
        assertEquals("plugin v2", content(plugin(game)));
    }

    @Test
    public void keepsACachedPluginOfAHigherVersion() throws Exception {
        server().offerPlugin(3, "plugin v3".getBytes(StandardCharsets.UTF_8));
        Activity game = activity();
        File cached = plugin(game);
        Files.write(cached.toPath(), "plugin v5".getBytes(StandardCharsets.UTF_8));
        // Robolectric's package manager is told the cached path has versionCode 5, so the offered
        // version 3 counts as older and the cached bytes must stay as they are.
        PackageInfo v5 = new PackageInfo();
        v5.versionCode = 5;
        shadowOf(game.getPackageManager()).setPackageArchiveInfo(cached.getAbsolutePath(), v5);
        assertEquals("success", check(game));
        assertEquals("plugin v5", content(cached));
    }

    @Test
    public void replacesACachedPluginOfTheSameVersionWithAnotherMd5() throws Exception {
        server();
        Activity game = activity();
        // The cached file has the same version as the shipped one but different content, so the
        // updater is expected to notice the MD5 mismatch and copy the shipped bytes back.
        Files.write(plugin(game).toPath(), "stale".getBytes(StandardCharsets.UTF_8));
        assertEquals("success", check(game));
        assertEquals(shipped(game), content(plugin(game)));

        // MD5 of "a" begins with a zero nibble, which stays in the hex.
        Files.write(plugin(game).toPath(), "a".getBytes(StandardCharsets.UTF_8));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", FileUtil.fileMd5(plugin(game)));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", FileUtil.streamMd5(new ByteArrayInputStream("a".getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void fallsBackToTheShippedPluginWhenTheDownloadFails() throws Exception {
        // Offering version 2 with null bytes makes the download fail, yet the test still expects
        // success, with the shipped plugin installed.
        server().offerPlugin(2, null);
        Activity game = activity();
        assertEquals("success", check(game));
        assertEquals(shipped(game), content(plugin(game)));
    }

    @Test
    public void failsWithoutConfigOrWithAnUnsignedPlugin() throws Exception {
        server();
        // For an activity from withAssets() given no asset pairs, the test expects the failure
        // message about the assets config.
        assertEquals("failure 获取assets 文件异常，请查看配置参数", check(withAssets()));
        // With run=release the test expects a signature check, which the plain text "unsigned"
        // used as the plugin does not pass.
        Activity release = withAssets("kw9665assets/sdk.ini", "run=release\ndefVer=1\n", "kw9665assets/sdklib.so", "unsigned");
        assertEquals("failure 签名不匹配！！！", check(release));
    }

    private String check(Activity activity) {
        // This is cleared first so that an answer left by an earlier call in the same test is not
        // taken for this one's.
        outcome = null;
        // xUtils is initialised with the activity's application before the updater runs, and this
        // is repeated on each call because tests pass in different activities.
        x.Ext.init(activity.getApplication());
        new PluginUpdater().checkUpdate(activity, false, new UpdateListener() {
            public void onSuccess() {
                outcome = "success";
            }

            public void onFailure(String msg) {
                outcome = "failure " + msg;
            }
        });
        // The assertion fails if await gives up before either callback has set outcome.
        assertTrue(await(() -> outcome != null));
        return outcome;
    }

    private static File plugin(Activity activity) {
        // This is the path the tests expect the updater to install to: kw9665plugin.apk in the
        // app's private kw9665_oriapk directory.
        return new File(activity.getDir("kw9665_oriapk", Context.MODE_PRIVATE), "kw9665plugin.apk");
    }

    private static String shipped(Activity activity) throws Exception {
        return new String(activity.getAssets().open("kw9665assets/sdklib.so").readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String content(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
