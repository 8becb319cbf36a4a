/*
 * Shows the products attached to a repurchase entry, where an item with product_id 0 or less
 * stands for an add slot. Real products appear in one of two modes set by setShowDetails. Details
 * mode shows the price in the tag view. Edit mode shows the price in its own view and turns the
 * tag into a delete control reported as a child click.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class RepurchaseInfoProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    private boolean isShowDetails;

    public RepurchaseInfoProductAdapter(List<ProductBean> list) {
        super(R.layout.item_repurchase_info_product, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // The add slot returns before the image load, so the ic_add icon is not replaced by a
        // Glide request. Price and tag are hidden because the slot has neither.
        if (item.getProduct_id() <= 0) {
            helper.setText(R.id.tv_item_rp_product_title, mContext.getString(R.string.click_choose))
                    .setImageResource(R.id.iv_item_rp_product, R.drawable.ic_add)
                    .setGone(R.id.tv_item_rp_product_price, false)
                    .setGone(R.id.tv_item_rp_product_tag, false);
            return;
        } else {
            if (isShowDetails) {
                // In details mode the tag view carries the price, and the separate price view is
                // hidden.
                helper.setGone(R.id.tv_item_rp_product_price, false)
                        .setGone(R.id.tv_item_rp_product_tag, true)
                        .setText(R.id.tv_item_rp_product_title, item.getName())
                        .setText(R.id.tv_item_rp_product_tag, mContext.getString(R.string.rmb_tag) + NumberUtils.saveTwo(item.getOut_price()));
            } else {
                // In edit mode both views show: the price view holds the price, and the tag view
                // holds the delete text and is registered for child clicks.
                helper.setGone(R.id.tv_item_rp_product_price, true)
                        .setGone(R.id.tv_item_rp_product_tag, true)
                        .setText(R.id.tv_item_rp_product_title, item.getName())
                        .setText(R.id.tv_item_rp_product_price, mContext.getString(R.string.rmb_tag) + NumberUtils.saveTwo(item.getOut_price()))
                        .setText(R.id.tv_item_rp_product_tag, mContext.getString(R.string.delete))
                        .addOnClickListener(R.id.tv_item_rp_product_tag);
            }
        }

        // A missing head image becomes an empty URL, and goods_default is set as both placeholder
        // and error image.
        String url = item.getHead_image() == null ? "" : item.getHead_image().getImage_url();
        GlideApp.with(mContext).load(url).error(R.drawable.goods_default).placeholder(R.drawable.goods_default).into((ImageView) helper.getView(R.id.iv_item_rp_product));
    }


    /**
     * Only stored, so rows pick up the new mode when they are next bound.
     */
    public void setShowDetails(boolean showDetails) {
        isShowDetails = showDetails;
    }

}
