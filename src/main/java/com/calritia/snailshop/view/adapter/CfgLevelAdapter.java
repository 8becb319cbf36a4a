/*
 * Renders the price tiers of a group-buy rule, one FightGroupBean.RulesBean per row with its
 * member count and price. Taps on count, price and delete are registered so the owner can edit or
 * remove the tier.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CfgLevelAdapter extends BaseQuickAdapter<FightGroupBean.RulesBean, BaseViewHolder> {

    public CfgLevelAdapter(List<FightGroupBean.RulesBean> data) {
        super(R.layout.item_cfg_level, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupBean.RulesBean item) {
        // The tier label is 1-based and comes from the layout position, so the first row reads
        // 阶梯1. The numbers shift once rows above are removed and the list rebinds.
        helper.setText(R.id.tv_cfg_level_title, String.format("成团总数（阶梯%s）", helper.getLayoutPosition() + 1))
                .setText(R.id.tv_cfg_level_count, NumberUtils.saveInt(item.getNum()))
                .setText(R.id.tv_cfg_level_price, String.format("¥%s", NumberUtils.saveTwo(item.getPrice())))
                .addOnClickListener(R.id.tv_cfg_level_count)
                .addOnClickListener(R.id.tv_cfg_level_price)
                .addOnClickListener(R.id.fl_cfg_level_del);
    }
}
