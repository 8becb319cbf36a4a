/*
 * Builds a grid of four rows and three columns of TextViews in code from KEYS. Each row is a
 * horizontal LinearLayout whose keys share the width equally. Digit keys send their own text to
 * onInsertKeyEvent, the delete key calls onDeleteKeyEvent, and the blank bottom-left cell has no
 * click listener. Clicks made before a listener is set are ignored.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number pad: digit keys 1-9 and 0, and a delete key, reported to the listener.
 */
public class CashierKeyboardView extends LinearLayout {

    /**
     * The empty string is a spacer cell that keeps 0 in the middle column.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "删除"}};

    private IOnKeyboardListener mListener;

    public CashierKeyboardView(Context context) {
        this(context, null);
    }

    public CashierKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (String key : row) {
                TextView tv = new TextView(context);
                tv.setText(key);
                tv.setGravity(Gravity.CENTER);
                // Converts 48 dp to pixels, for example 96 px at density 2.0.
                tv.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
                // Delete is matched by its label, so it is checked before the general digit case.
                if ("删除".equals(key)) {
                    tv.setOnClickListener(v -> {
                        if (mListener != null) mListener.onDeleteKeyEvent();
                    });
                } else if (!key.isEmpty()) {
                    tv.setOnClickListener(v -> {
                        if (mListener != null) mListener.onInsertKeyEvent(key);
                    });
                }
                // Width 0 with weight 1 splits each row into three equal columns.
                line.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        mListener = listener;
    }

    public interface IOnKeyboardListener {
        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();
    }
}
