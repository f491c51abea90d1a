/*
 * Reports a payment outcome: success, cancellation, or failure with a message.
 */
package com.ralredex.abstractsdk.interf;

public interface SuperPayCallback {

	public void onPayCancel();

	public void onPayFail(String errorMsg);

	public void onPaySuccess();
}
