/*
 * Shows bottom bar items with a name and an icon, marking the item at one stored position as
 * selected.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.HomeIconBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SnailMarketBottomAdapter extends BaseQuickAdapter<HomeIconBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first item shows as selected until setSelectedPosition is called.
     */
    private int mSelectedPosition;

    public SnailMarketBottomAdapter(List<HomeIconBean> list) {
        super(R.layout.item_snail_market_bottom, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeIconBean item) {
        // The selected flag is set true or false on every bind, so a recycled row never keeps a
        // stale selection. It is set on the row's root view.
        helper
                .setText(R.id.tv_item_snail_market_bottom, item.getName())
                .setImageResource(R.id.iv_item_snail_market_bottom, item.getDrawable())
                .getConvertView()
                .setSelected(helper.getLayoutPosition() == mSelectedPosition);
    }

    /**
     * Only stores the position; visible rows change only when they are bound again.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }
}
