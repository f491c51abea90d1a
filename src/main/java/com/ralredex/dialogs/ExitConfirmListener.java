/*
 * Click handler for the exit dialog's confirm button. It lets the game release its resources,
 * finishes the activity and then ends the process.
 */
package com.ralredex.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import com.ralredex.abstractsdk.interf.IKWGameExitCallback;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final GameExitDialog owner;
    private final IKWGameExitCallback callback;
    private final Activity activity;

    ExitConfirmListener(GameExitDialog owner,IKWGameExitCallback callback,Activity activity){
        this.owner=owner;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onGameDestroyResource();
        activity.finish();
        // Ends the JVM right away, so the game callback must run first and nothing after this line
        // runs.
        System.exit(0);
    }

}
