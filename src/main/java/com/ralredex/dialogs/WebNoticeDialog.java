/*
 * A full-screen, square, non-cancelable dialog that shows a web page. It has a thin load-progress
 * bar on top and a half-transparent label in the top-right corner that is the only way to close
 * it. The constructor builds the views, sizes the window to the shorter screen side and loads the
 * URL. The label's text and behaviour depend on whether closing should exit the game.
 */
package com.ralredex.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralredex.abstractsdk.util.ReadyWebView;
import com.ralredex.loadingview.DimenUtil;

public class WebNoticeDialog extends Dialog {

    /**
     * Package-private so ProgressChromeClient can update it. It is assigned in buildContent before
     * any page loads.
     */
    ProgressBar progressBar;
    private ReadyWebView webView;
    private TextView actionLabel;
    /**
     * Created at construction, before setupWindow attaches it to the web view.
     */
    private WebChromeClient chromeClient = new ProgressChromeClient(this);

    public WebNoticeDialog(Context context, boolean exit, String url,UpdateCallback callback) {
        super(context);
        setupWindow(context, exit, url,callback);
    }

    private View buildContent(Context context) {
        LinearLayout mainView = new LinearLayout(context);
        mainView.setBackgroundColor(Color.WHITE);
        mainView.setOrientation(LinearLayout.VERTICAL);
        // A horizontal bar 2dp tall, stacked above the frame that holds the web view.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int barHeight = DimenUtil.dpToPx(2, context);
        LinearLayout.LayoutParams progressBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight);
        progressBar.setLayoutParams(progressBarLayoutParams);
        mainView.addView(progressBar);

        FrameLayout webFrame = new FrameLayout(context);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webFrame.setLayoutParams(frameParams);

        webView = new ReadyWebView(context, null);
        webView.setWebChromeClient(chromeClient);
        FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webParams);
        webFrame.addView(webView);

        actionLabel = new TextView(context);
        actionLabel.setBackgroundColor(Color.parseColor("#80000000"));
        actionLabel.setTextSize(16);
        actionLabel.setTextColor(Color.WHITE);
        // Padding is derived from the bar height: at density 3, barHeight is 6px, giving 15px
        // vertical and 30px horizontal padding plus a 15px top and right margin.
        int labelPadding = barHeight * 5 / 2;
        actionLabel.setPadding(labelPadding * 2, labelPadding, labelPadding * 2, labelPadding);

        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(0, labelPadding, labelPadding, 0);
        labelParams.gravity = Gravity.TOP | Gravity.RIGHT;
        actionLabel.setLayoutParams(labelParams);
        webFrame.addView(actionLabel);

        mainView.addView(webFrame);
        return mainView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWindow(final Context context, final boolean exit, String url, UpdateCallback callback) {

        // Must come before setContentView, since Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Back presses and touches outside cannot dismiss the dialog, so closing goes only through
        // the label's listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = buildContent(context);
        window.setContentView(contentView);
        Point size = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams attributes = window.getAttributes();
        int margin = DimenUtil.dpToPx(10, context);
        // Square side equals the shorter screen dimension minus 10dp. For example, a 1080x1920px
        // screen at density 3 gives 1080 - 30 = 1050px each way.
        int suitedLength = (size.x <= size.y ? size.x - margin : size.y - margin);
        attributes.width = suitedLength;
        attributes.height = suitedLength;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // With exit set, the label reads as an exit-game action. Otherwise it reads as a plain
        // close.
        if (exit) {
            actionLabel.setText("退出游戏");
        } else {
            actionLabel.setText("关   闭");
        }

        actionLabel.setOnClickListener(new NoticeCloseListener(this,exit,callback));
        // Loading starts only after the views and the chrome client are in place, so progress
        // updates reach an existing bar.
        webView.loadUrl(url);
    }
}
