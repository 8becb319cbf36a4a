/*
 * Binds one commission row per salesperson on an order, showing the name, whether the commission
 * is based on original or sale price, the percentage and the amount, plus delete and switch
 * controls. Percentage and amount are masked as "**" unless the shop power check for "26" passes
 * or the row belongs to the logged-in user. The refund flag hides the switch, arrow and delete
 * controls.
 */
package com.calritia.snailshop.view.adapter;

import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberOrderSaleUserBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import static com.calritia.snailshop.R.id.*;

public class OrderCommissionAdapter extends BaseQuickAdapter<MemberOrderSaleUserBean, BaseViewHolder> {

    /**
     * When true, every row keeps the switch control and arrow invisible and the delete button
     * gone.
     */
    private boolean isRefundOrder = false;

    /**
     * Only stores the flag, so rows already on screen keep their old state until the adapter is
     * notified.
     */
    public void setRefundOrder(boolean refundOrder) {
        isRefundOrder = refundOrder;
    }

    public OrderCommissionAdapter(List<MemberOrderSaleUserBean> data) {
        super(R.layout.item_order_commission, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberOrderSaleUserBean item) {
        // An is_original of 1 labels the commission as by original price; any other value labels
        // it as by sale price. CustomApp.userId is parsed only when the power check fails, and it
        // must then be an integer string or parseInt throws. The delete button shows only when the
        // list holds more than one row and this is not a refund order, so a lone row offers no
        // delete. The four click listeners send taps to the adapter's item child click listener.
        helper.setText(tv_item_oc_salesperson, DefaultUtil.getMaxLengthText(item.getOpt_user_name(), 4))
                .setText(tv_item_oc_commission_tip, String.format("提成（%s）：",
                        item.getIs_original() == 1 ? "按原价" : "按售价"))
                .setText(tv_item_oc_commission, String.format("%s%%", GetActualValues.checkShopPower("26") ||
                        item.getOpt_user_id() == Integer.parseInt(CustomApp.userId) ? NumberUtils.saveTwo(item.getPercentage()) : "**"))
                .setText(tv_item_oc_commission_amount, String.format(" ¥%s", GetActualValues.checkShopPower("26") ||
                        item.getOpt_user_id() == Integer.parseInt(CustomApp.userId) ? NumberUtils.saveTwo(item.getAmount()) : "**"))
                .setGone(fl_item_oc_del, mData != null && mData.size() > 1 && !isRefundOrder)
                .addOnClickListener(tv_item_oc_commission)
                .addOnClickListener(tv_item_oc_commission_amount)
                .addOnClickListener(tv_item_oc_switch)
                .addOnClickListener(fl_item_oc_del);
        // Both branches set visibility because row views are recycled, and INVISIBLE keeps the
        // views' space so the row layout does not shift.
        if (isRefundOrder) {
            helper.getView(tv_item_oc_switch).setVisibility(View.INVISIBLE);
            helper.getView(iv_item_oc_arrow).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(tv_item_oc_switch).setVisibility(View.VISIBLE);
            helper.getView(iv_item_oc_arrow).setVisibility(View.VISIBLE);
        }

        initAutoSize(helper.getView(tv_item_oc_commission));
        initAutoSize(helper.getView(tv_item_oc_commission_amount));
    }

    /**
     * Sizes text uniformly between 2 and 10 sp in 1 sp steps, so long percentages and amounts
     * shrink to fit their views.
     */
    private void initAutoSize(AppCompatTextView view) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(view, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, 2, 10, 1,
                TypedValue.COMPLEX_UNIT_SP);
    }
}
