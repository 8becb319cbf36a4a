/*
 * Binds each string of the list to an item_once_card_batch row, and fills the row's expiry-tip,
 * time and count text views with fixed text on every bind.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 次卡批次适配器
 */

public class OnceCardBatchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OnceCardBatchAdapter(List<String> data) {
        super(R.layout.item_once_card_batch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_ocb_time_tip, "过期时间")
                .setText(R.id.tv_item_ocb_time, "2019-01-10")
                .setText(R.id.tv_item_ocb_count, "3张");
    }
}
