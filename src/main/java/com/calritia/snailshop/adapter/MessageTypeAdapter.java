/*
 * Shows a row of four fixed message filter tabs. The tab at choicePos gets orange text on a white
 * background, and the others get light grey text on the other background colour. A tap reports the
 * tab's position to the listener but does not move the highlight. The caller has to call
 * setChoicePos and then rebind the rows, for example with notifyDataSetChanged, before the new tab
 * looks selected. choicePos starts at 0, so the first tab is highlighted until set otherwise.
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

public class MessageTypeAdapter extends RecyclerView.Adapter<MessageTypeAdapter.ViewHolder> {

    private ArrayList<String> typeStr;
    private Context context;
    private OnMyItemClickListener listener;
    private int choicePos;

    /**
     * Labels are fixed at construction in the order all, consumption, stored value, refund, so
     * positions 0 to 3 are the only values the listener receives.
     */
    public MessageTypeAdapter(Context context) {
        this.context = context;
        typeStr = new ArrayList<>();
        typeStr.add("全部");
        typeStr.add("消费");
        typeStr.add("储值");
        typeStr.add("退款");
    }

    @Override
    public MessageTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_poster_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_itemPosterName_name.setText(typeStr.get(position));
        holder.itemView.setTag(position);

        // Both branches set selection, text colour and background, so a recycled holder never
        // keeps the look of the tab it showed before.
        if (choicePos == position) {
            holder.rl_itemPosterName_contain.setSelected(true);
            holder.tv_itemPosterName_name.setTextColor(context.getResources().getColor(R.color.Orange));
            holder.tv_itemPosterName_name.setBackgroundColor(context.getResources().getColor(R.color.white_background));
        } else {
            holder.rl_itemPosterName_contain.setSelected(false);
            holder.tv_itemPosterName_name.setTextColor(context.getResources().getColor(R.color.light_gray));
            holder.tv_itemPosterName_name.setBackgroundColor(context.getResources().getColor(R.color.backgurangde));
        }

        holder.rl_itemPosterName_contain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMyItemClick(position);
            }
        });
    }

    /**
     * Only stores the value; nothing is redrawn until the rows are bound again.
     */
    public void setChoicePos(int choicePos) {
        this.choicePos = choicePos;
    }

    @Override
    public int getItemCount() {
        return typeStr.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        private LinearLayout rl_itemPosterName_contain;
        private TextView tv_itemPosterName_name;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_itemPosterName_contain = itemView.findViewById(R.id.rl_itemPosterName_contain);
            tv_itemPosterName_name = itemView.findViewById(R.id.tv_itemPosterName_name);

            // Each tab gets CustomApp.with divided by four as its width, so the four labels share
            // that width evenly; a value of 1080 gives 270 px per tab.
            int width = CustomApp.with / 4;
            int height = DensityUtil.dip2px(context, 60);
            // Width is fixed to that quarter while height wraps the label's content.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnMyItemClickListener {
        void onMyItemClick(int position);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }
}
