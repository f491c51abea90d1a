/*
 * Payment outcome callbacks for success, failure or cancellation, with no details passed.
 */
package com.obrario.gamesdk.interf;

public interface KWSdkGamePayCallback {

	/**
	 * 支付成功
	 */
    void OnPaySuccess();
	/**
	 * 支付失败
	 */
    void OnPayFailed();
	/**
	 * 支付取消
	 */
    void OnPayCancel();
}
