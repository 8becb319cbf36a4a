/*
 * Binds one skin option per row: its logo, title, price, intro and in-use tag. The confirm button
 * is registered as a child click, so taps on it go to the adapter's child-click listener.
 */
package com.snail.shop.mvp.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.calritia.snailshop.R
import com.calritia.snailshop.utils.NumberUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp
import com.snail.shop.bean.SkinBean
import com.snail.shop.common.ex.yes

class WeChatMallSkinAdapter(list: MutableList<SkinBean>) :
    BaseQuickAdapter<SkinBean, BaseViewHolder>(R.layout.item_skin_type, list) {
    override fun convert(helper: BaseViewHolder, item: SkinBean) {
        // A null logo loads an empty string, and the default drawable is shown while loading and
        // on error.
        GlideApp
            .with(mContext)
            .load(item.logo ?: "")
            .placeholder(R.drawable.goods_default)
            .error(R.drawable.goods_default)
            .into(helper.getView<ImageView>(R.id.iv_pic_skin_default))

        helper
            .setText(R.id.tv_default_skin_title, item.name ?: "")
            .setGone(R.id.tv_item_price, !TextUtils.equals("default", item.code))
            .setText(R.id.tv_item_price, "${mContext.getString(R.string.rmb_tag)} ${NumberUtils.saveTwo(item.price ?: 0.0)}")
            .setText(R.id.tv_item_intro, item.desc)
            .setGone(R.id.ll_skin_use_tag, (item.is_use ?: 0).yes())
            .addOnClickListener(R.id.tv_item_skin_confirm)

    }
}
