/*
 * Sends each download the WebView starts to the system as an ACTION_VIEW intent for its URL and
 * ignores the other download details. A launch failure, such as no app able to handle the URL, is
 * only logged.
 */
package com.ralredex.abstractsdk.util;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

class DownloadStartListener implements DownloadListener {

    final ReadyWebView webView;

    DownloadStartListener(ReadyWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.e(ReadyWebView.TAG, "打开下载链接异常：" + e);
            e.printStackTrace();
        }
    }
}
