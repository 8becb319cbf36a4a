/*
 * Fills each commission tier row in the group-buy detail preview from a FightGroupBean.RulesBean.
 * Each row shows the group size that reaches the tier, its price and its commission, with both
 * amounts passed through saveTwo.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 拼团详情佣金适配器
 */
public class FgPreviewLevelAdapter extends BaseQuickAdapter<FightGroupBean.RulesBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, FightGroupBean.RulesBean item) {
        // A tier with num 10 shows "团满10", followed by its price and its award after "佣金 ¥".
        helper.setText(R.id.tv_item_fgp_level, String.format("团满%s", item.getNum()))
                .setText(R.id.tv_item_fgp_level_price, String.format("¥%s", NumberUtils.saveTwo(item.getPrice())))
                .setText(R.id.tv_item_fgp_level_commission, String.format("佣金 ¥%s", NumberUtils.saveTwo(item.getAward_price())));
    }

    public FgPreviewLevelAdapter(List<FightGroupBean.RulesBean> data) {
        super(R.layout.item_fgp_level, data);
    }
}
