/*
 * Lists the products in a ladder-discount activity with name, two-decimal price, a shared discount
 * mark and a Glide-loaded image. Rows without a product are reset to blank text and the default
 * image, so recycled views do not keep a previous product.
 */
package com.snail.shop.mvvm.ui.adapter

import android.widget.ImageView

import com.calritia.snailshop.R
import com.calritia.snailshop.bean.MarketingBean
import com.calritia.snailshop.utils.NumberUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp

class LadderDiscountDetailsProductsAdapter(data: List<MarketingBean.ListBean.ActivityProductsBean>) : BaseQuickAdapter<MarketingBean.ListBean.ActivityProductsBean, BaseViewHolder>(R.layout.item_ld_product, data) {

    /**
     * One label is shown on every row. It must be assigned before rows bind, or be followed by a
     * refresh, to appear.
     */
    var discountStr = ""
    override fun convert(helper: BaseViewHolder, item: MarketingBean.ListBean.ActivityProductsBean) {
        // Rows with no product clear the name, price and image, then return early.
        val activityProducts = item.product
        if (activityProducts == null) {
            helper.setText(R.id.tv_item_ld_name, "")
                    .setText(R.id.tv_item_ld_out_price, "")
            // Clearing the Glide target first cancels any load still pending from the view's
            // previous row, so it cannot overwrite the default image set next.
            GlideApp.with(mContext).clear(helper.getView<ImageView>(R.id.iv_item_ld_avatar))
            helper.setImageResource(R.id.iv_item_ld_avatar, R.drawable.goods_default)
            return
        }
        helper.setText(R.id.tv_item_ld_name, activityProducts.name)
                .setText(R.id.tv_item_ld_out_price, "售价：${NumberUtils.saveTwo(activityProducts.out_price)}")
                .setText(R.id.tv_item_ld_mark, discountStr)


        // A missing head image yields an empty URL. The placeholder and error drawables below are
        // both goods_default, so the row still shows that image.
        val url =  if(activityProducts.head_image!=null){
            activityProducts.head_image?.image_url
        } else ""

        GlideApp.with(mContext)
                .load(url)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into(helper.getView<ImageView>(R.id.iv_item_ld_avatar))


    }

}
