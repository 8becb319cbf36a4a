// Stand-in for recyclerview-flexibledivider 1.4.x (com.yqritc, not served): the shared divider settings and the builder chain.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SIZE = 2;

    protected final Paint mPaint = new Paint();
    protected final Drawable mDrawable;
    protected final int mSize;
    protected final int mMarginStart;
    protected final int mMarginEnd;
    protected final boolean mShowLastDivider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mDrawable = builder.mDrawable;
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mSize = builder.mSize >= 0 ? builder.mSize
                : mDrawable != null ? Math.max(0, dividerLength(mDrawable)) : DEFAULT_SIZE;
        mMarginStart = builder.mMarginStart;
        mMarginEnd = builder.mMarginEnd;
        mShowLastDivider = builder.mShowLastDivider;
    }

    /** The drawable's thickness across the divider line. */
    protected abstract int dividerLength(Drawable drawable);

    /** The divider bounds for one child. */
    protected abstract void dividerBounds(RecyclerView parent, View child, Rect bounds);

    /** Sets the space the divider takes next to an item. */
    protected abstract void setItemOffsets(Rect outRect, int size);

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasDivider(parent, position, count)) {
                continue;
            }
            dividerBounds(parent, child, bounds);
            if (mDrawable != null) {
                mDrawable.setBounds(bounds);
                mDrawable.draw(c);
            } else {
                c.drawRect(bounds, mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            outRect.setEmpty();
            return;
        }
        if (hasDivider(parent, position, adapter.getItemCount())) {
            setItemOffsets(outRect, mSize);
        } else {
            outRect.setEmpty();
        }
    }

    /** Every item gets a divider after it, except those of the last row unless showLastDivider was set. */
    private boolean hasDivider(RecyclerView parent, int position, int count) {
        if (mShowLastDivider) {
            return true;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) lm).getSpanSizeLookup();
            int spans = ((GridLayoutManager) lm).getSpanCount();
            return lookup.getSpanGroupIndex(position, spans) != lookup.getSpanGroupIndex(count - 1, spans);
        }
        return position < count - 1;
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {

        private final Context mContext;
        protected final Resources mResources;
        /**
         * With neither color nor drawable set, this stub draws a flat light-grey line, unlike the
         * library, which falls back to the theme's android.R.attr.listDivider drawable.
         */
        private int mColor = 0xffdddddd;
        private Drawable mDrawable;
        private int mSize = -1;
        private int mMarginStart;
        private int mMarginEnd;
        private boolean mShowLastDivider;

        public Builder(Context context) {
            mContext = context;
            mResources = context.getResources();
        }

        public T color(final int color) {
            mColor = color;
            mDrawable = null;
            return (T) this;
        }

        public T colorResId(int colorId) {
            return color(ContextCompat.getColor(mContext, colorId));
        }

        public T drawable(int id) {
            mDrawable = ContextCompat.getDrawable(mContext, id);
            return (T) this;
        }

        public T size(final int size) {
            mSize = size;
            return (T) this;
        }

        public T sizeResId(int sizeId) {
            return size(mResources.getDimensionPixelSize(sizeId));
        }

        public T showLastDivider() {
            mShowLastDivider = true;
            return (T) this;
        }

        protected T margins(int start, int end) {
            mMarginStart = start;
            mMarginEnd = end;
            return (T) this;
        }
    }
}
