/*
 * Click handler for the HFShow pay screen that reports a cancel to the stored game pay callback
 * and then closes the screen.
 */
package com.ralredex.abstractsdk;

import android.view.View;

class PayCancelListener implements View.OnClickListener {
    final HFShow hfShow;

    PayCancelListener(HFShow hfShow) {
        this.hfShow = hfShow;
    }

    @Override
    public void onClick(View v) {
        if (SuperKWSdk.getInstance().payCallback != null)SuperKWSdk.getInstance().payCallback.onPayCancel();
        hfShow.finish();
    }
}
