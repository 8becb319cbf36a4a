/*
 * Shows a consumption ranking of members through BaseQuickAdapter, binding each
 * ConsumptionRankingBean.DataBean into product_ranking_item. The first three positions get a medal
 * image and coloured amount text. Later positions show their number in grey. Each row also shows
 * the member's sex icon, name, card level and total sales.
 */
package com.calritia.snailshop.adapter;

import android.graphics.Color;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ConsumptionRankingBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 消费排行适配器
 */

public class ConsumptionRankingAdapter extends BaseQuickAdapter<ConsumptionRankingBean.DataBean, BaseViewHolder> {

    public ConsumptionRankingAdapter(List<ConsumptionRankingBean.DataBean> data) {
        super(R.layout.product_ranking_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConsumptionRankingBean.DataBean item) {
        // The rank comes from the holder's layout position, not from any field of the item.
        int position = holder.getLayoutPosition();

        // Positions 0, 1 and 2 get gold, silver and bronze. The default case writes position+1, so
        // position 4 shows "5".
        switch (position){
            case 0:
                holder.setImageResource(R.id.iv_item_pr_rank, R.drawable.gold_medal)
                        .setTextColor(R.id.tv_totalMoney, Color.rgb(0xeb, 0x52, 0x50))
                        .setTextColor(R.id.tv_money, Color.rgb(0xeb, 0x52, 0x50));
                break;
            case 1:
                holder.setImageResource(R.id.iv_item_pr_rank, R.drawable.silver_medal)
                        .setTextColor(R.id.tv_totalMoney, Color.rgb(0xfd, 0xa7, 0x50))
                        .setTextColor(R.id.tv_money, Color.rgb(0xfd, 0xa7, 0x50));
                break;
            case 2:
                holder.setImageResource(R.id.iv_item_pr_rank, R.drawable.bronze_medal)
                        .setTextColor(R.id.tv_totalMoney, Color.rgb(0xf9, 0xd6, 0x45))
                        .setTextColor(R.id.tv_money, Color.rgb(0xf9, 0xd6, 0x45));
                break;
            default:
                holder.setText(R.id.tv_item_pr_rank, String.format("%s", position+1))
                        .setTextColor(R.id.tv_totalMoney, Color.rgb(0xcc, 0xcc, 0xcc))
                        .setTextColor(R.id.tv_money, Color.rgb(0xcc, 0xcc, 0xcc));
                break;
        }

        //会员卡等级
        String cardName;
        // A missing level gives "无"; otherwise the level name goes through DefaultUtil.getString
        // with "无" as the default.
        if (item.getLevel() != null) {
            cardName = DefaultUtil.getString(item.getLevel().getName(), "无");
        } else {
            cardName = "无";
        }
        // A sex of 1 selects the boy icon and any other value the girl icon. The numeric rank is
        // hidden below position 3 and the medal from position 3 on, so exactly one of them shows.
        holder.setImageResource(R.id.iv_productPic, item.getSex() == 1 ? R.drawable.vip_boy : R.drawable.vip_girl)
                .setGone(R.id.tv_item_pr_rank, position >= 3)
                .setGone(R.id.iv_item_pr_rank, position < 3)
                .setText(R.id.tv_productName, item.getName())// 姓名
                .setText(R.id.tv_serverNumber, String.format("会员卡:%s",cardName))// 卡
                .setText(R.id.tv_totalMoney, String.valueOf(item.getSum_sales()));// 金额

    }
}
