/*
 * Handles the non-upgrade button of the update prompt. Type 1 (optional update) moves on to the
 * notice or to completion. Type 2 destroys the SDK and ends the process.
 */
package com.ralredex.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;

import com.ralredex.abstractsdk.SuperKWSdk;

class UpdatePromptListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;
    private final int updateType;
    private final int noticeType;
    private final String noticeUrl;

    UpdatePromptListener(UpdateChecker owner,int updateType,int noticeType,String noticeUrl){
        this.owner=owner;
        this.updateType = updateType;
        this.noticeType = noticeType;
        this.noticeUrl = noticeUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With an optional update, a non-zero noticeType shows the notice next, and type 2 makes
        // that notice exit on close. Otherwise the listener, if set, is completed directly.
        if (1 == this.updateType) {
            if(0!=this.noticeType){
                Dialog noticeDialog = new WebNoticeDialog(SuperKWSdk.getInstance().getContext(), 2==noticeType, noticeUrl,owner.listener);
                noticeDialog.show();
            }else{
                if(owner.listener!=null){
                    owner.listener.onComplete();
                }
            }
        }else if (2 == this.updateType) {
            // Same shutdown order as the notice's exit path: SDK teardown, then finishing the
            // activity, then ending the process.
            SuperKWSdk.getInstance().sdkDestroy();
            SuperKWSdk.getInstance().getContext().finish();
            System.exit(0);
        }

    }
}
