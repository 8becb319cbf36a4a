/*
 * Binds a plain list of supplier name strings into single-line rows. Each string passes through
 * DefaultUtil.getString before it is shown.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 供应商选择
 */
@Deprecated
public class SupplierChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SupplierChooseAdapter(List<String> data) {
        super(R.layout.item_supplier_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_supplier_choose_name, DefaultUtil.getString(item));
    }
}
