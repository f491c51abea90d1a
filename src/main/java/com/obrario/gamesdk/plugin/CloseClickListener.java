/*
 * Dialog click listener attached to the close button built in showMissingPermissionDialog.
 */
package com.obrario.gamesdk.plugin;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener {
    final CheckPermissionsActivity activity;
    CloseClickListener(CheckPermissionsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
