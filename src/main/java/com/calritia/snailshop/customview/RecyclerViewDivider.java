/*
 * Reserves a gap after each RecyclerView child and paints a divider in it, using the theme's list
 * divider, a given drawable or a solid color. The constructors choose what gets painted. The
 * two-argument one loads the theme's listDivider drawable. The drawable-id one replaces that
 * drawable and takes the gap size from it. The color one keeps the theme drawable and adds a
 * Paint, so both fill the same rectangle. getItemOffsets and onDraw both branch on the stored
 * orientation, so the reserved gap and the painted bar always share mDividerHeight.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    /**
     * A single attribute, so index 0 of the TypedArray read in the constructor is listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private int mOrientation;
    private Drawable mDivider;
    private Paint mPaint;
    /**
     * Thickness in pixels of both the reserved gap and the drawn bar; it stays 2 unless the
     * drawable or color constructor overrides it.
     */
    private int mDividerHeight = 2;

    public RecyclerViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws before a
        // field is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray is released only after the drawable has been read from it.
        a.recycle();
    }

    public RecyclerViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // The gap follows the drawable's own intrinsic height instead of the default 2.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
        // The Paint is created only by this constructor, so the rectangle fill in the draw methods
        // happens only here.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Space is reserved below each item in a vertical list and right of it in a horizontal one.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, mDividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // HORIZONTAL draws upright bars right of each child; any other value draws horizontal bars
        // under each child.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Draws upright bars spanning the parent's padded height. Each bar starts at the child's right
     * edge plus its right margin. For example, right 300, margin 10 and height 2 give a bar from
     * x=310 to x=312. Only children currently attached to the parent are visited.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * Mirrors drawVertical. Bars span the padded width and sit below each child's bottom edge plus
     * its bottom margin. For example, bottom 120, margin 0 and height 2 give y=120 to y=122.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
