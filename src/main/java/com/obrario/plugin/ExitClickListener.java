/*
 * Dialog button handler that ends the app: it finishes the given activity and then terminates the
 * whole process with System.exit(0).
 */
package com.obrario.plugin;

import android.app.Activity;
import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        System.exit(0);
    }
}
