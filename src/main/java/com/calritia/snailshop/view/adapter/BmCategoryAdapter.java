/*
 * Shows brand categories as tags and marks the tag at mSelectedPosition as selected each time a
 * row binds.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BmCategoryAdapter extends BaseQuickAdapter<BrandBean.ListBean, BaseViewHolder> {
    /**
     * This starts at 0, so the first tag is selected before any tap.
     */
    private int mSelectedPosition=0;

    public BmCategoryAdapter(List<BrandBean.ListBean> data) {
        super(R.layout.item_bm_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean.ListBean item) {
        helper.setText(R.id.tv_item_bmc_tag,DefaultUtil.getString(item.getName()));
        ((TextView)helper.getView(R.id.tv_item_bmc_tag)).setSelected(mSelectedPosition==helper.getLayoutPosition());
    }

    /**
     * notifyDataSetChanged makes every row rebind, which clears the old tag and marks the new one.
     */
    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
        notifyDataSetChanged();
    }
}
