/*
 * Binds one chart legend row for each ChartProgressEntity: a colored point, the name, a
 * "count人/￥amount" line, a percentage label and a progress bar that shares that percentage.
 */
package com.snail.shop.mvvm.ui.adapter

import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import com.calritia.snailshop.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.NumberUtil
import com.snail.shop.bean.ChartProgressEntity

class ProductDetailAnalysisAdapter(data: MutableList<ChartProgressEntity>) : BaseQuickAdapter<ChartProgressEntity, BaseViewHolder>(R.layout.item_product_detail_analysis, data) {

    override fun convert(helper: BaseViewHolder, item: ChartProgressEntity) {
        // pointRes and progressRes must be non-null drawable ids, because the !! throws on null.
        helper.setBackgroundRes(R.id.v_item_cp_point, item.pointRes!!)
        helper.setText(R.id.tv_item_cp_title, item.name.toString())
        val count = item.count
        val amount = NumberUtil.trim0(item.amount)
        helper.setText(R.id.tv_item_cp_content, "${count}人/￥$amount")
        val percentage = item.percentage ?: 0.0
        // percentage is a fraction. For example, 0.256 becomes 25.6, which is passed through trim0
        // with "%" appended for the label. The bar below truncates the same value to 25 out of a
        // maximum of 100. A null percentage counts as 0.
        val percentageVal = percentage.toDouble() * 100
        helper.setText(R.id.tv_item_cp_percentage, NumberUtil.trim0(percentageVal) + "%")
        val pd = helper.getView<ProgressBar>(R.id.progress_item_cp)


        pd.max = 100
        pd.progress = percentageVal.toInt()
        pd.progressDrawable = ResourcesCompat.getDrawable(mContext.resources, item.progressRes!!, null)

    }
}
