/*
 * Renders each ChartProgressEntity as a labelled progress row whose layout depends on the mutable
 * type field. Type 0 shows percentage and count as grey small text plus an amount, and type 1
 * shows percentage plus a head count. The coloured suffix is built as HTML markup and parsed with
 * HtmlCompat before binding.
 */
package com.snail.shop.mvvm.ui.adapter

import androidx.core.text.HtmlCompat

import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.NumberUtil
import com.snail.shop.bean.ChartProgressEntity

/**
 * 进度条样式：type 0 显示金额与笔数，type 1 显示人数
 */
class ChartProgressAdapter(data: List<ChartProgressEntity>, var type: Int) :
        BaseQuickAdapter<ChartProgressEntity, BaseViewHolder>(R.layout.item_chart_progress, data) {

    /**
     * Any type other than 0 or 1 binds nothing, so recycled rows keep their previous text.
     */
    override fun convert(helper: BaseViewHolder, item: ChartProgressEntity) {
        when (type) {
            0 -> {
                // A null percentage counts as 0.0, and the fraction is scaled by 100 for display,
                // for example 0.256 shows as 25.6%.
                val content = String.format("%s%s", item.name, StringUtils.changeColorAndSize(
                        "（${NumberUtil.trim0((item.percentage ?: 0.0) * 100)}%/${item.count}笔）", "#999999",
                        DensityUtil.dip2px(mContext, 12f)))
                helper.setText(R.id.tv_item_cp_content, HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY))
                        .setText(R.id.tv_item_cp_amount, "¥${NumberUtil.trim0(item.amount)}")
                        .setProgress(R.id.progress_item_cp, ((item.percentage
                                ?: 0.0) * 100).toInt(), 100)
            }
            1 -> {
                val content = String.format("%s%s", item.name, StringUtils.changeColorAndSize(
                        "（${NumberUtil.trim0((item.percentage ?: 0.0) * 100)}%）", "#999999",
                        DensityUtil.dip2px(mContext, 12f)))
                helper.setText(R.id.tv_item_cp_content, HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY))
                        .setText(R.id.tv_item_cp_amount, "${item.count}人")
                        .setProgress(R.id.progress_item_cp, ((item.percentage
                                ?: 0.0) * 100).toInt(), 100)
            }
        }
    }
}
