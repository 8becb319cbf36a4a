/*
 * Binds mall icons as an image loaded from url with its code below it; the code is shown only when
 * isShowText is set.
 */
package com.snail.shop.mvp.ui.adapter

import android.widget.ImageView

import com.calritia.snailshop.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp
import com.snail.shop.bean.WeChatMallIconBean

class WeChatIconsAdapter(list: MutableList<WeChatMallIconBean>) : BaseQuickAdapter<WeChatMallIconBean, BaseViewHolder>(R.layout.item_wx_mall_icon, list) {
    /**
     * This is read only inside convert, so after changing it the host must refresh rows that are
     * already bound for them to pick up the new visibility.
     */
    var isShowText = false
    override fun convert(helper: BaseViewHolder, item: WeChatMallIconBean) {
        GlideApp.with(mContext)
                .load(item.url)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into(helper.getView<ImageView>(R.id.iv_item_avatar))
        helper.setText(R.id.tv_item_name,item.code)
                .setGone(R.id.tv_item_name,isShowText)
    }
}
