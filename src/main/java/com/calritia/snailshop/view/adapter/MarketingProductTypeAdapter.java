/*
 * Binds each MarketingProductTypeBean to one row of item_marketing_product_type, setting its icon
 * resource, title and description. The beans are immutable holders built by the caller.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of the "add products by" choice: an icon, a title and a line of description.
 */
public class MarketingProductTypeAdapter extends BaseQuickAdapter<MarketingProductTypeAdapter.MarketingProductTypeBean, BaseViewHolder> {

    public MarketingProductTypeAdapter(List<MarketingProductTypeBean> data) {
        super(R.layout.item_marketing_product_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingProductTypeBean item) {
        // icon is a drawable resource id passed to setImageResource. Each chained setter returns
        // the same helper.
        helper.setImageResource(R.id.iv_item_mpt_icon, item.icon)
                .setText(R.id.tv_item_mpt_title, item.title)
                .setText(R.id.tv_item_mpt_desc, item.desc);
    }

    /**
     * The fields are private but are read in convert; this compiles because a nested class shares
     * private access with its outer class.
     */
    public static class MarketingProductTypeBean {
        private final int icon;
        private final String title;
        private final String desc;

        public MarketingProductTypeBean(int icon, String title, String desc) {
            this.icon = icon;
            this.title = title;
            this.desc = desc;
        }
    }
}
