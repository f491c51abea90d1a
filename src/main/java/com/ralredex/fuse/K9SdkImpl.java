/*
 * IKWSdk implementation that forwards game calls to KW9665Sdk and tracks progress in state. init
 * and login guard on state, and login hands over a SdkLoginCallback that later sets state to
 * StateLogined or back to StateInited. Payment, role reporting and exit each wrap the game's
 * callback in a listener from this package. Of the lifecycle hooks, only onPause and onResume
 * reach KW9665Sdk.
 */
package com.ralredex.fuse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.obrario.gamesdk.KW9665Sdk;
import com.ralredex.abstractsdk.SuperKWSdk;
import com.ralredex.abstractsdk.bean.KWPayParams;
import com.ralredex.abstractsdk.bean.KWRoleInfo;
import com.ralredex.abstractsdk.interf.IKWGameExitCallback;
import com.ralredex.abstractsdk.interf.IKWSdk;
import com.ralredex.abstractsdk.interf.SuperInitCallback;
import com.ralredex.abstractsdk.interf.SuperLoginCallback;
import com.ralredex.abstractsdk.interf.SuperPayCallback;
import com.ralredex.abstractsdk.util.SP;
import com.ut.device.UTDevice;

public class K9SdkImpl implements IKWSdk {

	/**
	 * Written by this class and by the login callbacks in this package. login compares its
	 * ordinal, so SdkState's declaration order matters.
	 */
	SdkState state = SdkState.StateDefault;

	@Override
	public void applicationOncreate(Application app) {
		// nothing to do
	}

	@Override
	public void collectData(Activity activity, KWRoleInfo roleInfo, Boolean isEnterGame) {
		KW9665Sdk.getRoleInfo(roleInfo.getRoleId(), roleInfo.getRoleName(), roleInfo.getRoleLevel(), roleInfo.getServerId(), roleInfo.getServerName(), new RoleInfoListener(this));

	}

	@Override
	public String getDeviceInfo() {
		return UTDevice.getUtdid(SuperKWSdk.getInstance().getContext());
	}

	@Override
	public void init(Activity activity, SuperInitCallback initCB) {
		// Only the exact StateInited value is refused; a call while logging in or logged in
		// initializes again and resets state to StateInited.
		if (SdkState.StateInited == state) {
			initCB.onInitFail("请不要重复初始化！");
		} else {
			state = SdkState.StateIniting;
			KW9665Sdk.init(activity);
			state = SdkState.StateInited;
			initCB.onInitSuccess();
		}
	}

	@Override
	public void login(Activity activity, SuperLoginCallback loginCB) {
		// Accepts StateInited or any later state, so a login while another is pending or complete
		// starts a new one.
		if (SdkState.StateInited.ordinal() > state.ordinal()) {
			loginCB.onLoginFail("sdk尚未初始化！");
		} else {
			state = SdkState.StateLogining;
			KW9665Sdk.judgeToLogin(activity, new SdkLoginCallback(this, loginCB, activity));
		}
	}

	@Override
	public void loginOut() {
		KW9665Sdk.loginOut();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Only result code 78430 is acted on, and only by logging.
		if (78430 == resultCode) {
			Log.d("test", "9665centrer-closed");
		}
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		// nothing to do

	}

	@Override
	public void onCreate(Activity activity) {
		// nothing to do

	}

	@Override
	public void onDestroy(Activity activity) {
		// nothing to do

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		// nothing to do

	}

	@Override
	public void onPause(Activity activity) {
		KW9665Sdk.onPause(activity);
	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public void onRestart(Activity activity) {
		// nothing to do
	}

	@Override
	public void onResume(Activity activity) {
		KW9665Sdk.onResume(activity);
	}

	@Override
	public void onStart(Activity activity) {
		// nothing to do
	}

	@Override
	public void onStop(Activity activity) {
		// nothing to do
	}

	@Override
	public void pay(Activity activity, KWPayParams payParams, SuperPayCallback payCB) {
		// 价格以分为单位，转为整数元
		int yuan = (int) SP.fenToyuan(payParams.getPrice() + "");
		// yuan comes from getPrice() read as fen through SP.fenToyuan, and the int cast drops any
		// fraction: 650 gives 6.5 and then 6. The value is sent as a string.
		KW9665Sdk.gamePay(activity, payParams.getProductName(), payParams.getGameOrderId(), String.valueOf(yuan), payParams.getRoleId(), payParams.getServerId(),
				new PayResultCallback(this, payCB));
	}

	@Override
	public void sdkDestroy() {
		KW9665Sdk.destroy();
	}

	@Override
	public void showExitGameDlg(Activity activity, IKWGameExitCallback callback) {
		KW9665Sdk.showExitGameDlg(new ExitGameListener(this, callback));
	}

}
