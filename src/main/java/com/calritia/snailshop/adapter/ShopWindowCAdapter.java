/*
 * Lists categories in a RecyclerView and highlights the one row the caller picks through
 * selectCategory.
 */
package com.calritia.snailshop.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopWindowCAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    /**
     * -1 selects no row, since no layout position equals it.
     */
    private int mSelectPosition = -1;

    public ShopWindowCAdapter(List<CategoryBean> beanList) {
        super(R.layout.item_shop_window_category, beanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.tv_shop_window_name, item.getName())
                .getView(R.id.ll_shop_window_category)
                .setSelected(helper.getLayoutPosition() == mSelectPosition);

    }


    public void selectCategory(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
        // Redraws every row, so the old highlight is cleared as the new one is drawn.
        notifyDataSetChanged();
    }
}
