/*
 * Passes the web page's load progress (0 to 100) to the notice dialog's horizontal progress bar.
 */
package com.ralredex.dialogs;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient{

    final WebNoticeDialog dialog;

    ProgressChromeClient(WebNoticeDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.dialog.progressBar.setProgress(newProgress);
    }

}
