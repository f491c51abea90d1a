/*
 * Retry button of the init error dialog: it sets reTryFlag so a later success launches the game at
 * once, shows a loading dialog, and restarts init.
 */
package com.obrario.gamesdk;

import android.content.DialogInterface;

import com.obrario.gamesdk.plugin.Utils;

class RetryClickListener implements DialogInterface.OnClickListener {

    final SplashUI splashUi;

    RetryClickListener(SplashUI splashUi) {
        this.splashUi = splashUi;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        splashUi.reTryFlag = true;
        splashUi.loadingDlg = Utils.DlgUtl.showLoadingDlg(splashUi, "初始化中...");
        splashUi.startInit();
    }
}
