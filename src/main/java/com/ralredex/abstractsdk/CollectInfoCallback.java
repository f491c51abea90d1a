/*
 * Handles the server's reply to a role-data report. It passes the same activity, role info and
 * type on to the wrapped ikwSdk's collectData whether the request failed or succeeded, so the
 * inner report happens either way.
 */
package com.ralredex.abstractsdk;

import android.app.Activity;

import com.ralredex.abstractsdk.bean.KWRoleInfo;
import com.ralredex.abstractsdk.interf.HttpResultCallback;

class CollectInfoCallback implements HttpResultCallback {
    final SuperKWSdk sdk;
    private final Activity activity;
    private final KWRoleInfo info;
    /**
     * Forwarded unchanged. SuperKWSdk posted it to the server as "1" for true and "2" for false.
     */
    private final Boolean collectType;

    CollectInfoCallback(SuperKWSdk sdk, Activity activity, KWRoleInfo info, Boolean collectType) {
        this.sdk = sdk;
        this.activity = activity;
        this.info = info;
        this.collectType = collectType;
    }

    @Override
    public void onFail(String msg) {
        if (sdk.ikwSdk != null) sdk.ikwSdk.collectData(activity, info, collectType);
    }

    @Override
    public void onSuccess(String msg) {
        if (sdk.ikwSdk != null) sdk.ikwSdk.collectData(activity, info, collectType);
    }
}
