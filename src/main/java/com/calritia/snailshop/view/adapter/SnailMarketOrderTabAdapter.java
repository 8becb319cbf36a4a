/*
 * Shows order tabs from a list of titles, marking the tab at a stored index as selected and
 * keeping each count badge hidden.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SnailMarketOrderTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Defaults to 0, so the first tab is selected until setIndex is called.
     */
    private int mIndex;

    public SnailMarketOrderTabAdapter(List<String> list) {
        super(R.layout.item_snail_market_order_tab, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The count view is filled with "0" and then hidden by setGone(..., false) on every bind,
        // so this code never shows it.
        helper
                .setText(R.id.tv_item_smo_tab_name, item)
                .setText(R.id.tv_item_smo_tab_count, "0")
                .setGone(R.id.tv_item_smo_tab_count, false)
                .getView(R.id.tv_item_smo_tab_name)
                .setSelected(helper.getLayoutPosition() == mIndex);
    }

    /**
     * Only stores the index; rows pick it up when they are bound again.
     */
    public void setIndex(int index) {
        mIndex = index;
    }
}
