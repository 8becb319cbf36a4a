/*
 * Defers a cart quantity change: callback() passes the stored product, num and qrBatch to the view
 * model's editCashCartNum.
 */
package com.calritia.snailshop.presenter

import com.calritia.snailshop.bean.CashCartInfo
import com.calritia.snailshop.utils.SingleCallback

internal class EditCashCartNumCallback(
    private val viewModel: CashScanViewModel,
    private val product: CashCartInfo.ProductsBean,
    private val num: Int,
    private val qrBatch: Int
) : SingleCallback {
    override fun callback() {
        viewModel.editCashCartNum(product, num, qrBatch)
    }


}
