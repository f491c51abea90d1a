/*
 * Advances the view's angle by 30 degrees per tick, wraps it below 360, and reposts itself every
 * 83 ms (1000/12 in integers) while the view is attached.
 */
package com.ralredex.loadingview;

class RotateRunnable implements Runnable {
    final RotatingImageView view;

    RotateRunnable(RotatingImageView view) {
        this.view = view;
    }
    @Override
    public void run() {
        view.rotation += 30f;
        view.rotation = view.rotation < 360f ? view.rotation : view.rotation - 360f;
        view.invalidate();
        if (view.attached) {
            view.postDelayed(this, 1000/12);
        }
    }
}
