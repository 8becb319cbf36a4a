/*
 * Converts between dp and px by multiplying or dividing by the display density; at density 2.0, 16
 * dp becomes 32 px.
 */
package com.calritia.snailshop.utils;

import android.content.Context;

public class PxUtil {
  /**
   * 将dp转换为px
   */
  public static float dpToPx(Context context, int dpValue) {
    return dpValue * context.getResources().getDisplayMetrics().density;
  }

  /**
   * 将px转换为dp
   */
  public static float pxTpdp(Context context, int pxValue) {
    return pxValue / context.getResources().getDisplayMetrics().density;
  }
}
