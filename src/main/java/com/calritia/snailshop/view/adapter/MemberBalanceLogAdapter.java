/*
 * Feeds a sticky-header list of member balance-log entries. getView fills one row per entry, and
 * getHeaderView fills the section header shown above each run of entries that share a date header.
 * Both paths inflate a layout only when no recycled view is passed; they store the
 * ButterKnife-bound holder as the view tag and reuse it later. The adapter reads the caller's list
 * directly, so changes to it show only after the list is notified, and setIsShowStore takes effect
 * at the next row bind.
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
import com.calritia.snailshop.bean.MemberBalanceLogBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.TextUtil;
import com.snail.common.utils.NumberUtil;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MemberBalanceLogAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Same list object the caller passed in; every count, item and header lookup indexes into it
     * by position.
     */
    private ArrayList<MemberBalanceLogBean.HeadBean.ListBean> mData;
    private Context mContext;

    public MemberBalanceLogAdapter(Context context, ArrayList<MemberBalanceLogBean.HeadBean.ListBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The header is built from the entry at position, so every entry carries its section's
        // header fields, not only the first in the run.
        HeaderViewHolder headerViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_balance_log_header, parent, false);
            headerViewHolder = new HeaderViewHolder(convertView);
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }

        TextUtil.autoSize(mContext, headerViewHolder.tvItemMemberBalanceLogHeaderDesc,
                5, 12, 1);
        // Joins the date, recharge and consumption header values with tabs, the last two prefixed
        // by their labels and passed through trim0.
        headerViewHolder.tvItemMemberBalanceLogHeaderDesc.setText(
                String.format("%s\t%s\t%s",
                        mData.get(position).getDate_header(),
                        "充值：" + NumberUtil.trim0(mData.get(position).getRecharge_header()),
                        "消费：" + NumberUtil.trim0(mData.get(position).getConsume_header())));
        headerViewHolder.tvMemberBalanceLogHeaderTotal.setText("合计：" + mData.get(position).getAll_num_header());
        return convertView;
    }

    /**
     * The sticky list puts adjacent entries with equal ids under one header, so entries with the
     * same date header must sit next to each other to share one.
     */
    @Override
    public long getHeaderId(int position) {
        return mData.get(position).getDate_header();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    /**
     * Positions double as ids, so ids do not stay stable when the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setIsShowStore(boolean is) {
        this.mIsShowStore = is;
    }

    /**
     * False by default, which hides the store line on every row.
     */
    private boolean mIsShowStore;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_member_balance_log, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //赋值

        MemberBalanceLogBean.HeadBean.ListBean bean = mData.get(i);
        int action = bean.getAction();
        bean.getAmount();
        holder.tvItemMemberBalanceLogMemberName.setText(DefaultUtil.getString(bean.getMember_name()));
        holder.tvItemMemberBalanceLogTitle.setText(DefaultUtil.getString(bean.getOrder_desc()));
        holder.tvItemMemberBalanceLogOpt.setText(String.format("操作人员：%s", DefaultUtil.getString(bean.getOpt_user_name())));
        // A positive level id selects the card icon; zero or a negative id selects the no-card
        // icon.
        int memberLevel = bean.getMember_level_id();

        if (memberLevel > 0) {
            holder.ivItemMemberBalanceLog.setImageResource(R.drawable.ic_vip_card);
        } else {
            holder.ivItemMemberBalanceLog.setImageResource(R.drawable.ic_vip_no_card);
        }

        holder.tvItemMemberBalanceLogTitle.setText(DefaultUtil.getString(bean.getMark()));
        holder.tvItemMemberBalanceLogType.setText(DefaultUtil.getString(bean.getAction_name()));
        // The created stamp is formatted as year/month/day/hour:minute, with slashes between the
        // date parts.
        String time = DataUtils.stampToDate("yyyy/MM/dd/HH:mm", bean.getCreated());
        holder.tvItemMemberBalanceLogDate.setText(time);

        // Action 10 shows pre_number with a leading minus sign; other actions show amount.
        if (action == 10) {
            holder.tvItemMemberBalanceLogMoney.setText(String.format("-%s", NumberUtils.saveTwo(bean.getPre_number())));
        } else {
            if (bean.getShopping_card_id() > 0) {
                holder.tvItemMemberBalanceLogMoney.setText(NumberUtils.saveTwo(bean.getAmount()));
            } else {
                //金额
                holder.tvItemMemberBalanceLogMoney.setText(NumberUtils.saveTwo(bean.getAmount()));
            }
        }
        // Visibility is set in both branches because recycled rows keep whatever the previous
        // entry left.
        if (mIsShowStore) {
            holder.tvItemMemberBalanceLogStore.setText("");
            holder.tvItemMemberBalanceLogStore.setVisibility(View.VISIBLE);
        } else {
            holder.tvItemMemberBalanceLogStore.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holder cached in the header view's tag so recycled headers skip the view lookups.
     */
    static
    class HeaderViewHolder {
        @BindView(R.id.tv_item_member_balance_log_header_desc)
        TextView tvItemMemberBalanceLogHeaderDesc;
        @BindView(R.id.tv_member_balance_log_header_total)
        TextView tvMemberBalanceLogHeaderTotal;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder cached in each row view's tag; its fields are filled by the matching ViewBinding
     * class when ButterKnife.bind runs.
     */
    static class ViewHolder {
        @BindView(R.id.iv_item_member_balance_log)
        ImageView ivItemMemberBalanceLog;
        @BindView(R.id.tv_item_member_balance_log_member_name)
        TextView tvItemMemberBalanceLogMemberName;
        @BindView(R.id.tv_item_member_balance_log_store)
        TextView tvItemMemberBalanceLogStore;
        @BindView(R.id.tv_item_member_balance_log_title)
        TextView tvItemMemberBalanceLogTitle;
        @BindView(R.id.tv_item_member_balance_log_type)
        TextView tvItemMemberBalanceLogType;
        @BindView(R.id.tv_item_member_balance_log_date)
        TextView tvItemMemberBalanceLogDate;
        @BindView(R.id.tv_item_member_balance_log_money)
        TextView tvItemMemberBalanceLogMoney;
        @BindView(R.id.tv_item_member_balance_log_opt)
        TextView tvItemMemberBalanceLogOpt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
