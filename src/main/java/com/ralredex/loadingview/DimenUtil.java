/*
 * Converts dp to pixels using a display density cached on first use, and holds two shared color
 * constants.
 */
package com.ralredex.loadingview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;

public class DimenUtil {
    private static float density;
    public static final int maskColor = Color.parseColor("#b1000000");
    public static final int lightColor = Color.parseColor("#449E9E9E");



    static public int dpToPx(float dp, Context context){
        // Zero means the density has not been read yet; after the first call, the density of later
        // contexts is ignored.
        if(density==0){
            final Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            density = metrics.density;
        }
        // Adding 0.5 before truncating rounds to the nearest pixel: for example, 30dp at density
        // 1.33 gives 39.9 + 0.5 = 40.4, so 40.
        return (int) (dp * density + 0.5f);
    }
}
