/*
 * Reports SDK initialisation as success, or as failure with an error message.
 */
package com.ralredex.abstractsdk.interf;

public interface SuperInitCallback {

	void onInitFail(String errorMsg);

	void onInitSuccess();
}
