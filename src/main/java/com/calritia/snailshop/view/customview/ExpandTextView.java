/*
 * Shows text in mContentText, with a switch label below it that appears only when the text wraps
 * to more than six lines. setText measures the text after layout by posting a task; applyExpand
 * then sets the line limit and the label from mIsExpand. A tap flips mIsExpand and reports the new
 * value to the listener. When binding list rows, call setExpand with the remembered state; the
 * posted check will apply it.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text folded to a few lines with a 全文/收起 switch when it is longer; the listener hears the new
 * state so a list can remember it (setExpand restores it).
 */
public class ExpandTextView extends LinearLayout {

    private static final int MAX_LINES = 6;

    private final TextView mContentText;
    private final TextView mSwitchText;
    private boolean mIsExpand;
    private ExpandStatusListener mExpandStatusListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContentText = new TextView(context);
        mContentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContentText.setTextColor(Color.parseColor("#333333"));
        addView(mContentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSwitchText = new TextView(context);
        mSwitchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSwitchText.setTextColor(Color.parseColor("#1377FF"));
        mSwitchText.setVisibility(GONE);
        mSwitchText.setOnClickListener(v -> {
            // The state changes before the listener runs, so the listener receives the new value.
            setExpand(!mIsExpand);
            if (mExpandStatusListener != null) {
                mExpandStatusListener.statusChange(mIsExpand);
            }
        });
        addView(mSwitchText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mContentText.setText(text);
        // Removes the limit before measuring, so getLineCount reports the full length rather than
        // an earlier folded count.
        mContentText.setMaxLines(Integer.MAX_VALUE);
        // Posted because the line count is known only after layout. For example, 8 lines shows 全文
        // and folds to 6, while 5 lines hides the switch.
        mContentText.post(() -> {
            boolean tooLong = mContentText.getLineCount() > MAX_LINES;
            mSwitchText.setVisibility(tooLong ? VISIBLE : GONE);
            applyExpand();
        });
    }

    /**
     * While the switch is hidden, this only stores the state; the posted check in setText applies
     * it later.
     */
    public void setExpand(boolean isExpand) {
        mIsExpand = isExpand;
        applyExpand();
    }

    private void applyExpand() {
        // A hidden switch means the text is short, so the limit stays unlimited, as setText left
        // it.
        if (mSwitchText.getVisibility() == VISIBLE) {
            mContentText.setMaxLines(mIsExpand ? Integer.MAX_VALUE : MAX_LINES);
            mSwitchText.setText(mIsExpand ? "收起" : "全文");
        }
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        mExpandStatusListener = listener;
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
}
