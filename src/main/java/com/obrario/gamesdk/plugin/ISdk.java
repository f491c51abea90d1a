/*
 * Contract an SDK implementation offers the game: setup, login and logout, payment, an exit
 * prompt, role info reporting, and hooks through which the host activity forwards its Android
 * callbacks. Every method returns void. Outcomes reach the game through the callback interfaces in
 * the interf package.
 */
package com.obrario.gamesdk.plugin;

import android.app.Activity;
import android.content.Intent;

import com.obrario.gamesdk.interf.ExitGameCallback;
import com.obrario.gamesdk.interf.KWSdkGamePayCallback;
import com.obrario.gamesdk.interf.KWSdkInitCallback;
import com.obrario.gamesdk.interf.LoginCallback;
import com.obrario.gamesdk.interf.RoleInfoCallback;

public interface ISdk {

    //初始化sdk
    public void init(Activity context);
    //初始化spash
    public void splashInit(final Activity context, final String channel, String payGameId, boolean debug, final KWSdkInitCallback initCallback);


    /************************************************************************
     * 登录，退出，
     ************************************************************************/
    //检查sdk是否已经登录
    public void judgeToLogin(final Activity context,LoginCallback loginCallback);
    //推出登录
    public void loginOut();

    /************************************************************************
     * 有关游戏支付相关的
     ************************************************************************/
    public void gamePay(Activity activity, String timeTamp, String vchcode, String gameOrderId,
						String payType, String extra, final KWSdkGamePayCallback payCallback);
    /**
     * Shorter payment overload, without the timestamp and pay type arguments.
     */
    public void gamePay(Activity activity, String vchcode, String gameOrderNo, String extra,
						final KWSdkGamePayCallback gamePayCallback);
    public void showExitGameDlg(ExitGameCallback exitGameCallback);

    public void getRoleInfo(String serverName, String areaId, String gameId, String roleId,
							String roleName, RoleInfoCallback roleInfoCallback);
    /**
     * These mirror the Activity callbacks of the same names, with the activity passed in.
     */
    public void onRequestPermissionsResult(Activity context,int requestCode, String[] permissions, int[] grantResults);
	public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data);
	public void onResume(Activity activity);
	public void onPause(Activity activity);
    public void destroy();
}
