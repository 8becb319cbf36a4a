// Stand-in for togglebutton-library 1.2.x (com.zcw.togglebutton, not served): an on/off switch View that a click toggles.
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private static final int ON_COLOR = Color.parseColor("#4ebb7f");
    private static final int OFF_COLOR = Color.WHITE;
    private static final int OFF_BORDER_COLOR = Color.parseColor("#dadbda");
    private static final int SPOT_COLOR = Color.WHITE;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mToggleOn;
    private OnToggleChanged mListener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs and defStyleAttr only reach View here; the library's ToggleButton also reads its
     * colors, border width and animate flag from them, while this stub always draws with the fixed
     * colors above.
     */
    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        mListener = listener;
    }

    /** Flips the state and tells the listener (a click). */
    private void toggle() {
        mToggleOn = !mToggleOn;
        invalidate();
        notifyListener();
    }

    /** Switches on and tells the listener. */
    public void toggleOn() {
        setToggleOn();
        notifyListener();
    }

    /** Switches off and tells the listener. */
    public void toggleOff() {
        setToggleOff();
        notifyListener();
    }

    /** Switches on without telling the listener. */
    public void setToggleOn() {
        setToggleOn(true);
    }

    /** Switches on without telling the listener (this stand-in does not animate). */
    public void setToggleOn(boolean animate) {
        mToggleOn = true;
        invalidate();
    }

    /** Switches off without telling the listener. */
    public void setToggleOff() {
        setToggleOff(true);
    }

    /** Switches off without telling the listener (this stand-in does not animate). */
    public void setToggleOff(boolean animate) {
        mToggleOn = false;
        invalidate();
    }

    private void notifyListener() {
        if (mListener != null) {
            mListener.onToggle(mToggleOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (50 * density), widthMeasureSpec);
        int h = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        float border = Math.max(1f, h / 15f);
        mRect.set(left, top, left + w, top + h);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mToggleOn ? ON_COLOR : OFF_BORDER_COLOR);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (!mToggleOn) {
            mRect.inset(border, border);
            mPaint.setColor(OFF_COLOR);
            canvas.drawRoundRect(mRect, radius - border, radius - border, mPaint);
        }
        float spotRadius = radius - border;
        float cx = mToggleOn ? left + w - radius : left + radius;
        mPaint.setColor(SPOT_COLOR);
        canvas.drawCircle(cx, top + radius, spotRadius, mPaint);
    }
}
