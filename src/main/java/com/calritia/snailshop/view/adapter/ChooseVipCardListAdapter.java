/*
 * Renders membership-card choices and picks one of three layouts by level_id: -1 for a walk-in
 * guest, 0 for a member without a card level, and any other value for a shop-defined card with
 * prices and a gift rule. Each row shows a check mark when its card is marked chosen. A
 * SparseArray keyed by level_id is kept for the owner to fill and empty through putInCache and
 * removeFromCache; convert never reads it.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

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

public class ChooseVipCardListAdapter extends BaseQuickAdapter<VipCardBean, BaseViewHolder> {
    /**
     * The cache holds one entry per level_id, so putting a second card with the same level
     * replaces the first.
     */
    private SparseArray<VipCardBean> mViewCardsCache = new SparseArray<>();


    public ChooseVipCardListAdapter(List<VipCardBean> data) {
        super(R.layout.item_vip_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VipCardBean item) {
        // Walk-in and no-card rows show the shop-wide CustomApp.shopName, while custom cards show
        // their own store name. In every branch the store label is visible only when
        // CustomApp.isChain is true.
        if (item.getLevel_id() == -1) {//散客
            helper.setText(R.id.tv_item_vip_card_level, "散客")
                    .setText(R.id.tv_item_vip_card_price, "无记录会员")
                    .setText(R.id.tv_item_vip_card_privilege, "")
                    .setText(R.id.tv_item_vip_card_min_price, "")
                    .setText(R.id.tv_item_vip_card_recharge, "临时顾客")
                    .setText(R.id.tv_item_vip_card_store, DefaultUtil.getString(CustomApp.shopName))
                    .setGone(R.id.tv_item_vip_card_store, CustomApp.isChain)//店铺名称
                    .getConvertView().setBackgroundResource(R.drawable.shape_cir_5dp_gray);
            // INVISIBLE hides the star but keeps its space in the layout.
            helper.getView(R.id.iv_item_vip_card_star).setVisibility(View.INVISIBLE);
        } else if (item.getLevel_id() == 0) {//无卡
            // getVipCardBackground yields an int resource id here, which is applied directly to
            // the row's root view.
            helper.setText(R.id.tv_item_vip_card_level, "无卡会员")
                    .setText(R.id.tv_item_vip_card_price, "（店内无等级）")
                    .setText(R.id.tv_item_vip_card_privilege, "无卡")
                    .setText(R.id.tv_item_vip_card_min_price, "")
                    .setText(R.id.tv_item_vip_card_recharge, "无会员等级顾客")
                    .setText(R.id.tv_item_vip_card_store, DefaultUtil.getString(CustomApp.shopName))
                    .setGone(R.id.tv_item_vip_card_store, CustomApp.isChain)//店铺名称
                    .getConvertView()
                    .setBackgroundResource(GetActualValues.getVipCardBackground(item.getBackground()));
            helper.getView(R.id.iv_item_vip_card_star).setVisibility(View.INVISIBLE);
        } else {//自定义卡
            // The recharge text depends on give_type: with 1 it names the shopping card and its
            // value, otherwise it shows a cash amount. If saveTwo gives 100.00 and 10.00 and
            // give_type is not 1, the text reads 充 ¥ 100.00送 ¥ 10.00.
            helper.setText(R.id.tv_item_vip_card_level, item.getName())
                    .setText(R.id.tv_item_vip_card_price, "最低开卡金额：¥"+NumberUtils.saveTwo(item.getMin_open_price()))
                    .setText(R.id.tv_item_vip_card_min_price, "最低充值金额：¥"+NumberUtils.saveTwo(item.getMin_price()))
                    .setText(R.id.tv_item_vip_card_recharge, String.format("充 ¥ %s送 %s", NumberUtils.saveTwo(item.getPrice()), (item.getGive_type() == 1 ? String.format("'%s'购物卡(¥%s)", item.getShopping_card_name(), NumberUtils.saveTwo(item.getGive_price())) : String.format("¥ %s", NumberUtils.saveTwo(item.getGive_price())))))
                    .setText(R.id.tv_item_vip_card_privilege, (item.getEnable_plus() == 1 ? "享会员价" : "普通卡"))
                    .setText(R.id.tv_item_vip_card_store, DefaultUtil.getString(item.getStore_name()))
                    .setGone(R.id.tv_item_vip_card_store, CustomApp.isChain);//店铺名称
            helper.getView(R.id.iv_item_vip_card_star).setVisibility(View.VISIBLE);
            // For custom cards the background is set through Glide on the inner cl_item_vip_card
            // layout instead of the row root, with vip_default as both placeholder and error
            // image.
            final ConstraintLayout root = ((ConstraintLayout) helper.getView(R.id.cl_item_vip_card));
            //加载图片
            GlideApp.with(mContext)
                    .load(GetActualValues.getVipCardBackground(item.getBackground()))
                    .error(R.drawable.vip_default)
                    .placeholder(R.drawable.vip_default)
                    .into(new CustomViewTarget<ConstraintLayout, Drawable>(root) {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            root.setBackground(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            root.setBackground(resource);
                        }

                        // When Glide clears the request, for example when the view is reused for
                        // another load, the background falls back to the placeholder instead of
                        // keeping the released drawable.
                        @Override
                        protected void onResourceCleared(Drawable placeholder) {
                            root.setBackground(placeholder);
                        }
                    });
        }
        // The arrow is always hidden in this list, and the selected mark follows item.isChoose().
        helper.setGone(R.id.iv_item_vip_card_arrow, false)
                .setGone(R.id.iv_item_vip_card_selected, item.isChoose());
    }


    /**
     * Returns the cache itself rather than a copy, so changes made through it or through the two
     * methods below are seen by every holder of the reference.
     */
    public SparseArray<VipCardBean> getmViewCardsCache() {
        return mViewCardsCache;
    }

    public void putInCache(VipCardBean item){
        mViewCardsCache.put(item.getLevel_id(), item);
    }

    /**
     * Removal goes by level_id alone, so it drops whatever card is stored under that level, not
     * only this exact object.
     */
    public void removeFromCache(VipCardBean item){
        mViewCardsCache.remove(item.getLevel_id());
    }
}
