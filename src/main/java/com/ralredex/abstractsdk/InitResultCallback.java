/*
 * Handles the update-notice reply during init. On failure the wrapped ikwSdk is initialised at
 * once. On success the reply goes to UpdateChecker, and its completion callback,
 * InitRetryCallback, later runs the same inner init.
 */
package com.ralredex.abstractsdk;

import android.app.Activity;

import com.ralredex.abstractsdk.interf.HttpResultCallback;
import com.ralredex.abstractsdk.interf.SuperInitCallback;
import com.ralredex.dialogs.UpdateChecker;

class InitResultCallback implements HttpResultCallback {
    final SuperKWSdk sdk;
    private final Activity activity;
    private final SuperInitCallback callback;

    InitResultCallback(SuperKWSdk parent, Activity act, SuperInitCallback initCallback) {
        sdk = parent;
        activity = act;
        callback = initCallback;
    }

    @Override
    public void onFail(String msg) {
        if (sdk.ikwSdk != null) sdk.ikwSdk.init(activity, callback);
    }

    @Override
    public void onSuccess(String msg) {
        // The inner init is deferred until the update check reports completion.
        new UpdateChecker(new InitRetryCallback(this,activity,callback)).checkUpdate(msg);
    }
}
