/*
 * Binds a single text tag whose text color and bordered background depend on whether the item's
 * type is 1.
 */
package com.snail.shop.mvvm.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DefaultUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.shop.bean.SingleItemEntity

class QuerySaleTagAdapter(data: MutableList<SingleItemEntity>) : BaseQuickAdapter<SingleItemEntity, BaseViewHolder>(R.layout.item_query_sale_tag, data) {

    override fun convert(helper: BaseViewHolder, item: SingleItemEntity) {
        val view = helper.getView<TextView>(R.id.tv_item_title)
        view.text = DefaultUtil.getString(item.title)
        // Only type 1 gets the theme color and its highlighted border. Any other type, null
        // included, gets dark gray text and the plain border. Both branches set both properties,
        // so recycled views keep no stale style.
        if (item.type == 1) {
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme))
            view.setBackgroundResource(R.drawable.textboder_isvip)
        } else {
            view.setTextColor(ContextCompat.getColor(mContext, com.snail.common.R.color.color_333333))
            view.setBackgroundResource(R.drawable.textboder_query_clerk)
        }
    }
}
