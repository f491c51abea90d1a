package com.obrario.loadingview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

/**
 * The dark rounded box behind a loading spinner and its text.
 */
public class BackgroundLayout extends FrameLayout {

    public BackgroundLayout(Context context) {
        super(context);
        GradientDrawable box = new GradientDrawable();
        box.setColor(LoadingUtil.bgColor);
        box.setCornerRadius(LoadingUtil.dpToPx(10, context));
        setBackground(box);
    }
}
