/*
 * Picks the payment route from the select_payment reply. A result of 2 stores the game's pay
 * callback on the SDK and opens the HFShow H5 screen with the pay params. Any other result, an
 * unparsable reply or a failed request falls back to createOrderAndPay.
 */
package com.ralredex.abstractsdk;

import android.app.Activity;
import android.content.Intent;

import com.ralredex.abstractsdk.bean.KWPayParams;
import com.ralredex.abstractsdk.interf.HttpResultCallback;
import com.ralredex.abstractsdk.interf.SuperPayCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SelectPaymentCallback implements HttpResultCallback {
    final SuperKWSdk sdk;
    private final SuperPayCallback callback;
    private final Activity activity;
    private final KWPayParams params;
    private final String[] loginInfo;

    SelectPaymentCallback(SuperKWSdk sdk, SuperPayCallback callback, Activity activity, KWPayParams params, String[] loginInfo) {
        this.sdk = sdk;
        this.callback = callback;
        this.activity = activity;
        this.params = params;
        this.loginInfo = loginInfo;
    }

    @Override
    public void onFail(String msg) {
        sdk.createOrderAndPay(loginInfo, activity, params, callback);
    }

    @Override
    public void onSuccess(String msg) {
        // Stays 0 when the reply is not valid JSON or has no result field, which sends the flow to
        // order creation.
        int result = 0;
        try {
            JSONObject object = new JSONObject(msg);
            result = object.getInt("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (2 == result) {
            // PayWebViewClient and PayCancelListener report the outcome through this field, so it
            // is set before the screen starts.
            sdk.payCallback = callback;
            activity.startActivity(new Intent(activity, HFShow.class)
                    .putExtra("payParams", params));
        } else {
            sdk.createOrderAndPay(loginInfo, activity, params, callback);
        }
    }
}
