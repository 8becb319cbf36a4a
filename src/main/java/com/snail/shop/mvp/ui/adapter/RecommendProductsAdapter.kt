/*
 * Binds a product picker list. Entries with a real product_id show an image, the name with its
 * specification, a price and a delete tag. An entry with product_id 0 or below becomes an add tile
 * with the click_choose text and the ic_add icon. Only the delete tag is registered as a child
 * click for the host.
 */
package com.snail.shop.mvp.ui.adapter

import android.view.View
import android.widget.ImageView

import com.calritia.snailshop.R
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.utils.NumberUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp

class RecommendProductsAdapter(list: MutableList<ProductBean>) : BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_repurchase_info_product, list) {
    override fun convert(helper: BaseViewHolder, item: ProductBean) {
        if (item.product_id<=0){
            // Clearing the view first cancels any Glide load still pending from the row's previous
            // product, so a late image cannot overwrite the ic_add icon.
            GlideApp.with(mContext).clear(helper.getView<View>(R.id.iv_item_rp_product))
            helper.setText(R.id.tv_item_rp_product_title,mContext.getString(R.string.click_choose))
                    .setImageResource(R.id.iv_item_rp_product,R.drawable.ic_add)
                    .setGone(R.id.tv_item_rp_product_price,false)
                    .setGone(R.id.tv_item_rp_product_tag,false)
            return
        }
        // Price and tag are shown again explicitly, because a recycled holder may come from an add
        // tile that hid them.
        helper.setGone(R.id.tv_item_rp_product_price,true)
        .setGone(R.id.tv_item_rp_product_tag,true)
        .setText(R.id.tv_item_rp_product_title,item.name + " " + item.specifications)
        .setText(R.id.tv_item_rp_product_price,mContext.getString(R.string.rmb_tag) + NumberUtils.saveTwo(item.out_price))
        .setText(R.id.tv_item_rp_product_tag,mContext.getString(R.string.delete))
        .addOnClickListener(R.id.tv_item_rp_product_tag)
        // A missing head_image passes an empty string to Glide instead of skipping the load.
        GlideApp.with(mContext).load(if (item.head_image==null) "" else item.head_image.image_url)
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .into(helper.getView<View>(R.id.iv_item_rp_product) as ImageView)
    }
}
