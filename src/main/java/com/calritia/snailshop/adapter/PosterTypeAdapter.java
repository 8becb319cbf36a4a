/*
 * Shows a row of name tabs in a RecyclerView and highlights the one whose index equals choicePos
 * with orange text on a white background; the others get gray text on another background color. A
 * tap on an item's container passes its position to the registered OnMyItemClickListener. The
 * adapter never moves the highlight itself, so the caller sets choicePos through setChoicePos and
 * refreshes the list to redraw it. Each item is sized to a third of (CustomApp.with - 50).
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DensityUtil;

import java.util.ArrayList;

public class PosterTypeAdapter extends RecyclerView.Adapter<PosterTypeAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> nameList;
    private PosterTypeAdapter.OnMyItemClickListener listener;
    /**
     * Defaults to 0, so the first name is highlighted until setChoicePos is called.
     */
    private int choicePos;

    public PosterTypeAdapter(ArrayList<String> nameList, Context context) {
        this.context = context;
        this.nameList = nameList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_poster_name, parent, false);
        return new PosterTypeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_itemPosterName_name.setText(nameList.get(position));
        holder.itemView.setTag(position);
        // Both branches set the selected state, text color and background, since a recycled holder
        // may still carry the other style.
        if (choicePos == position) {
            holder.rl_itemPosterName_contain.setSelected(true);
            holder.tv_itemPosterName_name.setTextColor(context.getResources().getColor(R.color.Orange));
            holder.tv_itemPosterName_name.setBackgroundColor(context.getResources().getColor(R.color.white_background));
        } else{
            holder.rl_itemPosterName_contain.setSelected(false);
            holder.tv_itemPosterName_name.setTextColor(context.getResources().getColor(R.color.light_gray));
            holder.tv_itemPosterName_name.setBackgroundColor(context.getResources().getColor(R.color.backgurangde));
        }
        // The position is the one captured at bind time, and a new listener is attached on each
        // bind.
        holder.rl_itemPosterName_contain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMyItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return nameList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rl_itemPosterName_contain;
        private TextView tv_itemPosterName_name;

        public ViewHolder(View view) {
            super(view);
            rl_itemPosterName_contain = (LinearLayout) view.findViewById(R.id.rl_itemPosterName_contain);
            tv_itemPosterName_name = (TextView) view.findViewById(R.id.tv_itemPosterName_name);


            // Worked example: with CustomApp.with at 1080 the width is (1080 - 50) / 3 = 343 by
            // integer division. The height stays wrap_content.
            int itemWidth = (CustomApp.with - 50) / 3;

            int itemHeight = DensityUtil.dip2px(context, 60);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(itemParams);
        }
    }

    /**
     * Only stores the index; the caller must notify the adapter for the highlight to move.
     */
    public void setChoicePos(int choicePos) {
        this.choicePos = choicePos;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyItemClickListener {
        void onMyItemClick(int position);
    }
}
