// Stand-in for SwipeDelMenuLayout V1.3.x (com.mcxtzhang.swipemenulib, not served): a row whose first child is the content and whose other children are menus revealed by swiping left.
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Only one row is open at a time: opening one closes the last. A tap on the content of an open row
 * closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    private static WeakReference<SwipeMenuLayout> sOpen = new WeakReference<>(null);

    private final int mTouchSlop;
    private final int mMaxVelocity;
    private boolean mSwipeEnable = true;
    private int mMenuWidth;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private boolean mCloseOnTap;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMaxVelocity = config.getScaledMaximumFlingVelocity();
        setClickable(true);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }

    public boolean isSwipeEnable() {
        return mSwipeEnable;
    }

    /** Opens the menu with an animation. */
    public void smoothExpand() {
        SwipeMenuLayout open = sOpen.get();
        if (open != null && open != this) {
            open.smoothClose();
        }
        sOpen = new WeakReference<>(this);
        animateTo(mMenuWidth);
    }

    /** Closes the menu with an animation. */
    public void smoothClose() {
        if (sOpen.get() == this) {
            sOpen = new WeakReference<>(null);
        }
        animateTo(0);
    }

    /** Closes the menu at once. */
    public void quickClose() {
        if (sOpen.get() == this) {
            sOpen = new WeakReference<>(null);
        }
        cancelAnimator();
        scrollTo(0, 0);
    }

    private void animateTo(int x) {
        cancelAnimator();
        if (getScrollX() == x) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(getScrollX(), x);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int contentWidth = 0;
        int height = 0;
        mMenuWidth = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (i == 0) {
                contentWidth = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                mMenuWidth += child.getMeasuredWidth();
            }
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int measuredHeight = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, measuredHeight);
        // the menus take the row's height
        int childHeight = measuredHeight - getPaddingTop() - getPaddingBottom();
        for (int i = 1; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        View content = count > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            content.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // Another open row is closed, but this touch still goes on to this row. The
                // library by default also swallows a touch that closes another row.
                SwipeMenuLayout open = sOpen.get();
                if (open != null && open != this) {
                    open.smoothClose();
                }
                // a touch on the content of an open row closes it
                mCloseOnTap = getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
                return mCloseOnTap;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfSwiping(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startDragIfSwiping(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            mCloseOnTap = false;
            mLastX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                cancelAnimator();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfSwiping(ev)) {
                    int x = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                    mLastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                float velocity = mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (mDragging) {
                    mDragging = false;
                    boolean open = velocity < -1000 || (velocity <= 1000 && getScrollX() > mMenuWidth / 2);
                    if (open) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                    return true;
                }
                if (mCloseOnTap) {
                    mCloseOnTap = false;
                    smoothClose();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sOpen.get() == this) {
            sOpen = new WeakReference<>(null);
        }
        cancelAnimator();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
