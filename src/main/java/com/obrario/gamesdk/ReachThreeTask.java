package com.obrario.gamesdk;

import com.obrario.gamesdk.plugin.Utils;

class ReachThreeTask implements Runnable {

    final SplashUI splashUi;

    ReachThreeTask(SplashUI splashUi) {
        this.splashUi = splashUi;
    }

    @Override
    public void run() {
        // At the 3 s mark, a pending init shows a loading dialog and a finished one launches the
        // game. A failure needs nothing here, because its dialog is already shown, and after a retry
        // the retry's own loading dialog and callback take over.
        splashUi.reachThree = true;
        if (0 != splashUi.initState && !splashUi.reTryFlag) {
            if (-1 == splashUi.initState) {
                splashUi.loadingDlg = Utils.DlgUtl.showLoadingDlg(splashUi, "初始化中...");
            } else if (1 == splashUi.initState) {
                splashUi.initSuccess();
            }
        }
    }
}
