/*
 * Small TextView helpers: one enables uniform auto-sizing within a given size range, and one puts
 * an inline drawable icon in front of a text.
 */
package com.calritia.snailshop.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

/**
 * 对Textview的简单封装操作
 */
public class TextUtil {
    /**
     * 通过给定最小的大小值和最大的大小值来制定自适应大小的TextView
     */
    public static void autoSize(Context context, TextView textView, int minTextSize, int maxTextSize, int granularity) {
        // Sizes are read in sp when no unit is given.
        autoSize(context, textView, minTextSize, maxTextSize, granularity, TypedValue.COMPLEX_UNIT_SP);
    }

    /**
     * Exceptions from the compat calls, such as those from an invalid combination of min, max and
     * granularity, are only printed. The view is then left with the default uniform sizing set by
     * the first call.
     */
    public static void autoSize(Context context, TextView textView, int minTextSize, int maxTextSize, int granularity, int unit) {
        try {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minTextSize, maxTextSize, granularity, unit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在字符最左端加入图标
     */
    public static SpannableString getTextWithHeaderIcon(Context context, String content, @DrawableRes int iconId){
        // Two spaces are put in front of the content and the icon replaces only the first one, so
        // the second remains as a gap. If the drawable cannot be loaded, the spaced text is
        // returned without an icon.
        SpannableString name=new SpannableString("  "+content);
        Drawable drawable= ContextCompat.getDrawable(context,iconId);
        if(drawable!=null) {
            // An image span draws only within the drawable's bounds, so they are set to its
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            name.setSpan(new VerticalImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return name;
    }
}
