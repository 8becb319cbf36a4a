/*
 * Lists SMS template texts and marks at most one row as chosen. A row's choose icon gets the
 * selected state when the row's layout position equals mSelectedPosition.
 */
package com.calritia.snailshop.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.SmsTemplateMsg;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SmsTemplateContentAdapter extends BaseQuickAdapter<SmsTemplateMsg, BaseViewHolder> {
    /**
     * -1 matches no layout position, so no row is marked until a selection is set.
     */
    private int mSelectedPosition = -1;


    public SmsTemplateContentAdapter(List<SmsTemplateMsg> datas) {
        super(R.layout.sms_template_content_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmsTemplateMsg item) {
        helper.setText(R.id.tv_item_sms_template_desc, DefaultUtil.getString(item.getTemplate()))
                .getView(R.id.iv_item_sms_template_choose)
                .setSelected(mSelectedPosition == helper.getLayoutPosition());
    }

    public void setmSelectedPosition(int mSelectedPosition) {
        // Only stores the index; rows show the change when they are next bound.
        this.mSelectedPosition = mSelectedPosition;
    }
}
