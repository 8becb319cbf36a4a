/*
 * Lists the commission tiers of one group-buy card, showing for each rule its group size, its
 * price and a total commission. Whether the commission columns are shown depends on the isSelf
 * flag set through setSelf.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 拼团列表佣金适配器
 */
public class FghCommissionsAdapter extends BaseQuickAdapter<FightGroupBean.RulesBean, BaseViewHolder> {

    /**
     * Defaults to false, which keeps the commission and its tip visible; setSelf only affects rows
     * bound after it is called.
     */
    private boolean isSelf;

    @Override
    protected void convert(BaseViewHolder helper, FightGroupBean.RulesBean item) {
        helper.setText(R.id.tv_item_fghc_condition, String.format("团满%s", item.getNum()))
                .setText(R.id.tv_item_fghc_price, String.format("¥%s", NumberUtils.saveTwo(item.getPrice())))
                .setText(R.id.tv_item_fghc_commission, String.format("¥%s", Arith.mul(item.getAward_price(), item.getNum())))
                .setGone(R.id.tv_item_fghc_commission_tip, !isSelf)
                .setGone(R.id.tv_item_fghc_commission, !isSelf);
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public FghCommissionsAdapter(List<FightGroupBean.RulesBean> data) {
        super(R.layout.item_fgh_commissions, data);
    }
}
