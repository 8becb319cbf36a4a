/*
 * Spaces grid cells evenly by one spacing value and can paint the gaps. getItemOffsets splits the
 * spacing between neighbouring columns and adds it above each row after the first. onDraw colours
 * the space between each child and its decorated bounds, or nothing when the colour is 0.
 */
package com.calritia.snailshop.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even spacing between the cells of a grid (none on the outer edges), painted in a colour (0 for
 * none).
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final Paint mPaint;

    public GridDividerItemDecoration(int spacing, int color) {
        mSpacing = spacing;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any other layout manager, or none, counts as one column, which leaves only top gaps.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        // Neighbours' right and left offsets sum to mSpacing: with 2 spans and spacing 12, column
        // 0 gets 0/6 and column 1 gets 6/0.
        int column = position % spanCount;
        outRect.left = column * mSpacing / spanCount;
        outRect.right = mSpacing - (column + 1) * mSpacing / spanCount;
        // Positions from spanCount on get a gap above them; when each item takes one span, these
        // are the rows after the first.
        outRect.top = position >= spanCount ? mSpacing : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mPaint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // If the layout manager is null, the whole drawing pass stops.
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (lm == null) {
                return;
            }
            int left = lm.getDecoratedLeft(child);
            int top = lm.getDecoratedTop(child);
            int right = lm.getDecoratedRight(child);
            int bottom = lm.getDecoratedBottom(child);
            // Paints four strips, above, below, left and right, each between the child's edge and
            // its decorated edge, so only reserved space is coloured.
            c.drawRect(left, top, right, child.getTop(), mPaint);
            c.drawRect(left, child.getBottom(), right, bottom, mPaint);
            c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), mPaint);
        }
    }
}
