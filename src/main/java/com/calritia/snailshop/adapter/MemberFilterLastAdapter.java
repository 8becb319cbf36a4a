/*
 * Lists three fixed recent-period labels as tappable chips in the item_member_filter layout.
 * Non-blank taps are passed on by row index through OnMyItemClickListener, and the chip at
 * selectedPos is shown white on orange. The host sets the selection with setSelected and refreshes
 * the adapter to repaint it.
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

public class MemberFilterLastAdapter extends RecyclerView.Adapter<MemberFilterLastAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> last;
    private OnMyItemClickListener listener;
    /**
     * RecyclerView.NO_POSITION (-1) matches no row, so every chip starts unhighlighted.
     */
    private int selectedPos = RecyclerView.NO_POSITION;

    public MemberFilterLastAdapter(Context context) {
        this.context = context;
        // Indexes follow insertion order: 0 for one month, 1 for two and 2 for three, and the
        // listener receives those numbers.
        this.last = new ArrayList<>();
        last.add("近一个月");
        last.add("近两个月");
        last.add("近三个月");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_filter_cardName.setText(last.get(position));
        holder.tv_filter_cardName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank label ends the tap here. Otherwise the listener is invoked without a
                // null check, so it must be registered first.
                if (last.get(position).equals("")) {
                    return;
                }
                listener.onMyItemClick(position);
            }
        });
        // Text and background are both set on each bind because holders are reused across rows.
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
     * Only saves the index; a notify call is needed before the orange highlight appears on that
     * row.
     */
    public void setSelected(int position) {
        this.selectedPos = position;
    }

    @Override
    public int getItemCount() {
        return last.size();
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
