/*
 * Draws a row of step circles with labels beneath them and lines joining them, and animates their
 * fill. setList supplies the labels and step count. onSizeChanged gives the top two thirds of the
 * height to the circles and the bottom third to the text. onDraw paints the background and calls
 * drawText, which recomputes every circle's x position on each pass. setPercent starts a
 * background thread that raises mCurPercent and posts redraws, so arcs, lines and the check mark
 * grow together; setCompleteNumber picks one step, counted from one, that shows a check instead of
 * its number.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;

import java.util.ArrayList;
import java.util.List;

public class StepCircle extends View {

    private Context mContext;

    private Paint mPaint;			//圆和连接线的画笔
    private Paint mTextPaint;//步骤文字画笔
    private int mWidth;				//控件宽度
    private int mHeigth;			//控件高度

    private int mStepCount = 3;		//步骤数量
    private int mTextSize;			//文字画笔的大小
    private int mRadius;			//圆的半径
    /**
     * Target of the animation; the thread counts up toward it but stops one short.
     */
    private int mPercent;
    /**
     * Value actually drawn; written by the animation thread and read by onDraw on the UI thread.
     */
    private int mCurPercent;
    private int mCircleY;			//圆心Y坐标
    private int mTextY;				//步骤文字的Y坐标
    private List<String> mList;

    private int mTextHeight;		//文字区域的高度
    private int mCircleHeight;		//绘制图形区域的高度
    private boolean mIsEven;		//true表示偶数，false表示奇数
    private List<Integer> mCenterX;	//所有圆心的x坐标集合

    /**
     * Zero-based index of the step drawn with a check; -1 marks none, so every step shows its
     * number.
     */
    private int mCompleteNumber = -1;
    private int mUnCompleteNumber = -1;

    public StepCircle(Context context) {
        this(context, null);
    }

    public StepCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StepCircle);
        // Reads the first attribute of the StepCircle styleable and falls back to 60 pixels when
        // it is absent.
        mTextSize = (int) ta.getDimension(0, 60);
        ta.recycle();
        init();
    }

    private void init() {
        mCenterX = new ArrayList<>();
        initTextPaint();
    }

    private void initTextPaint() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(mContext.getResources().getColor(R.color.Orange));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeigth = h;
        this.mTextHeight = mHeigth / 3;				//设置文字的区域
        this.mCircleHeight = mHeigth * 2 / 3;		//设置图形的区域
        // Example: height 300 gives a circle area of 200 and a text area of 100, so radius
        // (200/2*0.7)=70, circle centre y 100 and text y 200+50=250.
        this.mRadius = (int) (mCircleHeight / 2 * 0.7);
        this.mCircleY = mCircleHeight / 2;			//圆心Y坐标
        this.mTextY = mCircleHeight + mTextHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recreated on every draw; until the first draw setPaintColor sees null and does nothing.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        //绘制背景
        canvas.drawColor(mContext.getResources().getColor(R.color.white));
        //清除集合数据
        if(mCenterX != null) {
            mCenterX.clear();
        }

        //绘制步骤
        drawText(canvas);
    }

    public void setList(List<String> data) {
        if (data == null) {
            return;
        }

        mList = data;
        mStepCount = mList.size();
        if (mStepCount % 2 == 0) {
            mIsEven = true;
        } else {
            mIsEven = false;
        }
        invalidate();
    }

    private void setPaintColor(int color) {
        if (mPaint == null) {
            return;
        }
        mPaint.setColor(mContext.getResources().getColor(color));
    }

    private void drawText(Canvas canvas) {
        if (mList == null || mList.size() == 0) { return; }
        for (int i = 0; i < mList.size(); i++) {
            String text = mList.get(i);
            //计算圆心间隔距离（左右各留40）
            int gapDistance = mStepCount > 1 ? (mWidth - 80 - (mRadius * 2 * mStepCount)) / (mStepCount - 1) : 0;
            //计算每个圆心的X坐标，左边留出40的边距
            int circleX = 40 + (i * 2 + 1) * mRadius + (i * gapDistance) ;
            mCenterX.add(circleX);

            //按当前进度绘制扇形
            boolean useCenter = true;

            setPaintColor(R.color.Orange);
            mPaint.setStrokeWidth(1);
            mPaint.setStyle(Paint.Style.FILL);
            // Sweep is 420*mCurPercent/100 in integer degrees, so the arc closes into a full
            // circle at about 86 percent; above 360 the oval is drawn whole.
            canvas.drawArc(circleX - mRadius, mCircleY - mRadius, circleX + mRadius, mCircleY + mRadius, 0, 420 * mCurPercent / 100, useCenter, mPaint);

            //绘制居中的步骤文字
            float textWidth =mTextPaint.measureText(text);
            // Centres the label horizontally under its circle and uses the font metrics to set the
            // baseline near mTextY.
            canvas.drawText(text, circleX-textWidth/2, mTextY  -mTextPaint.getFontMetricsInt().descent+(mTextPaint.getFontMetricsInt().bottom-mTextPaint.getFontMetricsInt().top)/2, mTextPaint);

            setPaintColor(R.color.dark_gray);
            //设置步骤之间的连接线
            mPaint.setStrokeWidth(2);
            // Only steps that have a successor get a connector. At 100 percent it ends at
            // circleX+radius+gap, exactly the next circle's left edge; with radius 70 and gap 250
            // it runs from 180 to 430.
            if (i + 1 < mList.size()) {
                canvas.drawLine((float) (circleX + mRadius ), (float) mCircleY , (float) (circleX + (mRadius + gapDistance) * mCurPercent / 100), (float)mCircleY, mPaint);
            }

            // Digits and check mark are sized at half the circle's diameter.
            float textSize = (float) (mRadius * 2 * 0.5);
            Paint mPaint1 = new Paint();
            mPaint1.setTextSize(textSize);
            mPaint1.setAntiAlias(true);
            mPaint1.setColor(mContext.getResources().getColor(R.color.white));

            //未完成的步骤在圆中绘制序号
            if (mCompleteNumber < mList.size() && (i != mCompleteNumber)) {
                String sNumber = "" + (i + 1);
                float textWidth1 =mPaint1.measureText(sNumber);
                float textX = circleX - textWidth1 / 2;
                canvas.drawText(sNumber, textX, mCircleY  -mPaint1.getFontMetricsInt().descent+(mPaint1.getFontMetricsInt().descent- mPaint1.getFontMetricsInt().ascent) / 2, mPaint1);
            }


            // This local paint shadows the field and holds the thick, round-capped white strokes
            // of the check mark.
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);

            mPaint.setStrokeWidth(8);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
            int circlex = circleX;
            // Half-size of the check grows with progress; radius 70 gives textSize 70 and r =
            // 70*0.8/2 = 28 at full progress.
            int r = (int) (textSize * 0.8 / 2 * mCurPercent / 100.0);

            if (i == mCompleteNumber) {
                //绘制对号
                canvas.drawLine(circlex - r, mCircleY, circleX, mCircleY + r, mPaint);
                canvas.drawLine(circlex - 4, mCircleY + r, circlex + r, mCircleY - r, mPaint);
            }
        }
    }

    public void setPercent(int percent) {
        if (percent > 100) {
            // Only the upper bound is checked; a negative percent just makes the thread loop zero
            // times.
            throw new IllegalArgumentException("percent must less than 100!");
        }
        setCurPercent(percent);
    }

    /**
     * 逐步增加mCurPercent并重绘，形成动画
     */
    private void setCurPercent(int percent) {
        mPercent = percent;
        // Each call starts its own thread. Steps are 15 ms apart, so 100 takes about 1.5 s, and
        // postInvalidate is used because the thread is not the UI thread; mCurPercent ends at
        // percent-1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mPercent; i ++) {
                    try {
                        Thread.sleep(15);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mCurPercent = i;
                    postInvalidate();
                }
            }
        }).start();
    }

    public void setCompleteNumber(int completeNumber) {
        // Converts the one-based step to a zero-based index; passing 2 puts the check on the
        // second circle.
        this.mCompleteNumber = completeNumber - 1;
        invalidate();
    }

}
