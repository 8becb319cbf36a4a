/*
 * Both methods forward to ToastUtils.showSingleToast, so the Context and the long or short choice
 * are ignored.
 */
package com.calritia.snailshop.utils;

import android.content.Context;

public class ToasUtils {
    public static void toastLong(Context context, String string){
        ToastUtils.showSingleToast(string);
    }
    public static void toastShort(Context context, String string){
        ToastUtils.showSingleToast(string);
    }
}
