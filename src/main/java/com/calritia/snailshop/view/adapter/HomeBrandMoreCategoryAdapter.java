/*
 * Lists brand categories in the shared single-item row, showing only the category name on the
 * left.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandCategoryBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeBrandMoreCategoryAdapter extends BaseQuickAdapter<BrandCategoryBean, BaseViewHolder> {

    public HomeBrandMoreCategoryAdapter(List<BrandCategoryBean> data) {
        super(R.layout.item_single_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandCategoryBean item) {
        // Passing false to setGone hides the right-hand text and the arrow that the shared
        // item_single_item layout also contains.
        helper.setText(R.id.tv_item_si_left, DefaultUtil.getString(item.getName()))
                .setGone(R.id.tv_item_si_right, false)
                .setGone(R.id.iv_item_si_arrow, false);
    }
}
