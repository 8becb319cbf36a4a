/*
 * Feeds a sticky-header ListView with order rows. getView fills a recycled row either from the
 * order's nested list-order bean (when isFromHome is set) or from the order's own fields.
 * getHeaderId turns each row's day into a timestamp, so rows with the same day share one header,
 * and getHeaderView shows that day's date, weekday and count. Row taps and swipe-menu deletes go
 * to an OnMyItemClickListener. Editing a remark opens a CustomDialog whose confirm callback comes
 * back to this adapter and sends the new remark through NetApi, with choosePositon linking the
 * tapped row to that later callback.
 */
package com.calritia.snailshop.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CustomerOrderMsg;
import com.calritia.snailshop.bean.CustomerOrderMstNewListBean;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Acts as its own CustomDialog callback, so the remark dialog opened from any row reports back to
 * entryCallBack on this instance.
 */
public class OrderAdapterNew extends BaseAdapter implements StickyListHeadersAdapter, CustomDialog.CustomDialogCallBack {
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once
     * notifyDataSetChanged runs.
     */
    private ArrayList<CustomerOrderMsg.ListBean> orderMsgs;
    private Context context;
    private OnMyItemClickListener listener;
    /**
     * Index of the last row whose edit or delete was tapped. editOrderMark reads it once, when it
     * sends the request.
     */
    private int choosePositon;
    /**
     * Chooses which data shape getView reads for every row, so it must be set before rows are
     * bound.
     */
    private boolean isFromHome;

    public void setFromHome(boolean fromHome) {
        isFromHome = fromHome;
    }

