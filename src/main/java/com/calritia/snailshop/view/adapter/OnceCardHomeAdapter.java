/*
 * Binds once-card beans to item_once_card_home rows. Each row shows the card title, background and
 * store name, and the first product's name and thumbnail. Store visibility comes from the global
 * CustomApp.isChain flag, not from a field of this adapter.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

/**
 * 次卡 首页列表
 */

public class OnceCardHomeAdapter extends BaseQuickAdapter<OnceCardBean, BaseViewHolder> {

    public OnceCardHomeAdapter(List<OnceCardBean> data) {
        super(R.layout.item_once_card_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnceCardBean item) {
        // setGone shows the store name only while CustomApp.isChain is true; the flag is read
        // again on every bind.
        helper.setText(R.id.tv_item_och_title, DefaultUtil.getString(item.getCard_name()))
                .setBackgroundRes(R.id.cl_item_och_root, item.getBackgroudRes())
                .setText(R.id.tv_item_och_store, DefaultUtil.getString(item.getStore_name()))
                .setGone(R.id.tv_item_och_store, CustomApp.isChain);

        // Both branches set the name and request an image, so a recycled row never keeps the
        // previous product. A missing product list or null first product shows 商品已删除.
        if (item.getProducts() != null && item.getProducts().size() > 0 && item.getProducts().get(0).getProduct() != null) {
            helper.setText(R.id.tv_item_och_name, DefaultUtil.getString(item.getProducts().get(0).getProduct().getName(), "商品已删除"));
            //加载商品图片
            loadImage(helper, item.getProducts().get(0).getProduct().getHead_image());
        } else {
            helper.setText(R.id.tv_item_och_name, "商品已删除");
            loadImage(helper, null);
        }
    }

    /**
     * With no image bean the URL is empty, and goods_default serves as both placeholder and error
     * image at a 100 pixel override.
     */
    private void loadImage(BaseViewHolder helper, ProductBean.ImagesBean imagesBean) {
        String imageUrl = imagesBean != null ? imagesBean.getImage_url() : "";
        GlideApp.with(mContext)
                .load(imageUrl)
                .override(100)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_och_avatar));
    }

}
