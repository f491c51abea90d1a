/*
 * Launcher screen that prepares the plugin SDK and then opens the game activity. onCreate reads
 * the SDK config and starts StubOneActivity for request 11. When that returns result 66, a
 * ReachThreeTask is posted for 3 s later and startInit begins plugin init. initState, reachThree
 * and reTryFlag are shared with ReachThreeTask, SplashInitCallback and RetryClickListener.
 * Together they make the game launch once init has succeeded and either the 3 s mark has passed or
 * a retry happened, whichever comes last.
 */
package com.obrario.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import com.obrario.plugin.SdkStartup;
import com.obrario.gamesdk.plugin.StubOneActivity;
import com.obrario.loadingview.LoadingDlg;

import java.util.Map;

/**
 * sdk闪屏activity，初始化完成后启动游戏Activity
 */
public class SplashUI extends Activity {

    protected final static String TAG = SplashUI.class.getSimpleName();

    /**
     * Created with the activity on the main thread, so delayed tasks run on the UI thread.
     */
    private Handler handler = new Handler();
    LoadingDlg loadingDlg;
    /**
     * One instance, posted each time the stub activity returns 11/66.
     */
    private Runnable startGameRunnable = new ReachThreeTask(this);
    Map<String, String> map;
    /**
     * -1 pending, 0 failed, 1 succeeded; it starts pending.
     */
    int initState = -1;
    boolean reachThree;
    boolean reTryFlag;

    @Override
    public void finish() {
        super.finish();
        // 设置sdk activity退出无动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // 设置游戏activity启动无动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // This also covers the StubOneActivity launch in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 从后台被带到前台时直接结束，避免重复启动
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();

        } else {
            map = SdkStartup.loadSdkConfig(this);

            // With no config the stub is never started, so init never begins and the screen stays.
            if (map != null) {
                startActivityForResult(new Intent(this, StubOneActivity.class)
                        .putExtra("startOri", getRequestedOrientation()), 11);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed only when the activity is destroyed without finishing.
        if (loadingDlg != null && loadingDlg.isShowing() && !isFinishing()) {
            loadingDlg.dismiss();
        }

        super.onDestroy();
    }

    final void initError() {
        // With a working network the failure is blamed on server maintenance; otherwise the player
        // is told to check the network.
        String msgStr = isNetworkAvailable() ? "服务器正在维护" : "sdk init error,请检查网络！";
        new AlertDialog.Builder(this, 0)
                .setCancelable(false)
                .setTitle("温馨提示")
                .setIcon(android.R.drawable.ic_menu_info_details)
                .setMessage(msgStr)
                .setPositiveButton("重试", new RetryClickListener(this))
                .setNegativeButton("退出", new ExitClickListener(this))
                .show();
    }

    final void initSuccess() {
        // The game activity starts 100 ms after success.
        handler.postDelayed(new LaunchGameTask(this), 100);
    }

    private boolean isNetworkAvailable() {
        // 得到连接管理器对象
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the splash; after a failed init it only shows an error dialog.
        if (0 == initState) {
            SdkStartup.showErrorDialog(this, "初始化失败，请检查网络！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (11 == requestCode && 66 == resultCode) {
            // 3秒后检查初始化状态
            handler.postDelayed(startGameRunnable, 3000);
            startInit();
        }
    }

    void startInit() {
        // Resetting reachThree matters on retry: the first ReachThreeTask may already have run, so
        // reTryFlag, not the timer, lets success launch the game.
        reachThree = false;
        initState = -1;
        // map is non-null here because onCreate sets it before the stub activity that leads here
        // can start; this path never forces the update.
        KW9665Sdk.splashInit(this, map.get("gameName"), map.get("gameId"), false, new SplashInitCallback(this));
    }

}
