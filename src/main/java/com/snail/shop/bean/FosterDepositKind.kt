/*
 * Gives each of the two deposit kinds a fixed integer code, exposed as kind.
 */
package com.snail.shop.bean

enum class FosterDepositKind(val kind:Int) {
    // 充值
    PAY(10008),
    // 退款
    REFUND(10009);
}
