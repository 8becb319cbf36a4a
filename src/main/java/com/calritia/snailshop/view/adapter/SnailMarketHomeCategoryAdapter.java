/*
 * Lists category names and draws the first row as selected.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SnailMarketHomeCategoryAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {
    public SnailMarketHomeCategoryAdapter(List<CategoryInfo> list) {
        super(R.layout.item_snail_market_home_category, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {
        // Selection is fixed to layout position 0 rather than tracked, and it is set on the name
        // view, not on the row root.
        helper
                .setText(R.id.tv_item_snail_market_home_category_name, DefaultUtil.getString(item.getName()))
                .getView(R.id.tv_item_snail_market_home_category_name)
                .setSelected(helper.getLayoutPosition() == 0);
    }
}
