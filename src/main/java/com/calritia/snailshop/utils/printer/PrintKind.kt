/*
 * Numeric codes for the kinds of record the app prints.
 */
package com.calritia.snailshop.utils.printer

enum class PrintKind(val kind: Int) {
    /**
     * 小票
     */
    KindOrder(1),

    /**
     * 充值
     */
    KindBalanceLog(2),

    KindPhoneShop(3)
}
