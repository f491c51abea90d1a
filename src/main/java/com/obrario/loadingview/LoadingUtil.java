/*
 * Shared colors and a dp-to-pixel conversion for the loading views, with the display density
 * cached after first use.
 */
package com.obrario.loadingview;

import android.content.Context;
import android.graphics.Color;

class LoadingUtil {
    public static final int bgColor = Color.parseColor("#b1000000");
    public static final int fgColor = Color.parseColor("#449E9E9E");

    private static float density = 0;

    /**
     * dp转px
     */
    public static int dpToPx(float dp, Context context) {
        // Density is read once from the first context passed and reused after that; 0 marks it as
        // not yet loaded. Example: 30 dp at density 2.75 gives 30*2.75+0.5 = 83.0, so 83 px.
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (dp * density + 0.5f);
    }

}
