/*
 * Lists BrandCategoryBean names as badges and marks the badge at mChoosePosition as selected when
 * each row binds.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandCategoryBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrandCategoryAdapter extends BaseQuickAdapter<BrandCategoryBean, BaseViewHolder> {
    /**
     * This defaults to 0, which selects the first badge. setmChoosePosition only stores the value,
     * so the badges change only after the caller refreshes the adapter.
     */
    private int mChoosePosition;

    public BrandCategoryAdapter(List<BrandCategoryBean> lists) {
        super(R.layout.item_brand_category, lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandCategoryBean item) {
        helper.setText(R.id.badge_item_brand_category_name, DefaultUtil.getString(item.getName()));
        helper.getView(R.id.badge_item_brand_category_name).setSelected(mChoosePosition == helper.getLayoutPosition());
    }

    public void setmChoosePosition(int mChoosePosition) {
        this.mChoosePosition = mChoosePosition;
    }
}
