/*
 * Builds the loading dialog's window in code on creation: a padded BackgroundLayout holds a
 * centered vertical column with the custom view on top and a message label below. Text and
 * cancelability come from the owning LoadingBuilder and are read in onCreate, so changes made
 * after that do not reach the built dialog.
 */
package com.ralredex.loadingview;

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

import com.obrario.loadingview.BackgroundLayout;

class LoadingDialog extends Dialog {

    private View contentView;

    final LoadingBuilder owner;

    public LoadingDialog(LoadingBuilder owner, Context context) {
        super(context);
        this.owner= owner;

    }

    /**
     * A null view is ignored and the previous one is kept. Call this before the dialog is created,
     * since onCreate adds the stored view to the layout.
     */
    public void setCustomView(View view) {
        if (view == null) {
            return;
        }
        contentView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView below, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Context context = getContext();

        BackgroundLayout root = new BackgroundLayout(context);

        int padding = DimenUtil.dpToPx(16f, context);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(contentView, lp);


        TextView txtMsg = new TextView(context);
        txtMsg.setTextColor(Color.WHITE);
        txtMsg.setTextSize(16);
        txtMsg.setText("加载中...");
        // Null or empty keeps the default text set just above.
        if (!TextUtils.isEmpty(owner.mLabel)) {
            txtMsg.setText(owner.mLabel);
        }
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = DimenUtil.dpToPx(4f, context);

        // 8dp above the text separates it from the spinner; 4dp below.
        textParams.setMargins(0, DimenUtil.dpToPx(8f, context), 0,margin);
        txtMsg.setLayoutParams(textParams);
        linearLayout.addView(txtMsg);
        root.addView(linearLayout);
        setContentView(root);

        // A transparent window background leaves only the BackgroundLayout visible, while
        // FLAG_DIM_BEHIND darkens the activity underneath.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(window.getAttributes());


        // Touching outside never cancels; the back key cancels only if the builder's flag was set.
        setCanceledOnTouchOutside(false);
        setCancelable(owner.mCancellable);
    }

}
