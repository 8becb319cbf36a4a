package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductAnalysisBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductVipRankAdapter extends BaseQuickAdapter<ProductAnalysisBean.MonthSalesBean.MemberRakingBean, BaseViewHolder> {

    private int[] rankRes = new int[]{R.drawable.gold_medal,R.drawable.silver_medal,R.drawable.bronze_medal};
    public ProductVipRankAdapter(List<ProductAnalysisBean.MonthSalesBean.MemberRakingBean> data) {
        super(R.layout.item_product_vip_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductAnalysisBean.MonthSalesBean.MemberRakingBean item) {
        // The rank comes from the layout position and not from the item. Positions 0-2 use the
        // medal at that index, and later rows show the position number plus one. An empty level name shows
        // "无会员卡". Sex 1 gets the boy avatar and any other value gets the girl avatar.
        helper.setText(R.id.tv_item_pvr_name,item.getName())
                .setText(R.id.tv_item_pvr_vip_level,TextUtils.isEmpty(item.getLevel_name()) ? "无会员卡" : item.getLevel_name())
                .setText(R.id.tv_item_pvr_num,item.getBuy_number() + "件")
                .setText(R.id.tv_item_pvr_rank, (helper.getLayoutPosition() + 1) + "")
                .setGone(R.id.iv_item_pvr_rank,helper.getLayoutPosition() < 3)
                .setImageResource(R.id.iv_item_pvr_rank, rankRes[helper.getLayoutPosition() % 3])
                .setGone(R.id.tv_item_pvr_rank, helper.getLayoutPosition() >= 3)
                .setImageResource(R.id.iv_item_pvr_avatar,item.getSex() == 1 ? R.drawable.vip_boy : R.drawable.vip_girl);
    }
}
