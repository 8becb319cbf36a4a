/*
 * Builds clerk group rows with a fixed role label and two not-set labels, whatever the string item
 * holds. It registers four action views for child clicks, so the host handles edits and deletion
 * through the adapter's child-click listener.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClerkGroupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ClerkGroupAdapter(List<String> data) {
        super(R.layout.item_clerk_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_clerk_group_name, "美容师")
                .setText(R.id.tv_clerk_group_commission, "暂未设置")
                .setText(R.id.tv_clerk_group_power, "暂未设置")
                .addOnClickListener(R.id.tv_clerk_group_commission_modify)
                .addOnClickListener(R.id.tv_clerk_group_power_modify)
                .addOnClickListener(R.id.tv_clerk_group_compiler)
                .addOnClickListener(R.id.tv_clerk_group_del);
    }
}
