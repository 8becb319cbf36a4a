/*
 * Holds one full-size ViewPager and moves it to the next page every 3000 ms through a Runnable
 * that reposts itself on this view. setAdapter starts the roll, and so does onAttachedToWindow
 * when an adapter exists; onDetachedFromWindow stops it. Each start first removes any pending
 * roll, so only one is queued. setAnimationDurtion swaps the pager's scroller so each page change
 * takes a fixed time.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A banner pager that rolls to the next page on its own and wraps from the last page back to the
 * first.
 */
public class RollPagerView extends RelativeLayout {
    private static final int ROLL_DELAY = 3000;
    private ViewPager mViewPager;
    private int mAnimationDurtion;

    private final Runnable mRoll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps at the end: with 4 pages at index 3, (3 + 1) % 4 = 0.
                int next = (mViewPager.getCurrentItem() + 1) % adapter.getCount();
                // The wrap back to page 0 jumps without animation, so the pager does not scroll
                // back across every page.
                mViewPager.setCurrentItem(next, next != 0);
            }
            // Reposts even when nothing moved, so the loop keeps ticking until removeCallbacks
            // clears it.
            postDelayed(this, ROLL_DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * How long, in ms, the switch from one page to the next takes.
     */
    public void setAnimationDurtion(int during) {
        mAnimationDurtion = during;
        try {
            // The private field is looked up by name; if that fails, the catch below logs it and
            // the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mViewPager, new Scroller(getContext(), new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // Ease-out curve (t - 1)^5 + 1: 0 maps to 0 and 1 to 1, and t = 0.5 gives
                    // 0.96875, so most of the movement happens early.
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            }) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // Ignores the duration the pager asks for and uses the stored value instead.
                    super.startScroll(startX, startY, dx, dy, mAnimationDurtion);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        // Clearing first keeps a single pending roll and gives the new adapter a full delay before
        // its first roll.
        removeCallbacks(mRoll);
        postDelayed(mRoll, ROLL_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager.getAdapter() != null) {
            removeCallbacks(mRoll);
            postDelayed(mRoll, ROLL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRoll);
        super.onDetachedFromWindow();
    }
}
