// Stand-in for TableView 0.8.9.4 com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder: the holder of a cell, header or corner view.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    public AbstractViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
