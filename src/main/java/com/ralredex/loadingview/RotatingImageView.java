/*
 * An ImageView that shows an asset bitmap scaled to 30dp square and rotated by its rotation angle
 * in onDraw. Attaching starts the RotateRunnable loop. Detaching clears the attached flag, so the
 * runnable stops reposting after its next tick.
 */
package com.ralredex.loadingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

class RotatingImageView extends ImageView {
    float rotation;
    private Runnable rotateTask;

    boolean attached;

    public RotatingImageView(Context context) {
        super(context);
        initView();
    }

    private Bitmap loadSpinnerBitmap(Context context) {
        Bitmap bitmap = null;

        InputStream is = null;
        try {
            int size = DimenUtil.dpToPx(30f, context);

            is = context.getAssets().open("skws_loading_img.png");
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        } catch (IOException ex) {
            // A missing asset only shows a toast; the bitmap stays null and the view shows no
            // image.
            Toast.makeText(context, "skws_loading_img.png文件缺失", Toast.LENGTH_LONG).show();
        }

        return bitmap;
    }

    private void initView() {
        Bitmap bitmap = loadSpinnerBitmap(getContext());
        setImageBitmap(bitmap);
        rotateTask = new RotateRunnable(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The flag is set before posting so that the first run schedules the next one.
        post(rotateTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int midx = getWidth() / 2;
        int midy = getHeight() / 2;
        // Rotating the canvas about the view's center before super.onDraw turns the drawn image
        // without changing the layout.
        canvas.rotate(rotation, midx, midy);
        super.onDraw(canvas);
    }
}
