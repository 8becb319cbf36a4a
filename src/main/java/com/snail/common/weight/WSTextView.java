/*
 * Draws text at an adjustable faux-bold weight by stroking glyph outlines as well as filling them.
 * The weight comes from the bold XML attribute at inflation or from setBold at run time. It is
 * mapped to a stroke width, which onDraw applies to the paint before each draw.
 */
package com.snail.common.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.snail.common.R;

public class WSTextView extends AppCompatTextView {

    public static final int BOLD_REGULAR = 0;
    public static final int BOLD_MEDIUM = 1;
    public static final int BOLD_BOLD = 2;

    float strokeWidth = 0;

    public WSTextView(Context context) {
        super(context);
        getStrokeWidth(null);
    }

    public WSTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getStrokeWidth(attrs);
    }

    public WSTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getStrokeWidth(attrs);
    }

    /**
     * Maps the bold mode to a stroke width: medium gives 0.9, bold gives 1.5, anything else gives
     * 0. Views created in code (no attrs) start at medium 0.9, while XML views without the
     * attribute start at regular 0.
     */
    private void getStrokeWidth(AttributeSet attrs) {
        if (attrs == null) {
            strokeWidth = 0.9f;
        } else {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WSTextView);
            int boldMode = typedArray.getInt(R.styleable.WSTextView_bold, BOLD_REGULAR);
            if (boldMode == BOLD_MEDIUM) {
                strokeWidth = 0.9f;
            } else if (boldMode == BOLD_BOLD){
                strokeWidth = 1.5f;
            } else {
                strokeWidth = 0;
            }
            // recycle returns the TypedArray to the framework; it must not be read after this.
            typedArray.recycle();
        }
    }

    public void setBold(int boldMode) {
        if (boldMode == BOLD_MEDIUM) {
            strokeWidth = 0.9f;
        } else if (boldMode == BOLD_BOLD){
            strokeWidth = 1.5f;
        } else {
            strokeWidth = 0;
        }
        // invalidate schedules onDraw so the new width is drawn.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Changes the TextView's own paint before super draws the text, so the fill-and-stroke
        // style thickens each glyph by the stroke width.
        Paint paint = getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        super.onDraw(canvas);
    }
}
