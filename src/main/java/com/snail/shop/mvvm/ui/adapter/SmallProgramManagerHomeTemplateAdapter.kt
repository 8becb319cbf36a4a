/*
 * Binds mini program version cards. It picks the price shown for the version, decides whether to
 * show the struck-through marketing price, styles the text by version kind, and loads a rounded
 * background image with Glide. Every styled property is set on each bind, so recycled cards carry
 * nothing over.
 */
package com.snail.shop.mvvm.ui.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp
import com.snail.common.utils.NumberUtil
import com.snail.shop.bean.MiniProgramVerEntity
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SmallProgramManagerHomeTemplateAdapter(date: MutableList<MiniProgramVerEntity>) : BaseQuickAdapter<MiniProgramVerEntity, BaseViewHolder>(R.layout.item_sp_manager_home_template, date) {

    override fun convert(helper: BaseViewHolder, item: MiniProgramVerEntity) {
        // Bought versions show renewal_price and others show first_price. priceGone is true when
        // the chosen price equals marketing_price. For example, a version that is not bought, with
        // first_price 99 and marketing_price 199, gives priceGone false.
        val is_buy_boolean = item.is_buy == true
        val price: String
        val priceGone: Boolean
        if (is_buy_boolean) {
            price = NumberUtil.trimAmount(item.renewal_price)
            priceGone = item.renewal_price == item.marketing_price
        } else {
            price = NumberUtil.trimAmount(item.first_price)
            priceGone = item.first_price == item.marketing_price
        }

        val priceNew = "¥$price/年"

        val tv_old_price = helper.getView<TextView>(R.id.tv_sp_manager_home_template_old_price)
        // Assigning flags replaces the paint's existing flags with the strikethrough flag alone.
        tv_old_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        helper.setGone(R.id.tv_sp_manager_home_template_buy, item.is_buy == true)
        helper.setText(R.id.tv_sp_manager_home_template_buy, "已购买")

        // Only the professional kind gets white text and the white tag background. Every other
        // kind, null included, gets the darker text colors.
        if (item.kind == "MiniProgramVersionKind_Professional") {
            helper.setBackgroundRes(R.id.tv_sp_manager_home_template_buy, R.drawable.shape_sp_manager_use_tag_white_bk)
            helper.setTextColor(R.id.tv_sp_manager_home_template_name, ContextCompat.getColor(mContext, R.color.white))
            helper.setTextColor(R.id.tv_sp_manager_home_template_use, ContextCompat.getColor(mContext, R.color.white))
            helper.setTextColor(R.id.tv_sp_manager_home_template_desc, ContextCompat.getColor(mContext, R.color.white))
        } else {
            helper.setBackgroundRes(R.id.tv_sp_manager_home_template_buy, R.drawable.shape_sp_manager_use_tag_bk)
            helper.setTextColor(R.id.tv_sp_manager_home_template_name, ContextCompat.getColor(mContext, R.color.color_33))
            helper.setTextColor(R.id.tv_sp_manager_home_template_use, ContextCompat.getColor(mContext, R.color.color_33))
            helper.setTextColor(R.id.tv_sp_manager_home_template_desc, ContextCompat.getColor(mContext, R.color.color_99))
        }

        helper.setText(R.id.tv_sp_manager_home_template_name, item.name.toString())
        helper.setGone(R.id.tv_sp_manager_home_template_use, item.is_use == true)
        // The old price shows only when the version can be bought and the chosen price differs
        // from marketing_price.
        helper.setGone(R.id.tv_sp_manager_home_template_old_price, !priceGone && item.can_buy == true)
        helper.setText(R.id.tv_sp_manager_home_template_use, "(使用中)")
        helper.setText(R.id.tv_sp_manager_home_template_old_price, " ¥${NumberUtil.trimAmount(item.marketing_price)}/年")
        // The span range passed to spanSize covers the last two characters, "/年". For example, if
        // trimAmount returns "199", priceNew is "¥199/年" (length 6) and the range runs from 4 to
        // 6. Versions that cannot be bought show "不可购买" instead.
        helper.setText(R.id.tv_sp_manager_home_template_price, if (item.can_buy == true) StringUtils.spanSize(priceNew, 11, priceNew.length - 2, priceNew.length) else "不可购买")
        helper.setText(R.id.tv_sp_manager_home_template_desc, DefaultUtil.getString(item.intro))

        // Center crop runs before the rounding with radius 10, so the corners are cut on the
        // cropped image. A null background_app is turned into the string "null".
        GlideApp.with(mContext).load(item.background_app.toString()).transform(CenterCrop(), RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)).into(helper.getView<ImageView>(R.id.iv_sp_manager_home_template_img))
    }
}
