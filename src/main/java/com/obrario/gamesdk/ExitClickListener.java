/*
 * Dialog button handler that closes the splash activity and then ends the whole process with
 * System.exit(0).
 */
package com.obrario.gamesdk;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final SplashUI splashUi;

    ExitClickListener(SplashUI splashUi) {
        this.splashUi = splashUi;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        splashUi.finish();
        System.exit(0);
    }
}
