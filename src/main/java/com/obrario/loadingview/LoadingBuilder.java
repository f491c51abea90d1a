/*
 * Owns one LoadingDialog whose content is a spinner, and offers fluent show, dismiss and setting
 * calls. The dialog reads mCancellable and mLabel from this builder when it is first created, so
 * both must be set before the first show to take effect.
 */
package com.obrario.loadingview;

import android.content.Context;

/**
 * 【更改描述】加载中dialog
 */
public class LoadingBuilder {

    /**
     * Package-private so LoadingDialog can read it in its onCreate.
     */
    boolean mCancellable;
    String mLabel;
    private Context mContext;
    private LoadingDialog mProgressDialog;

    public LoadingBuilder(Context context) {
        this.mContext = context;
        this.mProgressDialog = new LoadingDialog(this, context);
        this.mProgressDialog.setContent(new SpinnerView(this.mContext));
    }

    public static LoadingBuilder create(Context context) {
        return new LoadingBuilder(context);
    }

    /**
     * @return 创建进度条dialog，立刻显示。
     */
    public LoadingBuilder show() {
        // Skips the call when the dialog is already visible, so repeated show calls are harmless.
        if (!isShowing()) {
            this.mProgressDialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    public LoadingBuilder setCancellable(boolean cancellable) {
        this.mCancellable = cancellable;
        return this;
    }

    /**
     * Only stores the text; a dialog that has already been created does not pick up a later
     * change.
     */
    public void setLoadingMsg(String loadingMsg) {
        this.mLabel = loadingMsg;
    }
}
