/*
 * RecyclerView adapter listing membership cards to choose from: each row shows the card name and
 * its type text, or a fixed no-card message when the card has no level id. Each row also has a
 * selector icon whose selected state mirrors the item's isChoose flag. Row taps report only the
 * position to the listener set via setOnMyItemClickListener, so a change of selection has to be
 * made in the data and rebound.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.VipCardMsg;

import java.util.ArrayList;

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show after a notify call.
     */
    private ArrayList<VipCardMsg> vipCardMsgList;
    private OnMyItemClickListener listener;

    public BalanceAdapter(Context context, ArrayList<VipCardMsg> datas) {
        this.context = context;
        this.vipCardMsgList = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_balance, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final VipCardMsg item = vipCardMsgList.get(position);
        //如果这个会员卡有会员等级的话就设置名字和类型
        if (item.getLevel_id() != null) {
            holder.tv_itemBalance_name.setText(item.getName());
            holder.tv_itemBalance_type.setText(item.getShowName());
        } else {
            holder.tv_itemBalance_name.setText("无会员卡");
            holder.tv_itemBalance_type.setText("无折扣 无优惠 不享受会员价");
        }

        // Both branches set the state, so a recycled holder never keeps a previous row's
        // selection.
        if (item.isChoose()) {
            holder.iv_itemBalance_choose.setSelected(true);
        } else {
            holder.iv_itemBalance_choose.setSelected(false);
        }
        holder.ll_itemBalance_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it has to be set before the list
                // can be tapped.
                listener.onMyItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vipCardMsgList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across inserts or removals.
        return position;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyItemClickListener {
        void onMyItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_itemBalance_item;
        private TextView tv_itemBalance_name;
        private TextView tv_itemBalance_type;
        private ImageView iv_itemBalance_choose;

        public ViewHolder(View view) {
            super(view);
            ll_itemBalance_item = (LinearLayout) view.findViewById(R.id.ll_itemBalance_item);
            iv_itemBalance_choose = (ImageView) view.findViewById(R.id.iv_itemBalance_choose);
            tv_itemBalance_name = (TextView) view.findViewById(R.id.tv_itemBalance_name);
            tv_itemBalance_type = (TextView) view.findViewById(R.id.tv_itemBalance_type);

        }
    }
}
