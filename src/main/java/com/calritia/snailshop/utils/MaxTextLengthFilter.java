package com.calritia.snailshop.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps the input at a number of characters; input beyond it is cut and the user is told.
 */
public class MaxTextLengthFilter implements InputFilter {

    private final int mMaxLength;

    public MaxTextLengthFilter(int maxLength) {
        mMaxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            ToastUtils.showToast(String.format("最多输入%s个字", mMaxLength));
            return "";
        } else if (keep >= end - start) {
            return null;
        } else {
            ToastUtils.showToast(String.format("最多输入%s个字", mMaxLength));
            return source.subSequence(start, start + keep);
        }
    }
}
