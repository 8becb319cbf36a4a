package com.calritia.snailshop.LayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

/**
 * GridLayoutManager that survives the "Inconsistency detected" crash when the data changes
 * without a matching notify during layout.
 */
public class WrapContentGridLayoutManger extends GridLayoutManager {

    public WrapContentGridLayoutManger(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e);
        }
    }
}
