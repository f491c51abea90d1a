/*
 * Builds the loading dialog's view tree in code when the dialog is first created: a padded
 * background container holding a vertical column, with the spinner view on top and a white label
 * underneath. The label text and cancelability are read from the owning LoadingBuilder at that
 * moment. The window is full screen, transparent and dimmed behind, and touches outside do not
 * close it.
 */
package com.obrario.loadingview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

class LoadingDialog extends Dialog {
    final LoadingBuilder owner;
    private View contentView;

    public LoadingDialog(LoadingBuilder loadingBuilder, Context context) {
        super(context);
        this.owner = loadingBuilder;
    }

    /**
     * Null views are ignored and the previous content is kept; the view must be set before the
     * first show because onCreate adds it to the layout.
     */
    public void setContent(View view) {
        if (view != null) {
            this.contentView = view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which comes later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Context context = getContext();

        BackgroundLayout dialogContentView = new BackgroundLayout(context);
        // For example, 16 dp becomes 48 px at a density of 3.0.
        int dp16 = LoadingUtil.dpToPx(16, getContext());
        dialogContentView.setPadding(dp16, dp16, dp16, dp16);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams spinnerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(contentView, spinnerLayoutParams);

        //底部字体
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setText("");
        // A null or empty label leaves the text empty.
        if (!TextUtils.isEmpty(owner.mLabel)) {
            textView.setText(owner.mLabel);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(0, LoadingUtil.dpToPx(8, context), 0,
                LoadingUtil.dpToPx(4, context));
        textView.setLayoutParams(params);
        linearLayout.addView(textView);

        dialogContentView.addView(linearLayout);
        setContentView(dialogContentView);
        // With a transparent window background only the content layout draws; FLAG_DIM_BEHIND
        // darkens whatever lies behind the dialog.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(window.getAttributes());
        setCanceledOnTouchOutside(false);
        // Back-key cancelling follows the builder's flag, which is read only once, here.
        setCancelable(owner.mCancellable);
    }

}
