/*
 * Shows each tip string as one text row, passing it through DefaultUtil.getString before display.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MedicalTipsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MedicalTipsAdapter(List<String> data) {
        super(R.layout.item_medical_tips, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_medical_tip_desc, DefaultUtil.getString(item));
    }
}
