/*
 * Builds a `StateListDrawable` that shows one drawable when a view is selected or checked and
 * another when it is neither.
 */
package com.calritia.snailshop.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 选择器工具类
 */
public class SelectorUtil {

    private SelectorUtil() {
    }

    public static Drawable createSelectSelector(Drawable checkedDra, Drawable unCheckDra) {

        // A state list uses the first entry whose states match. A selected view gets the checked
        // drawable even if unchecked, and an unselected, unchecked view reaches the unchecked
        // entry.
        StateListDrawable drawable = new StateListDrawable();
        //设置状态1-激活状态
        drawable.addState(new int[]{android.R.attr.state_selected}, checkedDra);

        //设置状态2-选中状态
        drawable.addState(new int[]{android.R.attr.state_checked}, checkedDra);

        //设置状态3-未选中状态
        drawable.addState(new int[]{-android.R.attr.state_checked}, unCheckDra);
        drawable.addState(new int[]{-android.R.attr.state_selected}, unCheckDra);

        return drawable;
    }
}
