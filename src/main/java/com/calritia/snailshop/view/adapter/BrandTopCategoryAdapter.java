/*
 * Shows category tags in a single-selection strip. The selected flag on each tag comes from
 * comparing its layout position with one stored index, which starts at 0 so the first tag is
 * highlighted.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PurchaseBrandBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrandTopCategoryAdapter extends BaseQuickAdapter<PurchaseBrandBean.CategoryBean, BaseViewHolder> {
    private int mSelectedPosition = 0;

    public BrandTopCategoryAdapter(List<PurchaseBrandBean.CategoryBean> list) {
        super(R.layout.item_brand_top_category, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseBrandBean.CategoryBean item) {
        helper.setText(R.id.tv_item_btc_tag, DefaultUtil.getString(item.getName()))
                .getView(R.id.tv_item_btc_tag)
                .setSelected(mSelectedPosition == helper.getLayoutPosition());
    }

    /**
     * The whole list is rebound so that both the old and the new tag update. An index outside the
     * list highlights nothing.
     */
    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
        notifyDataSetChanged();

    }
}
