/*
 * Drives the K9Sdk singleton as a game would. onCreate starts init. Only init success calls login,
 * and only login success calls enterGame, which sends role info and starts one purchase. Any
 * failure just logs and ends that chain. Back opens the SDK's exit dialog instead of closing the
 * activity. Every lifecycle and system callback is passed to the SDK after the framework's own
 * super call. Each outcome is an INFO line under TAG, which ExampleStart and Host read.
 */
package com.ralredex.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.ralredex.abstractsdk.out.K9GameExitCallback;
import com.ralredex.abstractsdk.out.K9InitCallback;
import com.ralredex.abstractsdk.out.K9LoginCallback;
import com.ralredex.abstractsdk.out.K9LoginResult;
import com.ralredex.abstractsdk.out.K9PayCallback;
import com.ralredex.abstractsdk.out.K9PayParams;
import com.ralredex.abstractsdk.out.K9RoleInfo;
import com.ralredex.abstractsdk.out.K9Sdk;

/**
 * The example game's activity, which SplashUI opens: it calls the SDK as a game does, init, then
 * login, then its role info and a purchase; back asks the SDK's exit dialog. Each outcome is
 * logged under the tag "K9Example".
 */
public class GameActivity extends Activity {

    /**
     * ExampleStart searches this tag for the "pay " and "exit" lines, so renaming it changes what
     * the run can detect.
     */
    static final String TAG = "K9Example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarded before init is called, so the SDK has seen this activity's creation when init
        // begins.
        K9Sdk.getInstance().onCreate(this);
        K9Sdk.getInstance().init(this, new K9InitCallback() {
            @Override
            public void onInitFail(String errorMsg) {
                Log.i(TAG, "init failed: " + errorMsg);
            }

            @Override
            public void onInitSuccess() {
                Log.i(TAG, "init succeeded");
                // Login follows only a successful init; onInitFail logs and nothing retries.
                login();
            }
        });
    }

    /**
     * Switch account and login failure only log, so the role info and purchase in enterGame run
     * only after onLoginSuccess.
     */
    void login() {
        K9Sdk.getInstance().login(this, new K9LoginCallback() {
            @Override
            public void onLoginSuccess(K9LoginResult result) {
                Log.i(TAG, "login succeeded: " + result);
                enterGame();
            }

            @Override
            public void onSwitchAccount() {
                Log.i(TAG, "switch account");
            }

            @Override
            public void onLoginFail(String errorMsg) {
                Log.i(TAG, "login failed: " + errorMsg);
            }
        });
    }

    /**
     * The role and the purchase carry the same server "1"/"S1" and role "r100"/"Hero", so both
     * calls describe one player.
     */
    void enterGame() {
        K9RoleInfo role = new K9RoleInfo();
        role.setServerId("1");
        role.setServerName("S1");
        role.setRoleId("r100");
        role.setRoleName("Hero");
        role.setRoleLevel("10");
        role.setBalance("0");
        role.setVip("1");
        K9Sdk.getInstance().collectData(this, role, true);
        // Logged as soon as collectData returns; that call takes no callback, so the line does not
        // confirm that the SDK accepted the data.
        Log.i(TAG, "role info sent: " + role.getRoleName());

        K9PayParams params = new K9PayParams();
        params.setGameOrderId("game-order-1");
        params.setProductName("60 gems");
        params.setShowGoodsName("60 gems");
        // Price and buy count are ints, while the role's level, balance and vip above are strings.
        params.setPrice(600);
        params.setBuyNum(1);
        params.setServerId("1");
        params.setServerName("S1");
        params.setRoleId("r100");
        params.setRoleName("Hero");
        params.setExtension("example");
        // Each branch logs a line beginning "pay ", the prefix ExampleStart waits for.
        K9Sdk.getInstance().pay(this, params, new K9PayCallback() {
            @Override
            public void onPayCancel() {
                Log.i(TAG, "pay cancelled");
            }

            @Override
            public void onPayFail(String errorMsg) {
                Log.i(TAG, "pay failed (unpaid): " + errorMsg);
            }

            @Override
            public void onPaySuccess() {
                Log.i(TAG, "pay succeeded");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity does not finish here; what happens
        // next is left to the SDK's dialog and these callbacks.
        K9Sdk.getInstance().showExitGameDlg(this, new K9GameExitCallback() {
            @Override
            public void onGameExit() {
                // The exact text "exit" is what ExampleStart's last check looks for.
                Log.i(TAG, "exit");
            }

            @Override
            public void cancelExit() {
                Log.i(TAG, "exit cancelled");
            }

            @Override
            public void onGameDestroyResource() {
                Log.i(TAG, "exit confirmed: game resources released");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Like every forward below, super runs first and then the SDK gets the same activity.
        K9Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        K9Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        K9Sdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        K9Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        K9Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        K9Sdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        K9Sdk.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are passed through unchanged, so the SDK sees the codes it
        // started with.
        K9Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Host calls this method directly after granting a prompt, so the SDK learns of granted
        // permissions through this forward.
        K9Sdk.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        K9Sdk.getInstance().onConfigurationChanged(this, newConfig);
    }
}
