/*
 * Tracks a LinearLayoutManager list during downward scrolls and calls onLoadMore with the next
 * page number once the last item is on screen, then waits for the item count to grow before it
 * asks again.
 */
package com.calritia.snailshop.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list scrolled down shows its last item.
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager mLinearLayoutManager;
    private int currentPage = 1;
    private int previousTotal = 0;
    /**
     * Starting as true makes the first downward scroll record the item count before any page is
     * requested. For example, with 20 items, previousTotal becomes 20 and loading becomes false.
     */
    private boolean loading = true;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward scrolls and zero-distance calls are ignored.
        if (dy <= 0) {
            return;
        }
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // With 20 items, 5 children shown and the first at position 15, 20 - 5 <= 15, so page 2 is
        // requested and loading stays true until the count passes 20.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page);
}
