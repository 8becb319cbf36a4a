/*
 * Shows categories as draggable rows in a list, so their order can be changed by dragging. Each
 * row shows only the category name from item_sort_sw.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryBean;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SWSortCategoryAdapter extends BaseItemDraggableAdapter<CategoryBean, BaseViewHolder> {

    public SWSortCategoryAdapter(List<CategoryBean> data) {
        super(R.layout.item_sort_sw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        // Appending an empty string makes setText always receive a String.
        helper.setText(R.id.tv_item_sortsw_name, item.getName() + "");
    }


}
