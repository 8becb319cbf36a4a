/*
 * Binds supplier beans into rows that show the supplier's name and phone.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SupplierBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 供应商
 */
public class SupplierListAdapter extends BaseQuickAdapter<SupplierBean, BaseViewHolder> {

    public SupplierListAdapter(List<SupplierBean> data) {
        super(R.layout.item_supplier, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierBean item) {
        // Name and phone are passed to setText directly, with no default substitution, unlike the
        // other adapters' DefaultUtil.getString wrappers.
        helper.setText(R.id.tv_item_supplier_name, item.getName()).setText(R.id.tv_item_supplier_phone, item.getPhone());
    }


}
