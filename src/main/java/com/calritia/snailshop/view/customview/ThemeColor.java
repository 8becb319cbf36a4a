/*
 * Limits an int parameter to three color resource ids; the annotation is kept only in source, so
 * lint checks callers such as TabFilterView and nothing of it remains at run time.
 */
package com.calritia.snailshop.view.customview;

import androidx.annotation.IntDef;

import com.calritia.snailshop.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ThemeColor.THEME_COLOR, ThemeColor.SNAIL_MARKET_COLOR, ThemeColor.WE_CHAT_MALL_COLOR})
public @interface ThemeColor {
    int THEME_COLOR = R.color.color_theme;
    int SNAIL_MARKET_COLOR = R.color.color_D72251;
    int WE_CHAT_MALL_COLOR = R.color.color_wx_mall_theme;
}
