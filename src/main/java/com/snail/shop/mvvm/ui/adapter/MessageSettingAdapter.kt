/*
 * Builds a message-settings screen from mixed rows, where each entity's item type selects one of
 * five layouts registered in init. convert dispatches on that view type to a builder per layout.
 * Switch rows report user toggles through the optional switchCallback with position, entity and
 * new state. The adapter itself never writes isChecked back, so the callback owner must update the
 * entity to keep rebinds consistent.
 */
package com.snail.shop.mvvm.ui.adapter

import android.view.View
import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DefaultUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.shop.bean.MessageSettingEntity
import com.zcw.togglebutton.ToggleButton

class MessageSettingAdapter(data: List<MessageSettingEntity>) : BaseMultiItemQuickAdapter<MessageSettingEntity, BaseViewHolder>(data) {

    /**
     * When null, toggles still flip visually but nothing is notified.
     */
    var switchCallback: SwitchCallback? = null

    /**
     * These type numbers must match the values the entities report as their item type, and the
     * same numbers drive the when in convert.
     */
    init {
        addItemType(0, R.layout.item_ms_title)
        addItemType(1, R.layout.item_ms_content)
        addItemType(2, R.layout.item_ms_switch)
        addItemType(3, R.layout.item_ms_template)
        addItemType(4, R.layout.item_ms_staff)
    }


    override fun convert(helper: BaseViewHolder, item: MessageSettingEntity) {
        when (helper.itemViewType) {
            0 -> buildTitle(helper, item)
            1 -> buildContent(helper, item)
            2 -> buildSwitch(helper, item)
            3 -> buildTemplate(helper, item)
            4 -> buildStaff(helper, item)
        }
    }


    private fun buildTitle(helper: BaseViewHolder, item: MessageSettingEntity) {
        helper.setText(R.id.tv_item_ms_title, DefaultUtil.getString(item.title))
    }

    /**
     * Content falls back to an empty string. Its colour comes from the entity, and the arrow is
     * visible when isArrow is true.
     */
    private fun buildContent(helper: BaseViewHolder, item: MessageSettingEntity) {
        helper.setText(R.id.tv_item_ms_title, DefaultUtil.getString(item.title))
                .setText(R.id.tv_item_ms_content, DefaultUtil.getString(item.content, ""))
                .setTextColor(R.id.tv_item_ms_content, item.contentColor)
                .setGone(R.id.iv_item_ms_arrow, item.isArrow)
    }

    private fun buildSwitch(helper: BaseViewHolder, item: MessageSettingEntity) {
        helper.setText(R.id.tv_item_ms_title, DefaultUtil.getString(item.title))
        val toggleButton = helper.getView<ToggleButton>(R.id.tb_item_ms_switch)
        if (item.isChecked) {
            toggleButton.setToggleOn()
        } else {
            toggleButton.setToggleOff()
        }
        // The listener is replaced on every bind, so it captures the current item and reads
        // layoutPosition at the moment of the toggle rather than at bind time.
        toggleButton.setOnToggleChanged { on -> switchCallback?.switch(helper.layoutPosition, item, on) }
    }

    /**
     * 消息模板
     */
    private fun buildTemplate(helper: BaseViewHolder, item: MessageSettingEntity) {
        helper.setText(R.id.tv_item_ms_title, DefaultUtil.getString(item.title))
                .setText(R.id.tv_item_ms_content, DefaultUtil.getString(item.content))
    }

    /**
     * Staff rows show selection only through the check view's selected state, and this adapter
     * attaches no listener to it.
     */
    private fun buildStaff(helper: BaseViewHolder, item: MessageSettingEntity) {
        helper.setText(R.id.tv_item_ms_title, DefaultUtil.getString(item.title))
                .getView<View>(R.id.iv_item_ms_check).isSelected = item.isChecked
    }

    /**
     * isOpen is the toggle's new state, and position is the holder's layout position when the
     * toggle happened.
     */
    interface SwitchCallback {
        fun switch(position: Int, item: MessageSettingEntity, isOpen: Boolean)
    }
}
