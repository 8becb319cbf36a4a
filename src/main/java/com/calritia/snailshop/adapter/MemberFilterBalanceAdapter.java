/*
 * Lists fixed balance-range labels as tappable chips, followed by two blank entries. Taps on
 * non-blank chips are reported by row index through OnMyItemClickListener, and the chip at
 * selectedPos is drawn white on orange. The host chooses that index with setSelected and refreshes
 * the adapter for it to show.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

import java.util.ArrayList;

public class MemberFilterBalanceAdapter extends RecyclerView.Adapter<MemberFilterBalanceAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> balance;
    private OnMyItemClickListener listener;
    /**
     * Set to RecyclerView.NO_POSITION (-1), which no row has, so no chip is highlighted at first.
     */
    private int selectedPos = RecyclerView.NO_POSITION;

    public MemberFilterBalanceAdapter(Context context) {
        this.context = context;
        // Six rows in all: indexes 0 to 3 hold the ranges in ascending order, and indexes 4 and 5
        // are blank and render as empty chips.
        this.balance = new ArrayList<>();
        balance.add("小于200");
        balance.add("200-1000");
        balance.add("1000-5000");
        balance.add("大于5000");
        balance.add("");
        balance.add("");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_filter_cardName.setText(balance.get(position));
        holder.tv_filter_cardName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping row 4 or 5 stops here because its label is blank. Tapping row 1 calls
                // the listener with 1, so a listener must be set before then.
                if (balance.get(position).equals("")) {
                    return;
                }
                listener.onMyItemClick(position);
            }
        });
        // Both colours are set in each branch because recycled holders carry over the previous
        // row's styling.
        if (selectedPos == position) {
            holder.tv_filter_cardName.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_filter_cardName.setBackgroundColor(context.getResources().getColor(R.color.Orange));
        } else {
            holder.tv_filter_cardName.setTextColor(context.getResources().getColor(R.color.light_gray));
            holder.tv_filter_cardName.setBackgroundColor(context.getResources().getColor(R.color.backgurangde));
        }
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Only records the index; call a notify method afterwards so the highlight moves to the new
     * row.
     */
    public void setSelected(int position) {
        this.selectedPos = position;
    }

    @Override
    public int getItemCount() {
        return balance.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_filter_cardName;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_filter_cardName = itemView.findViewById(R.id.tv_filter_cardName);
        }
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyItemClickListener {
        void onMyItemClick(int position);
    }
}
