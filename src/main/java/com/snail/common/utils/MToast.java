/*
 * Routes toast messages to the Toaster library, using Toaster.show for showToast and
 * Toaster.showLong for showLongToast, so Toaster must be initialised before either is called.
 */
package com.snail.common.utils;

import android.content.Context;

import com.hjq.toast.Toaster;

public class MToast {

    public static void showToast(Context context, String msg) {
        showToast(context, msg, false);
    }

    public static void showToast(Context context, String msg, boolean isLong) {
        Toaster.show(msg);
    }


    public static void showLongToast(Context context, String msg) {
        showLongToast(context, msg, false);
    }

    public static void showLongToast(Context context, String msg, boolean isLong) {
        Toaster.showLong(msg);
    }
}
