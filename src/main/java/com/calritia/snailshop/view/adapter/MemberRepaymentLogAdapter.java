/*
 * Feeds a sticky-header list of member repayment records: each row shows one repayment, and rows
 * that share a date sit under one header showing that date, its weekday and a count. The header
 * and row paths each inflate a layout only when no recycled view is passed, keep their holder in
 * the view's tag and read the same list by position. The constructor keeps the list by reference,
 * so changes to it show on the next redraw.
 */
package com.calritia.snailshop.view.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberRepaymentLogBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MemberRepaymentLogAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context mContext;
    private List<MemberRepaymentLogBean.HeadBean.ListBean> mData;

    public MemberRepaymentLogAdapter(Context context, List<MemberRepaymentLogBean.HeadBean.ListBean> datas) {
        this.mContext = context;
        this.mData = datas;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the record's date value, so neighbouring records with the same date
        // share one header, while equal dates that are not adjacent get separate headers.
        return mData.get(position).getDate();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_order_header, parent, false);
            headerViewHolder = new HeaderViewHolder(convertView);
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }
        MemberRepaymentLogBean.HeadBean.ListBean listBean = mData.get(position);
        // A null record returns the view without setting any header text.
        if (listBean == null) {
            return convertView;
        }
        // The date is turned into a string and reformatted from yyyyMMdd to yyyy/MM/dd, then
        // joined to the weekday with three spaces.
        headerViewHolder.tvOrderheaderData.setText(String.format("%s   %s", DataUtils.changeFormat("yyyyMMdd", "yyyy/MM/dd", "" + listBean.getDate()), listBean.getWeek()));
        headerViewHolder.tvOrderheaderNum.setText(NumberUtils.saveInt(listBean.getAll_num()));
        return convertView;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MemberRepaymentLogBean.HeadBean.ListBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a null convertView inflates a new row; otherwise the holder stored in its tag is
        // reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_repayment_log, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MemberRepaymentLogBean.HeadBean.ListBean listBean = mData.get(position);
        if (listBean == null) {
            return convertView;
        }
        // The member name goes through getMaxLengthText with a limit of 8.
        viewHolder.tvItemMslName.setText(DefaultUtil.getMaxLengthText(listBean.getMember_name(), 8));
        viewHolder.tvItemMslPayway.setText(GetActualValues.getPayWayName("" + listBean.getPay_way()));
        viewHolder.tvItemMslClerk.setText(DefaultUtil.getString(listBean.getOpt_user_name()));
        viewHolder.tvItemMslProduct.setText(DefaultUtil.getString(listBean.getOrder_desc()));
        viewHolder.tvItemMslTime.setText(DataUtils.stampToDate("HH:mm", listBean.getCreated()));
        // The amount's sign is dropped before formatting, so -30 and 30 both pass 30 to saveTwo.
        // The result follows a label wrapped in a font colour tag, which Html.fromHtml turns into
        // styled text.
        viewHolder.tvItemMslPrice.setText(Html.fromHtml("<font color=\"#333333\">支付欠款：</font>" + NumberUtils.saveTwo(Math.abs(listBean.getAmount()))));
        return convertView;
    }

    /**
     * Holds one row's six text views; the constructor binds them by id, and the holder is kept in
     * the row view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.tv_item_msl_name)
        TextView tvItemMslName;
        @BindView(R.id.tv_item_msl_payway)
        TextView tvItemMslPayway;
        @BindView(R.id.tv_item_msl_clerk)
        TextView tvItemMslClerk;
        @BindView(R.id.tv_item_msl_product)
        TextView tvItemMslProduct;
        @BindView(R.id.tv_item_msl_price)
        TextView tvItemMslPrice;
        @BindView(R.id.tv_item_msl_time)
        TextView tvItemMslTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class HeaderViewHolder {
        @BindView(R.id.tv_orderheader_data)
        TextView tvOrderheaderData;
        @BindView(R.id.tv_orderheader_num)
        TextView tvOrderheaderNum;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
