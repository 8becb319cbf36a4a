/*
 * Builds each card of the group-buy list from a FightGroupBean and nests a FghCommissionsAdapter
 * inside it for the commission tiers. convert fills the title, price, per-item commission, joined
 * count, share or join buttons, and a headline commission taken from the last rule.
 * initCommissions then wires the inner list. One divider decoration, created on the first bind, is
 * shared by every inner RecyclerView.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 拼团列表适配器
 */
public class FightGroupHomeAdapter extends BaseQuickAdapter<FightGroupBean, BaseViewHolder> {

    /**
     * Built once inside convert, which runs with mContext available, and then reused for every
     * card.
     */
    private HorizontalDividerItemDecoration commissionDecoration;

    @Override
    protected void convert(BaseViewHolder helper, FightGroupBean item) {
        if (commissionDecoration == null) {
            commissionDecoration = new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.margin_Five).colorResId(R.color.transparent).build();
        }

        // A non-empty brand name is wrapped as "【name】" before the title, and an empty or null one
        // adds nothing. setGone shows the count only when it is nonzero, the share button only
        // when is_join is 1 and the join button only when is_join is 0. Taps on either button
        // reach the adapter's child click listener.
        helper.setText(R.id.tv_item_fgh_title, String.format("%s%s", TextUtils.isEmpty(item.getBrand_name()) ? "" : String.format("【%s】", item.getBrand_name()), item.getTitle()))
                .setText(R.id.tv_item_fgh_price, String.format("¥%s", NumberUtils.saveTwo(item.getPin_price())))
                .setText(R.id.tv_item_fgh_old_price, String.format("佣金（每件）¥%s", NumberUtils.saveTwo(item.getPin_award())))
                .setText(R.id.tv_item_fgh_count, String.format("已拼%s件", item.getCurrent_num()))
                .setGone(R.id.tv_item_fgh_count, item.getCurrent_num() != 0)
                .setGone(R.id.tv_item_fgh_share,item.getIs_join() ==1)
                .setGone(R.id.tv_item_fgh_participate, item.getIs_join() == 0)
                .addOnClickListener(R.id.tv_item_fgh_share)
                .addOnClickListener(R.id.tv_item_fgh_participate);

        if (item.getRules() != null && item.getRules().size() > 0) {
            // The headline uses the last rule. For rules of 5 and then 10 it reads "店铺拼满10", with
            // Arith.mul of that rule's award and 10.
            FightGroupBean.RulesBean rulesBean = item.getRules().get(item.getRules().size() - 1);
            helper.setText(R.id.tv_item_fgh_commission_tip, String.format("店铺拼满%s预计佣金收入", rulesBean.getNum()))
                    .setText(R.id.tv_item_fgh_commission, String.format("¥%s", Arith.mul(rulesBean.getAward_price(), rulesBean.getNum())));
        } else {
            // With no rules the headline reads 0 and the commission shows "¥0.0", because %s
            // prints the double 0d that way.
            helper.setText(R.id.tv_item_fgh_commission_tip, String.format("店铺拼满%s预计佣金收入", 0))
                    .setText(R.id.tv_item_fgh_commission, String.format("¥%s", 0d));
        }

        initCommissions(helper.getConvertView(), helper.getView(R.id.rv_item_fgh_commissions), item.getRules());

        // 加载头像
        GlideApp.with(mContext).load(item.getImage() + "").placeholder(R.drawable.goods_default).error(R.drawable.goods_default).dontAnimate().into((ImageView) helper.getView(R.id.iv_item_fgh_avatar));
    }

    private void initCommissions(View root, RecyclerView recyclerView, List<FightGroupBean.RulesBean> rules) {
        if (rules == null) {
            recyclerView.setVisibility(View.GONE);
            return;
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }

        FghCommissionsAdapter adapter = new FghCommissionsAdapter(rules);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // convert runs on every rebind of a recycled card, so adding the divider only when none
        // exists keeps dividers from stacking.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(commissionDecoration);
        }
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on any commission row is forwarded to the card view, so it reaches the
                // same handling as a tap on the card itself.
                root.performClick();
            }
        });
    }

    public FightGroupHomeAdapter(List<FightGroupBean> data) {
        super(R.layout.item_fight_group_home, data);
    }
}
