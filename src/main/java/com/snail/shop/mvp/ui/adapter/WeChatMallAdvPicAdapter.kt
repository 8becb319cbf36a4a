/*
 * Shows banner pictures with their titles, each cover center-cropped and given 10dp rounded
 * corners. An entry with id 0 or below shows the add_small drawable instead of a remote image, so
 * it acts as an add slot.
 */
package com.snail.shop.mvp.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.SpcBannerBean
import com.calritia.snailshop.utils.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp

class WeChatMallAdvPicAdapter(list: MutableList<SpcBannerBean>) : BaseQuickAdapter<SpcBannerBean, BaseViewHolder>(R.layout.item_wx_mall_adv_pic, list) {

    override fun convert(helper: BaseViewHolder, item: SpcBannerBean) {
        // Both branches apply the same transform, so add tiles and real banners match in shape.
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image.
        if (item.id<=0){
            GlideApp.with(mContext)
                    .load(R.drawable.add_small)
                    .transform(CenterCrop(),RoundedCorners(DensityUtil.dip2px(mContext,10.0f)))
                    .into(helper.getView<ImageView>(R.id.iv_item_cover))
        }else{
            GlideApp.with(mContext)
                    .load(item.image_url)
                    .transform(CenterCrop(),RoundedCorners(DensityUtil.dip2px(mContext,10.0f)))
                    .into(helper.getView<ImageView>(R.id.iv_item_cover))
        }
        // The title is set for add tiles too, from whatever title the placeholder bean holds.
        helper.setText(R.id.tv_item_name,item.title)
    }
}
