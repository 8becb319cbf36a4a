/*
 * Adapter over a list of untyped items that inflates the item_fcn_daily row layout, the same row
 * layout the daily log adapter fills from CommentBean data.
 */
package com.calritia.snailshop.adapter;

import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FosterCareDailyAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public FosterCareDailyAdapter(List<Object> data) {
        super(R.layout.item_fcn_daily, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
