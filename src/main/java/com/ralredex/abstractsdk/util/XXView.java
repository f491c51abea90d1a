/*
 * Custom view that draws a gray X with rounded ends across its bounds.
 */
package com.ralredex.abstractsdk.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralredex.loadingview.DimenUtil;

public class XXView extends View {


	public XXView(Context context) {
		super(context);
	}

	public XXView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XXView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int strokeWidth = DimenUtil.dpToPx(5f, getContext());
        // Insetting by twice the stroke keeps the round caps, which reach half a stroke past each
        // end, inside the view. For example, with a 10 px stroke on a 100x100 view, the lines run
        // from (20,20) to (80,80) and from (80,20) to (20,80).
        int padding = strokeWidth*2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#a8a8a8"));
        paint.setStrokeWidth(strokeWidth); // 线的宽度
        paint.setStrokeCap(Paint.Cap.ROUND); 
        canvas.drawLine(padding, padding, width-padding, height-padding, paint);
        canvas.drawLine(width-padding, padding, padding, height-padding, paint);
    }
}
