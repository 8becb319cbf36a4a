/*
 * Binds each goods category to a small row showing its name and a choose mark whose selected state
 * mirrors the item's chosen flag. The adapter only reads items and keeps no state of its own.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipCardDiscountSCAdapter extends BaseQuickAdapter<GoodsCategoryBean.ListBean, BaseViewHolder> {

    public VipCardDiscountSCAdapter(List<GoodsCategoryBean.ListBean> data) {
        super(R.layout.item_vip_card_discount_small_category,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean.ListBean item) {
        helper.setText(R.id.tv_item_vds_name,item.getName());
        helper.getView(R.id.iv_item_vds_choose).setSelected(item.isChoosed());
    }
}
