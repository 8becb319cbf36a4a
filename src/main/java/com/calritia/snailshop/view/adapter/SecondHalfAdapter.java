/*
 * Binds one marketing entry to a row: its name, a tag whose visibility follows platform == 0, the
 * rule text and the validity period, using getDesc and platform2String from
 * MarketingListBaseAdapter.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SecondHalfAdapter extends MarketingListBaseAdapter {

    public SecondHalfAdapter(List<MarketingBean.ListBean> data) {
        super(R.layout.item_second_half, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean item) {
        // The rule reads 第N件X折: condition_value fills the item number and discount_value the
        // discount, followed by getDesc's text; the dates are begin and end stamps in yyyy/MM/dd.
        helper.setText(R.id.tv_item_sh_name, item.getName())
                .setGone(R.id.iv_item_sh_tag_all, item.getPlatform() == 0)
                .setText(R.id.tv_item_sh_content, String.format("第%s件%s折 %s", NumberUtils.saveInt(item.getCondition_value()), NumberUtils.saveOne(item.getDiscount_value()), getDesc(item)))
                .setText(R.id.tv_item_sh_date, "有效期：" + DataUtils.stampToDate("yyyy/MM/dd", item.getBegin_time()) + "—" + DataUtils.stampToDate("yyyy/MM/dd", item.getEnd_time()) + platform2String(item.getPlatform()));
    }
}
