/*
 * Binds group-buy items to one of three layouts chosen by each item's item type (not yet listed,
 * running, finished). A type-specific setter fills in the title, prices and status, and then
 * setCommon loads the image and fills a nested commission list. brand_id decides throughout which
 * badges, share buttons and commission fields appear. The nested list gets a fresh
 * FghCommissionsAdapter on every bind, and clicks on its rows are forwarded to the outer row.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 我的拼团
 */
public class MyFightGroupAdapter extends BaseMultiItemQuickAdapter<FightGroupBean, BaseViewHolder> {

    /**
     * Transparent spacing shared by every nested commission list; it is built once on first bind
     * and reused for all rows.
     */
    private HorizontalDividerItemDecoration mCommissionDecoration;

    /**
     * The item type of each bean selects the layout: 0, 1 and 2 map to the three layouts
     * registered here.
     */
    public MyFightGroupAdapter(List<FightGroupBean> data) {
        super(data);
        // 未上架的拼团
        addItemType(0, R.layout.item_my_fight_group_un);
        // 正在拼团
        addItemType(1, R.layout.item_my_fight_group_ing);
        // 结束的拼团
        addItemType(2, R.layout.item_my_fight_group_done);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupBean item) {
        // Built here rather than in the constructor because it needs mContext, which the base
        // adapter sets before any binding happens.
        if (mCommissionDecoration == null) {
            mCommissionDecoration = new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.margin_Five).colorResId(R.color.transparent).build();
        }
        // Types other than 0 to 2 get no type-specific binding but still pass through setCommon.
        switch (helper.getItemViewType()) {
            case 0:
                setUnGroup(helper, item);
                break;
            case 1:
                setIngGroup(helper, item);
                break;
            case 2:
                setDoneGroup(helper, item);
                break;
        }
        // Runs for every type, so each of the three layouts must contain rv_item_mfg_commissions
        // and iv_item_mfg_avatar.
        setCommon(helper, item);
    }

    /**
     * The title gets the brand name in 【】 when brand_name is non-empty; for example, brand A and
     * title T give 【A】T. The per-piece commission shows only when brand_id is not 0, and the own
     * badge only when brand_id is 0.
     */
    private void setUnGroup(BaseViewHolder helper, FightGroupBean item) {
        helper.setText(R.id.tv_item_mfg_title, String.format("%s%s", TextUtils.isEmpty(item.getBrand_name()) ? "" : String.format("【%s】", item.getBrand_name()), item.getTitle()))
                .setText(R.id.tv_item_mfg_price, String.format("¥%s", NumberUtils.saveTwo(item.getPin_price())))
                .setText(R.id.tv_item_mfg_old_price, String.format("佣金（每件）¥%s", NumberUtils.saveTwo(item.getPin_award())))
                .setGone(R.id.tv_item_mfg_old_price, item.getBrand_id() != 0)
                .setGone(R.id.iv_item_mfg_own, item.getBrand_id() == 0)
                .addOnClickListener(R.id.tv_item_mfg_edit)
                .addOnClickListener(R.id.tv_item_mfg_end);
    }

    private void setIngGroup(BaseViewHolder helper, FightGroupBean item) {
        // brand_id picks which of the two share buttons is visible and whether the commission
        // panel appears. Both buttons get click listeners because only one of them shows.
        helper.setText(R.id.tv_item_mfg_title, String.format("%s%s", TextUtils.isEmpty(item.getBrand_name()) ? "" : String.format("【%s】", item.getBrand_name()), item.getTitle()))
                .setText(R.id.tv_item_mfg_price, String.format("¥%s", NumberUtils.saveTwo(item.getPin_price())))
                .setText(R.id.tv_item_mfg_old_price, String.format("佣金（每件）¥%s", NumberUtils.saveTwo(item.getPin_award())))
                .setGone(R.id.tv_item_mfg_old_price, item.getBrand_id() != 0)
                .setGone(R.id.tv_item_mfg_share_y, item.getBrand_id() != 0)
                .setGone(R.id.tv_item_mfg_share_t, item.getBrand_id() == 0)
                .setGone(R.id.ll_item_mfg_commission, item.getBrand_id() != 0)
                .setGone(R.id.iv_item_mfg_own, item.getBrand_id() == 0)
                .addOnClickListener(R.id.tv_item_mfg_share_y)
                .addOnClickListener(R.id.tv_item_mfg_share_t);
        FightGroupBean.RulesBean currentRule = item.getCurrent_rule();
        if (currentRule != null) {
            // Estimated income is award_price times num via Arith.mul; for example, 2.5 per piece
            // with 4 pieces gives 10. Without a current rule, the tip shows 0 and the amount shows
            // ¥0.0.
            helper.setText(R.id.tv_item_mfg_commission_tip, String.format("店铺已拼%s预计佣金收入", currentRule.getNum()))
                    .setText(R.id.tv_item_mfg_commission, String.format("¥%s", Arith.mul(currentRule.getAward_price(), currentRule.getNum())));
        } else {
            helper.setText(R.id.tv_item_mfg_commission_tip, String.format("店铺已拼%s预计佣金收入", 0))
                    .setText(R.id.tv_item_mfg_commission, String.format("¥%s", 0.0));
        }
    }

    private void setDoneGroup(BaseViewHolder helper, FightGroupBean item) {
        // The total count is shown yellow when brand_id is not 0 and in the theme colour when
        // brand_id is 0.
        helper.setText(R.id.tv_item_mfg_title, String.format("%s%s", TextUtils.isEmpty(item.getBrand_name()) ? "" : String.format("【%s】", item.getBrand_name()), item.getTitle()))
                .setText(R.id.tv_item_mfg_price, String.format("¥%s", NumberUtils.saveTwo(item.getPin_price())))
                .setText(R.id.tv_item_mfg_old_price, String.format("佣金（每件）¥%s", NumberUtils.saveTwo(item.getPin_award())))
                .setText(R.id.tv_item_mfg_over_count, String.format("店铺共拼%s件", item.getShop_current_num()))
                .setGone(R.id.tv_item_mfg_old_price, item.getBrand_id() != 0)
                .setGone(R.id.iv_item_mfg_own, item.getBrand_id() == 0)
                .setTextColor(R.id.tv_item_mfg_over_count, item.getBrand_id() != 0 ? ContextCompat.getColor(mContext, R.color.yellow) : ContextCompat.getColor(mContext, R.color.color_theme));
        // Only the first shop order is checked, and a status of -4 shows its reason. The else
        // branch hides the tip so a recycled row doesn't keep an earlier reason.
        if (item.getShop_orders() != null && item.getShop_orders().size() > 0 && item.getShop_orders().get(0).getStatus() == -4) {
            // 失败原因
            helper.setText(R.id.tv_item_mfg_failure_tip, DefaultUtil.getString(item.getShop_orders().get(0).getReason()))
                    .setGone(R.id.tv_item_mfg_failure_tip, true);
        } else {
            helper.setGone(R.id.tv_item_mfg_failure_tip,false);
        }
    }

    private void setCommon(BaseViewHolder helper, FightGroupBean item) {
        initCommissions(helper.getConvertView(), helper.getView(R.id.rv_item_mfg_commissions), item.getRules(), item.getBrand_id() == 0);
        // Appending an empty string hands Glide a String, and the default goods image covers both
        // loading and load failure.
        GlideApp.with(mContext)
                .load(item.getImage() + "")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_item_mfg_avatar));
    }

    /**
     * Builds a new FghCommissionsAdapter from the rules on every bind. A null list hides the
     * nested view, while an empty list leaves it shown with no rows. isSelf is true when brand_id
     * is 0.
     */
    private void initCommissions(final View root, RecyclerView recyclerView, List<FightGroupBean.RulesBean> list, boolean isSelf) {
        if (list == null) {
            recyclerView.setVisibility(View.GONE);
            return;
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        FghCommissionsAdapter commissionsAdapter = new FghCommissionsAdapter(list);
        commissionsAdapter.setSelf(isSelf);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A recycled RecyclerView keeps its decorations, so this check stops the spacing from
        // stacking up on each rebind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(mCommissionDecoration);
        }
        commissionsAdapter.bindToRecyclerView(recyclerView);
        commissionsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The nested list consumes the touch, so a click on an inner row is passed on as a
                // click on the outer item view.
                root.performClick();
            }
        });
    }
}
