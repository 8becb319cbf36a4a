/*
 * Binds a caller-supplied list of OrderMsg to rows of a sticky-header list, grouping rows under a
 * date header whose id is that day's timestamp. Each row shows either member details or a walk-in
 * label, the joined product names, the receivable and received amounts, the payment method and an
 * optional clerk name. Tapping a row's delete button stores its index in choosePositon and opens a
 * RemindDialog with this adapter as callback. Confirming calls entryCallBack, then deleteOrder,
 * which removes the order from the shared list and refreshes the list once the server returns code
 * 0.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.OrderMsg;
import com.calritia.snailshop.http.OrderHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.daimajia.swipe.SwipeLayout;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.ParseException;
import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class OrderAdapter extends BaseAdapter implements StickyListHeadersAdapter, RemindDialog.RemindDialogCallBack {
    private Context context;

    /**
     * Replaced by the constructor with the caller's own list reference, so removals made here also
     * change the caller's list.
     */
    private ArrayList<OrderMsg> orderMsgs = new ArrayList<>();
    private LayoutInflater mInflater;
    private SwipeLayout swipeLayout;

    public OrderAdapter(Context context, ArrayList<OrderMsg> orderMsgs) {
        this.context = context;
        this.orderMsgs = orderMsgs;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orderMsgs.size();
    }

    @Override
    public Object getItem(int position) {
        return orderMsgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            viewHolder.iv_itemorder_head = (ImageView) convertView.findViewById(R.id.iv_itemorder_head);
            viewHolder.tv_itemorder_name = (TextView) convertView.findViewById(R.id.tv_itemorder_name);
            viewHolder.tv_itemorder_ordername = (TextView) convertView.findViewById(R.id.tv_itemorder_ordername);
            viewHolder.tv_itemorder_type = (TextView) convertView.findViewById(R.id.tv_itemorder_type);
            viewHolder.tv_itemorder_outprice = (TextView) convertView.findViewById(R.id.tv_itemorder_outprice);
            viewHolder.tv_delete_order = (TextView) convertView.findViewById(R.id.tv_delete_order);
            viewHolder.ll_itemOrder_content = (LinearLayout) convertView.findViewById(R.id.ll_itemOrder_content);
            viewHolder.swipe_order = (SwipeMenuLayout) convertView.findViewById(R.id.swipe_order);
            viewHolder.tv_itemOrder_actual = (TextView) convertView.findViewById(R.id.tv_itemOrder_actual);
            viewHolder.tv_itemorder_payWay = (TextView) convertView.findViewById(R.id.tv_itemorder_payWay);
            viewHolder.tv_itemorder_clerk = (TextView) convertView.findViewById(R.id.tv_itemorder_clerk);
            // The default text colours are captured once, at inflation, so a walk-in row can
            // restore them after the same view was recoloured for a member.
            viewHolder.nameColors = viewHolder.tv_itemorder_name.getTextColors();
            viewHolder.typeColors = viewHolder.tv_itemorder_type.getTextColors();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The swipe-to-delete menu is switched off unless CustomApp.type is "1".
        if (!CustomApp.type.equals("1")) {
            viewHolder.swipe_order.setSwipeEnable(false);
        }
        // Listeners are attached again on every bind so that the captured position matches the row
        // now shown, not the row the view was first built for.
        viewHolder.ll_itemOrder_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMyItemClick(position, orderMsgs.get(position));
            }
        });

        viewHolder.tv_delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index of the last tapped row is kept; deleteOrder reads it after the
                // user confirms.
                choosePositon = position;
                new RemindDialog(context, "删除订单").setTitle("温馨提示").setTv_entry_dialog_text("确认删除")
                        .setTv_cancel_dialog_text("取消").setEntryColor(R.color.white_background).setCancelColor(R.color.white_background)
                        .setMid("是否删除此订单？(删除后的订单无法恢复)").setCallBack(OrderAdapter.this)
                        .showDialog();
            }
        });

        // The member layout needs both the member object and its name to be non-null; otherwise
        // the row falls back to the walk-in look. A sex value of "1" picks one avatar and any
        // other value picks the other.
        if (orderMsgs.get(position).getMemberMsg() != null && orderMsgs.get(position).getMemberMsg().getName() != null) {
            if (orderMsgs.get(position).getMemberMsg().getSex().equals("1") ) {
                viewHolder.iv_itemorder_head.setImageDrawable(context.getResources().getDrawable(R.drawable.on_vip_boy));
            } else {
                viewHolder.iv_itemorder_head.setImageDrawable(context.getResources().getDrawable(R.drawable.on_vip_girl));
            }
            viewHolder.tv_itemorder_name.setText(orderMsgs.get(position).getMemberMsg().getName());
            viewHolder.tv_itemorder_name.setTextColor(context.getResources().getColor(R.color.blackText));
            viewHolder.tv_itemorder_type.setText("会");
            viewHolder.tv_itemorder_type.setTextColor(context.getResources().getColor(R.color.Orange));
        } else {
            viewHolder.tv_itemorder_name.setText("散客");
            viewHolder.tv_itemorder_name.setTextColor(viewHolder.nameColors);
            viewHolder.tv_itemorder_type.setTextColor(viewHolder.typeColors);
            viewHolder.iv_itemorder_head.setImageDrawable(context.getResources().getDrawable(R.drawable.shanke_header));
            viewHolder.tv_itemorder_type.setText("散");
        }
        String ordername = "";

        // Product names are joined with "、", adding no separator after the last one. For example,
        // products A, B and C give "A、B、C", a single product gives "A", and an empty list leaves
        // the text empty.
        int l = orderMsgs.get(position).getOrderProductsMsgsList().size();
        if (l > 1) {
            for (int j = 0; j < l; j++) {
                if (j + 1 == l) {
                    ordername = ordername + orderMsgs.get(position).getOrderProductsMsgsList().get(j).getName();
                } else {
                    ordername = ordername + orderMsgs.get(position).getOrderProductsMsgsList().get(j).getName() + "、";
                }
            }
        } else if (l != 0) {
            if (l == 1) {
                ordername = ordername + orderMsgs.get(position).getOrderProductsMsgsList().get(0).getName();
            }
        }
        viewHolder.tv_itemorder_ordername.setText(ordername);
        // Both amounts arrive as strings; a non-numeric value makes Double.parseDouble throw
        // NumberFormatException. Each parsed value is formatted through NumberUtils.saveOne before
        // display.
        double price = Double.parseDouble(orderMsgs.get(position).getPrice());
        viewHolder.tv_itemorder_outprice.setText("应收:" + NumberUtils.saveOne(price));
        double actual = Double.parseDouble(orderMsgs.get(position).getActual_price());
        viewHolder.tv_itemOrder_actual.setText("实收:" + NumberUtils.saveOne(actual));
        String pay_way = orderMsgs.get(position).getPay_way();
        // Maps payment codes "1" through "5" to their labels; switching on a null string throws
        // NullPointerException.
        switch (pay_way) {
            case "1":
                viewHolder.tv_itemorder_payWay.setText("支付宝");
                break;
            case "2":
                viewHolder.tv_itemorder_payWay.setText("微信支付");
                break;
            case "3":
                viewHolder.tv_itemorder_payWay.setText("现金支付");
                break;
            case "4":
                viewHolder.tv_itemorder_payWay.setText("刷卡支付");
                break;
            case "5":
                viewHolder.tv_itemorder_payWay.setText("会员余额");
                break;
        }
        // With no clerk name the view is set to GONE rather than left as it was, so a recycled row
        // cannot show a previous order's clerk.
        if (orderMsgs.get(position).getTureName() != null) {
            viewHolder.tv_itemorder_clerk.setText(orderMsgs.get(position).getTureName());
            viewHolder.tv_itemorder_clerk.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_itemorder_clerk.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        private ImageView iv_itemorder_head;
        private TextView tv_itemorder_name;
        private TextView tv_itemorder_ordername;
        private TextView tv_itemorder_type;
        private TextView tv_itemorder_outprice;
        private TextView tv_itemorder_payWay;
        private TextView tv_itemorder_clerk;
        private TextView tv_delete_order;
        private LinearLayout ll_itemOrder_content;
        private SwipeMenuLayout swipe_order;
        private TextView tv_itemOrder_actual;
        private ColorStateList nameColors;
        private ColorStateList typeColors;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderView headerView;
        if (convertView == null) {
            headerView = new HeaderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_order_header, parent, false);
            headerView.tv_orderheader_data = (TextView) convertView.findViewById(R.id.tv_orderheader_data);
            headerView.tv_orderheader_num = (TextView) convertView.findViewById(R.id.tv_orderheader_num);
            convertView.setTag(headerView);
        } else {
            headerView = (HeaderView) convertView.getTag();
        }
        headerView.tv_orderheader_data.setText(orderMsgs.get(position).getDay() + "   " + orderMsgs.get(position).getWeek());
        headerView.tv_orderheader_num.setText(orderMsgs.get(position).getMemberCount() + "人");
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        String time = null;
        try {
            time = DataUtils.dateToStamp("yyyy-MM-dd", orderMsgs.get(position).getDay());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Long.parseLong(time);
    }

    public class HeaderView {
        private TextView tv_orderheader_data;
        private TextView tv_orderheader_num;
    }

    private OnMyItemClickListener listener;

    public interface OnMyItemClickListener {
        void onMyItemClick(int position, Object object);

        void onMyItemLongClick(int position, Object object);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    private int choosePositon;

    @Override
    public void entryCallBack(String tag) {
        switch (tag) {
            case "删除订单":
                deleteOrder();
                break;
        }

    }

    /**
     * The order object is looked up before the request is sent, and the list later removes that
     * object rather than an index. Removing by object means the right order is dropped even if the
     * list changed during the request. super.result runs for every code, success or not.
     */
    private void deleteOrder() {
        final OrderMsg chosenOrder = orderMsgs.get(choosePositon);
        OrderHttp.deleteOrder(CustomApp.shopId, chosenOrder.getOrder_id(), new ReListener(context) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    // Removes the order that was sent to the server.
                    orderMsgs.remove(chosenOrder);
                    notifyDataSetChanged();
                    ToasUtils.toastShort(context, "删除成功！");
                }
                super.result(code, result);
            }
        });
    }

    @Override
    public void cancelCallBack(String tag) {

    }

}
