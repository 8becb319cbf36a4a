/*
 * Binds member ranking rows with the name, the level name or a "no member card" text when it is
 * empty, the amount to two decimals with a yuan suffix, and a gender avatar. Ranks 1 to 3 show a
 * medal image and higher ranks show the number instead. The row whose member id equals the value
 * given to setChooseMemberId is tinted and has its arrow hidden.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberRankBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberRankAdapter extends BaseQuickAdapter<MemberRankBean.ListBean, BaseViewHolder> {

    /**
     * Medal drawables in rank order: index 0 for rank 1, 1 for rank 2, 2 for rank 3.
     */
    private int[] rankRes = {R.drawable.gold_medal, R.drawable.silver_medal, R.drawable.bronze_medal};

    private int mChooseMemberId;

    public MemberRankAdapter(List<MemberRankBean.ListBean> data) {
        super(R.layout.item_member_rank, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MemberRankBean.ListBean item) {
        helper.setText(R.id.tv_item_mr_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_mr_vip_level, TextUtils.isEmpty(item.getLevel_name()) ? "无会员卡" : item.getLevel_name())
                .setText(R.id.tv_item_mr_num, NumberUtils.saveTwo(item.getAmount()) + "元")
                .setText(R.id.tv_item_mr_rank, item.getRanking() + "")
                .setGone(R.id.iv_item_mr_rank, item.getRanking() <= 3)
                .setImageResource(R.id.iv_item_mr_rank, rankRes[(item.getRanking() - 1) % 3])
                .setImageResource(R.id.iv_item_mr_avatar, item.getSex() == 1 ? R.drawable.vip_boy : R.drawable.vip_girl)
                .setGone(R.id.tv_item_mr_rank, item.getRanking() > 3);

        // With the default id of 0, a row is highlighted only if its member id is 0.
        if (mChooseMemberId == item.getMember_id()) {
            helper.setBackgroundRes(R.id.cl_item_mr_root, R.color.color_FFF0E3)
                    .setGone(R.id.iv_item_mr_arrow, false);
        } else {
            helper.setBackgroundRes(R.id.cl_item_mr_root, R.color.white)
                    .setGone(R.id.iv_item_mr_arrow, true);
        }
    }

    /**
     * Read on each bind, so only rows bound after this call show the new choice.
     */
    public void setChooseMemberId(int mChooseMemberId) {
        this.mChooseMemberId = mChooseMemberId;
    }
}
