/*
 * Draws a progress ring with its percentage text centred inside. setProgress stores a clamped
 * value and invalidates. onDraw then paints a grey full circle and a blue arc whose sweep is
 * proportional to the progress.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top with the download percent, the number in its middle.
 */
public class CircleProgress extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(4 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setColor(Color.DKGRAY);
    }

    public void setProgress(int percent) {
        // Clamped to 0..100 so the arc never exceeds a full turn: 130 becomes 100 and -5 becomes
        // 0.
        mProgress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        // 64dp is only the preferred size. resolveSize keeps an exact size from the parent and
        // caps the result at an at-most limit.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by its width keeps it inside the
        // view bounds.
        float inset = mRingPaint.getStrokeWidth();
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mRingPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(Color.rgb(0x2E, 0x7D, 0xF6));
        // -90 degrees starts the arc at the top. A value of 25 sweeps 360*25/100 = 90 degrees
        // clockwise.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mRingPaint);
        // ascent is negative and descent positive, so subtracting their average centres the glyphs
        // vertically, instead of putting the baseline at mid-height.
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mProgress + "%", getWidth() / 2f, y, mTextPaint);
    }
}
