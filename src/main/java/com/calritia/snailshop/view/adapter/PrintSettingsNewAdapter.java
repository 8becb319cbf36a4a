/*
 * Binds a list of plain strings, each shown as the title of one print-settings row.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PrintSettingsNewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PrintSettingsNewAdapter(List<String> data) {
        super(R.layout.item_print_settings_new, data);
    }

    /**
     * The string is the whole item, and no click targets are registered here.
     */
    @Override
    protected void convert(BaseViewHolder helper, String title) {
        helper.setText(R.id.tv_item_print_settings_new_title, title);
    }
}
