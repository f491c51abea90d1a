package com.ralredex.example;

import android.app.AlertDialog;
import android.os.SystemClock;

import com.obrario.gamesdk.SplashUI;
import com.ralredex.abstractsdk.SuperKWSdk;
import com.ralredex.abstractsdk.out.K9Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/**
 * The start: the example game under Robolectric with K9Application, from SplashUI to its SDK
 * calls, through the stand-ins in stubs/. README: mvn -q test -Dtest=ExampleStart [-Dk9.typeOfSdk=k9]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = K9Application.class)
public class ExampleStart {

    @Test
    public void start() throws Exception {
        // Keyed with the SDK's own channelKey config value, so server and SDK use the same key.
        StandInServer server = StandInServer.start(SuperKWSdk.getInstance().getDataName("channelKey"));
        try {
            // Host prints INFO and higher log lines of these four tags as they arrive.
            Host host = new Host("Host", "StandInServer", GameActivity.TAG, "KWSdk");
            System.out.println("typeOfSdk " + SuperKWSdk.getInstance().getDataName("typeOfSdk") + ": launching SplashUI");
            long launched = SystemClock.uptimeMillis();
            host.launch(SplashUI.class);
            // runUntil gives false after 30 s of real time instead of failing, which say turns
            // into a "not reached:" line.
            say(host.runUntil(() -> host.top() instanceof GameActivity),
                    "splash reached " + GameActivity.class.getSimpleName() + " at " + (SystemClock.uptimeMillis() - launched) + " ms");
            // Every pay outcome GameActivity logs starts with "pay ", so cancel, failure or
            // success all count here.
            say(host.runUntil(() -> logged("pay ")), "the game's SDK calls are answered");
            System.out.println("back key: the exit dialog");
            host.top().onBackPressed();
            // The result is ignored; this only waits until the latest dialog is an AlertDialog.
            host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            System.out.println("the player picks 取消");
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // "exit", "exit cancelled" and "exit confirmed: …" all start with "exit", so any of
            // the three exit callbacks ends the run.
            say(host.runUntil(() -> logged("exit")), "done");
        } finally {
            server.stop();
        }
    }

    /**
     * Scans every line under GameActivity's tag on each call, so lines logged before the current
     * step also match.
     */
    private static boolean logged(String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GameActivity.TAG)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    private static void say(boolean reached, String step) {
        System.out.println(reached ? step : "not reached: " + step);
    }
}