    public OrderAdapterNew(Context context, ArrayList<CustomerOrderMsg.ListBean> orderMsgs) {
        this.context = context;
        this.orderMsgs = orderMsgs;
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
        // Ids are just positions, so they do not stay with an order when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are recycled, so every branch below must set each text and visibility it uses;
        // anything left unset would keep values from a previous row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //设置备注
        String mark = DefaultUtil.getString(orderMsgs.get(position).getMark(), "暂无");
        holder.tvOrderMark.setText(String.format("备注：%s", mark));

        // position is captured when the row is bound, but the click can come later.
        holder.llItemOrderContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list may have shrunk since binding, so both checks stop a stale position
                // from indexing past the end.
                if (orderMsgs.size() == 0) {
                    return;
                }
                if (position >= orderMsgs.size()) {
                    return;
                }
                // listener must have been set through setOnMyItemClickListener before any row is
                // tapped.
                listener.onMyItemClick(position, orderMsgs.get(position));
            }
        });

        holder.tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the row before handing it to the listener, and closes the swipe menu so
                // the recycled row does not stay open.
                choosePositon = position;
                listener.refundProduct(position, orderMsgs.get(position));
                holder.swipeOrder.smoothClose();
            }
        });

        holder.tvEditMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only users whose CustomApp.type is "1" may edit remarks; others get a toast and
                // no dialog.
                if (!CustomApp.type.equals("1")) {
                    ToasUtils.toastShort(context, "仅店长可修改");
                    return;
                }
                choosePositon = position;
                String mark = orderMsgs.get(position).getMark();
                // The string passed here must match the case label in entryCallBack, which routes
                // the confirmed input to editOrderMark.
                CustomDialog customDialog = new CustomDialog(context, "修改订单备注");
                customDialog.setTitle("修改订单备注")
                        .setEd_input_dialog_show(true)
                        .setEd_input_text(mark)
                        .setTv_cancel_dialog_text("取消")
                        .setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定")
                        .setEntryColor(R.color.dialog_light_green)
                        .setCallBack(OrderAdapterNew.this)
                        .showDialog();
            }
        });


        if (isFromHome) {
            CustomerOrderMstNewListBean.ListOrderbean listOrderbean = orderMsgs.get(position).getListOrderbean();
            holder.tvItemorderName.setText(listOrderbean.getMember_name());
            holder.tvItemorderPayWay.setText(listOrderbean.getPay_ways());
            holder.tvItemorderClerk.setText(listOrderbean.getCashier());
            holder.tvItemorderSend.setText("未发货");
            // tvItemorderSend is visible only when is_send is 2.
            holder.tvItemorderSend.setVisibility(listOrderbean.getIs_send() == 2 ? View.VISIBLE : View.GONE);
            // The refund label shows only when is_batch_refund is 1.
            holder.tvItemOrderRefund.setVisibility(listOrderbean.getIs_batch_refund() == 1 ? View.VISIBLE : View.GONE);
            // In this mode swipe is enabled exactly when the user is a manager and
            // is_batch_refund is 0.
            holder.swipeOrder.setSwipeEnable(listOrderbean.getIs_batch_refund() == 0 && CustomApp.type.equals("1"));
            holder.tvItemorderOrdername.setText(listOrderbean.getDesc());

            // Home-mode amounts come straight from the bean's getters, with no string round trip.
            holder.tvItemorderOutprice.setText(String.format("应收:%s", NumberUtils.saveTwo(listOrderbean.getSale_price())));
            holder.tvItemOrderActual.setText(String.format("实收:%s", NumberUtils.saveTwo(listOrderbean.getActual_price())));
            // Profit appears only when both the user setting and shop power "62" allow it;
            // otherwise the view is hidden so a recycled row shows no stale profit.
            if (UserHelper.INSTANCE.isShowProfit() && GetActualValues.checkShopPower("62")) {
                holder.tvItemOrderProfit.setVisibility(View.VISIBLE);
                holder.tvItemOrderProfit.setText(String.format("利润:%s", NumberUtils.saveTwo(listOrderbean.getProfit())));
            } else {
                holder.tvItemOrderProfit.setVisibility(View.GONE);
            }


        } else {
            // A member with a non-empty name is shown in blackText. Otherwise "散客" is shown in the
            // holder's saved default colour, which undoes blackText left over from a recycled row.
            if (orderMsgs.get(position).getMember() != null && !TextUtils.isEmpty(orderMsgs.get(position).getMember().getName())) {
                holder.tvItemorderName.setText(orderMsgs.get(position).getMember().getName());
                holder.tvItemorderName.setTextColor(context.getResources().getColor(R.color.blackText));
            } else {
                holder.tvItemorderName.setText("散客");
                holder.tvItemorderName.setTextColor(holder.defaultNameColors);
            }
            String desc = orderMsgs.get(position).getDesc();
            // A missing description is shown as "——" rather than as empty text.
            holder.tvItemorderOrdername.setText(desc == null ? "——" : desc);

            // Each amount goes through its string form, so the getter's value must print as a
            // number; for example, 12.5 becomes "12.5" and then 12.5, and anything else makes
            // parseDouble throw.
            double price = Double.parseDouble(String.valueOf(orderMsgs.get(position).getPrice()));
            holder.tvItemorderOutprice.setText(String.format("应收:%s", NumberUtils.saveTwo(price)));
            double actualPrice = Double.parseDouble(String.valueOf(orderMsgs.get(position).getActual_price()));
            holder.tvItemOrderActual.setText(String.format("实收:%s", NumberUtils.saveTwo(actualPrice)));

            double profit = Double.parseDouble(String.valueOf(orderMsgs.get(position).getProfit()));
            if (UserHelper.INSTANCE.isShowProfit() && GetActualValues.checkShopPower("62")) {

                holder.tvItemOrderProfit.setVisibility(View.VISIBLE);
                holder.tvItemOrderProfit.setText(String.format("利润:%s", NumberUtils.saveTwo(profit)));
            } else {
                holder.tvItemOrderProfit.setVisibility(View.GONE);
            }


            // The loop below reads the first two pay_ways entries at most, and only entries with
            // type 1. Any other entry adds no icon or name.
            ArrayList pay_ways = (ArrayList) orderMsgs.get(position).getPay_ways();

            String NewPayWays = "";

            // Both pay views are hidden first, because setPayIconShow only ever turns the icon on
            // and the branches below show the label only on some paths.
            holder.tvItemorderPayWay.setVisibility(View.GONE);
            holder.ivItemorderPay.setVisibility(View.GONE);
            if (pay_ways != null && pay_ways.size() != 0) {
                // With one entry, code 8 or 9 shows an icon and hides the label; any other code
                // shows the label with getPayWayName's text. For example, a single entry with code
                // 3 gives the label getPayWayName("3").
                if (pay_ways.size() == 1) {
                    if (((CustomerOrderMsg.ListBean.PayWaysBean) pay_ways.get(0)).getType() == 1) {
                        NewPayWays += ((CustomerOrderMsg.ListBean.PayWaysBean) pay_ways.get(0)).getPay_way();
                        if (NewPayWays.equals("8") || NewPayWays.equals("9")) {
                            setPayIconShow(holder.ivItemorderPay, NewPayWays);
                            holder.tvItemorderPayWay.setVisibility(View.GONE);
                        } else {
                            holder.tvItemorderPayWay.setVisibility(View.VISIBLE);
                            NewPayWays = GetActualValues.getPayWayName(NewPayWays);
                            holder.tvItemorderPayWay.setText(NewPayWays);
                        }
                    }
                } else {
                    // With two or more entries, non-icon names come from getRefundWayName and are
                    // joined with "&". For example, codes 3 and 5 give "name3&name5", and codes 8
                    // and 5 give the icon for 8 plus "name5". If the entries are 8 and 9, the
                    // second call leaves the 9 icon showing.
                    String NewPayWays1 = "";
                    if (((CustomerOrderMsg.ListBean.PayWaysBean) pay_ways.get(0)).getType() == 1) {
                        NewPayWays += ((CustomerOrderMsg.ListBean.PayWaysBean) pay_ways.get(0)).getPay_way();
                        if (NewPayWays.equals("8") || NewPayWays.equals("9")) {
                            setPayIconShow(holder.ivItemorderPay, NewPayWays);
                        } else {
                            NewPayWays = "" + ((CustomerOrderMsg.ListBean.PayWaysBean) pay_ways.get(0)).getPay_way();
                            NewPayWays1 = GetActualValues.getRefundWayName(NewPayWays);
                        }
                    }
                    if (((CustomerOrderMsg.ListBean.PayWaysBean) pay_ways.get(1)).getType() == 1) {
                        NewPayWays = "" + ((CustomerOrderMsg.ListBean.PayWaysBean) pay_ways.get(1)).getPay_way();

                        if (NewPayWays.equals("8") || NewPayWays.equals("9")) {
                            setPayIconShow(holder.ivItemorderPay, NewPayWays);
                        } else {
                            if (NewPayWays1.equals("")) {
                                NewPayWays1 = GetActualValues.getRefundWayName("" + ((CustomerOrderMsg.ListBean.PayWaysBean) pay_ways.get(1)).getPay_way());
                            } else {
                                NewPayWays1 = NewPayWays1 + "&" + GetActualValues.getRefundWayName("" + ((CustomerOrderMsg.ListBean.PayWaysBean) pay_ways.get(1)).getPay_way());
                            }
                        }
                    }

                    // The label is shown only if at least one of the first two entries produced a
                    // name.
                    if (NewPayWays1.equals("")) {
                        holder.tvItemorderPayWay.setVisibility(View.GONE);
                    } else {
                        holder.tvItemorderPayWay.setVisibility(View.VISIBLE);
                        holder.tvItemorderPayWay.setText(NewPayWays1);
                    }
                }
            }

            // The label text is then replaced by pay_way_name, with DefaultUtil handling an absent
            // value. The visibility chosen above stays, so the label is seen only where the
            // pay-way branch made it visible.
            holder.tvItemorderPayWay.setText(DefaultUtil.getString(orderMsgs.get(position).getPay_way_name()));
            // The cashier line appears only when the order has a user and reads that user's picker
            // text.
            if (orderMsgs.get(position).getUser() != null) {
                holder.tvItemorderClerk.setText(String.format("收银：%s", orderMsgs.get(position).getUser().getPickerViewText()));
                holder.tvItemorderClerk.setVisibility(View.VISIBLE);
            } else {
                holder.tvItemorderClerk.setVisibility(View.GONE);
            }
            // A batch-refunded order shows the refund label and cannot be swiped. Other orders can
            // be swiped only by users whose CustomApp.type is "1".
            if (orderMsgs.get(position).getIs_batch_refund() == 1) {
                holder.tvItemOrderRefund.setVisibility(View.VISIBLE);
                holder.swipeOrder.setSwipeEnable(false);
            } else {
                holder.tvItemOrderRefund.setVisibility(View.GONE);
                holder.swipeOrder.setSwipeEnable(CustomApp.type.equals("1"));

            }

        }


        return convertView;
    }

    /**
     * Handles only codes "8" and "9"; any other code leaves the image as it was, so callers must
     * hide it beforehand.
     */
    private void setPayIconShow(ImageView imageView, String NewPayWays) {
        if (NewPayWays.equals("8")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_pay_we_chat));
        } else if (NewPayWays.equals("9")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_pay_ail));
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerViewHolder;
        if (convertView == null) {
            // Header views inflate against the parent without attaching to it, so the list can
            // recycle them.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_order_header, parent, false);
            headerViewHolder = new HeaderViewHolder(convertView);
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }

        // The day and weekday are separated by three spaces, and the count is followed by "人".
        headerViewHolder.tvOrderheaderData.setText(String.format("%s   %s", orderMsgs.get(position).getDay(), orderMsgs.get(position).getWeek()));
        headerViewHolder.tvOrderheaderNum.setText(String.format("%s人", orderMsgs.get(position).getCount()));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // If parsing fails, the id falls back to 0, so every row with an unparseable day shares
        // one header.
        String dateToStamp = "0";
        try {
            // The day must be in the form yyyy-MM-dd; rows whose days give the same timestamp fall
            // under one sticky header.
            dateToStamp = DataUtils.dateToStamp("yyyy-MM-dd", orderMsgs.get(position).getDay());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Long.parseLong(dateToStamp);
    }

    @Override
    public void entryCallBack(String type, String input) {
        switch (type) {
            case "修改订单备注":
                // Confirming with empty input sends no request, and the remark stays as it was.
                if (input.equals("")) {
                    return;
                }
                editOrderMark(input);
                break;
        }
    }

    private void editOrderMark(String input) {
        // The row index is taken once here, so the reply updates the same row whose order_id
        // was sent.
        final int markPosition = choosePositon;
        NetApi.getInstance().moduleTwo().updateOrderMark(orderMsgs.get(markPosition).getOrder_id(), input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(context) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        // Only a successful reply changes the local remark; notifyDataSetChanged
                        // then redraws rows so the new remark line appears.
                        if (baseEntity.isSuccess()) {
                            orderMsgs.get(markPosition).setMark(input);
                            notifyDataSetChanged();
                            ToasUtils.toastLong(context, "备注修改成功");
                        }
                    }
                });

    }

    @Override
    public void cancelCallBack(String type, String input) {
    }



    /**
     * Holds the two header TextViews; ButterKnife fills them when the holder is built.
     */
    public static class HeaderViewHolder {
        @BindView(R.id.tv_orderheader_data)
        TextView tvOrderheaderData;
        @BindView(R.id.tv_orderheader_num)
        TextView tvOrderheaderNum;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds every view of one order row, so a recycled row needs no further findViewById calls.
     */
    public static class ViewHolder {
        @BindView(R.id.iv_itemorder_pay)
        ImageView ivItemorderPay;
        @BindView(R.id.tv_itemorder_name)
        TextView tvItemorderName;
        @BindView(R.id.tv_itemorder_payWay)
        TextView tvItemorderPayWay;
        @BindView(R.id.tv_itemorder_clerk)
        TextView tvItemorderClerk;
        @BindView(R.id.tv_itemorder_send)
        TextView tvItemorderSend;
        @BindView(R.id.tv_itemorder_ordername)
        TextView tvItemorderOrdername;
        @BindView(R.id.tv_itemorder_outprice)
        TextView tvItemorderOutprice;
        @BindView(R.id.tv_itemOrder_actual)
        TextView tvItemOrderActual;
        @BindView(R.id.tv_itemOrder_profit)
        TextView tvItemOrderProfit;
        @BindView(R.id.tv_itemorder_refund)
        TextView tvItemOrderRefund;
        @BindView(R.id.ll_itemOrder_content)
        LinearLayout llItemOrderContent;
        @BindView(R.id.tv_edit_mark)
        TextView tvEditMark;
        @BindView(R.id.tv_delete_order)
        TextView tvDeleteOrder;
        @BindView(R.id.swipe_order)
        SwipeMenuLayout swipeOrder;
        @BindView(R.id.tv_order_mark)
        TextView tvOrderMark;
        /**
         * The name colour the layout started with, captured before any blackText is applied, so
         * walk-in rows can restore it.
         */
        ColorStateList defaultNameColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultNameColors = tvItemorderName.getTextColors();
        }
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives row taps (onMyItemClick) and swipe-menu deletes (refundProduct), each with the row
     * position and its order bean.
     */
    public interface OnMyItemClickListener {
        void refundProduct(int position, Object bean);

        void onMyItemClick(int position, Object bean);

    }


}
