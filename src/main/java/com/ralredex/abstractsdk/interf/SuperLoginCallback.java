/*
 * Receives login outcomes: a pre-login hook, failure with a message, and success carrying a
 * LoginResult.
 */
package com.ralredex.abstractsdk.interf;

import com.ralredex.abstractsdk.bean.LoginResult;

public interface SuperLoginCallback {

	void onGameBeforeLoginOperate();

	void onLoginFail(String errorMsg);

	void onLoginSuccess(LoginResult loginResult);
}
