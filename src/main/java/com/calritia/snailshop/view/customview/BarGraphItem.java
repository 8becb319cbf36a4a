/*
 * Draws one vertical bar: a rounded light grey track filling the view, and a rounded colored fill
 * rising from the bottom to a given fraction of the height. onMeasure caches the size, setRatio
 * sets the color and fraction and asks for a redraw, and onDraw paints the track and then the
 * fill.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;

public class BarGraphItem extends View {
    private final static String TAG = "BarGraphView";
    private double ratio;
    private Paint paint;
    private int measuredWidth;
    private int measuredHeight;

    private GradientDrawable gradientDrawable;

    public BarGraphItem(Context context) {
        super(context);
        initPaint();
    }

    public BarGraphItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BarGraphItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * ratio is the fraction of the height to fill; 0 draws only the track and 1 fills it
     * completely.
     */
    public void setRatio(int color, double ratio) {
        this.ratio = ratio;
        gradientDrawable.setColor(color);
        invalidate();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.color_EE));
        paint.setAntiAlias(true);

        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        // Eight values give the x and y radius for each of the four corners, all 15 px to match
        // the track's radius in onDraw.
        gradientDrawable.setCornerRadii(new float[] {15, 15, 15, 15, 15, 15, 15, 15});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rectF = new RectF(0, 0, measuredWidth, measuredHeight);
        canvas.drawRoundRect(rectF, 15, 15, paint);

        if (ratio != 0) {
            // Rounds the filled height to the nearest pixel, then shifts the canvas so the fill
            // sits on the bottom edge; a height of 200 with ratio 0.37 gives 74.5, cast to 74,
            // with a shift of 126.
            int currentHeight = (int) (measuredHeight * ratio + 0.5);
            canvas.translate(0, measuredHeight - currentHeight);
            gradientDrawable.setBounds(0, 0, measuredWidth, currentHeight);
            gradientDrawable.draw(canvas);
        }
    }
}
