package com.calritia.snailshop.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Small view setters.
 */
public class ViewUtils {

    /**
     * A tab-like text: selected state and its text colour (a colour resource).
     */
    public static void setPressed(Context context, TextView textView, boolean pressed, int colorRes) {
        textView.setSelected(pressed);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setTextAndColor(TextView textView, String text, int color) {
        textView.setText(text);
        textView.setTextColor(color);
    }

    public static void setTextViewText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * The text, or the default when it is empty.
     */
    public static void setTextViewText(TextView textView, String text, String def) {
        textView.setText(TextUtils.isEmpty(text) ? def : text);
    }

    public static void setViewVisable(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
