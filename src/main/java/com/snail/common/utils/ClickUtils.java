/*
 * Debounces taps with one shared static timestamp: a call under 1000 ms after the last accepted
 * one returns true and leaves the timestamp unchanged.
 */
package com.snail.common.utils;

public class ClickUtils {

    private static long lastClickTime;
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

}
