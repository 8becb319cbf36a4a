/*
 * Binds full-reduction and full-gift marketing activities, building each row's title, description
 * and validity line. The gift text and platform text come from MarketingListBaseAdapter.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FullDeliveryAdapter extends MarketingListBaseAdapter {

    public FullDeliveryAdapter(List<MarketingBean.ListBean> data) {
        super(R.layout.item_full_delivery, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean item) {
        // The all-platform tag is visible only when platform is 0.
        helper.setText(R.id.tv_item_full_delivery_title, item.getActivity_discount_name())
                .setGone(R.id.iv_item_full_delivery_tag_all, item.getPlatform() == 0);

        // Kind 2 builds a reduction title such as 满100减20 from the condition and discount values.
        // Any other kind builds 满, the condition value, 送 and the gift description.
        if (item.getKind() == 2) {
            helper.setText(R.id.tv_item_full_delivery_title, "满" + NumberUtils.saveTwo(item.getCondition_value())
                    + "减" + NumberUtils.saveTwo(item.getDiscount_value()));
        }else{
            helper.setText(R.id.tv_item_full_delivery_title, "满" + NumberUtils.saveTwo(item.getCondition_value()) + "送" +
                    getGiftProductsDesc(item));
        }
        helper.setText(R.id.tv_item_full_delivery_desc, item.getName()+"");
        // The validity line shows the begin and end dates as yyyy/MM/dd joined by a dash, followed
        // by the platform text.
        helper.setText(R.id.tv_item_full_delivery_data, "有效期：" + DataUtils.stampToDate("yyyy/MM/dd", item.getBegin_time())
                + "—" + DataUtils.stampToDate("yyyy/MM/dd", item.getEnd_time())
                + platform2String(item.getPlatform()));
    }
}
