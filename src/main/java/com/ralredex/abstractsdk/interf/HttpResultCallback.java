/*
 * Reports the outcome of an HTTP request as a raw string, whether it succeeded or failed.
 */
package com.ralredex.abstractsdk.interf;

public interface HttpResultCallback {

	void onFail(String result);

	void onSuccess(String result);
}
