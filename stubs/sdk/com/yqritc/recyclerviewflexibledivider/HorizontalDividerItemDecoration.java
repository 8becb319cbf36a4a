// Stand-in for recyclerview-flexibledivider 1.4.x (com.yqritc, not served): a horizontal line under each item of a vertical list.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected int dividerLength(Drawable drawable) {
        return drawable.getIntrinsicHeight();
    }

    @Override
    protected void dividerBounds(RecyclerView parent, View child, Rect bounds) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int ty = (int) child.getTranslationY();
        int tx = (int) child.getTranslationX();
        // Runs from the child's own left to right edge in this stub, while the library's divider
        // spans the parent between its paddings, less the margins.
        bounds.left = child.getLeft() + tx + mMarginStart;
        bounds.right = child.getRight() + tx - mMarginEnd;
        bounds.top = child.getBottom() + params.bottomMargin + ty;
        bounds.bottom = bounds.top + mSize;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        // Always below the item here, even in a reverse layout, where the library offsets above
        // it.
        outRect.set(0, 0, 0, size);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        /** Left and right margin in px. */
        public Builder margin(int leftMargin, int rightMargin) {
            return margins(leftMargin, rightMargin);
        }

        public Builder margin(int horizontalMargin) {
            return margin(horizontalMargin, horizontalMargin);
        }

        public Builder marginResId(int leftMarginId, int rightMarginId) {
            return margin(mResources.getDimensionPixelSize(leftMarginId), mResources.getDimensionPixelSize(rightMarginId));
        }

        public Builder marginResId(int horizontalMarginId) {
            return marginResId(horizontalMarginId, horizontalMarginId);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
