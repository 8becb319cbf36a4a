/*
 * Binds sub-category rows, showing each name and mirroring its chosen flag in the choose icon's
 * selected state.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ProductCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择进货分类的子分类列表适配器
 */
public class InventoryCategorySCAdapter extends BaseQuickAdapter<ProductCategoryBean.ListBean, BaseViewHolder> {

    public InventoryCategorySCAdapter(List<ProductCategoryBean.ListBean> data) {
        super(R.layout.item_inventory_c_add_product, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductCategoryBean.ListBean c) {
        baseViewHolder.setText(R.id.tv_item_icp_name, c.getName());

        // Both branches set the state explicitly, so a reused row never keeps the previous item's
        // selection.
        if (c.isChoosed()) {

            baseViewHolder.getView(R.id.iv_item_icp_choose).setSelected(true);
        } else {
            baseViewHolder.getView(R.id.iv_item_icp_choose).setSelected(false);
        }
    }
}
