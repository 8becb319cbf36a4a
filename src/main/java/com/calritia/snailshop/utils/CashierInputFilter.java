/*
 * Limits an EditText to a money amount made of digits and at most one dot, with a capped number of
 * decimals and a maximum value. Android calls filter for each edit, where source[start,end)
 * replaces dest[dstart,dend). Returning "" drops the edit, returning the replaced slice of dest
 * keeps the old text, and returning source accepts the edit. The checks differ depending on
 * whether dest already holds a dot.
 */
package com.calritia.snailshop.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收银机小数输入器
 * 1.字符只能为0-9和.
 * 2.以0开头时，第二位只能为.
 * 3.以.开头时，第一位不许为.
 */
public class CashierInputFilter implements InputFilter {
    private final String POINTER = ".";
    private final String ZERO = "0";
    /**
     * Upper bound on the value, compared as a double; Integer.MAX_VALUE by default.
     */
    private int MAX_VALUE;
    /**
     * Most digits allowed after the dot; 2 by default.
     */
    private int POINTER_LENGTH;

    Pattern mPattern;

    public CashierInputFilter(int maxValue, int pointerLength) {
        MAX_VALUE = maxValue;
        POINTER_LENGTH = pointerLength;
        // Matches any run of digits and dots, including the empty string.
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    public CashierInputFilter() {
        this(Integer.MAX_VALUE);
    }

    public CashierInputFilter(int maxValue) {
        this(maxValue, 2);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceString = source.toString();
        String destString = dest.toString();

        //输入的字符串判空
        if (TextUtils.isEmpty(sourceString)) {
            // An empty source is a deletion, and returning "" lets it through.
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        //已经存在小数点的情况下,点的位置以后的数字不能超过POINTER_LENGTH位
        if (destString.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (sourceString.contains(POINTER)) {  //输入小数点
                    return "";
                }
                //小数点出现的位置
                int index = destString.indexOf(".");
                // Counts the decimals the text would have after the edit. Edits before the dot
                // are not limited here.
                String result = destString.substring(0, dstart) + sourceString + destString.substring(dend);
                // Counts the digits after the dot. Example: dest "12.34" with "5" typed at the end
                // gives "12.345", so the length is 3 and the edit is refused under a cap of 2.
                int length = result.length() - 1 - result.indexOf(POINTER);
                if (dend > index && result.contains(POINTER) && length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // Refuses a dot typed into an empty field, so the text never starts with a dot.
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destString)) {  //空字符串输入小数点
                    return "";
                }
                // Refuses a paste that holds more than one dot.
                if (sourceString.indexOf(POINTER) != sourceString.lastIndexOf(POINTER)) {
                    return "";
                }
                // When the field holds just "0", only a dot is accepted, so text like "05" cannot
                // form.
                if (!POINTER.equals(source.toString()) && ZERO.equals(destString)) {  //以0开头的情况下,小数点除外,不能输如数字
                    return "";
                }
            }
        }
        // Tests destString + sourceString as if the input were appended, not the spliced text.
        // Example: cap 100, dest "99", typing "9" gives 999, so the edit is refused.
        if (Double.parseDouble(destString + sourceString) > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        // The typed text takes the place of the replaced range.
        return sourceString;
    }
}
