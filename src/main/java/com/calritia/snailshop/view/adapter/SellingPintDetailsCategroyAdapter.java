/*
 * Binds a selling-point category row: the name text, plus background and text colors read from
 * each item.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SellingPointDetailsCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SellingPintDetailsCategroyAdapter extends BaseQuickAdapter<SellingPointDetailsCategoryBean, BaseViewHolder> {
    public SellingPintDetailsCategroyAdapter(List<SellingPointDetailsCategoryBean> data) {
        super(R.layout.item_selling_point_details_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellingPointDetailsCategoryBean item) {
        helper.setText(R.id.tv_item_selling_point_details_name, item.getName());
        // Both colors are set on every bind from the bean, so whatever colors the beans hold show
        // after a refresh, and recycled rows keep none of the previous row's colors.
        helper.itemView.setBackgroundColor(item.getBackgroundColor());
        helper.setTextColor(R.id.tv_item_selling_point_details_name, item.getTextColor());
    }
}
