/*
 * Creates rectangular `GradientDrawable` backgrounds with a fill colour, a stroke width and
 * colour, and either one corner radius for all corners or separate radii per corner. If
 * construction throws, a blank `GradientDrawable` is returned instead.
 */
package com.calritia.snailshop.utils;

import android.graphics.drawable.GradientDrawable;

public class ShapeUtil {

    public static GradientDrawable createRectangleDrawable(int solid, int stroke, int strokeWid,
                                                           float radius) {
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(solid);
            /*线宽、颜色*/
            drawable.setStroke(strokeWid, stroke);
            /*四个角 */
            drawable.setCornerRadius(radius);

            return drawable;
        } catch (Exception e) {
            return new GradientDrawable();
        }

    }

    public static GradientDrawable createRectangleDrawable(int solid, int stroke, int strokeWid,
                                                           int radius) {
        // Converts the integer radius to float and delegates to the uniform-radius version.
        return createRectangleDrawable(solid, stroke, strokeWid, (float) radius);
    }

    /**
     * 顺序：左上 右上 右下 左下
     */
    public static GradientDrawable createRectangleDrawable(int solid, int stroke, int strokeWid,
                                                           float[] radius) {
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(solid);
            /*线宽、颜色*/
            drawable.setStroke(strokeWid, stroke);
            /*四个角 */
            if (radius != null && radius.length == 4){
                // `setCornerRadii` takes an x and a y radius per corner, so each of the 4 values
                // is repeated to give circular corners. For example, {8, 8, 0, 0} rounds only the
                // top two corners. A null array or one whose length is not 4 leaves all corners
                // square.
                drawable.setCornerRadii(new float[]{radius[0], radius[0] , radius[1], radius[1],  radius[2], radius[2] ,
                radius[3], radius[3]});
            }
            return drawable;
        } catch (Exception e) {
            return new GradientDrawable();
        }

    }
}
