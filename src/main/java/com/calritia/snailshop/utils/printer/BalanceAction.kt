/*
 * Gives each balance-change kind, such as top-ups, refunds and card operations, a fixed integer
 * code held in action.
 */
package com.calritia.snailshop.utils.printer

enum class BalanceAction constructor(val action:Int){
    BalanceTopup(1),
    BalanceDeduct(2),
    BalanceConSume(3),
    BalancePhoneShop(4),
    BalanceDebt(5),
    BalanceRefund(6),
    BalanceOnceCardTopup(7),
    BalanceOnceCardSpend(8),
    BalancePhoneShopRefund(9),
    BalanceQuit(10),
    BalanceShoppingCardGive(11),
    BalanceShoppingCardGrant(12),
    BalanceShoppingCardDel(13),
    BalanceShoppingCardOrder(14),
    BalanceShoppingCardRefund(15),
    /**
     * The codes run 1 to 15 and then jump to 17, so no constant holds 16.
     */
    BalanceAppointmentDeposit(17)
}
