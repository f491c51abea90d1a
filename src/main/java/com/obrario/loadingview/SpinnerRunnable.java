/*
 * Animation tick for SpinnerView: each run turns the spinner 30 degrees, keeps the angle below
 * 360, redraws it, and posts itself again about every 83 ms while the view stays attached.
 */
package com.obrario.loadingview;

class SpinnerRunnable implements Runnable {

    final SpinnerView spinner;

    SpinnerRunnable(SpinnerView spinnerView) {
        this.spinner = spinnerView;
    }

    @Override
    public void run() {
        spinner.rotation += 30;
        //noinspection ConstantConditions
        spinner.rotation = spinner.rotation < 360 ? spinner.rotation : spinner.rotation - 360;
        spinner.invalidate();
        if (spinner.attached) {
            // 1000 / 12 is integer division, giving 83 ms or about 12 frames a second; once
            // attached is false, the loop ends after this tick.
            spinner.postDelayed(this, 1000 / 12);
        }
    }
}
