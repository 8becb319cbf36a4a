/*
 * Binds discount marketing rows. Each row shows the discount value to two decimals followed by
 * "折", plus the description built by the base class's getDesc. It also shows a validity range
 * formatted as yyyy/MM/dd–yyyy/MM/dd, followed by the text platform2String gives for the platform.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiscountRollAdapter extends MarketingListBaseAdapter {
    public DiscountRollAdapter(List<MarketingBean.ListBean> data) {
        super(R.layout.item_discount_roll, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean item) {
        // The "all" marker image shows only when the platform value is 0.
        helper.setText(R.id.tv_item_discount_roll_title, NumberUtils.saveTwo(item.getDiscount_value()) + "折")
                .setText(R.id.tv_item_discount_roll_desc, getDesc(item))
                .setGone(R.id.iv_item_discount_roll_all, item.getPlatform() == 0)
                .setText(R.id.tv_item_discount_roll_data, "有效期：" + DataUtils.stampToDate("yyyy/MM/dd", item.getBegin_time()) + "—" + DataUtils.stampToDate("yyyy/MM/dd", item.getEnd_time()) + platform2String(item.getPlatform()));
    }
}
