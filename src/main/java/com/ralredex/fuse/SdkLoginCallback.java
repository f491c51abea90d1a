/*
 * Completes a KW9665Sdk login. Failure resets state to StateInited. Success finishes at once, or,
 * when SuperKWSdk.is9665Sdk() is false, verifies the account with the server through
 * LoginVerifyCallback.
 */
package com.ralredex.fuse;

import android.app.Activity;

import com.obrario.gamesdk.interf.LoginCallback;
import com.ralredex.abstractsdk.SuperKWSdk;
import com.ralredex.abstractsdk.interf.SuperLoginCallback;
import com.ralredex.abstractsdk.out.K9LoginCallback;
import com.ralredex.abstractsdk.out.K9LoginResult;
import com.ralredex.abstractsdk.util.HttpUtil;
import com.ralredex.abstractsdk.util.SuperSdkConfig;

import java.util.TreeMap;

class SdkLoginCallback implements LoginCallback {
	final K9SdkImpl sdk;
	private final SuperLoginCallback callback;
	private final Activity activity;

	SdkLoginCallback(K9SdkImpl sdk, SuperLoginCallback loginCB, Activity activity) {
		this.sdk = sdk;
		this.callback = loginCB;
		this.activity = activity;
	}

	@Override
	public void loginFailed() {
		sdk.state = SdkState.StateInited;
		callback.onLoginFail("");
	}

	@Override
	public void loginSuccess(String username, String taken, String openid) {
		if (SuperKWSdk.getInstance().is9665Sdk()) {
			sdk.state = SdkState.StateLogined;
			// Here the result gets the token second and openid third.
			callback.onLoginSuccess(new K9LoginResult(username, taken, openid, ""));
		} else {
			// 非9665 sdk时，需要到服务器认证登录
			TreeMap<String, String> params = new TreeMap<>();
			params.put("channelUserID", taken);
			params.put("channelUserName", username);
			// For username amy, taken t1 and openid o2, this yields
			// username=amy|userid=t1|sessionid=o2. TreeMap keeps the three keys sorted.
			params.put("extension", "username=" + username + "|userid=" + taken + "|sessionid=" + openid);
			HttpUtil.post(activity, SuperSdkConfig.URL_CHECK_LOGIN, params, new LoginVerifyCallback(this, activity, callback));
		}
	}

	@Override
	public void switchAccount() {
		// Switching leaves state unchanged; callbacks that are not K9LoginCallback get
		// onGameBeforeLoginOperate instead.
		if (callback instanceof K9LoginCallback) {
			((K9LoginCallback) callback).onSwitchAccount();
		} else {
			callback.onGameBeforeLoginOperate();
		}

	}

}
