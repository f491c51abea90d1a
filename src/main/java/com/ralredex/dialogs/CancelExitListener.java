/*
 * Click handler for the exit dialog's cancel-labelled button. It only tells the game's exit
 * callback that the exit was cancelled.
 */
package com.ralredex.dialogs;

import android.content.DialogInterface;

import com.ralredex.abstractsdk.interf.IKWGameExitCallback;

class CancelExitListener implements DialogInterface.OnClickListener {
    final GameExitDialog owner;
    private final IKWGameExitCallback callback;

    CancelExitListener(GameExitDialog owner,IKWGameExitCallback callback){
        this.owner=owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.cancelExit();
    }

}
