/*
 * Holds an order's balance and gift-balance payment and refund amounts.
 */
package com.snail.shop.bean

/**
 * Each amount is a nullable Double defaulting to 0.0.
 */
data class RefundBalanceEntity (
    var order_balance_pay_amount: Double? = 0.0,
    var order_give_balance_pay_amount: Double? = 0.0,
    var order_refund_balance: Double? = 0.0,
    var order_refund_give_price: Double? = 0.0,
    var amount: Double?=0.0, //余额支付
    var give_amount: Double?=0.0,//赠送余额支付
    var balance: Double?=0.0,//余额
    var give_balance: Double?=0.0,//赠送余额
)
