/*
 * Hosts a payment page in a web view and reports a cancel to the SDK's payment callback when the
 * user backs out or taps the close icon. onCreate builds a close icon above a full-size web view.
 * It then collects order, role, user and device values into a sorted map and signs six of them
 * with MD5. Finally it loads the payment URL with the non-empty values and the signature. Back
 * presses first walk the web view history, and onDestroy tears the web view down and clears the
 * field.
 */
package com.ralredex.abstractsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ralredex.abstractsdk.bean.KWPayParams;
import com.ralredex.abstractsdk.util.ReadyWebView;
import com.ralredex.abstractsdk.util.SP;
import com.ralredex.abstractsdk.util.XXView;
import com.ralredex.loadingview.DimenUtil;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class HFShow extends Activity {

    /**
     * Created in onCreate, used by back handling and set to null in onDestroy, so it is null
     * before onCreate and after destruction.
     */
    private ReadyWebView readyWebView;

    @Override
    public void onBackPressed() {
        // Pages visited inside the payment flow are unwound first. Cancel is reported only once
        // the web view has no history left.
        if (readyWebView.canGoBack()) {
            readyWebView.goBack();
            return;
        } else {
            // The callback is optional, so with none registered the activity just finishes.
            if (SuperKWSdk.getInstance().payCallback != null) {
                SuperKWSdk.getInstance().payCallback.onPayCancel();
            }
            finish();
        }
    }

    /**
     * Built by the field initializer when the activity is constructed, and attached to the web
     * view only once it exists in onCreate.
     */
    private WebViewClient webViewClient = new PayWebViewClient(this);

    /**
     * Returns the 32-character lowercase hex MD5 of the text's bytes in the platform default
     * charset, or null if hashing throws.
     */
    private String getStringMD5(String text) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String s = null;
        try {
            byte[] btInput = text.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte gives two hex digits, high nibble first. The mask undoes sign
                // extension: byte 0xFF (-1) >> 4 is -1, and & 0xf gives 15, so the output is "ff".
                str[k++] = hexDigits[byte0 >> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            s = new String(str); // 换后的结果转换为字符串

        } catch (Exception e) {
            s = null;
        }
        return s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The caller must supply payParams, because its getters are called without a null check
        // further down.
        KWPayParams payParams = getIntent().getParcelableExtra("payParams");
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);

        XXView xxView = new XXView(this);
        int xxSize = DimenUtil.dpToPx(40, this);
        LinearLayout.LayoutParams xxParams = new LinearLayout.LayoutParams(xxSize, xxSize);
        xxParams.gravity = Gravity.RIGHT;
        xxView.setLayoutParams(xxParams);
        rootLayout.addView(xxView);

        readyWebView = new ReadyWebView(this, null);
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        readyWebView.setLayoutParams(webParams);
        rootLayout.addView(readyWebView);

        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(rootLayout, rootParams);


        xxView.setOnClickListener(new PayCancelListener(this));

        readyWebView.setWebViewClient(webViewClient);


        // Positions used below are 0 for userID, 1 for username and 3 for openid.
        String[] shared = SP.getLoginInfo(this);

        // TreeMap orders keys by String comparison, so uppercase sorts first: the URL starts with
        // Uchannelid, then appId, cpOrderID, device, and so on down to userID before username.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("appId", SuperKWSdk.getInstance().getDataName("id"));
        String channelId = SuperKWSdk.getInstance().getDataName("channelId");
        treeMap.put("Uchannelid", channelId);
        String deviceInfo = SuperKWSdk.getInstance().getDeviceInfo();
        treeMap.put("device", deviceInfo);
        treeMap.put("cpOrderID", payParams.getGameOrderId());
        treeMap.put("money", payParams.getPrice() + "");
        treeMap.put("username", shared[1]);
        treeMap.put("userID", shared[0]);
        treeMap.put("roleID", payParams.getRoleId());
        treeMap.put("roleName", payParams.getRoleName());
        treeMap.put("serverID", payParams.getServerId());
        treeMap.put("serverName", payParams.getServerName());
        treeMap.put("productName", payParams.getProductName());
        treeMap.put("productBody", payParams.getShowGoodsName());
        // Unix time in whole seconds.
        treeMap.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        treeMap.put("openid", shared[3]);

        // Only these six keys are signed, joined in this fixed order rather than the map's sorted
        // order (time comes after userID in the map but before it here).
        final String[] keys = new String[]{"Uchannelid", "appId", "money", "openid", "userID", "time"};

        StringBuilder sData = new StringBuilder();
        for (String key : keys) {
            // A missing value is appended as the text "null", because string concatenation turns a
            // null reference into that text.
            String value = treeMap.get(key);
            sData.append(key + "=" + value + "&");
        }
        // Drops the trailing '&'. For example "Uchannelid=c&appId=a&...&time=t&" becomes
        // "Uchannelid=c&appId=a&...&time=t".
        sData.deleteCharAt(sData.length() - 1);
        // The signature is the MD5 of the joined pairs, then "||", then the sign key.
        String md5Data = getStringMD5(sData.toString() + "||" + "YOUR_PAY_SIGN_KEY");
        StringBuilder sbURL = new StringBuilder();

        Set<Map.Entry<String, String>> entrySet = treeMap.entrySet();
        for (Iterator<Map.Entry<String, String>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> next = iterator.next();
            String key = next.getKey();
            String value = next.getValue();
            // Empty or null values are left out of the URL, even though the signature input above
            // still contains them.
            if (!TextUtils.isEmpty(value)) {
                sbURL.append(key + "=" + value + "&");
            }
        }

        String finalURL = "http://pay.api.example"+"/payment/Index/pay_h5.html?" + sbURL + "&sign=" + md5Data;
        readyWebView.loadUrl(finalURL);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a second teardown, since the field is cleared below.
        if (readyWebView != null) {
            // Child views are removed before destroy(). Any Throwable from destroy() is swallowed
            // so the activity's own teardown still completes.
            readyWebView.removeAllViews();
            try {
                readyWebView.destroy();
            } catch (Throwable ex) {

            }
            readyWebView = null;
        }
    }
}
