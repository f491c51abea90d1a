/*
 * Decides which link loads stay in the WebView: URLs starting with either payment prefix go to an
 * external app, and all others load normally.
 */
package com.ralredex.abstractsdk.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class ReadyWebViewClient extends WebViewClient {

    final ReadyWebView webView;

    ReadyWebViewClient(ReadyWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 微信、支付宝支付链接交给外部客户端处理，其余在本WebView内打开
        if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                webView.getContext().startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(webView.getContext(), "未安装客户端", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Returning false lets the WebView load the URL itself.
            return false;
        }
        // Reached for both prefixes, even after a failed launch has shown the toast, so the
        // WebView never tries to load those schemes.
        return true;
    }
}
