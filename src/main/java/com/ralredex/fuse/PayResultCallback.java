/*
 * Translates KW9665Sdk payment outcomes one-to-one into the game's SuperPayCallback and leaves
 * state untouched.
 */
package com.ralredex.fuse;

import com.obrario.gamesdk.interf.KWSdkGamePayCallback;
import com.ralredex.abstractsdk.interf.SuperPayCallback;

class PayResultCallback implements KWSdkGamePayCallback {

	final K9SdkImpl sdk;
	private final SuperPayCallback callback;

	PayResultCallback(K9SdkImpl sdk, SuperPayCallback payCallback) {
		this.sdk = sdk;
		this.callback = payCallback;
	}

	@Override
	public void OnPayCancel() {
		callback.onPayCancel();
	}

	@Override
	public void OnPayFailed() {
		// The failure carries an empty reason, since OnPayFailed provides none.
		callback.onPayFail("");
	}

	@Override
	public void OnPaySuccess() {
		callback.onPaySuccess();
	}
}
