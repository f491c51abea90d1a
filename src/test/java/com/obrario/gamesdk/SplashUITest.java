/*
 * Tests SplashUI and the config loading behind it. Launched through Host with a server, the splash
 * reaches GameActivity no earlier than 3000 ms of looper time and finishes. A plugin success
 * before that mark waits for it. A failure offers retry and exit, back shows the error, and retry
 * opens the game at once behind a loading dialog. SdkStartup.loadSdkConfig returns null and shows
 * a message when the config file, gameName or gameId is missing. With all three present it returns
 * a map that also holds the plugin xml's params.
 */
package com.obrario.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;

import com.obrario.SdkTesting;
import com.obrario.plugin.SdkStartup;
import com.ralredex.example.GameActivity;
import com.ralredex.example.Host;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

public class SplashUITest extends SdkTesting {

    @Test
    public void splashOpensTheGameOnceThePluginIsReadyAndThreeSecondsPassed() throws Exception {
        server();
        Host host = new Host();
        long start = SystemClock.uptimeMillis();
        SplashUI splash = host.launch(SplashUI.class);
        assertTrue(host.runUntil(() -> host.top() instanceof GameActivity));
        // uptimeMillis follows the looper clock that Host advances, so this measures simulated
        // time, not real time.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        assertTrue(splash.isFinishing());
        assertTrue(logs("KWSdk").contains("splashInit K9 Example 1001"));
    }

    @Test
    public void successBeforeTheMarkWaitsForIt() throws Exception {
        server();
        SplashUI splash = Robolectric.buildActivity(SplashUI.class).setup().get();
        // Takes the activity started during setup off the shadow's queue, so the later checks see
        // only what comes after.
        shadowOf(splash).getNextStartedActivity();
        // The same request 11 and result 66 that KW9665SdkTest feeds back.
        splash.onActivityResult(11, 66, null);
        new SplashInitCallback(splash).OnSuccess();
        // 2900 ms is still before the 3000 ms mark, so nothing may start yet; 300 more reaches
        // 3200 ms, past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The plugin's own log line comes from work that runs after the game is started, so it is
        // awaited.
        assertTrue(await(() -> logs("KWSdk").contains("splashInit K9 Example 1001")));
    }

    @Test
    public void failureOffersRetryThatLaunchesAtOnceAndBackShowsTheError() throws Exception {
        server();
        SplashUI splash = Robolectric.buildActivity(SplashUI.class).setup().get();
        shadowOf(splash).getNextStartedActivity();
        new SplashInitCallback(splash).OnFailed();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("重试", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("退出", offer.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

        // Back while the offer is up brings a new alert carrying the init error message.
        splash.onBackPressed();
        assertEquals("初始化失败，请检查网络！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted tasks so the loading dialog is shown before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("初始化中..."));
        // peek leaves the started intent queued for the get on the next line.
        assertTrue(await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The loading dialog is expected to be dismissed once the game has been started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sdkConfigNeedsItsFileGameNameAndGameId() throws Exception {
        // Checks run file first, then gameName, then gameId; with only gameId set, the gameName
        // message is the one shown.
        assertNull(SdkStartup.loadSdkConfig(withAssets()));
        assertEquals("读取assets下kw9665assets/sdk_data.xml异常", lastMessage());
        assertNull(SdkStartup.loadSdkConfig(withAssets("kw9665assets/sdk_data.xml", params("gameId", "1"))));
        assertEquals("未配置assets下kw9665assets/sdk_data.xml中的：gameName", lastMessage());
        assertNull(SdkStartup.loadSdkConfig(withAssets("kw9665assets/sdk_data.xml", params("gameName", "G"))));
        assertEquals("未配置assets下kw9665assets/sdk_data.xml中的：gameId", lastMessage());

        // The second file sits at the assets root, not under kw9665assets/, and its params appear
        // in the returned map.
        Activity plugin = withAssets("kw9665assets/sdk_data.xml", params("gameName", "G", "gameId", "1"),
                "kw9665_plugin_sdk.xml", params("gameActName", "a.Game"));
        Map<String, String> config = SdkStartup.loadSdkConfig(plugin);
        assertEquals("a.Game", config.get("gameActName"));
    }

    private static String lastMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
