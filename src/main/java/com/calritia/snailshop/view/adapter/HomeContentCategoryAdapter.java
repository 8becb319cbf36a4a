/*
 * Renders home category tags with a hot badge and one selected tag. The selection is an index the
 * adapter stores and compares with each row's layout position during binding.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CofFilterBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @file HomeContentCategoryAdapter
 * @brief 首页-分类
 */
public class HomeContentCategoryAdapter extends BaseQuickAdapter<CofFilterBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first tag is selected initially; values are not range-checked.
     */
    private int mSelectedPosition = 0;

    public HomeContentCategoryAdapter(List<CofFilterBean> data) {
        super(R.layout.item_home_content_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CofFilterBean item) {
        helper.setText(R.id.tv_item_hcc_tag, DefaultUtil.getString(item.getName()))
                .setGone(R.id.iv_item_hcc_hot, item.getIs_hot() == 1)
                .getView(R.id.cl_item_hcc_tag).setSelected(mSelectedPosition == helper.getLayoutPosition());
    }

    /**
     * Rebinds every row so the previous selection is cleared and the new one is drawn.
     */
    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
        notifyDataSetChanged();
    }
}
