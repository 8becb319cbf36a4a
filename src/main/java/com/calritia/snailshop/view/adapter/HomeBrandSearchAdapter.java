/*
 * Shows each hot-brand search suggestion as a single line holding its message text, read through
 * DefaultUtil.getString with an empty-string default argument.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandHotBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeBrandSearchAdapter extends BaseQuickAdapter<BrandHotBean, BaseViewHolder> {

    public HomeBrandSearchAdapter(List<BrandHotBean> data) {
        super(R.layout.item_home_brand_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandHotBean item) {
        helper.setText(R.id.tv_item_hbs_name, DefaultUtil.getString(item.getMessage(),""));
    }
}
