/*
 * Feeds a sticky-header list of shopping card records. getView fills one row per record, while
 * getHeaderId decides which rows share a header and getHeaderView fills that header. All of them
 * read the same backing list by position and reuse inflated views through the tag on convertView.
 * Headers are grouped by the stamp parsed from each record's date with a year-and-month pattern.
 * The store column follows a flag set through setIsShowStore, which takes effect only when rows
 * are bound again.
 */
package com.calritia.snailshop.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ShoppingCardRecordDetailBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;

import java.text.ParseException;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ShoppingCardRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context mContext;
    private List<ShoppingCardRecordDetailBean> mData;
    /**
     * Defaults to false, so the store name stays hidden until setIsShowStore(true) is called.
     */
    private boolean mIsShowStore;

    public ShoppingCardRecordAdapter(Context context, List<ShoppingCardRecordDetailBean> list) {
        mContext = context;
        // Keeps the caller's list reference rather than a copy, so changes to that list reach the
        // adapter once it is notified.
        mData = list;
    }

    public void setIsShowStore(boolean isShowStore) {
        // Only stores the flag; nothing here refreshes rows already on screen.
        mIsShowStore = isShowStore;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Header text comes entirely from the record at the given position, so the date and totals
        // must be the same on every record of a group for the header to read consistently.
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_card_record_header, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.tvItemShoppingCardRecordHeaderDate.setText(String.valueOf(mData.get(position).getDate()));
        holder.tvItemShoppingCardRecordHeaderRecharge.setText(String.format("赠送：%s", NumberUtils.saveTwo(mData.get(position).getGive_total_amount())));
        holder.tvShoppingCardRecordHeaderConsume.setText(String.format("消费：%s", NumberUtils.saveTwo(mData.get(position).getCost_total_amount())));
        // The total count is passed to %s as is, while the two amounts above go through
        // NumberUtils.saveTwo first.
        holder.tvShoppingCardRecordHeaderTotal.setText(String.format("合计：%s", mData.get(position).getTotal_count()));
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_card_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvItemShoppingCardRecordTitle.setText(mData.get(position).getMark());
        // getCreated is treated as a timestamp and shown down to the minute.
        holder.tvItemShoppingCardRecordDate.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mData.get(position).getCreated()));
        holder.tvItemShoppingCardRecordMoney.setText(NumberUtils.saveTwo(mData.get(position).getAmount()));
        // Action codes 11 to 15 each get a bracketed label. Any other code clears the label.
        switch (mData.get(position).getAction()) {
            case 11:
                holder.tvItemShoppingCardRecordType.setText("[赠送]");
                break;
            case 12:
                holder.tvItemShoppingCardRecordType.setText("[发卡]");
                break;
            case 13:
                holder.tvItemShoppingCardRecordType.setText("[作废]");
                break;
            case 14:
                holder.tvItemShoppingCardRecordType.setText("[消费]");
                break;
            case 15:
                holder.tvItemShoppingCardRecordType.setText("[扣减]");
                break;
            default:
                holder.tvItemShoppingCardRecordType.setText("");
                break;
        }
        // Visibility is set in both branches because a recycled row keeps whatever state the
        // previous record left. The store text is refreshed only when it is shown.
        if (mIsShowStore) {
            holder.tvItemShoppingCardRecordStore.setText(DefaultUtil.getString(mData.get(position).getStore_name()));

            holder.tvItemShoppingCardRecordStore.setVisibility(View.VISIBLE);
        } else {
            holder.tvItemShoppingCardRecordStore.setVisibility(View.GONE);
        }


        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Records whose dates parse to the same year-and-month stamp get the same id and share one
        // header. For example, two records dated in the same month yield equal ids, while a record
        // from the next month starts a new header. On a ParseException the trace is printed and 0
        // is returned, so every unparsable record falls under one shared header.
        long stampToDate = 0;
        try {
            stampToDate = NumberUtils.stringToLong(DataUtils.dateToStamp("yyyy年MM月", mData.get(position).getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stampToDate;
    }

    @Override
    public int getCount() {
        // The row count must match the list the headers are computed from, since getHeaderId and
        // getHeaderView index into it with the same positions.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across data changes; hasStableIds keeps
        // BaseAdapter's default of false.
        return position;
    }

    /**
     * Holds one record row's views and is cached in the row's tag. ButterKnife.bind fills the
     * annotated fields from the row view when the holder is constructed.
     */
    static class ViewHolder {
        @BindView(R.id.tv_item_shopping_card_record_store)
        TextView tvItemShoppingCardRecordStore;
        @BindView(R.id.tv_item_shopping_card_record_title)
        TextView tvItemShoppingCardRecordTitle;
        @BindView(R.id.tv_item_shopping_card_record_type)
        TextView tvItemShoppingCardRecordType;
        @BindView(R.id.tv_item_shopping_card_record_date)
        TextView tvItemShoppingCardRecordDate;
        @BindView(R.id.iv_item_shopping_card_record_holder)
        ImageView ivItemShoppingCardRecordHolder;
        @BindView(R.id.tv_item_shopping_card_record_money)
        TextView tvItemShoppingCardRecordMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one header's views and is cached in the header view's tag. The fields are filled by
     * ButterKnife.bind in the constructor.
     */
    static class HeaderViewHolder {
        @BindView(R.id.tv_item_shopping_card_record_header_date)
        TextView tvItemShoppingCardRecordHeaderDate;
        @BindView(R.id.tv_item_shopping_card_record_header_recharge)
        TextView tvItemShoppingCardRecordHeaderRecharge;
        @BindView(R.id.tv_shopping_card_record_header_consume)
        TextView tvShoppingCardRecordHeaderConsume;
        @BindView(R.id.tv_shopping_card_record_header_total)
        TextView tvShoppingCardRecordHeaderTotal;
        @BindView(R.id.iv_item_member_balance_header_arrow)
        ImageView ivItemMemberBalanceHeaderArrow;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
