/*
 * Binds the colour swatches offered for a VIP card. Each row shows a name and a background from
 * the bean's resource id, and a check mark only on the chosen swatch.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.VipCardColorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipCardColorAdapter extends BaseQuickAdapter<VipCardColorBean, BaseViewHolder> {


    public VipCardColorAdapter(List<VipCardColorBean> data) {
        super(R.layout.item_vip_card_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardColorBean item) {
        helper.setText(R.id.tv_item_vip_card_color_name, item.getName());
        // getColor must return a drawable or colour resource id, not a colour value, since
        // setBackgroundRes takes a resource.
        helper.setBackgroundRes(R.id.rl_item_vip_card_color, item.getColor());
        helper.setGone(R.id.iv_item_vip_card_color_choose, item.isChoose());

    }

}
