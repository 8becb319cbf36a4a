/*
 * Shows help search results as a flat list of titles, reusing the item_help_sub layout of
 * HelpListAdapter's nested list so both render entries the same way.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.HelpListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HelpSearchAdapter extends BaseQuickAdapter<HelpListBean, BaseViewHolder> {

    public HelpSearchAdapter(List<HelpListBean> data) {
        super(R.layout.item_help_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpListBean item) {
        helper.setText(R.id.tv_item_help_sub_title, item.getTitle());
    }
}
