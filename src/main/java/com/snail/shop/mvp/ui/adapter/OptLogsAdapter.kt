/*
 * Shows the operation log as an expandable list. OptLogListBean headers carry a day and a count,
 * and the OptLogBean rows under them each carry one logged operation. The two view types are
 * registered in init, and convert dispatches on itemType to the header or item binder. Tapping a
 * header expands or collapses its children in place, and kind 6 rows can be swiped to reveal a
 * restore action whose click is reported as a child click.
 */
package com.snail.shop.mvp.ui.adapter

import android.view.View

import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DataUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.snail.shop.bean.OptLogBean
import com.snail.shop.bean.OptLogListBean

class OptLogsAdapter(list: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    /**
     * These constants must match the itemType each entity reports, so that the base adapter picks
     * the right layout.
     */
    init {
        addItemType(HEAD_ITEM, R.layout.listview_order_header)
        addItemType(SUB_ITEM, R.layout.item_opt_log)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            HEAD_ITEM -> {
                // The casts assume headers are OptLogListBean and children are OptLogBean; an
                // entity of another class with these types would throw ClassCastException.
                convertHeader(helper, item as OptLogListBean)
            }
            SUB_ITEM -> {
                convertItem(helper, item as OptLogBean)
            }
        }

    }

    private fun convertHeader(holder: BaseViewHolder, item: OptLogListBean) {
        holder.setText(R.id.tv_orderheader_data, item.day)
                .setText(R.id.tv_orderheader_count, "记录：")
                .setText(R.id.tv_orderheader_num, "${item.count}条")
                .setImageResource(R.id.iv_orderheader_arrow, if (item.isExpanded) R.drawable.arrow_u else R.drawable.arrow_d)
        holder.getView<View>(R.id.rl_orderheader_root).setOnClickListener {
            // layoutPosition is read when the header is tapped, not when it is bound, so it stays
            // correct after headers above it have expanded or collapsed. The false argument turns
            // off the animation.
            if (item.isExpanded) collapse(holder.layoutPosition, false)
            else expand(holder.layoutPosition, false)
        }
    }

    private fun convertItem(holder: BaseViewHolder, item: OptLogBean) {
        holder.setText(R.id.tv_item_name, item.kind_name)
                .setText(R.id.tv_item_opt_user, "操作人：${item.user_name}")
                .setText(R.id.tv_item_opt_time, "操作时间：${DataUtils.stampToDate("HH:mm:ss", item.created)}")
                .setText(R.id.tv_item_before_desc, "变更前内容 ：${item.before_desc}")
                .setText(R.id.tv_item_after_desc, "${if (item.type == 2) "变更后内容：" else "操作内容："}${item.after_desc}")
                .setGone(R.id.ll_item_before_desc, item.type == 2)
                .addOnClickListener(R.id.tv_item_more)
        val swipeEnable = holder.getView<SwipeMenuLayout>(R.id.swipe_item)
        // Both branches set the swipe and tip state, because a recycled holder would otherwise
        // carry a kind 6 row's settings into another row.
        if (6 == item.kind) {
            // Swiping is allowed only while is_reverse is 0. Once the entry is reversed, the tip
            // switches to the already-restored text.
            swipeEnable.setSwipeEnable(item.is_reverse == 0)
            holder.setText(R.id.tv_item_more, "恢复挂单")
                    .setText(R.id.tv_item_tip, if (item.is_reverse == 0) "（左滑可恢复挂单）" else "（已恢复）")
                    .setGone(R.id.tv_item_tip, true)
        } else {
            swipeEnable.setSwipeEnable(false)
            holder.setGone(R.id.tv_item_tip, false)
        }
    }

    companion object {
        const val HEAD_ITEM = 0
        const val SUB_ITEM = 1
    }
}
