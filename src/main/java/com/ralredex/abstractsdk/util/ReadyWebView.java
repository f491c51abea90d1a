/*
 * WebView configured at construction: it installs ReadyWebViewClient for payment-scheme links and
 * DownloadStartListener for downloads, then applies appearance and settings. JavaScript, DOM
 * storage, database, app cache and file access are switched on. Caching of loaded pages is turned
 * off, and mixed content is blocked where the platform supports it.
 */
package com.ralredex.abstractsdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ReadyWebView extends WebView {

    /**
     * Log tag shared with DownloadStartListener in this package.
     */
    static final String TAG = ReadyWebView.class.getSimpleName();

    /**
     * Field initializers run after super(context, attrs) returns, so both helpers exist before the
     * constructor body registers them.
     */
    private WebViewClient webViewClient = new ReadyWebViewClient(this);

    private DownloadListener downloadListener = new DownloadStartListener(this);

    public ReadyWebView(Context context) {
        // Delegates with null attributes, so both constructors share one setup path.
        this(context, null);
    }

    public ReadyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWebViewClient(webViewClient);
        setDownloadListener(downloadListener);

        // Settings are applied after the client and listener are registered, and both constructors
        // reach this call.
        initWebViewSettings();
    }

    private void commonSet() {
        /**
         * 设置背景为透明的
         */
        this.setBackgroundColor(Color.TRANSPARENT);

        /**
         * 设置滑动到WebView边界时，没有阴影
         */
        setOverScrollMode(OVER_SCROLL_NEVER);

        /**
         * 取消水平滑动条
         */
        setHorizontalScrollBarEnabled(false);

        /**
         * 禁止缓存
         */
        this.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * 设置WebView相关信息
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initWebViewSettings() {

        // 通用设置
        commonSet();

        WebSettings settings = this.getSettings();

        // 设置混合加载模式：HTTPS页面不加载HTTP内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from LOLLIPOP, so older versions skip it.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        /**
         * WebView启用Javascript支持，用于访问页端的Javascript
         */
        settings.setJavaScriptEnabled(true);

        /**
         * 解决JS代码调用window.open无法打开新窗口
         */
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        /**
         * 允许WebView访问文件数据
         */
        settings.setAllowFileAccess(true);

        settings.setAllowFileAccessFromFileURLs(true);

        settings.setBuiltInZoomControls(false);

        /**
         * 设置排版,使网页内容自适应手机屏幕
         */
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        /**
         * 使网页内容自适应手机屏幕
         */
        settings.setLoadWithOverviewMode(true);

        /**
         * 支持viewport属性
         */
        settings.setUseWideViewPort(true);

        // 设置WebView缓存
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // getDir creates the private app_appcache directory if it is missing, and its path becomes
        // the app cache location.
        settings.setAppCachePath(getContext().getDir("appcache", Context.MODE_PRIVATE).getPath());
    }
}
