/*
 * Binds marketing activities of the ladder-discount kind, showing name, validity range, platform
 * text from the base adapter and a joined summary of tiers.
 */
package com.snail.shop.mvvm.ui.adapter

import com.calritia.snailshop.R
import com.calritia.snailshop.bean.MarketingBean
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.view.adapter.MarketingListBaseAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.NumberUtil

class LadderDiscountListAdapter(data: List<MarketingBean.ListBean>) : MarketingListBaseAdapter(R.layout.item_ladder_discount, data) {

    override fun convert(helper: BaseViewHolder, item: MarketingBean.ListBean) {
        helper.setText(R.id.tv_item_ld_name, item.name)
                .setGone(R.id.iv_item_ld_tag_all, item.platform == 0)
                .setText(R.id.tv_item_ld_date, "有效期：${DataUtils.stampToDate("yyyy/MM/dd", item.begin_time)}—${DataUtils.stampToDate("yyyy/MM/dd", item.end_time)}${platform2String(item.platform)}")
        if (ArrayUtil.isNotNullAndEmpty(item.tier_list)) {
            val sb = StringBuilder()
            item.tier_list.forEach {
                // Each tier is prefixed with the separator. substring(1) then drops the leading
                // one, so two tiers become "满2件…折、满3件…折".
                sb.append("、")
                        .append("满${it.tier}件${NumberUtil.trim0(it.discount)}折")
            }
            helper.setText(R.id.tv_item_ld_content, sb.substring(1))
        } else {
            // An empty or null tier list clears the text, which also resets recycled rows.
            helper.setText(R.id.tv_item_ld_content, "")
        }
    }

}
