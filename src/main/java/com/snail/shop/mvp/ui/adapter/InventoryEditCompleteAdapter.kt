/*
 * Binds each product line of a finished inventory count into item_inventory_edit_complete rows,
 * one product per row. convert fills in the name, the specification and the stock and deviation
 * figures from the bean, passing the numbers through NumberUtils for display. It also marks the
 * name block as selected from is_filled.
 */
package com.snail.shop.mvp.ui.adapter

import android.widget.LinearLayout

import com.calritia.snailshop.R
import com.calritia.snailshop.dataBean.InventoryProductListBean
import com.calritia.snailshop.utils.NumberUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.shop.common.ex.yes

class InventoryEditCompleteAdapter(list: List<InventoryProductListBean.ListBean>) : BaseQuickAdapter<InventoryProductListBean.ListBean,BaseViewHolder>(R.layout.item_inventory_edit_complete, list) {

    override fun convert(helper: BaseViewHolder, item: InventoryProductListBean.ListBean?) {
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // last.
        if (item==null){
            return
        }
        // The after-stock view repeats now_stocks and the count-number view repeats
        // stocks_deviation, so each of those values appears twice in the row.
        helper.setText(R.id.tv_inventoryEditComplete_name,item.name)
        .setText(R.id.tv_inventoryEditComplete_spec,item.specifications)
        .setText(R.id.tv_inventoryEditComplete_ivNum,NumberUtils.saveInt(item.now_stocks))
        .setText(R.id.tv_inventoryEditComplete_scNum,NumberUtils.saveInt(item.pre_stocks))
        .setText(R.id.tv_inventoryEditComplete_lossMoney,NumberUtils.saveTwo(item.price_deviation))
        .setText(R.id.tv_inventoryEditComplete_lossNum,NumberUtils.saveInt(item.stocks_deviation))
        .setText(R.id.tv_inventoryEditComplete_afStock,NumberUtils.saveInt(item.now_stocks))
        .setText(R.id.tv_inventoryEditComplete_cmNumber,NumberUtils.saveInt(item.stocks_deviation))
        // The selected state is written on every bind, true or false, so a recycled row cannot
        // keep the highlight of the product it showed before; the yes() result decides it.
        helper.getView<LinearLayout>(R.id.ll_inventoryEditComplete_name).isSelected = item.is_filled.toInt().yes()
    }
}
