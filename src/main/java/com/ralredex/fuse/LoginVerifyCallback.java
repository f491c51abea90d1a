/*
 * Handles the server's reply to a login check. A JSON body with result 1 stores the user's details
 * and completes the login. Any other result, a parse error or an HTTP failure returns state to
 * StateInited and reports the same failure message.
 */
package com.ralredex.fuse;

import android.app.Activity;

import com.ralredex.abstractsdk.interf.HttpResultCallback;
import com.ralredex.abstractsdk.interf.SuperLoginCallback;
import com.ralredex.abstractsdk.out.K9LoginResult;
import com.ralredex.abstractsdk.util.SP;

import org.json.JSONException;
import org.json.JSONObject;

class LoginVerifyCallback implements HttpResultCallback {

	final SdkLoginCallback parent;
	private final SuperLoginCallback callback;
	private final Activity activity;

	LoginVerifyCallback(SdkLoginCallback parent, Activity activity, SuperLoginCallback loginCB) {
		this.parent = parent;
		this.activity = activity;
		this.callback = loginCB;
	}

	@Override
	public void onFail(String reason) {
		parent.sdk.state = SdkState.StateInited;
		callback.onLoginFail("登录认证失败");
	}

	@Override
	public void onSuccess(String msg) {
		try {
			JSONObject data = new JSONObject(msg);
			if (1 == data.getInt("result")) {
				JSONObject info = data.getJSONObject("info");
				String username = info.getString("name");
				String sessionid = info.getString("token");
				String userid = info.getString("userid");
				String openid = info.getString("openid");
				// Array order must match SP.getLoginInfo: userid, name, token, openid.
				SP.saveLoginInfo(activity, new String[] { userid, username, sessionid, openid });
				parent.sdk.state = SdkState.StateLogined;
				// The result receives openid second and the token third.
				callback.onLoginSuccess(new K9LoginResult(username, openid, sessionid, ""));
			} else {
				parent.sdk.state = SdkState.StateInited;
				callback.onLoginFail("登录认证失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing key or a non-JSON body lands here and reuses the failure path.
			onFail(e.toString());
		}
	}
}
