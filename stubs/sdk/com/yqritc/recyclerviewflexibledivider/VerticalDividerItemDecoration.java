// Stand-in for recyclerview-flexibledivider 1.4.x (com.yqritc, not served): a vertical line right of each item of a horizontal list.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected int dividerLength(Drawable drawable) {
        return drawable.getIntrinsicWidth();
    }

    @Override
    protected void dividerBounds(RecyclerView parent, View child, Rect bounds) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int ty = (int) child.getTranslationY();
        int tx = (int) child.getTranslationX();
        // Runs from the child's own top to bottom edge in this stub, while the library's divider
        // spans the parent between its paddings, less the margins.
        bounds.top = child.getTop() + ty + mMarginStart;
        bounds.bottom = child.getBottom() + ty - mMarginEnd;
        bounds.left = child.getRight() + params.rightMargin + tx;
        bounds.right = bounds.left + mSize;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        outRect.set(0, 0, size, 0);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
