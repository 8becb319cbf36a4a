/*
 * Renders a row of group titles with one position selected. The selected title gets theme-colored
 * text and a visible indicator view; all others get grey text and a hidden indicator.
 */
package com.calritia.snailshop.view.adapter;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.HomeFeatureBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeMarketingGroupTitleAdapter extends BaseQuickAdapter<HomeFeatureBean.FeatureBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first title is highlighted until another position is set.
     */
    private int selectedPosition = 0;

    public HomeMarketingGroupTitleAdapter(List<HomeFeatureBean.FeatureBean> data) {
        super(R.layout.item_home_marketing_group_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFeatureBean.FeatureBean item) {
        helper.setText(R.id.tv_item_home_marketing_group_title,item.getTitle())
                .setTextColor(R.id.tv_item_home_marketing_group_title, ContextCompat.getColor(mContext,helper.getAdapterPosition()==selectedPosition?R.color.color_theme:R.color.color_99))
                .setGone(R.id.v_item_home_marketing_group_title,helper.getAdapterPosition()==selectedPosition);
    }

    /**
     * Only stores the index; rows show the new selection once the caller notifies the adapter of a
     * change.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }
}
