// Stand-in for AndroidSwipeLayout 1.2.x (com.daimajia.swipe, not served): a FrameLayout whose last child (the surface) slides left to show the first child (the bottom view).
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /**
     * Only a full open is reported in this stub; the library's listener also hears the start of
     * opening and closing, the close itself, each offset update and the hand release.
     */
    public interface SwipeListener {
        /** The bottom view is fully shown. */
        void onOpen(SwipeLayout layout);
    }

    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private final int mTouchSlop;
    private boolean mSwipeEnabled = true;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private boolean mOpen;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        mSwipeListeners.add(listener);
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    /** Closes with an animation. */
    public void close() {
        animateTo(0);
    }

    private View surface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int bottomWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width = Math.max(width, child.getMeasuredWidth());
            }
        }
        return width;
    }

    private float offset() {
        View surface = surface();
        return surface == null ? 0 : -surface.getTranslationX();
    }

    private void setOffset(float offset) {
        View surface = surface();
        if (surface != null) {
            surface.setTranslationX(-Math.max(0, Math.min(bottomWidth(), offset)));
        }
    }

    private void animateTo(final int target) {
        cancelAnimator();
        if (offset() == target) {
            settle(target);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(offset(), target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
                if (animation.getAnimatedFraction() >= 1f) {
                    settle(target);
                }
            }
        });
        mAnimator.start();
    }

    private void settle(int target) {
        boolean open = target > 0;
        if (open && !mOpen) {
            mOpen = true;
            for (SwipeListener listener : new ArrayList<>(mSwipeListeners)) {
                listener.onOpen(this);
            }
        } else if (!open) {
            mOpen = false;
        }
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // bottom views sit at the right edge, under the surface
        int width = right - left - getPaddingRight();
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(width - w, child.getTop(), width, child.getBottom());
        }
        if (mOpen) {
            setOffset(bottomWidth());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnabled || getChildCount() < 2) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfSwiping(ev);
            default:
                break;
        }
        return false;
    }

    private boolean startDragIfSwiping(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            mLastX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnabled || getChildCount() < 2) {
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
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfSwiping(ev)) {
                    setOffset(offset() + mLastX - ev.getX());
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (mDragging) {
                    mDragging = false;
                    boolean open = velocity < -1000 || (velocity <= 1000 && offset() > bottomWidth() / 2f);
                    animateTo(open ? bottomWidth() : 0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
