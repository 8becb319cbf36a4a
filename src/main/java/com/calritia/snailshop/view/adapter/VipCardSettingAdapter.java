/*
 * Binds card levels to card views. Outside choose mode, the row at layout position 0 is drawn as
 * the no-card customer entry, with fixed texts, a gray background and the star, recharge text and
 * selection mark hidden; that item's fields are not read. Every other row shows the opening and
 * recharge minimums, the recharge gift, the privilege and the store name, and Glide loads a
 * background image into the card layout. setChoose does not redraw, so a mode change appears only
 * after rows rebind.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class VipCardSettingAdapter extends BaseQuickAdapter<VipCardBean, BaseViewHolder> {
    /**
     * In choose mode position 0 is drawn as a regular card, and every card shows its selection
     * mark from the item's chosen flag.
     */
    private boolean isChoose;

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public VipCardSettingAdapter(List<VipCardBean> data) {
        super(R.layout.item_vip_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardBean item) {
        // The placeholder check uses the layout position, so in normal mode whatever item sits
        // first in the data is shown as the no-card entry.
        if (!isChoose && helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_item_vip_card_level, "无卡顾客")
                    .setText(R.id.tv_item_vip_card_price, "（店内无等级）")
                    .setText(R.id.tv_item_vip_card_min_price, "")
                    .setText(R.id.tv_item_vip_card_privilege, "积分设置")
                    .setText(R.id.tv_item_vip_card_store, DefaultUtil.getString(CustomApp.shopName))
                    .setGone(R.id.tv_item_vip_card_store, CustomApp.isChain);
            // INVISIBLE, unlike setGone, keeps the star and recharge views' space in the layout
            // while hiding them.
            helper.getView(R.id.iv_item_vip_card_star).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_item_vip_card_recharge).setVisibility(View.INVISIBLE);
            helper.setGone(R.id.iv_item_vip_card_selected, false);
            helper.getConvertView().setBackgroundResource(R.drawable.shape_cir_5dp_gray);
        } else {

            // These views are made visible again because a recycled row may come from the
            // placeholder card, which hid them.
            helper.setGone(R.id.iv_item_vip_card_star, true)
                    .setGone(R.id.tv_item_vip_card_recharge, true);
            // Give type 1 describes the gift as a named shopping card with its value, and any
            // other type shows a plain amount. enable_plus 1 selects the member-price text, and
            // the store label is shown only when CustomApp.isChain is set.
            helper.setText(R.id.tv_item_vip_card_level, item.getName())
                    .setText(R.id.tv_item_vip_card_price, "最低开卡金额：¥" + NumberUtils.saveTwo(item.getMin_open_price()))
                    .setText(R.id.tv_item_vip_card_min_price, "最低充值金额：¥" + NumberUtils.saveTwo(item.getMin_price()))
                    .setText(R.id.tv_item_vip_card_recharge, String.format("充 ¥ %s送 %s", NumberUtils.saveTwo(item.getPrice())
                            ,item.getGive_type() == 1 ? String.format("'%s'购物卡(¥%s)", item.getShopping_card_name(), NumberUtils.saveTwo(item.getGive_price()))
                                    : String.format("¥ %s", NumberUtils.saveTwo(item.getGive_price()))))
                    .setText(R.id.tv_item_vip_card_privilege, item.getEnable_plus()==1?"享会员价":"普通卡")
                    .setText(R.id.tv_item_vip_card_store, DefaultUtil.getString(item.getStore_name()))
                    .setGone(R.id.tv_item_vip_card_store, CustomApp.isChain);
            ConstraintLayout constraintLayout = helper.getView(R.id.cl_item_vip_card);

            // The image goes into a CustomViewTarget, so it becomes the layout's background rather
            // than an ImageView's content. vip_default serves as both the placeholder and the
            // error image.
            GlideApp.with(mContext).load(GetActualValues.getVipCardBackground(item.getBackground()))
                    .error(R.drawable.vip_default).placeholder(R.drawable.vip_default).into(new CustomViewTarget<ConstraintLayout, Drawable>(constraintLayout) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed load leaves the vip_default error drawable as the background.
                    constraintLayout.setBackground(errorDrawable);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    constraintLayout.setBackground(resource);
                }

                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                    // When Glide clears the request, the placeholder replaces the old image, so a
                    // released resource is never left as the background.
                    constraintLayout.setBackground(placeholder);
                }
            });
            if (isChoose) {
                // The selected mark follows the item in choose mode and is hidden otherwise.
                helper.setGone(R.id.iv_item_vip_card_selected, item.isChoose());
            } else {
                helper.setGone(R.id.iv_item_vip_card_selected, false);
            }
        }
    }
}
