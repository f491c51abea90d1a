/*
 * One-shot countdown that keeps the window manager and splash layout it was given and detaches the
 * layout when the time runs out.
 */
package com.obrario.plugin;

import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.RelativeLayout;

class SplashTimer extends CountDownTimer {
    private final WindowManager windowManager;
    private final RelativeLayout layout;

    SplashTimer(long millisInFuture, long countDownInterval, WindowManager manager, RelativeLayout layout) {
        super(millisInFuture, countDownInterval);
        this.windowManager = manager;
        this.layout = layout;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        // Detaches synchronously, before this call returns.
        windowManager.removeViewImmediate(layout);
    }
}
