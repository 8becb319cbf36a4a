/*
 * Shows each shopping-card category with its name and a checkbox icon whose selected state mirrors
 * the item's isSelected() flag.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShoppingCardCategoryAdapter extends BaseQuickAdapter<CategoryInfo.ListBean, BaseViewHolder> {

    public ShoppingCardCategoryAdapter(List<CategoryInfo.ListBean> data) {
        super(R.layout.item_shopping_card_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo.ListBean item) {
        // The selection lives on the bean, so a recycled row always redraws the checkbox from
        // item.isSelected().
        helper.setText(R.id.tv_item_scc_name, DefaultUtil.getString(item.getName()))
                .getView(R.id.iv_item_scc_checkbox).setSelected(item.isSelected());
    }
}
