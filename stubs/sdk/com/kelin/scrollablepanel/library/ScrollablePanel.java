// Stand-in for ScrollablePanel 1.2.0 com.kelin.scrollablepanel.library.ScrollablePanel: a grid of the adapter's cells, one RecyclerView row per panel row, scrolling both ways.
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * All rows, the first included, live in one RecyclerView inside one HorizontalScrollView, so the
 * whole grid scrolls together. The first row and first column are not pinned while scrolling,
 * unlike the library, which keeps them fixed as headers.
 */
public class ScrollablePanel extends FrameLayout {

    private final RecyclerView rowList;
    private final RowAdapter rowAdapter = new RowAdapter();
    private PanelAdapter panelAdapter;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setFillViewport(true);
        rowList = new RecyclerView(context);
        rowList.setLayoutManager(new LinearLayoutManager(context));
        rowList.setAdapter(rowAdapter);
        scroll.addView(rowList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPanelAdapter(PanelAdapter panelAdapter) {
        this.panelAdapter = panelAdapter;
        rowAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        rowAdapter.notifyDataSetChanged();
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        final List<RecyclerView.ViewHolder> cells = new ArrayList<>();
        final List<Integer> types = new ArrayList<>();

        RowHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RowHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            int columns = panelAdapter.getColumnCount();
            for (int column = 0; column < columns; column++) {
                int type = panelAdapter.getItemViewType(position, column);
                RecyclerView.ViewHolder cell;
                // Cell holders stay with the row holder that made them and are reused only when
                // the view type at that column matches. They are never shared between rows, as the
                // library's per-row recycling would allow.
                if (column < holder.cells.size() && holder.types.get(column) == type) {
                    cell = holder.cells.get(column);
                } else {
                    cell = panelAdapter.onCreateViewHolder(holder.row, type);
                    if (column < holder.cells.size()) {
                        holder.row.removeViewAt(column);
                        holder.cells.set(column, cell);
                        holder.types.set(column, type);
                    } else {
                        holder.cells.add(cell);
                        holder.types.add(type);
                    }
                    View view = cell.itemView;
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    holder.row.addView(view, column);
                }
                panelAdapter.onBindViewHolder(cell, position, column);
            }
            while (holder.cells.size() > columns) {
                int last = holder.cells.size() - 1;
                holder.row.removeViewAt(last);
                holder.cells.remove(last);
                holder.types.remove(last);
            }
        }

        @Override
        public int getItemCount() {
            return panelAdapter == null ? 0 : panelAdapter.getRowCount();
        }
    }
}
