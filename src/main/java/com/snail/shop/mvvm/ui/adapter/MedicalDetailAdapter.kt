/*
 * Labels each medical-care record by its execution order and shows its date with an executed or
 * not-executed marker.
 */
package com.snail.shop.mvvm.ui.adapter

import com.calritia.snailshop.R
import com.calritia.snailshop.dataBean.MedicalCareBean
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.NumberUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MedicalDetailAdapter(data: List<MedicalCareBean.RecordsBean>) : BaseQuickAdapter<MedicalCareBean.RecordsBean, BaseViewHolder>(R.layout.item_medical_detail, data) {

    override fun convert(helper: BaseViewHolder, item: MedicalCareBean.RecordsBean) {
        // Position 0 uses a fixed "first" label. Other positions convert position plus one to
        // Chinese numerals, so position 2 reads as the third time.
        if (helper.layoutPosition == 0) {
            helper.setText(R.id.tv_item_md_order, "首次执行时间")
        } else {
            helper.setText(R.id.tv_item_md_order, "${NumberUtils.numberToChinese((helper.layoutPosition + 1).toString())}次执行时间")
        }
        // Despite its name, isExecute is true when is_execute is 0, which is the not-executed
        // case.
        val isExecute = item.is_execute == 0
        helper.setText(R.id.tv_item_md_time, "${DataUtils.stampToDate("yyyy-MM-dd", item.action_time)}${if (isExecute)"(未执行)" else "(已执行)"}")
    }


}
