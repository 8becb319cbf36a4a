package com.calritia.snailshop.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.regex.Pattern;

/**
 * String checks and coloured text (HTML for HtmlCompat.fromHtml, or spans).
 */
public class StringUtils {

    private static final String DEFAULT_COLOR = "#FF0000";

    /**
     * True for null, empty or the text "null".
     */
    public static boolean strIsNull(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * True when the text is a number (integer or decimal, optionally negative).
     */
    public static boolean isStringIsDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return Pattern.matches("^-?\\d+(\\.\\d+)?$", str) || Pattern.matches("^-?\\d+\\.$", str)
                || Pattern.matches("^-?\\.\\d+$", str);
    }

    /**
     * True when the text is made of digits only.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return Pattern.matches("^[0-9]+$", str);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        return Pattern.matches("^1\\d{10}$", mobiles);
    }

    public static String changeColor(String str) {
        return changeColor(str, DEFAULT_COLOR);
    }

    /**
     * HTML font markup of the text in the colour.
     */
    public static String changeColor(String str, String color) {
        return String.format("<font color=\"%s\">%s</font>", color, str);
    }

    /**
     * HTML font markup of the text in the colour and size (px).
     */
    public static String changeColorAndSize(String str, String color, int size) {
        return String.format("<font color=\"%s\" size=\"%s\">%s</font>", color, size, str);
    }

    /**
     * The text with [start, end) sized (dp), coloured and, for style 1, bold.
     */
    public static SpannableString spanColorAndSize(String str, String color, int size, int style, int start, int end) {
        String text = str == null ? "" : str;
        SpannableString spannable = new SpannableString(text);
        if (start < 0 || end > text.length() || start >= end) {
            return spannable;
        }
        spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(color)) {
            try {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException ignored) {
                // an unknown colour leaves the text colour as it is
            }
        }
        if (style == 1) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * The text with [start, end) sized (dp) and coloured.
     */
    public static SpannableString spanColorAndSize(String str, String color, int size, int start, int end) {
        return spanColorAndSize(str, color, size, 0, start, end);
    }

    /**
     * As above, for the part between the end of startText and the start of endText.
     */
    public static SpannableString spanColorAndSize(String str, String color, int size, int style, String startText, String endText) {
        String text = str == null ? "" : str;
        int start = text.indexOf(startText);
        int end = start < 0 ? -1 : text.indexOf(endText, start + startText.length());
        if (start < 0 || end < 0) {
            return new SpannableString(text);
        }
        return spanColorAndSize(text, color, size, style, start + startText.length(), end);
    }

    /**
     * The text with [start, end) sized (dp).
     */
    public static SpannableString spanSize(String str, int size, int start, int end) {
        String text = str == null ? "" : str;
        SpannableString spannable = new SpannableString(text);
        if (start >= 0 && end <= text.length() && start < end) {
            spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
