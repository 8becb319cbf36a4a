package com.calritia.snailshop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size and view screenshots.
 */
public class ScreenUtils {

    public static int getScreen_w(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreen_h(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * The whole content of a scroll view (all of its children's height) on a white background.
     */
    public static Bitmap shotScrollView(ViewGroup scrollView) {
        return shotScrollView(scrollView, Color.WHITE);
    }

    public static Bitmap shotScrollView(ViewGroup scrollView, int backgroundColor) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * The view as it is drawn, on a white background.
     */
    public static Bitmap shotGroupView(View view) {
        return shotGroupView(view, Color.WHITE);
    }

    public static Bitmap shotGroupView(View view, int backgroundColor) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * A label view as it is drawn, with its own (possibly transparent) background.
     */
    public static Bitmap shotProductLabel(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
