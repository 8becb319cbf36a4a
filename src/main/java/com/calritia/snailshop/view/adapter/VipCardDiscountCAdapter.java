/*
 * Binds goods categories with at most one highlighted: the row whose layout position equals
 * mChosePos. That row is selected and its name turns orange; the others are light grey.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipCardDiscountCAdapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {
    /**
     * At -1 no row is highlighted. setChosePosition only stores the index, so the caller must
     * refresh the list for the change to show.
     */
    private int mChosePos = -1;

    public VipCardDiscountCAdapter(List<GoodsCategoryBean> data) {
        super(R.layout.item_vip_card_discount_category, data);
    }

    public void setChosePosition(int pos) {
        mChosePos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {

        helper.setText(R.id.btv_item_vdc_name, item.getName());
        helper.getView(R.id.rl_item_cc_root).setSelected(mChosePos == helper.getLayoutPosition());
        helper.setTextColor(R.id.btv_item_vdc_name, mChosePos == helper.getLayoutPosition() ? mContext.getResources().getColor(R.color.Orange) : mContext.getResources().getColor(R.color.light_gray));

    }
}
