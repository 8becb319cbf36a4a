/*
 * Inflates item_sm_advert once for each string in the list. The strings set only the row count,
 * because convert writes nothing into the views.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SMAdvertAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SMAdvertAdapter(List<String> data) {
        super(R.layout.item_sm_advert, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
