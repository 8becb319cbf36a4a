/*
 * Feeds a StickyListHeaders list of recharge records, grouping rows under a date header and
 * filling each row by record kind. getHeaderId turns each record's day into a numeric id, so rows
 * of the same day share one header, which getHeaderView fills with the day, weekday and member
 * count. getView picks one of three text layouts: shopping card actions, records with card_id 0,
 * and card records. It then fills the name, operator, pay way and a click handler. Both view
 * methods reuse recycled views through a holder kept in the view's tag, and clicks go to the
 * listener set by setOnMyItemClickListener.
 */
package com.calritia.snailshop.view.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.RechargeRecordBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;

import java.text.ParseException;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class RechargeRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Backing list that every method reads by position. It is stored as passed to the constructor.
     */
    private List<RechargeRecordBean.ListBean> mData;
    private Context context;
    /**
     * Receives row clicks. onClick calls it directly, so it is set through
     * setOnMyItemClickListener before rows are tapped.
     */
    private OnMyItemClickListener listener;

    public RechargeRecordAdapter(Context context,
                                 List<RechargeRecordBean.ListBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public RechargeRecordBean.ListBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        // Parses the day with pattern yyyy-MM-dd into a timestamp string and returns it as a long.
        // Equal days give equal ids, which lets consecutive records of one day share a single
        // header.
        String date = null;
        try {
            date = DataUtils.dateToStamp("yyyy-MM-dd", mData.get(position).getDay());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Long.parseLong(date);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderView viewHolder;
        // Headers and rows both keep their holder in the view tag. A fresh view is inflated and
        // bound once, and a recycled view brings its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_order_header, parent, false);
            viewHolder = new HeaderView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HeaderView) convertView.getTag();
        }
        // The header text comes from the record at this position. The day and weekday are joined
        // with three spaces, and the member count gets the 人 suffix.
        viewHolder.tvOrderheaderData.setText(mData.get(position).getDay() + "   "
                + mData.get(position).getWeek());
        viewHolder.tvOrderheaderNum.setText(mData.get(position).getMemberCount() + "人");
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_amount_spending, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Pay way is made visible first because the shopping card branch hides it, and a recycled
        // row would otherwise keep it hidden.
        holder.tvItemRrPayWay.setVisibility(View.VISIBLE);
        // Shopping card actions are records whose shopping card id is above zero and whose action
        // is from 11 to 16. For example, action 14 shows the card name as the type and the amount
        // after the label 购物卡消费, then clears the gift and charge lines.
        if (mData.get(position).getShopping_card_id() > 0
                && mData.get(position).getAction() >= 11 && mData.get(position).getAction() <= 16) {
            holder.tvItemRrPayWay.setVisibility(View.GONE);
            holder.tvItemRrType.setText(DefaultUtil.getString(mData.get(position).getShopping_card_name()));
            holder.tvItemRrRealReceive.setText(String.format("购物卡%s：%s", getShoppingCardActionName(mData.get(position).getAction()), NumberUtils.saveTwo(mData.get(position).getAmount())));
            holder.tvItemRrGift.setText("");
            holder.tvItemRrRealCharge.setText("");
        } else if (mData.get(position).getCard_id() == 0) {//无卡充值
            if(mData.get(position).getAction() == 10){//退卡
                holder.tvItemRrType.setText(Html.fromHtml("无会员卡"+StringUtils.changeColor("（退卡）")));
                holder.tvItemRrRealReceive.setText("退卡扣除:"+NumberUtils.saveTwo(mData.get(position).getPre_number()));
                holder.tvItemRrGift.setText("实际退款金额:" + NumberUtils.saveTwo(mData.get(position).getAmount()));
                holder.tvItemRrRealCharge.setText("");
            }else {
                if (mData.get(position).getMemberCard() != null) {//有卡
                    holder.tvItemRrType.setText(mData.get(position).getMemberCard().getName());
                } else {//无卡
                    holder.tvItemRrType.setText("无会员卡");
                }
                // amount is what was received and give_number is the bonus. With a shopping card
                // bonus, the charge line shows only amount. Otherwise both values are passed as
                // strings, such as 100.0 and 20.0, with the + operator to
                // NumberUtils.AddOrSubtract.
                double charge_number = mData.get(position).getAmount();//充值金额
                double give_number = mData.get(position).getGive_number();//赠送金额
                holder.tvItemRrRealReceive.setText("实收:" + NumberUtils.saveTwo(mData.get(position).getAmount()));
                if (mData.get(position).getShopping_card_id() > 0) {
                    holder.tvItemRrGift.setText(String.format("赠送购物卡：%s", mData.get(position).getShopping_card_name()));
                    holder.tvItemRrRealCharge.setText("会员卡实充:" + NumberUtils.saveTwo(charge_number));
                } else {
                    holder.tvItemRrGift.setText("通用余额赠送:" + NumberUtils.saveTwo(mData.get(position).getGive_number()));
                    holder.tvItemRrRealCharge.setText("会员卡实充:" + NumberUtils.AddOrSubtract(charge_number + "", give_number + "", "+"));
                }
            }
        } else {
            //充值卡名称
            if (mData.get(position).getCard() != null) {//有卡
                holder.tvItemRrType.setText(mData.get(position).getCard().getCard_name());
            } else {//无卡
                holder.tvItemRrType.setText("——");
            }
            // For card records, the gift line shows the count from number instead of a bonus, or a
            // dash when the card is null, and the charge line is cleared.
            holder.tvItemRrRealReceive.setText("实收:" + NumberUtils.saveTwo(mData.get(position).getAmount()));
            if (mData.get(position).getCard() != null) {
                holder.tvItemRrGift.setText("次数：" + NumberUtils.saveInt(mData.get(position).getNumber()));
            } else {
                holder.tvItemRrGift.setText("次数：——");
            }
            holder.tvItemRrRealCharge.setText("");
        }
        // Name, operator and pay way are set after the branches and apply to every kind of record.
        // The operator line is hidden when its name is null or empty.
        if (mData.get(position).getMember() != null) {
            holder.tvItemRrName.setText(mData.get(position).getMember().getName());
        } else {
            holder.tvItemRrName.setText("");
        }

        String opt_user_name = mData.get(position).getOpt_user_name();
        if (TextUtils.isEmpty(opt_user_name)) {
            holder.tvItemRrUser.setVisibility(View.GONE);
        } else {
            holder.tvItemRrUser.setVisibility(View.VISIBLE);
            holder.tvItemRrUser.setText(opt_user_name);
        }

        // The integer pay way is turned into a string key for GetActualValues.getPayWayName.
        int pay_way = mData.get(position).getPay_way();

        holder.tvItemRrPayWay.setText(GetActualValues.getPayWayName(pay_way + ""));


        // A new click listener is attached on each bind, so a recycled row reports its current
        // position and record rather than those of an earlier one.
        holder.clItemRrRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMyItemClick(position, mData.get(position));
            }
        });
        return convertView;
    }

    /**
     * Maps shopping card actions 11 to 16 to their labels, and any other code yields an empty
     * string. getView calls it only inside the 11 to 16 branch.
     */
    private String getShoppingCardActionName(int cardAction) {
        String actionName = "";
        switch (cardAction) {
            case 11:
                actionName = "赠送";
                break;
            case 12:
                actionName = "发卡";
                break;
            case 13:
                actionName = "作废";
                break;
            case 14:
                actionName = "消费";
                break;
            case 15:
                actionName = "退款";
                break;
            case 16:
                actionName = "扣减";
                break;
        }
        return actionName;
    }

    /**
     * Header holder whose annotated fields ButterKnife fills from the inflated header view in the
     * constructor.
     */
    class HeaderView {

        @BindView(R.id.tv_orderheader_data)
        TextView tvOrderheaderData;
        @BindView(R.id.tv_orderheader_week)
        TextView tvOrderheaderWeek;
        @BindView(R.id.tv_orderheader_count)
        TextView tvOrderheaderCount;
        @BindView(R.id.tv_orderheader_num)
        TextView tvOrderheaderNum;
        @BindView(R.id.iv_orderheader_arrow)
        ImageView ivOrderheaderArrow;

        HeaderView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnMyItemClickListener(
            OnMyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a tap on a row's root layout, given the row position and the record at that
     * position.
     */
    public interface OnMyItemClickListener {
        /**
         * @param position 位置
         * @param bean     信息
         */
        public void onMyItemClick(int position, RechargeRecordBean.ListBean bean);
    }


    /**
     * Row holder. Its constructor binds all eight annotated views from the row layout once per
     * inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.tv_item_rr_name)
        TextView tvItemRrName;
        @BindView(R.id.tv_item_rr_payWay)
        TextView tvItemRrPayWay;
        @BindView(R.id.tv_item_rr_user)
        TextView tvItemRrUser;
        @BindView(R.id.tv_item_rr_type)
        TextView tvItemRrType;
        @BindView(R.id.tv_item_rr_real_receive)
        TextView tvItemRrRealReceive;
        @BindView(R.id.tv_item_rr_gift)
        TextView tvItemRrGift;
        @BindView(R.id.tv_item_rr_real_charge)
        TextView tvItemRrRealCharge;
        @BindView(R.id.cl_item_rr_root)
        ConstraintLayout clItemRrRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
