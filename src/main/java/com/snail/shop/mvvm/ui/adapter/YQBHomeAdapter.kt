/*
 * Binds transaction rows for a payment summary list. The trade type picks the label and which
 * timestamp is shown, the sign of the amount picks the prefix and colour, and pay_way picks the
 * channel icon. Trade types other than 1, 2 and 3, and pay_way values other than wechat and
 * alipay, leave those views as the recycled holder last had them.
 */
package com.snail.shop.mvvm.ui.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.NumberUtil
import com.snail.shop.bean.YqbListEntity

class YQBHomeAdapter(data: MutableList<YqbListEntity.YqbEntity>) :
    BaseQuickAdapter<YqbListEntity.YqbEntity, BaseViewHolder>(R.layout.item_yqb_home, data) {
    override fun convert(helper: BaseViewHolder, item: YqbListEntity.YqbEntity) {
        val textView = helper.getView<TextView>(R.id.tv_item_yqb_home_amount)
        when (item.trade_type) {
            1 -> {
                helper.setText(R.id.tv_item_yqb_home_type, "收款")
                helper.setText(
                    R.id.tv_item_yqb_home_date,
                    DataUtils.stampToDate("yyyy.MM.dd HH:mm", item.time?.toString())
                )
            }
            2 -> {
                helper.setText(R.id.tv_item_yqb_home_type, "退款")
                helper.setText(
                    R.id.tv_item_yqb_home_date,
                    DataUtils.stampToDate("yyyy.MM.dd HH:mm", item.refund_time?.toString())
                )
            }
            // Type 3 is a receipt with refunds. The grey suffix is built as markup, so the text is
            // parsed with HtmlCompat before it is set.
            3 -> {
                val type = String.format(
                    "收款%s", StringUtils.changeColor("（有退款）", "#999999")
                )
                helper.setText(
                    R.id.tv_item_yqb_home_type, HtmlCompat.fromHtml(type, HtmlCompat.FROM_HTML_MODE_LEGACY)
                )
                helper.setText(
                    R.id.tv_item_yqb_home_date,
                    DataUtils.stampToDate("yyyy.MM.dd HH:mm", item.time?.toString())
                )
            }
        }

        // A null amount counts as 0 and takes the non-negative branch, which adds a leading plus
        // and the highlight colour. Negative amounts get no added sign.
        if ((item.amount ?: 0.0) >= 0) {
            textView.text = " +" + NumberUtil.trimAmount(item.amount)
            textView.setTextColor(Color.parseColor("#FFB400"))
        } else {
            textView.text = " " + NumberUtil.trimAmount(item.amount);
            textView.setTextColor(Color.parseColor("#333333"))
        }
        if (item.pay_way == "wechat") {
            helper.setImageResource(R.id.iv_item_yqb_home_icon, R.drawable.ic_yqb_wechat)
        } else if (item.pay_way == "alipay") {
            helper.setImageResource(R.id.iv_item_yqb_home_icon, R.drawable.ic_yqb_alipay)
        }

    }
}
