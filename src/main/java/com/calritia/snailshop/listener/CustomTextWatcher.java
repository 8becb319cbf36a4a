package com.calritia.snailshop.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty defaults; subclasses override searchInput to get the text after each
 * change, or afterTextChanged itself.
 */
public abstract class CustomTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        searchInput(s == null ? "" : s.toString());
    }

    protected void searchInput(String input) {
    }
}
