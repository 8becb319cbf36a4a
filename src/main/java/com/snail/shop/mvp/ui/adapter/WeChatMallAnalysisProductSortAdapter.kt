/*
 * Ranks products for the mall analysis screen, showing the name, a rounded image and either the
 * sales count or the view count, depending on isSaleSort. The rank comes from the row's layout
 * position. The first three ranks show an icon and the rest show a plain number.
 */
package com.snail.shop.mvp.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp
import com.snail.shop.bean.WxAnalysisProductSortBean

class WeChatMallAnalysisProductSortAdapter(list: MutableList<WxAnalysisProductSortBean>) : BaseQuickAdapter<WxAnalysisProductSortBean, BaseViewHolder>(R.layout.item_wx_mall_analysis_product_sort, list) {

    /**
     * When true, the description shows sale_number; when false, browse_number. The host must
     * refresh bound rows after changing it.
     */
    var isSaleSort = true
    override fun convert(helper: BaseViewHolder, item: WxAnalysisProductSortBean) {
        // The rank is 1-based. For example, layoutPosition 0 gives rank 1, which shows ic_sort_one
        // and hides the number, while layoutPosition 4 gives rank 5, which hides the icon and
        // shows "5".
        val position = helper.layoutPosition + 1
        helper.setText(R.id.tv_item_name,item.name)
                .setText(R.id.tv_item_desc,if (isSaleSort)"累计销售：${item.sale_number}件" else "浏览次数：${item.browse_number}次")
                .setImageResource(R.id.iv_item_sort_icon,sortIcon(position))
                .setGone(R.id.iv_item_sort_icon,position<=3)
                .setText(R.id.tv_item_sort_num,position.toString())
                .setGone(R.id.tv_item_sort_num,position>3)

        GlideApp.with(mContext).load(if (item.head_image==null) "" else item.head_image.image_url)
                .transform(CenterCrop(),RoundedCorners(DensityUtil.dip2px(mContext,5.0f)))
                .into(helper.getView<ImageView>(R.id.iv_item_avatar))

    }
    /**
     * Every rank of 3 or above maps to ic_sort_three; for ranks above 3 the icon is set but
     * hidden.
     */
    private fun sortIcon(sort : Int)=when(sort){
        1-> R.drawable.ic_sort_one
        2-> R.drawable.ic_sort_two
        else->R.drawable.ic_sort_three
    }

}
