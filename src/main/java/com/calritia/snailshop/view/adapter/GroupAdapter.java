/*
 * Renders each marketing group row with its name, an all-platform tag, a goods summary chosen by
 * combination type, and a begin–end date range.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.utils.DataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<MarketingBean.ListBean, BaseViewHolder> {

    public GroupAdapter(List<MarketingBean.ListBean> data) {
        super(R.layout.item_market_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean item) {
        // setGone makes the view visible only when its flag is true, so the all-platform tag
        // appears exactly when platform is 0.
        helper.setText(R.id.tv_item_market_group_name, item.getName())         //分组名称
                .setGone(R.id.iv_item_market_group_tag_all, item.getPlatform() == 0);  //是否适用全平台
        StringBuilder sbGoods = new StringBuilder();
        // With combination type 0 and a non-empty product list, each product is written as name x
        // per_amount followed by a space, for example Soap x2 Towel x1. Type 1 gets the fixed 自由搭配
        // text. Any other type, or an empty list, leaves the goods text blank.
        if (item.getCombination_type() == 0 &&
                item.getActivity_products() != null &&
                item.getActivity_products().size() > 0) {
            for (MarketingBean.ListBean.ActivityProductsBean product : item.getActivity_products()) {
                // Entries without a nested product are skipped instead of failing.
                if (product.getProduct() != null) {
                    sbGoods.append(product.getProduct().getName())
                            .append("x")
                            .append(product.getPer_amount())
                            .append(" ");
                }
            }
        } else if (item.getCombination_type() == 1) {
            sbGoods.append("自由搭配");
        }
        helper.setText(R.id.tv_item_market_group_goods, sbGoods.toString()); //分组商品
        helper.setText(R.id.tv_item_market_group_time,
                DataUtils.stampToDate("yy/MM/dd", item.getBegin_time()) + "—" +
                        DataUtils.stampToDate("yy/MM/dd", item.getEnd_time()));    //起止时间
    }
}
