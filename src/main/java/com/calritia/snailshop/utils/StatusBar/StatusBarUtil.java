/*
 * Sets the status bar background colour, optionally darkened, and switches its icons between dark
 * and light through the window insets controller. It also reads the platform's status bar height.
 */
package com.calritia.snailshop.utils.StatusBar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Status bar colour and icon mode.
 */
public class StatusBarUtil {

    /**
     * Colours the status bar; alpha (0-255) darkens the colour by that much black.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // The window only paints the status bar colour while it draws the system bar backgrounds,
        // and a translucent status flag would override the colour, so it is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * Dark icons (for a light status bar).
     */
    public static void setLightMode(Activity activity) {
        setAppearanceLight(activity, true);
    }

    /**
     * Light icons (for a dark status bar).
     */
    public static void setDarkMode(Activity activity) {
        setAppearanceLight(activity, false);
    }

    /**
     * true asks for dark icons, false for light ones; with no controller nothing changes.
     */
    private static void setAppearanceLight(Activity activity, boolean light) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
        if (controller != null) {
            controller.setAppearanceLightStatusBars(light);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension by name; 0 when the resource isn't found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static int calculateStatusColor(int color, int alpha) {
        // With zero alpha the colour is returned untouched, keeping its own alpha; otherwise
        // Color.rgb gives an opaque result.
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled by the share left over and rounded: red 200 with alpha 51 gives a
        // = 0.8 and 160.5, so 160; alpha 255 gives black.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }
}
