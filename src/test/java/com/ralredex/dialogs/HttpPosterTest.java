/*
 * Posts through HttpPoster to the server from server() and checks both what the server received
 * and what came back. The field reply holds the success text, or "fail " followed by the failure
 * text.
 */
package com.ralredex.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrario.SdkTesting;
import com.ralredex.abstractsdk.SuperKWSdk;
import com.ralredex.abstractsdk.interf.HttpResultCallback;

import org.json.JSONObject;
import org.junit.Test;

import java.util.TreeMap;

import standin.StandInServer;

public class HttpPosterTest extends SdkTesting {

    private String reply;

    @Test
    public void sendsSignedEncryptedParamsAndDecryptsTheReply() throws Exception {
        StandInServer server = server();
        // onCreate prepares the sdk whose ids and device the poster adds to the request.
        SuperKWSdk.getInstance().onCreate(activity());
        TreeMap<String, String> params = new TreeMap<>();
        params.put("version", "1.0.0");
        post("http://pay.api.gamepay.example/api/Other/update_notice.html", params);

        assertEquals(1, new JSONObject(reply).getInt("result"));
        JSONObject sent = server.lastParams;
        // appID, Uchannelid and device are not in params, so the poster is expected to add them
        // from the sdk.
        assertEquals("1001", sent.getString("appID"));
        assertEquals("9", sent.getString("Uchannelid"));
        assertEquals(SuperKWSdk.getInstance().getDeviceInfo(), sent.getString("device"));
        // sign is expected to be 32 lowercase hex digits, and randnum six digits with no leading
        // zero.
        assertTrue(sent.getString("sign").matches("[0-9a-f]{32}"));
        assertTrue(sent.getString("randnum").matches("[1-9][0-9]{5}"));
    }

    @Test
    public void noReplyReachesOnFail() throws Exception {
        server();
        SuperKWSdk.getInstance().onCreate(activity());
        // An unknown path gets no reply, and onFail is expected with an empty message.
        post("http://pay.api.gamepay.example/none.html", new TreeMap<>());
        assertEquals("fail ", reply);
    }

    private void post(String url, TreeMap<String, String> params) {
        new HttpPoster().submit(null, url, params, new HttpResultCallback() {
            public void onFail(String result) {
                reply = "fail " + result;
            }

            public void onSuccess(String result) {
                reply = result;
            }
        });
        // The assertion fails if await gives up before either callback has set reply.
        assertTrue(await(() -> reply != null));
    }
}
