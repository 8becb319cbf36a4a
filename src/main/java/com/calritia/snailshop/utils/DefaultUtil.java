package com.calritia.snailshop.utils;

import android.text.TextUtils;

/**
 * Null-safe strings for display: defaults for empty values and length limits.
 */
public class DefaultUtil {

    /**
     * The string, or "" when it is null.
     */
    public static String getString(String str) {
        return getString(str, "");
    }

    /**
     * The string, or the default when it is null or empty.
     */
    public static String getString(String str, String def) {
        return TextUtils.isEmpty(str) ? def : str;
    }

    /**
     * At most maxLength characters; a longer text is cut and ends with "...".
     */
    public static String getMaxLengthText(String str, int maxLength) {
        String text = getString(str);
        if (text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }

    /**
     * At most maxLength characters; a longer text keeps its start and end with "..." between.
     */
    public static String getCenterMaxLengthText(String str, int maxLength) {
        String text = getString(str);
        if (text.length() <= maxLength) {
            return text;
        }
        int head = (maxLength + 1) / 2;
        int tail = maxLength - head;
        return text.substring(0, head) + "..." + text.substring(text.length() - tail);
    }

    /**
     * The text, or the replacement when it is longer than maxLength (e.g. "···" for a count).
     */
    public static String getMaxLengthReplaceText(String str, int maxLength, String replace) {
        String text = getString(str);
        return text.length() > maxLength ? replace : text;
    }

    /**
     * A value for a request header: the default when empty.
     */
    public static String getHttpHeaderString(String str, String def) {
        return getString(str, def);
    }

    /**
     * The request URL as it goes into a header (never null).
     */
    public static String getHttpHeaderUrl(String url) {
        return getString(url);
    }
}
