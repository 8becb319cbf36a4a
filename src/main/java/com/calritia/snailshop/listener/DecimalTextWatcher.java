package com.calritia.snailshop.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Money input: at most two decimals (further digits are removed, a leading "." becomes "0."),
 * then the value is reported, or onEmptyInput when the field is empty.
 */
public abstract class DecimalTextWatcher implements TextWatcher {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        int point = text.indexOf('.');
        if (point >= 0 && text.length() - point - 1 > DECIMAL_DIGITS) {
            s.delete(point + DECIMAL_DIGITS + 1, text.length());
            return;
        }
        if (text.isEmpty()) {
            onEmptyInput();
            return;
        }
        try {
            decimal(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            onEmptyInput();
        }
    }

    public abstract void decimal(double value);

    public abstract void onEmptyInput();
}
