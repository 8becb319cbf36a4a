/*
 * Keeps a one-line text view's font small enough for its text to fit the width inside the padding.
 * The text size at construction is kept as the ceiling. Each text change, and each width change,
 * reruns the fit from that ceiling, so the text can grow back once it gets shorter.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line TextView whose text shrinks to fit its width (never below a quarter of its size).
 */
public class AutoFitTextView extends AppCompatTextView {

    private float mMaxTextSize;
    private final Paint mTestPaint = new Paint();

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
        setMaxLines(1);
    }

    private void refitText(String text, int textWidth) {
        // Before the first layout the width is 0, so nothing is measured until onSizeChanged
        // supplies a real width.
        if (textWidth <= 0 || text == null) {
            return;
        }
        int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();
        float size = mMaxTextSize;
        float minSize = mMaxTextSize / 4;
        mTestPaint.set(getPaint());
        mTestPaint.setTextSize(size);
        // Steps down one pixel at a time while above the floor. For example, with a 40px ceiling
        // and text measuring 250px against 200px of room, it ends near 32px, since text width
        // scales with size.
        while (size > minSize && mTestPaint.measureText(text) > availableWidth) {
            size -= 1;
            mTestPaint.setTextSize(size);
        }
        // Uses the PX unit because every size here comes from getTextSize, which is in pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
