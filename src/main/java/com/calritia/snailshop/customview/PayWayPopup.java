/*
 * A centred popup that lists the payment ways from the pay_way_value resource array, plus a
 * leading entry that stands for all ways, and returns every chosen way as an integer. The
 * constructor builds the views and data in initView, attaches the button handlers in initEvent,
 * and then sizes the window. The choice state lives on each Pay in payArrayList, which the adapter
 * shares and edits when a row is clicked. Confirm turns the chosen entries into a list for the
 * listener and dismisses the popup.
 */
package com.calritia.snailshop.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.BaseRecycleAdapter;
import com.calritia.snailshop.dataBean.Pay;
import com.calritia.snailshop.utils.GetActualValues;

import java.util.ArrayList;
import java.util.List;

public class PayWayPopup extends PopupWindow {

    private View mView;

    private RecyclerView recycler_payWay;
    private TextView tv_popupPay_confirm;
    private TextView tv_popupPay_cancel;
    private PayWayAdapter payWayAdapter;
    private OnMyItemClickListener listener;
    private ArrayList<Pay> payArrayList;

    public PayWayPopup(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popup_pay_way, null);
        // initView must run first, because it assigns the buttons that initEvent attaches handlers
        // to.
        initView(context);
        initEvent();
        int height = context.getWindowManager().getDefaultDisplay().getHeight();
        int width = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(mView);
        // In landscape the popup takes half the width; a 2400 by 1080 display, for example, gives
        // 1200. Otherwise it takes the full width.
        if(width > height){
            this.setWidth(width / 2);
        }else {
            this.setWidth(width);
        }
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationPopup);
        // Restores the activity to full opacity when the popup closes, undoing the 0.7 dimming.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
    }

    private void initEvent() {
        tv_popupPay_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chosen entries are read in list order. The all-ways entry, whose pay_way is
                // null, becomes 0, and the others are parsed as integers. For example, choosing
                // "2" and "5" gives [2, 5], choosing only all ways gives [0], and choosing nothing
                // gives an empty list.
                ArrayList<Integer> payWayList = new ArrayList<>();
                for (int i = 0; i < payArrayList.size(); i++) {
                    Pay pay = payArrayList.get(i);
                    if (pay.isChoose()) {
                        try{
                            if (pay.getPay_way() == null) {
                                payWayList.add(0);
                            }else {
                                payWayList.add(Integer.valueOf(pay.getPay_way()));
                            }
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                    }
                }

                listener.onConfirmClick(payWayList);
                dismiss();

            }
        });
        tv_popupPay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initView(Activity context) {
        recycler_payWay = mView.findViewById(R.id.recycler_payWay);
        tv_popupPay_confirm = mView.findViewById(R.id.tv_popupPay_confirm);
        tv_popupPay_cancel = mView.findViewById(R.id.tv_popupPay_cancel);
        recycler_payWay.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // The data is built before the adapter is created, so the adapter receives the filled
        // list.
        setData(context);
        int height = context.getWindowManager().getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams payWayParams = recycler_payWay.getLayoutParams();
        // The list is fixed at one third of the display height.
        payWayParams.height = height / 3;
        recycler_payWay.setLayoutParams(payWayParams);
        payWayAdapter = new PayWayAdapter(context, payArrayList);
        recycler_payWay.setAdapter(payWayAdapter);
    }

    private void setData(Activity context) {
        // Index 0 is a Pay with no pay_way, shown as the all-ways row, and each resource value
        // follows as a decimal string. An array of n values gives n + 1 entries.
        int[] payValues = context.getResources().getIntArray(R.array.pay_way_value);
        payArrayList = new ArrayList<>();
        Pay allPayMsg = new Pay();
        payArrayList.add(allPayMsg);
        for (int payValue : payValues) {
            String value = String.valueOf(payValue);
            Pay payMsg = new Pay();
            payMsg.setPay_way(value);
            payArrayList.add(payMsg);
        }
    }

    public void showPopupWindow(View view, Activity context) {
        if (!this.isShowing()) {
            // Toggles: the popup is shown centred if hidden, otherwise dismissed. The window is
            // dimmed to 0.7 only when the popup is shown.
            this.showAtLocation(view, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyItemClickListener {
        void onConfirmClick(ArrayList<Integer> payWays);
    }

    private class PayWayAdapter extends BaseRecycleAdapter<Pay> {

        ArrayList<Pay> payMsgList;
        Context context;

        public PayWayAdapter(Context context, List<Pay> items) {
            super(context, items);
            // This is the same list object as payArrayList, since the constructor receives that
            // list, so the click handler can use either name.
            payMsgList = (ArrayList<Pay>) items;
            this.context = context;
        }

        @Override
        protected void bindData(BaseViewHolder holder, int position) {
            final Pay payMsg = payMsgList.get(position);
            if (payMsg.getPay_way() == null) {
                holder.setText(R.id.tv_popupPay_name, "全部方式");
            } else {
                holder.setText(R.id.tv_popupPay_name, GetActualValues.getPayWayName(payMsg.getPay_way()));
            }

            if (payMsg.isChoose()) {
                holder.setDrawable(R.id.iv_popupPay_choose, context.getResources().getDrawable(R.drawable.choose_card));
            } else {
                holder.setDrawable(R.id.iv_popupPay_choose, context.getResources().getDrawable(R.drawable.un_choose_card));
            }

            holder.getView(R.id.ll_popupPay_choose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A chosen row is simply unchosen. Choosing the all-ways row clears every row
                    // first, and choosing a specific way clears the all-ways row at index 0. As a
                    // result, all ways and specific ways are never chosen together, while several
                    // specific ways can be.
                    if (payMsg.isChoose()) {
                        payMsg.setChoose(false);
                    } else {
                        if (payMsg.getPay_way() == null) {
                            for (int i = 0; i < payMsgList.size(); i++) {
                                payArrayList.get(i).setChoose(false);
                            }
                        } else {
                            payArrayList.get(0).setChoose(false);
                        }
                        payMsg.setChoose(true);
                    }

                    // Rebinds all rows so that every check image reflects the updated flags.
                    notifyDataSetChanged();
                }
            });

            // Only the last row hides its divider line.
            if (position == payMsgList.size() - 1) {
                holder.getView(R.id.view_popupPay_line).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.view_popupPay_line).setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_popup_pay_way;
        }


    }
}
