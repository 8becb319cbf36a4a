/*
 * Lets the user long-press and drag picture cells to reorder a list of beans. onMove reorders the
 * list in place and then notifies the adapter, so both must be the ones the RecyclerView shows.
 * Swipe flags are always 0, so swiping never starts.
 */
package com.calritia.snailshop.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.bean.PictureAddBean;

import java.util.Collections;
import java.util.List;

/**
 * Reorders pictures by long-press drag. The "add" cell (item type 0) neither moves nor takes a
 * picture's place.
 */
public class ItemDragTouchHelper extends ItemTouchHelper.Callback {

    private final List<PictureAddBean> mList;
    private final RecyclerView.Adapter<?> mAdapter;

    public ItemDragTouchHelper(List<PictureAddBean> list, RecyclerView.Adapter<?> adapter) {
        mList = list;
        mAdapter = adapter;
    }

    /**
     * Also true for any position outside the list, including NO_POSITION (-1), so an unbound
     * holder can neither be dragged nor be a drop target.
     */
    private boolean isAddItem(int position) {
        return position < 0 || position >= mList.size() || mList.get(position).getItemType() == 0;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (isAddItem(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        // Grids can drag in all four directions; other layouts only up and down.
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (isAddItem(from) || isAddItem(to)) {
            return false;
        }
        // Adjacent swaps move the item and shift the ones between by one: moving 1 to 3 turns [a,
        // b, c, d] into [a, c, d, b], which matches notifyItemMoved(from, to).
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        mAdapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
