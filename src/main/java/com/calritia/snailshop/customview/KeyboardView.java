/*
 * Draws a numeric keypad of four columns by four rows and reports taps to an
 * OnNumberClickListener. initData derives cell size and label centers from the measured size.
 * onDraw paints the grid, the labels and a delete bitmap, then overlays press feedback chosen by
 * the number and type fields. onTouchEvent sets those fields through handleDown's hit test and, on
 * release, passes the key to the listener. show and dismiss animate the view in and out and scroll
 * an optional content view up by a fixed step while it is shown.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;

public class KeyboardView extends View {
    private boolean isInit = false;
    private float mHeight;
    private float mWidth;
    private Paint mPaint;

    private float mRectHeight;
    private float mRectWidth;

    /**
     * Centers of the digit columns 0 to 2 and rows 0 to 3, filled by initData; xs[3] and ys[4]
     * stay 0, but the array lengths also bound handleDown's hit-test loops.
     */
    private float[] xs = new float[4];
    private float[] ys = new float[5];
    /**
     * Center x of the right column and the centers of its two tall keys: fys[0] for delete over
     * rows 0 to 1, fys[1] for complete over rows 2 to 3.
     */
    private float[] fxs = new float[1];
    private float[] fys = new float[2];

    /**
     * Key under the last touch: a label such as "5" or ".", or "delete" or "complete"; null when
     * no key was hit.
     */
    private String number;

    private float mKeyboardHeight;

    private View mContentView;
    private int mScrollLength;

    private int mWidthOfBp;
    private int mHeightOfBp;
    private Bitmap mBpDelete;
    private float mDeleWidth;
    private float mDeleHeight;
    /**
     * Touch phase for the feedback drawn in onDraw: 0 pressed, 1 released, -1 after a cancel.
     */
    private int type = -1;
    /**
     * Center of the last digit cell hit by handleDown, read by drawNumber.
     */
    private float[] centerX = new float[1];
    private float[] centerY = new float[1];
    /**
     * Multiplier of the 80 dp step that scrollViewUp moves the content view by.
     */
    private int mScrollSize = 1;

    public KeyboardView(Context context) {
        super(context);
        this.mContext = context;
    }

    private Context mContext;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Sets the view that show and dismiss scroll; while it is null they do no scrolling.
     */
    public void setmContentView(View mContentView) {
        this.mContentView = mContentView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec.UNSPECIFIED 时宽高保持为 0
        int width = 0;
        int height = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            /**
             * mode共有三种情况，取值分别为MeasureSpec.AT_MOST，MeasureSpec.EXACTLY，MeasureSpec.UNSPECIFIED
             *
             * match_parent 或精确数值，精准：直接使用给定的大小
             */
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            /**
             * wrap_content，至多：同样使用父View给出的大小
             */
            case MeasureSpec.AT_MOST:
                width = widthSize;
                break;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The keypad takes two fifths of the offered height in integer arithmetic, e.g. 1500 px
        // gives 600 px.
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                height = heightSize * 2 / 5;
                break;
            case MeasureSpec.EXACTLY:
                height = heightSize * 2 / 5;
                break;
        }
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // initData needs the measured size, so it is called here rather than from a constructor,
        // where the size is still 0.
        if (isInit == false) {
            initData();
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(this.getResources().getColor(R.color.dark_gray));
        mPaint.setStrokeWidth(1);

        // Horizontal lines at rows 0, 1 and 3 stop short of the right column, so delete spans rows
        // 0 to 1 and complete rows 2 to 3; the lines at rows 2 and 4 cross the full width.
        canvas.drawLine(0, 0, mWidth - mRectWidth, 0, mPaint);

        canvas.drawLine(0, mRectHeight, mWidth - mRectWidth, mRectHeight, mPaint);
        canvas.drawLine(0, mRectHeight * 2, mWidth, mRectHeight * 2, mPaint);
        canvas.drawLine(0, mRectHeight * 3, mWidth - mRectWidth, mRectHeight * 3, mPaint);
        canvas.drawLine(0, mRectHeight * 4, mWidth, mRectHeight * 4, mPaint);

        canvas.drawLine(mRectWidth, 0, mRectWidth, mKeyboardHeight, mPaint);
        canvas.drawLine(mRectWidth * 2, 0, mRectWidth * 2, mKeyboardHeight, mPaint);
        canvas.drawLine(mRectWidth * 3, 0, mRectWidth * 3, mKeyboardHeight, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        // Labels are half the shorter cell side, e.g. cells of 270 by 200 give a text size of 100.
        float length = Math.min(mRectHeight, mRectWidth);
        mPaint.setTextSize((float) (length * 0.5));
        mPaint.setStrokeWidth(10);
        mPaint.setColor(this.getResources().getColor(R.color.number));
        mPaint.setTextAlign(Paint.Align.CENTER);
        drawTextCenter(canvas, "1", xs[0], ys[0]);
        drawTextCenter(canvas, "2", xs[1], ys[0]);
        drawTextCenter(canvas, "3", xs[2], ys[0]);

        drawTextCenter(canvas, "4", xs[0], ys[1]);
        drawTextCenter(canvas, "5", xs[1], ys[1]);
        drawTextCenter(canvas, "6", xs[2], ys[1]);

        drawTextCenter(canvas, "7", xs[0], ys[2]);
        drawTextCenter(canvas, "8", xs[1], ys[2]);
        drawTextCenter(canvas, "9", xs[2], ys[2]);

        drawTextCenter(canvas, "0", xs[1], ys[3]);
        drawTextCenter(canvas, "-", xs[0], ys[3]);
        drawTextCenter(canvas, ".", xs[2], ys[3]);

        drawTextCenter(canvas, "完成", fxs[0], fys[1]);
        // Fills the delete key's area, rows 0 to 1 of the right column, in dark gray before
        // drawDelete puts the bitmap on top of it.
        RectF rect = new RectF(fxs[0] - mRectWidth / 2, fys[0] - mRectHeight, fxs[0] + mRectWidth / 2, fys[0] + mRectHeight);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(this.getResources().getColor(R.color.dark_gray));
        canvas.drawRect(rect, mPaint);


        drawDelete(canvas);
        // Press feedback: on a press (type 0) delete switches to the delete_on bitmap and on
        // release (type 1) back to delete_un, while any other key is repainted by drawNumber.
        if (number != null) {
            if (type == 0) {
                if (number.equals("delete")) {
                    mBpDelete = BitmapFactory.decodeResource(this.getResources(), R.drawable.delete_on);
                    drawDelete(canvas);
                } else {
                    drawNumber(canvas);
                }
            } else if (type == 1) {
                if (number.equals("delete")) {
                    mBpDelete = BitmapFactory.decodeResource(this.getResources(), R.drawable.delete_un);
                    drawDelete(canvas);
                } else {
                    drawNumber(canvas);
                }
            }
        }


    }

    private void drawNumber(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        if (type == 0) {
            mPaint.setColor(this.getResources().getColor(R.color.dark_gray));
        } else if (type == 1) {
            mPaint.setColor(Color.WHITE);
        }
        // Complete covers two rows, so its box is 2 * mRectHeight tall around fys[1]; a digit box
        // is one cell around centerX, centerY.
        if (number.equals("complete")) {
            RectF rectF = new RectF(fxs[0] - mRectWidth / 2, fys[1] - mRectHeight, fxs[0] + mRectWidth / 2, fys[1] + mRectHeight);
            canvas.drawRect(rectF, mPaint);
        } else {
            RectF rectF = new RectF(centerX[0] - mRectWidth / 2, centerY[0] - mRectHeight / 2, centerX[0] + mRectWidth / 2, centerY[0] + mRectHeight / 2);
            canvas.drawRect(rectF, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        float length = Math.min(mRectHeight, mRectWidth);
        mPaint.setTextSize((float) (length * 0.5));
        mPaint.setStrokeWidth(10);
        mPaint.setColor(this.getResources().getColor(R.color.number));
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (number.equals("complete")) {
            drawTextCenter(canvas, "完成", fxs[0], fys[1]);
        } else {
            drawTextCenter(canvas, number, centerX[0], centerY[0]);
        }

    }

    /**
     * Draws mBpDelete at its own pixel size, centered on the delete key; e.g. a 64 by 48 bitmap
     * centered at (945, 200) lands in (913, 176) to (977, 224).
     */
    public void drawDelete(Canvas canvas) {
        Rect rect = new Rect(0, 0, mWidthOfBp, mHeightOfBp);
        RectF rectF = new RectF((int) (fxs[0] - mWidthOfBp / 2), (int) (fys[0] - mHeightOfBp / 2), (int) (fxs[0] - mWidthOfBp / 2) + mWidthOfBp, (int) (fys[0] - mHeightOfBp / 2) + mHeightOfBp);
        canvas.drawBitmap(mBpDelete, rect, rectF, mPaint);
    }

    /**
     * Centers text in the cell around (x, y): horizontal centering comes from the Paint's CENTER
     * alignment, which every caller sets first, and the baseline is shifted so the middle of the
     * glyph box meets the middle of the cell.
     */
    public void drawTextCenter(Canvas canvas, String text, float x, float y) {
        RectF rect = new RectF(x - mRectWidth / 2, y - mRectHeight / 2, x + mRectWidth / 2, y + mRectHeight / 2);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float top = fontMetrics.top;//基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//基线到字体下边框的距离

        // top is negative and bottom positive, so with top -105, bottom 27 and a center of 300 the
        // baseline is 300 + 52.5 - 13.5 = 339.
        int baseLineY = (int) (rect.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式
        canvas.drawText(text, rect.centerX(), baseLineY, mPaint);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Returns true for down, up and cancel so the view keeps receiving the gesture; other
        // actions, such as moves, return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                number = null;
                type = 0;
                handleDown(x, y);
                this.invalidate();
                return true;
            // The key is hit-tested again at the release point, so the key reported is the one
            // under the finger when it lifts, and nothing is reported if it lifts outside every
            // key.
            case MotionEvent.ACTION_UP:
                number = null;
                type = 1;
                handleDown(x, y);
                this.invalidate();
                if (onNumberClickListener != null && number != null) {
                    if (number.equals("delete")) {
                        onNumberClickListener.onNumberDelete();
                    } else {
                        if (number.equals("complete")) {
                            onNumberClickListener.onCompleteClick();
                        } else {
                            onNumberClickListener.onNumberReturn(number);
                        }
                    }
                }
                number = null;
                type = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                number = null;
                type = -1;
                // A cancel restores the unpressed delete bitmap, since no release follows to do
                // it.
                mBpDelete = BitmapFactory.decodeResource(this.getResources(), R.drawable.delete_un);
                this.invalidate();
                return true;
        }
        return false;
    }

    private void handleDown(float x, float y) {
        if (y < 0) {
            return;
        }
        // 最右一列：上半为删除键，下半为完成键
        if (x > 3 * mRectWidth && x < mWidth) {
            // Delete takes y in (0, 2 * mRectHeight) and complete the rest down to mHeight; with
            // 1080 by 800, a touch at (1000, 500) gives complete. Bounds are strict, so a point
            // exactly on an edge hits no key.
            if (y > 0 && y < (2 * mRectHeight + 0)) {
                number = "delete";
            } else if (y > (2 * mRectHeight + 0) && y < mHeight) {
                number = "complete";
            }
            return;
        }
        // Finds the cell whose open interval holds the point, e.g. (500, 350) with 270 by 200
        // cells is column 1, row 1, key "5" with center (405, 300); column 3 is handled above, row
        // 4 lies below the view, and setNumberByIJ has no label for either.
        for (int i = 0; i < xs.length; i++) {
            if (x > i * mRectWidth && x < mRectWidth * (i + 1)) {
                for (int j = 0; j < ys.length; j++) {
                    if (y > j * mRectHeight + 0 && y < (j + 1) * mRectHeight + 0) {
                        centerX[0] = xs[i];
                        centerY[0] = ys[j];
                        setNumberByIJ(i, j);
                    }
                }
            }
        }

    }

    public void dismiss() {
        // The scroll is undone and visibility becomes GONE only when the keyboard_out animation
        // ends, so the view stays on screen while it plays.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.keyboard_out);
        this.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scrollViewUp(false);
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.keyboard_in);
        this.startAnimation(animation);
        // Scrolls the content at once, while the keyboard_in animation is still playing.
        scrollViewUp(true);


    }

    public void setmScrollSize(int mScrollSize) {
        this.mScrollSize = mScrollSize;
    }

    public void scrollViewUp(boolean scrollView) {
        DisplayMetrics dm = CustomApp.getInstance().getResources().getDisplayMetrics();

        // Step in pixels, e.g. mScrollSize 1 at density 3 gives 240 px.
        int scroll = (int) (mScrollSize * 80 * dm.density);
        if (scroll > 0 && mContentView != null) {
            // Each show adds one step and records it in mScrollLength, so two shows scroll 480 px;
            // hiding scrolls back the whole total and clears it. If mContentView is null or the
            // step is not positive, neither path runs.
            if (scrollView) {
                this.mContentView.scrollBy(0, scroll);
                mScrollLength += scroll;
            } else {
                this.mContentView.scrollBy(0, -mScrollLength);
                mScrollLength = 0;
            }
        }
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both give false.
     */
    public Boolean isShow() {
        if (this.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Maps column i and row j of the 3 by 4 digit block to its label, with row 3 holding "-", "0"
     * and "."; any other pair leaves number as it was, which after handleDown's caller reset is
     * null.
     */
    private void setNumberByIJ(int i, int j) {
        if (i == 0) {
            if (j == 0) {
                number = "1";
            } else if (j == 1) {
                number = "4";
            } else if (j == 2) {
                number = "7";
            } else if (j == 3) {
                number = "-";
            }
        } else if (i == 1) {
            if (j == 0) {
                number = "2";
            } else if (j == 1) {
                number = "5";
            } else if (j == 2) {
                number = "8";
            } else if (j == 3) {
                number = "0";
            }
        } else if (i == 2) {
            if (j == 0) {
                number = "3";
            } else if (j == 1) {
                number = "6";
            } else if (j == 2) {
                number = "9";
            } else if (j == 3) {
                number = ".";
            }
        }
    }

    /**
     * Splits the measured size into 4 by 4 cells and puts labels at the cell centers; e.g. 1080 by
     * 800 gives cells of 270 by 200, xs 135, 405, 675, fxs 945, ys 100, 300, 500, 700 and fys 200
     * and 600. It also reloads the delete_un bitmap and builds a new Paint.
     */
    private void initData() {

        mBpDelete = BitmapFactory.decodeResource(this.getResources(), R.drawable.delete_un);
        mPaint = new Paint();
        mPaint.setColor(this.getResources().getColor(R.color.dark_gray));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        mKeyboardHeight = getMeasuredHeight();
        mRectHeight = mKeyboardHeight / 4;
        mRectWidth = mWidth / 4;

        mWidthOfBp = mBpDelete.getWidth();
        mHeightOfBp = mBpDelete.getHeight();
        float x0 = mRectWidth;
        float y0 = mRectHeight;

        float dx = mRectWidth;
        float dy = mRectHeight;

        mDeleWidth = dx;
        mDeleHeight = dy * 2;

        xs[0] = x0 / 2;
        xs[1] = xs[0] + dx;
        xs[2] = xs[1] + dx;

        fxs[0] = xs[2] + dx;

        ys[0] = y0 / 2;
        ys[1] = ys[0] + dy;
        ys[2] = ys[1] + dy;
        ys[3] = ys[2] + dy;

        fys[0] = dy;
        fys[1] = dy * 3;


    }

    /**
     * Receives released keys from onTouchEvent; while it is null, taps only change the drawing.
     */
    private OnNumberClickListener onNumberClickListener;

    public OnNumberClickListener getOnNumberClickListener() {
        return onNumberClickListener;
    }

    public void setOnNumberClickListener(OnNumberClickListener onNumberClickListener) {
        this.onNumberClickListener = onNumberClickListener;
    }

    /**
     * onNumberReturn gets the key's label, such as "7", "-" or ".", while delete and complete have
     * their own callbacks.
     */
    public interface OnNumberClickListener {
        public void onNumberDelete();

        public void onNumberReturn(String num);

        public void onCompleteClick();
    }
}
