/*
 * Lists the tiers of a rule, each with its count, price and per-piece commission.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import static com.calritia.snailshop.R.id.*;

public class PfgLevelAdapter extends BaseQuickAdapter<FightGroupBean.RulesBean, BaseViewHolder> {

    public PfgLevelAdapter(List<FightGroupBean.RulesBean> data) {
        super(R.layout.item_pfg_level, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupBean.RulesBean item) {
        // The tier number is the row's layout position plus one, so the first row reads 阶梯1 and
        // the third reads 阶梯3. The count goes through NumberUtils.saveInt, while the price and
        // commission go through saveTwo.
        helper.setText(tv_pfg_level_title, String.format("成团总数（阶梯%s）", helper.getLayoutPosition() + 1))
                .setText(tv_pfg_level_count, NumberUtils.saveInt(item.getNum()))
                .setText(tv_pfg_level_price, String.format("价格 ¥%s", NumberUtils.saveTwo(item.getPrice())))
                .setText(tv_pfg_level_commission, String.format("佣金(每件) ¥%s", NumberUtils.saveTwo(item.getAward_price())));
    }

}
