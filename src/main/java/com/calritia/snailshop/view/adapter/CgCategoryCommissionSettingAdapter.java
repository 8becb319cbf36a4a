/*
 * Lists goods categories with their commission percentage and registers taps on the percentage so
 * it can be edited.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CgCategoryCommissionSettingAdapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {

    public CgCategoryCommissionSettingAdapter(List<GoodsCategoryBean> data) {
        super(R.layout.item_cg_category_commission_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
        // "%s%%" appends a literal percent sign, so a saveTwo result of 12.50 shows as 12.50%.
        helper.setText(R.id.tv_item_cgccs_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_cgccs_commission, String.format("%s%%", NumberUtils.saveTwo(item.getPercentage())))
                .addOnClickListener(R.id.tv_item_cgccs_commission);
    }
}
