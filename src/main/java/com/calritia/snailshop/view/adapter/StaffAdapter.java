/*
 * Binds a two-level staff permission list, where item type 0 is a header row and type 1 is a child
 * row. Each row shows its title and a checkbox icon. Headers also show an expand arrow and report
 * taps on their check and question icons.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.StaffPowerBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 员工适配器
 */
public class StaffAdapter extends BaseMultiItemQuickAdapter<StaffPowerBean, BaseViewHolder> {

    public StaffAdapter(List<StaffPowerBean> data) {
        super(data);
        // Item types must match the values returned by StaffPowerBean.getItemType(). A bean with
        // any other type has no layout here and is not drawn by convert.
        addItemType(0, R.layout.item_staff_power_header);
        addItemType(1, R.layout.item_staff_power_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffPowerBean item) {
        switch (item.getItemType()) {
            case 0:
                // The icons are re-chosen on every bind because held views are reused. An
                // is_choice of exactly 1 shows the checked box, and any other value shows the
                // normal box. Only the header wires child clicks, so checking a whole group goes
                // through the host's child-click listener.
                helper.setText(R.id.tv_item_sp_header_name, item.getTitle())
                        .setImageResource(R.id.iv_item_sp_header_expand, item.isExpanded() ? R.drawable.ic_expand : R.drawable.ic_un_expand)
                        .setImageResource(R.id.iv_item_sp_header_check, item.getIs_choice() == 1 ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal)
                        .addOnClickListener(R.id.iv_item_sp_header_check)
                        .addOnClickListener(R.id.iv_item_sp_header_question);
                break;
            case 1:
                // Child rows register no child-click views, so their checkbox only shows the state
                // already in the bean.
                helper.setText(R.id.tv_item_sp_child_name, item.getTitle())
                        .setImageResource(R.id.iv_item_sp_child_check, item.getIs_choice() == 1 ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
                break;
            default:
                break;
        }
    }
}
