/*
 * Renders one health state tag per item and marks its text view selected when is_choice is 1.
 * NursingSettingAdapter toggles that flag and refreshes, so a choice shows only through the view's
 * selected state.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.NursingSettingBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NursingStatusAdapter extends BaseQuickAdapter<NursingSettingBean.HealthyInfoBean.KindInfoBean, BaseViewHolder> {

    public NursingStatusAdapter(List<NursingSettingBean.HealthyInfoBean.KindInfoBean> data) {
        super(R.layout.item_nursing_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NursingSettingBean.HealthyInfoBean.KindInfoBean item) {
        helper.setText(R.id.tv_item_ns_name, DefaultUtil.getString(item.getState())).getView(R.id.tv_item_ns_name).setSelected(item.getIs_choice() == 1);
    }
}
