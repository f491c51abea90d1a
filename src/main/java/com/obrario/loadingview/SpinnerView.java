/*
 * Image view that shows a spinner bitmap loaded from the app's assets and spins it by rotating the
 * canvas. Attaching to a window sets the attached flag and starts a SpinnerRunnable loop;
 * detaching clears the flag so the loop ends on its next tick. The angle and the flag are
 * package-visible fields that the runnable updates.
 */
package com.obrario.loadingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

class SpinnerView extends ImageView {
    boolean attached;
    float rotation;
    private Runnable spinRunnable;

    public SpinnerView(Context context) {
        super(context);
        init();
    }

    /**
     * Decodes the asset and scales it to a 30 dp square. On an IO error a toast is shown and null
     * is returned, which leaves the view without an image.
     */
    private Bitmap loadSpinnerBitmap(Context context) {
        Bitmap bitmap = null;
        try {
            int size = LoadingUtil.dpToPx(30, context);
            InputStream inputStream = context.getAssets().open("kwp_loading_img.png");
            Bitmap spinnerBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            bitmap = Bitmap.createScaledBitmap(spinnerBitmap, size, size, true);
        } catch (IOException ignore) {
            Toast.makeText(context,"kwp_loading_img.png文件缺失", Toast.LENGTH_LONG).show();
        }
        return bitmap;
    }

    private void init() {
        Context context = getContext();
        setImageBitmap(loadSpinnerBitmap(context));
        spinRunnable = new SpinnerRunnable(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is set before posting so that the first tick keeps posting itself.
        this.attached = true;
        this.post(spinRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flag makes any queued tick end the loop instead of posting again.
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotates around the view's center before the image is drawn, so the bitmap itself is
        // never rebuilt per frame.
        canvas.rotate(
                rotation,
                getWidth() / 2,
                getHeight() / 2
        );
        super.onDraw(canvas);
    }

}
