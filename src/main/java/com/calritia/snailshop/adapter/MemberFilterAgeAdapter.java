/*
 * Lists three fixed age-group labels as tappable chips in the shared item_member_filter layout.
 * Taps go out as row indexes through OnMyItemClickListener, and the chip at selectedPos is drawn
 * white on orange. The host sets that index with setSelected and must refresh the adapter for the
 * change to appear.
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

public class MemberFilterAgeAdapter extends RecyclerView.Adapter<MemberFilterAgeAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> age;
    private OnMyItemClickListener listener;
    /**
     * Starts at RecyclerView.NO_POSITION (-1), which equals no row index, so all chips begin
     * unhighlighted.
     */
    private int selectedPos = RecyclerView.NO_POSITION;

    public MemberFilterAgeAdapter(Context context) {
        this.context = context;
        // The order of entries fixes the indexes the listener reports: 0, 1 and 2 for the young,
        // adult and senior labels in the order added.
        this.age = new ArrayList<>();
        age.add("幼年");
        age.add("成年");
        age.add("老年");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String s = age.get(position);
        holder.tv_filter_cardName.setText(s);
        holder.tv_filter_cardName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank label is ignored. Any other tap needs a listener already registered,
                // since it is called without a null check.
                if (age.get(position).equals("")) {
                    return;
                }
                listener.onMyItemClick(position);
            }
        });
        // Each branch sets both colours so a recycled holder never keeps another row's highlight.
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
     * Stores the index only; nothing is redrawn until the caller notifies the adapter, so pair
     * this with a notify call.
     */
    public void setSelected(int position) {
        this.selectedPos = position;
    }

    @Override
    public int getItemCount() {
        return age.size();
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
