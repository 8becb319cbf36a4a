/*
 * Static helpers that hand each message to Timber after setting a tag for that one call, so output
 * depends on which Timber trees the app has planted.
 */
package com.calritia.snailshop.utils;

import timber.log.Timber;

/**
 * Debug logging through Timber; the one-argument forms log under the tag "DebugTips".
 */
public class DebugTips {

    private static final String TAG = "DebugTips";

    /**
     * Only v and w lack a one-argument form, so those calls must always name their tag.
     */
    public static void v(String tag, String msg) {
        Timber.tag(tag).v(msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Timber.tag(tag).i(msg);
    }

    public static void w(String tag, String msg) {
        Timber.tag(tag).w(msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Timber.tag(tag).e(msg);
    }
}
