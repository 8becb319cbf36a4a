/*
 * Defers adding a free-combination group: callback() hands the stored task-project list to the
 * view model's addCashCartFreeGroup.
 */
package com.calritia.snailshop.presenter

import com.calritia.snailshop.utils.SingleCallback
import com.snail.shop.bean.TaskProjectEntity

internal class AddCashCartFreeGroupCallback(
    private val viewModel: CashScanViewModel,
    private val list: MutableList<TaskProjectEntity>
) : SingleCallback {
    override fun callback() {
        viewModel.addCashCartFreeGroup(list)
    }

}
