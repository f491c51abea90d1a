/*
 * Click handler for the notice dialog's label. It either shuts the SDK and process down, or closes
 * the notice and signals completion, depending on the flag fixed at construction.
 */
package com.ralredex.dialogs;

import android.view.View;

import com.ralredex.abstractsdk.SuperKWSdk;

class NoticeCloseListener implements View.OnClickListener{

    final WebNoticeDialog dialog;
    private final boolean exitOnClose;
    private final UpdateCallback callback;

    NoticeCloseListener(WebNoticeDialog dialog,boolean exitOnClose,UpdateCallback callback){
        this.dialog = dialog;
        this.exitOnClose = exitOnClose;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (exitOnClose) {
            dialog.dismiss();
            SuperKWSdk.getInstance().sdkDestroy();
            SuperKWSdk.getInstance().getContext().finish();
            System.exit(0);
        }else{
            dialog.dismiss();
            // callback is called without a null check, so it must be non-null whenever exitOnClose
            // is false.
            callback.onComplete();
        }
    }

}
