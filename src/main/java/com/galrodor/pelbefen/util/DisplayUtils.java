/*
 * Converts dp to whole pixels by the display density, rounding to nearest: 10dp at density 2.75
 * gives 28px.
 */
package com.galrodor.pelbefen.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
