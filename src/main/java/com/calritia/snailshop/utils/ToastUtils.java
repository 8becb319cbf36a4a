/*
 * Thin static wrappers over the Toaster library that accept either an int or a String. The normal
 * variants call Toaster.show and the long variants call Toaster.showLong.
 */
package com.calritia.snailshop.utils;

import com.hjq.toast.Toaster;

public class ToastUtils {

    /**
     * showSingleToast and showToast behave the same way, since both call Toaster.show.
     */
    public static void showSingleToast(int message){
        Toaster.show(message);
    }

    public static void showSingleToast(String message){
        Toaster.show(message);
    }

    public static void showSingleLongToast(int message){
        Toaster.showLong(message);
    }

    public static void showSingleLongToast(String message){
        Toaster.showLong(message);
    }

    public static void showToast(int message){
        Toaster.show(message);
    }

    public static void showToast(String message){
        Toaster.show(message);
    }

    public static void showLongToast(int message){
        Toaster.showLong(message);
    }

    public static void showLongToast(String message){
        Toaster.showLong(message);
    }

}
