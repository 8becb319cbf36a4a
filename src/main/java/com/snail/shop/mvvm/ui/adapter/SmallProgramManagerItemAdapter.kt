/*
 * Binds settings rows of two types: a toggle row (type 0) and a text row with an optional arrow
 * (type 1). Toggle changes are forwarded to the owner through switchCallback, which the owner
 * sets. While switchCallback is null, a toggle changes only the view.
 */
package com.snail.shop.mvvm.ui.adapter

import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DefaultUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.shop.bean.SingleItemEntity
import com.zcw.togglebutton.ToggleButton

class SmallProgramManagerItemAdapter(data: MutableList<SingleItemEntity>) : BaseMultiItemQuickAdapter<SingleItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_sp_manager_switch)
        addItemType(1, R.layout.item_sp_manager_content)
    }

    var switchCallback: SwitchCallback? = null

    override fun convert(helper: BaseViewHolder, item: SingleItemEntity) {
        when (helper.itemViewType) {
            0 -> buildSwitch(helper, item)
            1 -> buildContent(helper, item)
        }
    }

    private fun buildContent(helper: BaseViewHolder, item: SingleItemEntity) {
        // rightColor goes straight to setTextColor, so it must be a color value rather than a
        // resource id. rightColor and isShowArrow must be non-null, because the !! throws on null.
        helper.setText(R.id.tv_item_title, DefaultUtil.getString(item.title))
                .setText(R.id.tv_item_content, DefaultUtil.getString(item.rightString, ""))
                .setTextColor(R.id.tv_item_content, item.rightColor!!)
                .setGone(R.id.iv_item_arrow, item.isShowArrow!!)
    }

    private fun buildSwitch(helper: BaseViewHolder, item: SingleItemEntity) {
        helper.setText(R.id.tv_item_title, DefaultUtil.getString(item.title))
        val switch = helper.getView<ToggleButton>(R.id.tb_item_switch)
        val isChoose = item.isChoose!!
        if (isChoose)
            switch.setToggleOn()
        else
            switch.setToggleOff()
        // The listener is replaced on each bind. layoutPosition is read when the toggle fires,
        // while item is the one captured at this bind.
        switch.setOnToggleChanged { isOpen ->
            switchCallback?.switch(helper.layoutPosition, item, isOpen)
        }
    }

    interface SwitchCallback {
        fun switch(position: Int, item: SingleItemEntity, isOpen: Boolean)
    }

}
