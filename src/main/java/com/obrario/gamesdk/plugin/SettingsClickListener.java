/*
 * Handles the dialog's settings button by delegating to the activity, which opens this app's
 * system details settings screen.
 */
package com.obrario.gamesdk.plugin;

import android.content.DialogInterface;

class SettingsClickListener implements DialogInterface.OnClickListener {
    final CheckPermissionsActivity activity;
    SettingsClickListener(CheckPermissionsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startAppSettings();
    }
}
