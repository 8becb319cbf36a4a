/*
 * Shows each skin color image as a cover thumbnail.
 */
package com.snail.shop.mvp.ui.adapter

import android.widget.ImageView
import com.calritia.snailshop.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp
import com.snail.shop.bean.SkinColorImageBean

class WeChatMallSkinColorImagesAdapter(list: MutableList<SkinColorImageBean>) :
    BaseQuickAdapter<SkinColorImageBean, BaseViewHolder>(R.layout.item_wx_mall_skin_color_images, list) {
    override fun convert(helper: BaseViewHolder, item: SkinColorImageBean) {
        // Loads the bean's url straight into the cover view, with no placeholder or error image.
        GlideApp.with(mContext).load(item.url).into(helper.getView<ImageView>(R.id.iv_item_cover))
    }
}
