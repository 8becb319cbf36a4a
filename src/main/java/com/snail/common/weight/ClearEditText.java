/*
 * EditText that shows a clear icon at its right end only while it has focus and holds text, and
 * empties itself when the icon is tapped. init picks the icon, sizes it and registers the field as
 * its own focus listener and text watcher. The focus callback saves the focus state that
 * onTextChanged reads, since a watcher gets no focus argument. onTouchEvent hit-tests the right
 * padding area, where the compound drawable sits.
 */
package com.snail.common.weight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear icon on the right (the drawableRight set in XML, else the platform's
 * clear icon) that shows while the field has focus and text; a tap on it empties the field.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * The icon object is kept here while it is hidden, because hiding removes it from the compound
     * drawables.
     */
    private Drawable mClearDrawable;
    /**
     * Mirrors focus for onTextChanged; it starts false until the first focus change.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right drawable, so an icon set in XML is reused.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        }
        // A 15dp square rounded half up, for example 41px at density 2.75.
        int size = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
        mClearDrawable.setBounds(0, 0, size, size);
        // Starts hidden, whatever drawableRight the XML set.
        setClearIconVisible(false);
        // A focus listener set later by other code replaces this one, and the icon then stops
        // following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift counts, and only while the icon is currently shown, so a hidden icon
        // area is not tappable.
        if (mClearDrawable != null && getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            // The band between the total right padding and the plain right padding is the
            // drawable's area plus its drawable padding.
            boolean touchable = x > (getWidth() - getTotalPaddingRight()) && x < (getWidth() - getPaddingRight());
            if (touchable) {
                int height = mClearDrawable.getBounds().height();
                int y = (int) event.getY();
                // Centres the hit box vertically: a 120px field with a 41px icon gives top 39, so
                // y from 40 to 79 hits.
                int top = (getHeight() - height) / 2;
                if (y > top && y < top + height) {
                    // Emptying the text fires onTextChanged, which hides the icon while focused.
                    setText("");
                }
            }
        }
        // The event still reaches the base class, so the tap also places the cursor as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // On losing focus the icon hides; on gaining it, it shows only if there is text.
        setClearIconVisible(hasFocus && getText() != null && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // The left, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            // Text set while unfocused never shows the icon; the next focus change decides.
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
