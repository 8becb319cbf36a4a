/*
 * Shows membership card names from a caller-supplied VipCardMsg list as tappable labels and
 * highlights the one at selectedPos. A tap only reports the row index to the registered
 * OnMyItemClickListener. The host decides what is selected, passes that index back with
 * setSelected, then refreshes the rows so the colours follow.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.VipCardMsg;

import java.util.ArrayList;

public class MemberFilterAdapter extends RecyclerView.Adapter<MemberFilterAdapter.ViewHolder> {

    private Context context;
    private ArrayList<VipCardMsg> vipCardMsgList;
    private OnMyItemClickListener listener;
    /**
     * RecyclerView.NO_POSITION is -1, which matches no row, so nothing is highlighted until
     * setSelected is called.
     */
    private int selectedPos = RecyclerView.NO_POSITION;

    public MemberFilterAdapter(Context context, ArrayList<VipCardMsg> vipCardMsgList) {
        this.context = context;
        this.vipCardMsgList = vipCardMsgList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final VipCardMsg vipCardMsg = vipCardMsgList.get(position);
        holder.tv_filter_cardName.setText(vipCardMsg.getName());
        // Every row forwards its tap, so setOnMyItemClickListener must be called before the list
        // is shown; the index sent is the position this holder was bound at.
        holder.tv_filter_cardName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMyItemClick(position);
            }
        });
        // Both branches set text and background colour because a recycled holder keeps the colours
        // of the row it showed before.
        if (selectedPos == position) {
            holder.tv_filter_cardName.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_filter_cardName.setBackgroundColor(context.getResources().getColor(R.color.Orange));
        } else {
            holder.tv_filter_cardName.setTextColor(context.getResources().getColor(R.color.light_gray));
            holder.tv_filter_cardName.setBackgroundColor(context.getResources().getColor(R.color.backgurangde));
        }
    }

    /**
     * Only stores the index; rows repaint when the adapter is notified, e.g. setSelected(2) then
     * notifyDataSetChanged() turns row 2 white on orange.
     */
    public void setSelected(int position) {
        this.selectedPos = position;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly; items added later show only
        // after a notify call.
        return vipCardMsgList.size();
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
