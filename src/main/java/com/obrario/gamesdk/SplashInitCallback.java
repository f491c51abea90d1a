/*
 * Receives the plugin's init result for SplashUI and records it in initState (0 failed, 1
 * succeeded). Failure always closes the loading dialog and shows the error dialog. Success
 * launches the game only after the 3 s mark or a retry; otherwise ReachThreeTask does it later.
 */
package com.obrario.gamesdk;

import com.obrario.gamesdk.interf.KWSdkInitCallback;

class SplashInitCallback implements KWSdkInitCallback {

    final SplashUI splashUi;

    SplashInitCallback(SplashUI splashUi) {
        this.splashUi = splashUi;
    }

    @Override
    public void OnFailed() {
        splashUi.initState = 0;
        if (splashUi.loadingDlg != null && splashUi.loadingDlg.isShowing()) {
            splashUi.loadingDlg.dismiss();
        }
        splashUi.initError();
    }

    @Override
    public void OnSuccess() {
        splashUi.initState = 1;
        // Before the 3 s mark no loading dialog exists yet, so success only records state here.
        if (splashUi.reachThree || splashUi.reTryFlag) {
            if (splashUi.loadingDlg != null && splashUi.loadingDlg.isShowing()) {
                splashUi.loadingDlg.dismiss();
            }
            splashUi.initSuccess();
        }
    }
}
