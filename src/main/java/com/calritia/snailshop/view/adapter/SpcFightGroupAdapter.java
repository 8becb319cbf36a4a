/*
 * Binds finished group-buy rows with a title, group price, struck-through original price, joined
 * count, an optional failure reason, a nested list of commission rules and a product image.
 * convert lazily builds a single divider decoration. setDoneGroup then fills the texts and the
 * failure tip, and setCommon styles the old price, builds the rule list and loads the image. The
 * nested list gets a fresh adapter on each bind and forwards its clicks to the outer row.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class SpcFightGroupAdapter extends BaseQuickAdapter<FightGroupBean, BaseViewHolder> {

    /**
     * Built on the first bind, because the builder needs mContext, and then shared by every nested
     * commission list. It inserts a transparent gap of margin_Five between rules.
     */
    private HorizontalDividerItemDecoration mCommissionDecoration;

    public SpcFightGroupAdapter(List<FightGroupBean> data) {
        super(R.layout.item_my_fight_group_done, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupBean item) {

        if (mCommissionDecoration == null) {
            mCommissionDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                    .sizeResId(R.dimen.margin_Five)
                    .colorResId(R.color.transparent)
                    .build();
        }

        setDoneGroup(helper, item);

        setCommon(helper, item);
    }

    private void setDoneGroup(BaseViewHolder helper, FightGroupBean item) {
        // A non-empty brand is wrapped in 【】 in front of the title: brand "A" with title "B" gives
        // "【A】B", and an empty brand gives "B". The joined count is yellow when is_join is 1 and
        // the theme colour otherwise.
        helper.setText(R.id.tv_item_mfg_title, String.format("%s%s", TextUtils.isEmpty(item.getBrand_name()) ? "" : String.format("【%s】", item.getBrand_name()), item.getTitle()))
                .setText(R.id.tv_item_mfg_price, String.format("¥%s", NumberUtils.saveTwo(item.getPin_price())))
                .setText(R.id.tv_item_mfg_old_price, String.format("¥%s", NumberUtils.saveTwo(item.getOrigin_price())))
                .setText(R.id.tv_item_mfg_over_count, String.format("已拼%s件", item.getShop_current_num()))
                .setTextColor(R.id.tv_item_mfg_over_count, item.getIs_join() == 1 ? ContextCompat.getColor(mContext, R.color.yellow) : ContextCompat.getColor(mContext, R.color.color_theme));

        // Only the first order decides the tip. It is shown with that order's reason when the
        // status is -4, and hidden for any other status or when there are no orders.
        if (item.getShop_orders() != null && item.getShop_orders().size() > 0) {
            if (item.getShop_orders() != null && item.getShop_orders().size() > 0 && item.getShop_orders().get(0).getStatus() == -4) {
                helper.setText(R.id.tv_item_mfg_failure_tip, DefaultUtil.getString(item.getShop_orders().get(0).getReason()))
                        .setGone(R.id.tv_item_mfg_failure_tip, true);
            } else {
                helper.setGone(R.id.tv_item_mfg_failure_tip, false);
            }
        } else {
            helper.setGone(R.id.tv_item_mfg_failure_tip, false);
        }
    }


    private void setCommon(BaseViewHolder helper, FightGroupBean item) {

        TextView tv_old_price = helper.getView(R.id.tv_item_mfg_old_price);
        // Replaces the whole flag set with strike-through plus anti-aliasing, dropping any flags
        // already on the paint.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // A brand_id of 0 is passed to the nested adapter as the isSelf flag.
        initCommissions(helper.getConvertView(), helper.getView(R.id.rv_item_mfg_commissions), item.getRules(), item.getBrand_id() == 0);

        GlideApp.with(mContext).load(item.getImage() + "")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_item_mfg_avatar));
    }

    private void initCommissions(View convertView, RecyclerView recyclerView, List<FightGroupBean.RulesBean> rulesBeans, boolean isSelf) {
        if (rulesBeans == null) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);

            FghCommissionsAdapter commissionsAdapter = new FghCommissionsAdapter(rulesBeans);
            commissionsAdapter.setSelf(isSelf);

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A recycled row keeps its nested RecyclerView and that view's decoration, so this
            // check stops dividers from piling up on each rebind.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(mCommissionDecoration);
            }
            commissionsAdapter.bindToRecyclerView(recyclerView);
            commissionsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap on a rule row is passed to the outer row view, so it acts like a tap
                    // on the group item.
                    convertView.performClick();
                }
            });
        }
    }

}
