/*
 * Lists fixed pet-size and species labels as tappable chips, ending with a blank entry. Non-blank
 * taps send their row index to OnMyItemClickListener, and the chip at selectedPos is painted white
 * on orange. The host stores the choice with setSelected and refreshes the adapter so the
 * highlight updates.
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

public class MemberFilterSpeciesAdapter extends RecyclerView.Adapter<MemberFilterSpeciesAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> species;
    private OnMyItemClickListener listener;
    /**
     * Set to RecyclerView.NO_POSITION (-1), so no species chip is highlighted until setSelected
     * gets a real index.
     */
    private int selectedPos = RecyclerView.NO_POSITION;

    public MemberFilterSpeciesAdapter(Context context) {
        this.context = context;
        // Six rows: indexes 0 to 3 are dog sizes from smallest to largest, 4 is cat and 5 is
        // blank.
        this.species = new ArrayList<>();
        species.add("迷你犬");
        species.add("小型犬");
        species.add("中型犬");
        species.add("大型犬");
        species.add("猫");
        species.add("");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_filter_cardName.setText(species.get(position));
        holder.tv_filter_cardName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row 5 has a blank label, so its taps end here. Rows 0 to 4 call the listener
                // with their index, e.g. 4 for cat, so one must be registered.
                if (species.get(position).equals("")) {
                    return;
                }
                listener.onMyItemClick(position);
            }
        });
        // Each bind sets both colours because a reused holder would otherwise keep the previous
        // row's look.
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
     * Saves the index without redrawing; follow it with a notify call so the chip at that index
     * turns orange.
     */
    public void setSelected(int position) {
        this.selectedPos = position;
    }

    @Override
    public int getItemCount() {
        return species.size();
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
