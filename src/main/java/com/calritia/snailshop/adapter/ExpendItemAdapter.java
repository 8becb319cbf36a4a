/*
 * Binds each ExpendTxtIconBean to an item_write_note row, showing its title and icon resource and
 * mirroring its selected flag onto the row container.
 */
package com.calritia.snailshop.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ExpendTxtIconBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExpendItemAdapter extends BaseQuickAdapter<ExpendTxtIconBean, BaseViewHolder> {
    public ExpendItemAdapter(List<ExpendTxtIconBean> data) {
        super(R.layout.item_write_note, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExpendTxtIconBean item) {
        holder.setText(R.id.tv_expend_detail_name, item.getTitle())
                .setImageResource(R.id.iv_expend_detail_icon, item.getIconId());
        // Applied on every bind, true or false, so a recycled row never keeps another item's
        // selected state.
        holder.getView(R.id.ll_expend_detail_item).setSelected(item.isSelected());
    }
}
