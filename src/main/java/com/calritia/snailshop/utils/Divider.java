/*
 * Reserves gaps around RecyclerView items and paints them in one colour. The builder collects
 * width, height and colour, each 0 unless set, and build passes them to the private constructor.
 * getItemOffsets picks a horizontal list, single column or grid from the layout manager, and
 * onDraw fills the reserved space around each child.
 */
package com.calritia.snailshop.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Coloured gaps between items: width between columns, height between rows (a horizontal list
 * uses the width, a vertical list the height), none after the last column or row.
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final int mWidth;
    private final int mHeight;
    private final Paint mPaint;

    /**
     * A colour of 0 makes onDraw skip painting while the gaps are still reserved.
     */
    private Divider(Builder builder) {
        mWidth = builder.width;
        mHeight = builder.height;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(builder.color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = 1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
            // A horizontal list gets a right gap on all but the last item: with 5 items, positions
            // 0 to 3 get mWidth and 4 gets 0.
            outRect.right = position < itemCount - 1 ? mWidth : 0;
            return;
        }
        // Vertical lists and any other layout manager arrive here with one span and get a bottom
        // gap on all but the last item.
        if (spanCount == 1) {
            outRect.bottom = position < itemCount - 1 ? mHeight : 0;
            return;
        }
        // The column is position modulo span count. Each neighbour's right plus the next cell's
        // left equals mWidth: with 3 spans and mWidth 30, the left/right pairs are 0/20, 10/10 and
        // 20/0.
        int column = position % spanCount;
        outRect.left = column * mWidth / spanCount;
        outRect.right = mWidth - (column + 1) * mWidth / spanCount;
        // Start of the last row: 7 items in 3 spans gives 7 - 1 = 6, so positions 0 to 5 get a
        // bottom gap; 6 items gives 6 - 3 = 3.
        int lastRowStart = itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
        outRect.bottom = position < lastRowStart ? mHeight : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm == null || mPaint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Paints below, left and right of the child up to its decorated bounds; no top offset
            // is ever set, so nothing above is drawn.
            c.drawRect(lm.getDecoratedLeft(child), child.getBottom(), lm.getDecoratedRight(child), lm.getDecoratedBottom(child), mPaint);
            c.drawRect(lm.getDecoratedLeft(child), child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            c.drawRect(child.getRight(), child.getTop(), lm.getDecoratedRight(child), child.getBottom(), mPaint);
        }
    }

    public static class Builder {
        private int width;
        private int height;
        private int color;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder widthAndHeight(int size) {
            this.width = size;
            this.height = size;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Divider build() {
            return new Divider(this);
        }
    }
}
