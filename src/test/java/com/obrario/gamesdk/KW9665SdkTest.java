package com.obrario.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obrario.SdkTesting;
import com.obrario.gamesdk.interf.ExitGameCallback;
import com.obrario.gamesdk.interf.KWSdkGamePayCallback;
import com.obrario.gamesdk.interf.KWSdkInitCallback;
import com.obrario.gamesdk.interf.LoginCallback;
import com.obrario.gamesdk.interf.RoleInfoCallback;
import com.obrario.gamesdk.plugin.StubOneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KW9665SdkTest extends SdkTesting {

    /**
     * JUnit makes a new instance for each test method, so heard starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void startWithoutSplashChecksForUpdatesThenInitsThePlugin() throws Exception {
        server();
        Activity game = activity();
        KW9665Sdk.initNoSplashAct(game, new KWSdkInitCallback() {
            public void OnSuccess() {
                heard.add("success");
            }

            public void OnFailed() {
                heard.add("failed");
            }
        });
        // The shadow only records the start; the test checks the intent instead of running the
        // activity.
        ShadowActivity.IntentForResult stub = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(StubOneActivity.class.getName(), stub.intent.getComponent().getClassName());
        assertEquals(11, stub.requestCode);

        // The result comes back by hand with the same request code 11, the way the system would
        // deliver it.
        KW9665Sdk.onActivityResult(game, 11, 66, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Plugin init runs off the main thread against the server, so await steps the clock until
        // a callback arrives; exactly one "success" is expected.
        assertTrue(await(() -> !heard.isEmpty()));
        assertEquals(Arrays.asList("success"), heard);
        // The plugin's log line carries the example config's game name "K9 Example" and id "1001".
        assertTrue(logs("KWSdk").contains("splashInit K9 Example 1001"));
    }

    @Test
    public void callsBeforeThePluginLoadsDoNothing() {
        Activity game = activity();
        KW9665Sdk.judgeToLogin(game, login());
        assertEquals("sdk尚未初始化！", ShadowToast.getTextOfLatestToast());
        // Cleared so the null check below shows that none of the following calls shows a toast.
        ShadowToast.reset();
        KW9665Sdk.onResume(game);
        // A null callback is accepted here without throwing before init.
        KW9665Sdk.getRoleInfo("t", "1", "S1", "r1", "Hero", null);
        KW9665Sdk.destroy();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(heard.isEmpty());
        assertTrue(logs("KWSdk").isEmpty());
    }

    @Test
    public void callsReachThePluginOnceLoaded() {
        Activity game = activity();
        // init without a callback loads the plugin with no update step, so the calls below reach
        // it at once.
        KW9665Sdk.init(game);
        KW9665Sdk.judgeToLogin(game, login());
        // Both gamePay overloads are expected to end in OnPayFailed, giving the two "unpaid"
        // entries.
        KW9665Sdk.gamePay(game, "ch", "6", "o1", pay());
        KW9665Sdk.gamePay(game, "ch", "6", "o2", "p", "x", pay());
        KW9665Sdk.getRoleInfo("t", "1", "S1", "r1", "Hero", new RoleInfoCallback() {
            public void OnSuccess() {
                heard.add("role ok");
            }

            public void OnFailed(String msg) {
                heard.add("role failed");
            }
        });
        KW9665Sdk.showExitGameDlg(new ExitGameCallback() {
            public void destroyBeforeExit() {
            }

            public void cancelExit() {
            }
        });
        KW9665Sdk.loginOut();
        KW9665Sdk.onResume(game);
        KW9665Sdk.onPause(game);
        KW9665Sdk.onActivityResult(game, 1, 2, new Intent());
        KW9665Sdk.onRequestPermissionsResult(game, 3, new String[0], new int[0]);
        KW9665Sdk.destroy();

        // The exit dialog and loginOut add nothing to heard, since their callbacks here are empty.
        assertEquals(Arrays.asList("login", "unpaid", "unpaid", "role ok"), heard);
        List<String> calls = new ArrayList<>();
        for (String log : logs("KWSdk")) {
            // Only the first word, the method name, is kept, so call order is checked and
            // arguments are ignored.
            calls.add(log.split(" ")[0]);
        }
        assertEquals(Arrays.asList("init", "judgeToLogin", "gamePay", "gamePay", "getRoleInfo", "showExitGameDlg", "loginOut",
                "onResume", "onPause", "onActivityResult", "onRequestPermissionsResult", "destroy"), calls);
    }

    /**
     * switchAccount is left empty, so an account switch would leave no trace in heard.
     */
    private LoginCallback login() {
        return new LoginCallback() {
            public void loginSuccess(String uid, String token, String username) {
                heard.add("login");
            }

            public void loginFailed() {
                heard.add("login failed");
            }

            public void switchAccount() {
            }
        };
    }

    private KWSdkGamePayCallback pay() {
        return new KWSdkGamePayCallback() {
            public void OnPaySuccess() {
                heard.add("paid");
            }

            public void OnPayFailed() {
                heard.add("unpaid");
            }

            public void OnPayCancel() {
            }
        };
    }
}
