package com.calritia.snailshop.utils;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Input checks for names: no emoji, no special characters.
 */
public class EditTextUtils {

    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\]");

    /**
     * True when the text holds an emoji (or another character outside the basic planes).
     */
    public static boolean containsEmoji(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0x200D || c == 0xFE0F) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps special characters out of the field (added to its other filters).
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String input = source.subSequence(start, end).toString();
            return SPECIAL.matcher(input).find() ? "" : null;
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
