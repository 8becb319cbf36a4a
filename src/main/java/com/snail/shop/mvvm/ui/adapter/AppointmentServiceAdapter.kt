/*
 * Binds appointment service project rows: a rounded 45dp thumbnail, the name, weight range,
 * duration, species and price. Each row also shows either a quantity (details mode) or an action
 * button. isShowDetails switches between those two modes. server_product_type 1 shows the
 * selected-projects line and makes the button a themed "查看" button; other types get a gray "删除"
 * button. The button is registered as a child view, so clicks reach the host's child-click
 * listener.
 */
package com.snail.shop.mvvm.ui.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp
import com.snail.common.utils.NumberUtil
import com.snail.shop.bean.CombinationListEntity
import com.snail.shop.bean.TaskProjectEntity
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class AppointmentServiceAdapter(list: MutableList<TaskProjectEntity>) :
    BaseQuickAdapter<TaskProjectEntity?, BaseViewHolder>(R.layout.item_appointment_serice, list) {

    @JvmField
    var isShowDetails = false


    override fun convert(helper: BaseViewHolder, item: TaskProjectEntity?) {
        // A null entry binds nothing.
        item?.let {
            // Falls back to the poster drawable while loading or when loading fails. The image is
            // decoded at 45dp square, center-cropped and then given 10dp corners on all sides.
            GlideApp.with(mContext)
                    .load(DefaultUtil.getString(item.image, ""))
                    .placeholder(R.drawable.default_tv_box_poster)
                    .error(R.drawable.default_tv_box_poster)
                    .dontAnimate()
                    .override(DensityUtil.dip2px(mContext, 45f), DensityUtil.dip2px(mContext, 45f))
                    .transform(CenterCrop(), RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10f), 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(helper.getView<ImageView>(R.id.iv_item_as_img))
            // This one value drives the projects line and the button's text, background and text
            // color.
            val serverProductType = item.server_product_type
            helper
                    .setText(R.id.tv_item_as_title, DefaultUtil.getString(item.name))
                    .setText(R.id.tv_item_as_weight, "体重：" + item.weight_range)
                    .setText(R.id.tv_item_as_duration, "参考时长：" + item.deal_duration + "分钟")
                    .setText(R.id.tv_item_as_spc, "品种：" + item.species)
                    .setGone(R.id.tv_item_as_project, serverProductType == 1)
                    .setText(R.id.tv_item_as_project, "已选项目：" + combinationStr(item.combination_list))
                    .setText(R.id.tv_item_as_price, "￥" + NumberUtil.trim0(item.price))
                    .setGone(R.id.tv_item_as_num, isShowDetails)
                    .setText(R.id.tv_item_as_num, "数量：x" + item.num)
                    .setGone(R.id.tv_item_as_check, !isShowDetails)
                    .setText(R.id.tv_item_as_check, if (serverProductType == 1) "查看" else "删除")
                    .setBackgroundRes(R.id.tv_item_as_check, if (serverProductType == 1) R.drawable.shape_cir_8_theme_solid else R.drawable.shape_cir_8_f9_solid)
                    .setTextColor(R.id.tv_item_as_check, if (serverProductType == 1) ContextCompat.getColor(mContext, R.color.white) else ContextCompat.getColor(mContext, R.color.color_99))
                    .addOnClickListener(R.id.tv_item_as_check)
        }
    }

    /**
     * 拼接所有组合下的项目名称
     */
    private fun combinationStr(combinationList: List<CombinationListEntity>?): String {
        // Each product name is added with a leading "、" separator, and the first separator is cut
        // off at the end. For example, combinations with products [A] and [B, C] build "、A、B、C",
        // which becomes "A、B、C". A null list or null products add nothing.
        val builder = StringBuilder()
        combinationList?.run {
            forEach {
                val products = it.products
                products?.run {
                    forEach { product ->
                        builder.append("、")
                            .append(product.name)
                    }
                }
            }
        }
        // An empty builder returns "", which avoids calling substring on an empty string.
        return if (builder.isEmpty()) "" else builder.substring(1)
    }
}
