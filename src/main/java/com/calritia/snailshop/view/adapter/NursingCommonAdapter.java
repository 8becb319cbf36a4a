/*
 * Lists plain text entries, one per row, and registers the delete area as a child click so the
 * host can remove the tapped entry.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NursingCommonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NursingCommonAdapter(List<String> data) {
        super(R.layout.item_nursing_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_nc_desc, item)
                .addOnClickListener(R.id.fl_item_nc_del);
    }
}
