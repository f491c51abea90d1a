/*
 * Handles the order-creation reply in the non-H5 pay path. A result of 1 writes the server's
 * info.orderID into the pay params and hands them to the wrapped ikwSdk's pay. Any other result
 * sends the server's error text to the game's pay callback.
 */
package com.ralredex.abstractsdk;

import android.app.Activity;

import com.ralredex.abstractsdk.bean.KWPayParams;
import com.ralredex.abstractsdk.interf.HttpResultCallback;
import com.ralredex.abstractsdk.interf.SuperPayCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CreateOrderCallback implements HttpResultCallback {
    final SuperKWSdk sdk;
    private final KWPayParams params;
    private final Activity activity;
    private final SuperPayCallback callback;

    CreateOrderCallback(SuperKWSdk sdk, KWPayParams params, Activity activity, SuperPayCallback callback) {
        this.sdk = sdk;
        this.params = params;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFail(String msg) {
        // A failed request never reaches the inner SDK; the game only gets a fixed failure
        // message.
        callback.onPayFail("验证支付失败！");
    }

    @Override
    public void onSuccess(String msg) {
        try {
            JSONObject payObj = new JSONObject(msg);
            int result = payObj.getInt("result");
            if (1 == result) {
                if (sdk.ikwSdk != null) {
                    // Overwrites the game's own order id, already posted as cpOrderID, with the
                    // server's order id before the inner SDK pays.
                    params.setGameOrderId(payObj.getJSONObject("info").getString("orderID"));
                    sdk.ikwSdk.pay(activity, params, callback);
                }
            } else {
                String error = payObj.getString("error");
                callback.onPayFail(error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
