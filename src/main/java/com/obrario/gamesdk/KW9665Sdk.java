/*
 * Static entry point for the host game, forwarding nearly every call to the plugin SDK instance
 * that PluginManager loads. Each forwarding method first asks dealInit whether that instance can
 * be obtained, and skips the call when it can't. There are three ways to initialise. init loads
 * the plugin and calls its init at once. initNoSplashAct stores its callback in mkwSdkInitCallback
 * and starts StubOneActivity for request 11. When that returns result 66, onActivityResult runs a
 * forced update check whose PluginLoadCallback hands the stored callback to the plugin's
 * splashInit. splashInit does the same for SplashUI through SplashLoadCallback.
 */
package com.obrario.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.obrario.plugin.PluginManager;
import com.obrario.plugin.PluginUpdater;
import com.obrario.plugin.SdkStartup;
import com.obrario.gamesdk.interf.ExitGameCallback;
import com.obrario.gamesdk.interf.KWSdkGamePayCallback;
import com.obrario.gamesdk.interf.KWSdkInitCallback;
import com.obrario.gamesdk.interf.LoginCallback;
import com.obrario.gamesdk.interf.RoleInfoCallback;
import com.obrario.gamesdk.plugin.ISdk;
import com.obrario.gamesdk.plugin.StubOneActivity;

import java.util.Map;

import org.xutils.x;

/**
 * sdk核心入口
 */
public final class KW9665Sdk {

    private final static String TAG = "KW9665Sdk";
    /**
     * Written by initNoSplashAct and read only by PluginLoadCallback; being static, a second
     * initNoSplashAct call replaces the earlier callback.
     */
    static KWSdkInitCallback mkwSdkInitCallback;

    private KW9665Sdk() {

    }

    /**
     * 加载插件并初始化sdk
     */
    public static void init(Activity activity) {
        PluginManager.getInstance().initPlugin(activity);
        // getSdk looks the instance up through the class loader set by the previous line and
        // returns null if no class loader exists.
        PluginManager.getInstance().getSdk().init(activity);

    }

    /**
     * 不经过SplashUI的初始化方式：启动StubOneActivity，结果在onActivityResult中处理
     */
    public static void initNoSplashAct(final Activity activity, KWSdkInitCallback callback) {
        SdkStartup.showSplash(activity);
        // xUtils is initialised with the application before the stub activity starts; the splash
        // path does the same in splashInit.
        x.Ext.init(activity.getApplication());
        x.Ext.setDebug(false);

        mkwSdkInitCallback = callback;

        // Request code 11 must match the check in onActivityResult, which only continues when the
        // stub returns result 66; the current orientation travels as "startOri".
        activity.startActivityForResult(new Intent(activity, StubOneActivity.class)
                .putExtra("startOri", activity.getRequestedOrientation()), 11);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 检查并加载插件，成功后由插件执行初始化
     * @param gamename 游戏名称
     * @param gameid 游戏id
     * @param callback 初始化回调
     */
    protected static void splashInit(final Activity activity, final String gamename, final String gameid, final boolean isForceUpdate, final KWSdkInitCallback callback) {
        x.Ext.init(activity.getApplication());
        x.Ext.setDebug(false);
        // SplashUI passes isForceUpdate false. On success SplashLoadCallback gives the same
        // arguments to the plugin's splashInit; on failure it calls callback.OnFailed.
        new PluginUpdater().checkUpdate(activity, isForceUpdate, new SplashLoadCallback(activity, gamename, gameid, isForceUpdate, callback));
    }

    /**
     * Returns false when getSdk gives null, either because no class loader exists yet or because
     * the reflective lookup failed. A toast is shown only when an activity is given and showToast
     * is true.
     */
    private static boolean dealInit(Activity activity, boolean showToast) {
        boolean result = true;

        ISdk sdk = PluginManager.getInstance().getSdk();
        if (sdk == null) {
            if (activity != null && showToast) {
                Toast.makeText(activity, "sdk尚未初始化！", Toast.LENGTH_SHORT).show();
            }

            result = false;
        }

        return result;
    }

    public static void getRoleInfo(String customType, String serverId, String severName, String roleId, String roleName, RoleInfoCallback callback) {
        // Background calls pass a null activity and false, so a missing plugin skips them
        // silently.
        if (dealInit(null, false)) {
            PluginManager.getInstance().getSdk().getRoleInfo(customType, serverId, severName, roleId, roleName, callback);
        }
    }

    public static void judgeToLogin(Activity activity,LoginCallback callback) {
        // Login and both payment overloads pass the activity with showToast true, so the player
        // sees a "not initialised" toast instead of nothing.
        if (dealInit(activity, true)) {
            PluginManager.getInstance().getSdk().judgeToLogin(activity, callback);
        }
    }

    public static void loginOut() {
        if (dealInit(null, false)) {
            PluginManager.getInstance().getSdk().loginOut();
        }
    }

    public static void gamePay(Activity activity, String payChannel, String money, String outOrderId, KWSdkGamePayCallback callback) {
        if (dealInit(activity, true)) {
            PluginManager.getInstance().getSdk().gamePay(activity, payChannel, money, outOrderId, callback);
        }
    }

    public static void gamePay(Activity activity, String payChannel, String money, String outOrderId,String productId,String extend, KWSdkGamePayCallback callback) {
        if (dealInit(activity, true)) {
            PluginManager.getInstance().getSdk().gamePay(activity, payChannel, money, outOrderId,productId,extend, callback);
        }
    }

    public static void showExitGameDlg(ExitGameCallback callback) {
        if (dealInit(null, false)) {
            PluginManager.getInstance().getSdk().showExitGameDlg(callback);
        }
    }

    public static void destroy() {
        if (dealInit(null, false)) {
            PluginManager.getInstance().getSdk().destroy();
        }
    }

    public static void onResume(Activity activity) {
        // Lifecycle forwarding passes the activity but no toast, so an early onResume or onPause
        // stays silent.
        if (dealInit(activity, false)) {
            PluginManager.getInstance().getSdk().onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        if (dealInit(activity, false)) {
            PluginManager.getInstance().getSdk().onPause(activity);
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The 11/66 pair is the StubOneActivity round trip from initNoSplashAct, checked before
        // dealInit because the plugin may not be loaded yet. A null config stops here without
        // calling the stored callback. Any other result goes to the plugin if it is available.
        if (11 == requestCode && 66 == resultCode) {
            Map<String, String> map = SdkStartup.loadSdkConfig(activity);
            if (map != null) {
                // Here the update check is always forced (true), unlike the splash path.
                new PluginUpdater().checkUpdate(activity, true, new PluginLoadCallback(activity, map));
            }
        } else if (dealInit(null, false)) {
            PluginManager.getInstance().getSdk().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (dealInit(null, false)) {
            PluginManager.getInstance().getSdk().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
