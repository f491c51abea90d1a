/*
 * Stand-in for the 9665 plugin apk's SDK (the vendor's sign-in and billing SDK, which
 * PluginManager loads); the plugin loader's parent finds it on the class path. Each call is
 * logged under the tag "KWSdk". Pay answers unpaid unless a test's own call to setPaid allows it.
 */
package com.obrario.kw9665sdk.out;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.obrario.gamesdk.interf.ExitGameCallback;
import com.obrario.gamesdk.interf.KWSdkGamePayCallback;
import com.obrario.gamesdk.interf.KWSdkInitCallback;
import com.obrario.gamesdk.interf.LoginCallback;
import com.obrario.gamesdk.interf.RoleInfoCallback;
import com.obrario.gamesdk.plugin.ISdk;

import java.util.UUID;

public class KWSdk implements ISdk {

    static final String TAG = "KWSdk";
    private static final KWSdk instance = new KWSdk();
    private static boolean paid;

    private Activity activity;
    private String uid;

    public static KWSdk getInstance() {
        return instance;
    }

    /** Tests only: whether gamePay reports the order paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    @Override
    public void init(Activity context) {
        activity = context;
        Log.i(TAG, "init");
    }

    @Override
    public void splashInit(Activity context, String channel, String payGameId, boolean debug, KWSdkInitCallback initCallback) {
        activity = context;
        Log.i(TAG, "splashInit " + channel + " " + payGameId);
        initCallback.OnSuccess();
    }

    /** Signs in a local player, the same one until loginOut. */
    @Override
    public void judgeToLogin(Activity context, LoginCallback loginCallback) {
        activity = context;
        if (uid == null) {
            uid = UUID.randomUUID().toString().substring(0, 8);
        }
        Log.i(TAG, "judgeToLogin " + uid);
        loginCallback.loginSuccess(uid, UUID.randomUUID().toString(), "player" + uid);
    }

    @Override
    public void loginOut() {
        Log.i(TAG, "loginOut " + uid);
        uid = null;
    }

    @Override
    public void gamePay(Activity activity, String timeTamp, String vchcode, String gameOrderId, String payType, String extra, KWSdkGamePayCallback payCallback) {
        Log.i(TAG, "gamePay " + timeTamp + " " + vchcode + " " + gameOrderId + " " + payType + " " + extra);
        answerPay(payCallback);
    }

    @Override
    public void gamePay(Activity activity, String vchcode, String gameOrderNo, String extra, KWSdkGamePayCallback gamePayCallback) {
        Log.i(TAG, "gamePay " + vchcode + " " + gameOrderNo + " " + extra);
        answerPay(gamePayCallback);
    }

    private void answerPay(KWSdkGamePayCallback callback) {
        if (paid) {
            callback.OnPaySuccess();
        } else {
            callback.OnPayFailed();
        }
    }

    /** The player's choice: 取消 keeps playing, 退出 releases the game before it exits. */
    @Override
    public void showExitGameDlg(ExitGameCallback exitGameCallback) {
        Log.i(TAG, "showExitGameDlg");
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏？")
                .setPositiveButton("取消", (dialog, which) -> exitGameCallback.cancelExit())
                .setNegativeButton("退出", (dialog, which) -> exitGameCallback.destroyBeforeExit())
                .show();
    }

    @Override
    public void getRoleInfo(String serverName, String areaId, String gameId, String roleId, String roleName, RoleInfoCallback roleInfoCallback) {
        Log.i(TAG, "getRoleInfo " + serverName + " " + areaId + " " + gameId + " " + roleId + " " + roleName);
        roleInfoCallback.OnSuccess();
    }

    @Override
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    @Override
    public void destroy() {
        Log.i(TAG, "destroy");
        activity = null;
        uid = null;
    }
}
