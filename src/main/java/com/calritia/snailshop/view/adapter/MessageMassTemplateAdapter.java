/*
 * Lists SMS templates by name and marks at most one row as selected, using a single index compared
 * with each row's layout position.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.SmsTemplateBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageMassTemplateAdapter extends BaseQuickAdapter<SmsTemplateBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is selected before any call to setSelectIndex.
     */
    private int mSelectIndex = 0;

    public MessageMassTemplateAdapter(List<SmsTemplateBean> data) {
        super(R.layout.item_message_mass_template, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmsTemplateBean item) {
        helper.setText(R.id.tv_item_content, DefaultUtil.getString(item.getName()))
                .getView(R.id.tv_item_content)
                .setSelected(mSelectIndex == helper.getLayoutPosition());
    }

    /**
     * Rebinds every row, which selects the new row and clears the old one in one pass. An index
     * that matches no row, such as -1, leaves none selected.
     */
    public void setSelectIndex(int mSelectIndex) {
        this.mSelectIndex = mSelectIndex;
        notifyDataSetChanged();
    }
}
