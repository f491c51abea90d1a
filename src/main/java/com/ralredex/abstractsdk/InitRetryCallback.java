/*
 * Resumes init after the update check: when UpdateChecker calls onComplete, it reaches the SDK
 * through the InitResultCallback that created it and runs the wrapped ikwSdk's init with the saved
 * activity and game callback.
 */
package com.ralredex.abstractsdk;

import android.app.Activity;

import com.ralredex.abstractsdk.interf.SuperInitCallback;
import com.ralredex.dialogs.UpdateCallback;

class InitRetryCallback implements UpdateCallback {
    final InitResultCallback parent;
    private final Activity activity;
    private final SuperInitCallback callback;

    InitRetryCallback(InitResultCallback par, Activity act, SuperInitCallback initCallback) {
        parent = par;
        activity = act;
        callback = initCallback;
    }

    @Override
    public void onComplete() {
        if (parent.sdk.ikwSdk != null) parent.sdk.ikwSdk.init(activity, callback);
    }
}
