// Stand-in for TableView 0.8.9.4 com.evrencoskun.tableview.TableView: a table of corner, column headers, row headers and cells bound by its adapter, scrolling both ways.
package com.evrencoskun.tableview;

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

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TableView extends FrameLayout {

    private final RecyclerView rowList;
    private final RowAdapter rowAdapter = new RowAdapter();
    private AbstractTableAdapter mTableAdapter;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Headers scroll away with the cells here, because one row list sits in a single
        // HorizontalScrollView; the library keeps the column headers fixed at the top and the row
        // headers at the left.
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setFillViewport(true);
        rowList = new RecyclerView(context);
        rowList.setLayoutManager(new LinearLayoutManager(context));
        rowList.setAdapter(rowAdapter);
        scroll.addView(rowList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(AbstractTableAdapter tableAdapter) {
        this.mTableAdapter = tableAdapter;
        if (tableAdapter != null) {
            tableAdapter.setTableView(this);
        }
        notifyDataChanged();
    }

    public AbstractTableAdapter getAdapter() {
        return mTableAdapter;
    }

    /** Rebinds every row; the adapter calls it when its items change. */
    public void notifyDataChanged() {
        rowAdapter.notifyDataSetChanged();
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        View corner;
        AbstractViewHolder header;
        final List<AbstractViewHolder> cells = new ArrayList<>();

        RowHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }
    }

    /** Row 0 holds the corner and the column headers; row r + 1 holds row header r and its cells. */
    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RowHolder holder = new RowHolder(row);
            if (viewType == 0) {
                holder.corner = mTableAdapter.onCreateCornerView(row);
                row.addView(holder.corner);
            } else {
                // The view type is always 0 in this stub; the library asks the adapter for row
                // header, column header and cell view types.
                holder.header = mTableAdapter.onCreateRowHeaderViewHolder(row, 0);
                row.addView(holder.header.itemView);
            }
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            List columnHeaders = mTableAdapter.getColumnHeaderItems();
            int columns = columnHeaders.size();
            if (position == 0) {
                for (int column = 0; column < columns; column++) {
                    AbstractViewHolder cell = cellAt(holder, column, true);
                    mTableAdapter.onBindColumnHeaderViewHolder(cell, columnHeaders.get(column), column);
                }
            } else {
                int rowIndex = position - 1;
                List rowHeaders = mTableAdapter.getRowHeaderItems();
                mTableAdapter.onBindRowHeaderViewHolder(holder.header, rowHeaders.get(rowIndex), rowIndex);
                List<List> cells = mTableAdapter.getCellItems();
                List rowCells = rowIndex < cells.size() ? cells.get(rowIndex) : null;
                for (int column = 0; column < columns; column++) {
                    AbstractViewHolder cell = cellAt(holder, column, false);
                    Object model = rowCells != null && column < rowCells.size() ? rowCells.get(column) : null;
                    mTableAdapter.onBindCellViewHolder(cell, model, column, rowIndex);
                }
            }
            while (holder.cells.size() > columns) {
                int last = holder.cells.size() - 1;
                holder.row.removeView(holder.cells.get(last).itemView);
                holder.cells.remove(last);
            }
        }

        private AbstractViewHolder cellAt(RowHolder holder, int column, boolean header) {
            if (column < holder.cells.size()) {
                return holder.cells.get(column);
            }
            AbstractViewHolder cell = header
                    ? mTableAdapter.onCreateColumnHeaderViewHolder(holder.row, 0)
                    : mTableAdapter.onCreateCellViewHolder(holder.row, 0);
            holder.cells.add(cell);
            holder.row.addView(cell.itemView);
            return cell;
        }

        @Override
        public int getItemCount() {
            return mTableAdapter == null ? 0 : mTableAdapter.getRowHeaderItems().size() + 1;
        }
    }
}
