/*
 * Binds once-card beans to item_once_card_re rows. For each row, convert fills the name,
 * background, balance and expiry text, and then shows either the owned-card block or the open
 * button. It takes the category name and thumbnail from the first product of the card. setOwn only
 * affects rows bound after it is called, because it does no notify of its own.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

/**
 * 次卡列表适配器
 */

public class OnceCardAdapter extends BaseQuickAdapter<OnceCardBean, BaseViewHolder> {
    /**
     * Read on every bind. BaseViewHolder.setGone makes a view VISIBLE for true and GONE for false.
     * So true shows ll_item_oc_own and hides tv_item_oc_open, and false does the reverse.
     */
    private boolean isOwn;//是否是用户自己拥有的次卡


    public OnceCardAdapter(List<OnceCardBean> data) {
        super(R.layout.item_once_card_re, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnceCardBean item) {
        // 0 is not a valid resource id, so a card with no background gets the gray rounded shape.
        // An expire_number of 0 or less writes an empty string so a recycled row drops an old
        // count; 2 gives "2张已过期". Taps on tv_item_oc_open go to the adapter's child click
        // listener.
        helper.setText(R.id.tv_item_oc_name, DefaultUtil.getString(item.getCard_name()))
                .setBackgroundRes(R.id.iv_item_oc_background,
                        item.getBackgroudRes() == 0 ? R.drawable.shape_cir_10dp_gray : item.getBackgroudRes())
                .setText(R.id.tv_item_oc_count, String.format("x%s次", item.getBalance()))
                .setText(R.id.tv_item_oc_expired, item.getExpire_number() > 0 ? String.format("%s张已过期", item.getExpire_number()) : "")
                .setGone(R.id.ll_item_oc_own, isOwn)
                .setGone(R.id.tv_item_oc_open, !isOwn)
                .addOnClickListener(R.id.tv_item_oc_open);

        // Both branches set the category and request an image, so a reused row never keeps the
        // previous card's product.
        if (item.getProducts() != null && item.getProducts().size() > 0 && item.getProducts().get(0).getProduct() != null) {
            helper.setText(R.id.tv_item_oc_category, DefaultUtil.getString(item.getProducts().get(0).getProduct().getName(), "商品已删除"));
            //加载商品图片
            loadImage(helper, item.getProducts().get(0).getProduct().getHead_image());
        } else {
            helper.setText(R.id.tv_item_oc_category,"商品已删除");
            loadImage(helper, null);
        }
    }

    private void loadImage(BaseViewHolder helper, ProductBean.ImagesBean imagesBean) {
        String imageUrl = imagesBean != null ? imagesBean.getImage_url() : "";
        GlideApp.with(mContext)
                .load(imageUrl)
                .override(100)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_oc_avatar));
    }

    public void setOwn(boolean own) {
        isOwn = own;
    }
}
