/*
 * Lists skin colors as icons and gives the item whose id equals checkedId the theme border
 * background. Every other item gets a transparent background.
 */
package com.snail.shop.mvp.ui.adapter

import android.widget.ImageView
import com.calritia.snailshop.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp
import com.snail.shop.bean.SkinColorDataBean

class WeChatMallSkinColorsAdapter(list: MutableList<SkinColorDataBean>) :
    BaseQuickAdapter<SkinColorDataBean, BaseViewHolder>(R.layout.item_wx_mall_skin_color, list) {

    // Item background for the checked and unchecked state
    private val checkedShapeMap = mapOf(
        true to R.drawable.shape_wx_mall_button_boarder_theme_radius_8,
        false to android.R.color.transparent
    )
    /**
     * Callers change this id and then refresh the list, because only convert reads it. With the
     * default of 0, an item whose id is 0 shows as checked.
     */
    var checkedId = 0
    override fun convert(helper: BaseViewHolder, item: SkinColorDataBean) {
        // The map has an entry for both true and false, so the lookup always yields a background
        // resource.
        val resId = checkedShapeMap[(item.id == checkedId)]
        resId?.let {
            helper.itemView.setBackgroundResource(it)
        }


        GlideApp.with(mContext).load(item.color_logo).into(helper.getView<ImageView>(R.id.iv_item_avatar))
    }

}
