/*
 * Drives the WebView in the HFShow pay screen. Links with the WeChat or Alipay app schemes are
 * sent out as ACTION_VIEW intents, and all other links load in the same view. A page whose URL
 * contains completepayment counts as a finished payment.
 */
package com.ralredex.abstractsdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PayWebViewClient extends WebViewClient {
    final HFShow hfShow;

    PayWebViewClient(HFShow live) {
        hfShow = live;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("weixin://wap/pay?")
                || url.startsWith("alipays://platformapi")) {/*收银台中，微信支付，支付宝支付连接*/
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                hfShow.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(hfShow, "未安装客户端", Toast.LENGTH_LONG).show();

            }
            return true;
        }
        // Loading the link here and returning true keeps every navigation inside this WebView.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d("HFShow", "onPageStarted--url:" + url);

        // Success is judged when the page starts loading, so the callback fires and the screen
        // closes before the completion page renders.
        if (!TextUtils.isEmpty(url) && url.contains("completepayment")) {
            Toast.makeText(hfShow, "支付成功！", Toast.LENGTH_LONG).show();
            if (SuperKWSdk.getInstance().payCallback != null) SuperKWSdk.getInstance().payCallback.onPaySuccess();
            hfShow.finish();
        }
    }
}
