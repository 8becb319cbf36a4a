/*
 * Backs a swipeable list of sales records grouped under sticky day headers. Each row shows order
 * time, item and quantity, clerk, customer type and a price, and swiping a record that is not
 * refunded reveals a refund button. getHeaderId turns each record's day into a timestamp, so
 * records of one day share a header. getHeaderView shows that day's totals, read from the record
 * at the header's position. Row taps and refund taps go to the OnMyItemClickListener given to
 * setOnMyItemClickListener, which must be set before any row is tapped.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.dataBean.ClerkMsg;
import com.calritia.snailshop.dataBean.SalesRecordMsg;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.text.ParseException;
import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SalesRecordAdapter extends BaseSwipeAdapter implements StickyListHeadersAdapter, CustomDialog.CustomDialogCallBack {
    private Context context;
    /**
     * After the constructor runs, this holds the caller's own list, not a copy, so changes the
     * caller makes to it show once the adapter is notified.
     */
    private ArrayList<SalesRecordMsg> salesRecordMsg = new ArrayList<>();
    private OnMyItemClickListener listener;
    private int refundPosition;
    private SalesRecordMsg refundSalesRecord;

    public SalesRecordAdapter(Context context, ArrayList<SalesRecordMsg> list) {
        this.context = context;
        this.salesRecordMsg = list;
    }

    @Override
    public int getCount() {
        return salesRecordMsg.size();
    }

    @Override
    public Object getItem(int position) {
        return salesRecordMsg.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, and BaseSwipeAdapter uses it to find the swipe
        // container in each row.
        return R.id.swipLayout_queryRecord;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // BaseSwipeAdapter calls this only when a new row view is needed, while fillValues binds
        // both new and recycled views. With no parent given, the layout params on the item
        // layout's root are ignored.
        View v = LayoutInflater.from(context).inflate(R.layout.item_query_record, null);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {

            }
        });
        return v;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // A fresh holder is built and its views looked up on every bind, because none is stored on
        // the row view; the click listeners below capture it.
        final SalesRecordAdapter.ViewHolder viewHolder = new SalesRecordAdapter.ViewHolder();
        viewHolder.ll_itemqueryrecord_all = (LinearLayout) convertView.findViewById(R.id.ll_itemqueryrecord_all);
        viewHolder.ll_itemqueryrecord_item = (LinearLayout) convertView.findViewById(R.id.ll_itemqueryrecord_item);
        viewHolder.tv_itemqueryrecord_ordertime = (TextView) convertView.findViewById(R.id.tv_itemqueryrecord_ordertime);
        viewHolder.tv_itemqueryrecord_isvip = (TextView) convertView.findViewById(R.id.tv_itemqueryrecord_isvip);
        viewHolder.tv_itemqueryrecord_categoryname = (TextView) convertView.findViewById(R.id.tv_itemqueryrecord_categoryname);
        viewHolder.tv_itemqueryrecord_clerk = (TextView) convertView.findViewById(R.id.tv_itemqueryrecord_clerk);
        viewHolder.tv_queryrecord_price = (TextView) convertView.findViewById(R.id.tv_queryrecord_price);
        viewHolder.tv_delete_queryRecord = (TextView) convertView.findViewById(R.id.tv_delete_queryRecord);
        viewHolder.swipLayout_queryRecord = (SwipeLayout) convertView.findViewById(R.id.swipLayout_queryRecord);
        viewHolder.tv_itemqueryrecord_refund = (TextView) convertView.findViewById(R.id.tv_itemqueryrecord_refund);
        viewHolder.tv_itemqueryrecord_payWay = (TextView) convertView.findViewById(R.id.tv_itemqueryrecord_payWay);


        String time = salesRecordMsg.get(position).getOrder_time(); //时间戳
        String strTime = DataUtils.getStrTime("HH:mm", time); //24小时制
        // A refunded record ("1") shows the refund marker, grays the price and disables swiping,
        // so its refund button can't be revealed. Other values turn swiping back on, which matters
        // because recycled rows keep the state of the record they showed before.
        if (salesRecordMsg.get(position).getIs_refund().equals("1")) {
            viewHolder.tv_itemqueryrecord_refund.setVisibility(View.VISIBLE);
            viewHolder.swipLayout_queryRecord.setSwipeEnabled(false);
            viewHolder.tv_queryrecord_price.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            viewHolder.tv_itemqueryrecord_refund.setVisibility(View.GONE);
            viewHolder.swipLayout_queryRecord.setSwipeEnabled(true);
            viewHolder.tv_queryrecord_price.setTextColor(context.getResources().getColor(R.color.Orange));
        }
        // The clerk label prefers sale_name. Without it, a ClerkMsg of type "1" shows 店长 and any
        // other type shows the clerk's real name. With neither, the label is INVISIBLE, so it
        // still keeps its space in the row.
        String sale_name = salesRecordMsg.get(position).getSale_name();
        if (sale_name != null) {
            viewHolder.tv_itemqueryrecord_clerk.setVisibility(View.VISIBLE);
            viewHolder.tv_itemqueryrecord_clerk.setText(sale_name);
        } else {
            ClerkMsg clerkMsg = salesRecordMsg.get(position).getClerkMsg();
            if (clerkMsg != null && clerkMsg.getType() != null) {
                viewHolder.tv_itemqueryrecord_clerk.setVisibility(View.VISIBLE);
                if (clerkMsg.getType().equals("1")) {
                    viewHolder.tv_itemqueryrecord_clerk.setText("店长");
                } else {
                    viewHolder.tv_itemqueryrecord_clerk.setText(clerkMsg.getTruename());
                }
            } else {
                viewHolder.tv_itemqueryrecord_clerk.setVisibility(View.INVISIBLE);
            }
        }
        // Double.parseDouble throws on null or non-numeric text, so order_number, out_price and
        // actualPrice must all be numeric strings.
        double number = Double.parseDouble(salesRecordMsg.get(position).getOrder_number());
        viewHolder.tv_itemqueryrecord_ordertime.setText(strTime);
        viewHolder.tv_itemqueryrecord_categoryname.setText(salesRecordMsg.get(position).getName() + " ×" + salesRecordMsg.get(position).getOrder_number());
        String price = salesRecordMsg.get(position).getOut_price();
        double price1 = Double.parseDouble(salesRecordMsg.get(position).getActualPrice());
        String Version = salesRecordMsg.get(position).getVersion();


        double price2 = Double.parseDouble(price);
        price2 = number * price2;
        // Version "0" shows unit price times quantity, e.g. out_price "12.5" and order_number "2"
        // give 25.0. Other versions show actualPrice as stored, and both values go through
        // NumberUtils.saveTwo.
        if (Version.equals("0")) {//判断销售记录是是否为新版本
            viewHolder.tv_queryrecord_price.setText(NumberUtils.saveTwo(price2));

        } else {
            viewHolder.tv_queryrecord_price.setText(NumberUtils.saveTwo(price1));
        }
        // member_id "0" is labelled 散客 with its own border. Any other id shows the member's name,
        // or 会员 when the name is null. Only the background differs between the two cases.
        if (salesRecordMsg.get(position).getMember_id().equals("0")) {
            viewHolder.tv_itemqueryrecord_isvip.setText("散客");
            viewHolder.tv_itemqueryrecord_isvip.setTextColor(context.getResources().getColor(R.color.Orange));
            viewHolder.tv_itemqueryrecord_isvip.setBackgroundResource(R.drawable.textboder_issanke);
        } else {
            String member_name = salesRecordMsg.get(position).getMember_name();
            viewHolder.tv_itemqueryrecord_isvip.setText(member_name == null ? "会员" : member_name);
            viewHolder.tv_itemqueryrecord_isvip.setTextColor(context.getResources().getColor(R.color.Orange));
            viewHolder.tv_itemqueryrecord_isvip.setBackgroundResource(R.drawable.textboder_isvip);
        }
        //退货
        viewHolder.tv_delete_queryRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and record go to refundProduct first, and then the swipe closes so
                // the row is shown shut again.
                listener.refundProduct(position, salesRecordMsg.get(position));
                viewHolder.swipLayout_queryRecord.close();
            }
        });

        viewHolder.tv_itemqueryrecord_payWay.setVisibility(View.GONE);


        // position is captured as final, so a tap reports the position this row view was last
        // bound to.
        viewHolder.ll_itemqueryrecord_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMyItemClick(position, salesRecordMsg.get(position));
            }
        });

    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderView headerView;
        // Header views are inflated once and their TextViews are kept in a HeaderView tag, which
        // recycled headers reuse.
        if (convertView == null) {
            headerView = new HeaderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_query_header, parent, false);
            headerView.tv_queryrecord_data = (TextView) convertView.findViewById(R.id.tv_queryrecord_data);
            headerView.tv_queryrecord_price = (TextView) convertView.findViewById(R.id.tv_queryrecord_price);
            headerView.tv_queryrecord_num = (TextView) convertView.findViewById(R.id.tv_queryrecord_num);
            convertView.setTag(headerView);
        } else {
            headerView = (HeaderView) convertView.getTag();
        }
        headerView.tv_queryrecord_data.setText(salesRecordMsg.get(position).getDay() + "  " + salesRecordMsg.get(position).getWeek());
        //总价  实际总额  退货总额
        String price = salesRecordMsg.get(position).getPrice();
        String actual_price = salesRecordMsg.get(position).getActual_price();
        String refund_price = salesRecordMsg.get(position).getRefund_price();
        double actual_price1 = Double.parseDouble(price);
        double actual_price2 = Double.parseDouble(actual_price);
        double actual_price3 = Double.parseDouble(refund_price);
        // The refund total is subtracted from both sums. For example, price 100, actual_price 90
        // and refund_price 20 show 合计 80 and 实际 70.
        actual_price1 = actual_price1 - actual_price3;
        actual_price2 = actual_price2 - actual_price3;
        headerView.tv_queryrecord_price.setText("合计:" + NumberUtils.saveTwo(actual_price1) + "元");
        headerView.tv_queryrecord_num.setText("实际:" + NumberUtils.saveTwo(actual_price2) + "元");
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        String day = null;
        try {
            // This converts the record's yyyy-MM-dd day into a timestamp string. Records of the
            // same day get equal ids and so fall under one header.
            day = DataUtils.dateToStamp("yyyy-MM-dd", salesRecordMsg.get(position).getDay());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails above, day stays null and Long.parseLong throws, so every day must
        // match yyyy-MM-dd.
        return Long.parseLong(day); //转时间戳
    }

    public interface OnMyItemClickListener {

        void onMyItemClick(int position, Object object);

        void onMyItemLongClick(int position, Object object);

        void refundProduct(int position, Object object);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder {
        private LinearLayout ll_itemqueryrecord_all;
        private LinearLayout ll_itemqueryrecord_item;
        private TextView tv_itemqueryrecord_ordertime;
        private TextView tv_itemqueryrecord_isvip;
        private TextView tv_itemqueryrecord_categoryname;
        private TextView tv_itemqueryrecord_clerk;
        private TextView tv_queryrecord_price;
        private TextView tv_delete_queryRecord;
        private SwipeLayout swipLayout_queryRecord;
        private TextView tv_itemqueryrecord_refund;
        private TextView tv_itemqueryrecord_payWay;


    }

    /**
     * Views of one day header, stored as the header view's tag so a recycled header skips
     * findViewById.
     */
    public class HeaderView {
        private TextView tv_queryrecord_data;
        private TextView tv_queryrecord_num;
        private TextView tv_queryrecord_price;
    }

    @Override
    public void entryCallBack(String entryStr, String PosId) {
        switch (entryStr) {
            case "退货":
                break;
            default:
                break;
        }
    }

    @Override
    public void cancelCallBack(String cancelStr, String PosId) {

    }
}
