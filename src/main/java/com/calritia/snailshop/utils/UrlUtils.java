package com.calritia.snailshop.utils;

import android.text.TextUtils;

/**
 * Link checks.
 */
public class UrlUtils {

    /**
     * True for an http:// or https:// link.
     */
    public static boolean isHttpProtocol(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
