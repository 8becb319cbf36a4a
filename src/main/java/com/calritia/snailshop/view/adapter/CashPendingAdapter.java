/*
 * Lists pending orders by member name and highlights the row whose layout position equals
 * mSelectedPosition. The selection is kept here, but setting it does not refresh rows, so the
 * caller must notify the adapter afterwards.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CashPendingInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CashPendingAdapter extends BaseQuickAdapter<CashPendingInfo, BaseViewHolder> {

    public CashPendingAdapter(List<CashPendingInfo> data) {
        super(R.layout.item_cash_pending, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashPendingInfo item) {
        // Without member info the label is "散客"; names are limited to 4 characters through
        // getCenterMaxLengthText.
        helper.setText(R.id.tv_item_cp_name,
                DefaultUtil.getCenterMaxLengthText(item.getMember_info() != null ? item.getMember_info().getName() : "散客", 4))
                .getView(R.id.tv_item_cp_name).setSelected(helper.getLayoutPosition() == mSelectedPosition);

    }

    /**
     * 已选中的订单position
     */
    private int mSelectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }
}
