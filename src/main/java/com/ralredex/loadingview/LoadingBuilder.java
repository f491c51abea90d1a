/*
 * Wraps a LoadingDialog whose content is a RotatingImageView, and stores the label and cancel
 * settings that the dialog reads when it builds its window. Set them before the first show() for
 * them to take effect.
 */
package com.ralredex.loadingview;

import android.content.Context;

public class LoadingBuilder {
    /**
     * Read by LoadingDialog.onCreate; a null or empty label keeps the dialog's default text.
     */
    String mLabel;
    boolean mCancellable;
    private LoadingDialog mProgressDialog;
    private Context mContext;

    public LoadingBuilder(Context context) {
        mContext = context;
        mProgressDialog = new LoadingDialog(this, context);
        mProgressDialog.setCustomView(new RotatingImageView(mContext));
    }
    public static LoadingBuilder create(Context context) {
        return new LoadingBuilder(context);
    }

    public void dismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }
    /**
     * 设置是否可以按返回键取消
     */
    public LoadingBuilder setCancellable(boolean cancelable) {
        mCancellable = cancelable;
        return this;
    }
    /**
     * Returns void, unlike setCancellable, so it cannot be chained.
     */
    public void setLoadingMsg(String label){
        mLabel=label;
    }
    /**
     * A call while the dialog is already visible does nothing, so repeated calls open only one
     * dialog.
     */
    public LoadingBuilder show(){
        if(!isShowing()){
            mProgressDialog.show();
        }
        return this;
    }
}
