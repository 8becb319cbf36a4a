/*
 * Converts between dp and screen pixels using the display density from the context's resources;
 * the int and double forms cast to float and reuse the same rounding.
 */
package com.calritia.snailshop.utils;

import android.content.Context;

/**
 * dp/px conversions.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, int dpValue) {
        return dip2px(context, (float) dpValue);
    }

    public static int dip2px(Context context, double dpValue) {
        return dip2px(context, (float) dpValue);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
