/*
 * Lists the salespeople sharing an order's commission, each with a percentage and an amount. Both
 * figures are masked unless the current user may see them. Taps on the figures, the switch and
 * delete are forwarded to the adapter's child click listener.
 */
package com.calritia.snailshop.view.adapter;

import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CashCommissionBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CashOrderCommissionAdapter extends BaseQuickAdapter<CashCommissionBean, BaseViewHolder> {

    public CashOrderCommissionAdapter(List<CashCommissionBean> data) {
        super(R.layout.item_cash_order_commission, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCommissionBean item) {
        // The name is capped at 4 by DefaultUtil.getMaxLengthText. Both figures follow one rule,
        // written two ways: they show when shop power "26" is held or the row's opt_user_id equals
        // CustomApp.userId, and otherwise read "**", so a masked percentage shows "**%". Delete is
        // visible only while the list holds more than one row, so the last salesperson can't be
        // removed.
        helper.setText(R.id.tv_item_coc_salesperson, DefaultUtil.getMaxLengthText(item.getOpt_user_name(), 4))
                .setText(R.id.tv_item_coc_commission, String.format("%s%%",
                        !GetActualValues.checkShopPower("26") &&
                                item.getOpt_user_id() != Integer.parseInt(CustomApp.userId) ? "**" :
                                NumberUtils.saveTwo(item.getPercentage())))
                .setText(R.id.tv_item_coc_commission_amount, String.format(" ¥%s",
                        GetActualValues.checkShopPower("26") ||
                                (item.getOpt_user_id() == Integer.parseInt(CustomApp.userId)) ?
                                NumberUtils.saveTwo(item.getAmount()) : "**"))
                .setGone(R.id.fl_item_coc_del, (mData != null && mData.size() > 1))
                .addOnClickListener(R.id.tv_item_coc_commission)
                .addOnClickListener(R.id.tv_item_coc_commission_amount)
                .addOnClickListener(R.id.tv_item_coc_switch)
                .addOnClickListener(R.id.fl_item_coc_del);

        initAutoSize(helper.getView(R.id.tv_item_coc_commission));
        initAutoSize(helper.getView(R.id.tv_item_coc_commission_amount));
    }

    /**
     * The text shrinks uniformly between 2sp and 10sp in 1sp steps, so long figures fit inside the
     * view's bounds.
     */
    private void initAutoSize(AppCompatTextView view) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
                view, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, 2, 10, 1,
                TypedValue.COMPLEX_UNIT_SP);
    }
}
