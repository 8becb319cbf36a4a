/*
 * Binds the cash-register category list. A row is marked selected when its layout position equals
 * the stored selected position.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * pos_商品分类列表
 */
public class SunmiCashCategoryAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {

    public SunmiCashCategoryAdapter(List<CategoryInfo> data) {
        super(R.layout.item_sunmi_cash_category, data);
    }

    /**
     * The selected position starts at 0, so the first row shows as selected until the setter is
     * called.
     */
    private int mSelectedPosition;

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {
        helper.setText(R.id.tv_item_scc_name, DefaultUtil.getString(item.getName())).getView(R.id.tv_item_scc_name).setSelected(helper.getLayoutPosition() == mSelectedPosition);
    }

    /**
     * Only stores the position. Rows change their look only when they are bound again, so the
     * caller must refresh the adapter.
     */
    public void setmSelectedPosition(int position) {
        mSelectedPosition = position;
    }
}
