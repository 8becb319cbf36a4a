/*
 * Shows shop window products as draggable rows for reordering, reusing the same item_sort_sw
 * layout and name view as the category list.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ShopWindowProductBean;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SWSortProductAdapter extends BaseItemDraggableAdapter<ShopWindowProductBean.ListBean, BaseViewHolder> {

    public SWSortProductAdapter(List<ShopWindowProductBean.ListBean> data) {
        super(R.layout.item_sort_sw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopWindowProductBean.ListBean item) {
        // A null name concatenates to the text null instead of failing.
        helper.setText(R.id.tv_item_sortsw_name, item.getName() + "");
    }
}
