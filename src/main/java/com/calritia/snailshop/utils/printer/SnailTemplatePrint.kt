/*
 * Builds a sales, balance or phone-shop receipt by issuing a fixed sequence of PrintUtils calls,
 * one per line or block. The kind argument picks the middle section, while the header with store,
 * cashier and customer data and the footer with cards, time, codes and contact lines are shared.
 * Each optional block prints only when its data is present, and many also need
 * GetActualValues.checkPrintPowers to allow a given code. Alignment set through selectCommand
 * stays in force, so every centred block switches back to left afterwards. A receipt ends with
 * blank lines and PrintUtils.clear.
 */
package com.calritia.snailshop.utils.printer

import android.text.TextUtils
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.bean.PrintDataBean
import com.calritia.snailshop.bean.TicketPrintDataBean
import com.calritia.snailshop.utils.Arith
import com.calritia.snailshop.utils.ArrayUtils
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.GetActualValues
import com.calritia.snailshop.utils.NumberUtils
import com.calritia.snailshop.utils.PrintUtils
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.NumberUtil
import java.io.IOException

/**
 * Maps a stored kind number back to its PrintKind. Any value that matches none of the three kinds
 * gives null.
 */
fun Int.toPrintKind(): PrintKind? {
    return when (this) {
        PrintKind.KindOrder.kind -> PrintKind.KindOrder
        PrintKind.KindBalanceLog.kind -> PrintKind.KindBalanceLog
        PrintKind.KindPhoneShop.kind -> PrintKind.KindPhoneShop
        else -> null
    }
}

/**
 * 蜗牛打印模板
 */
object SnailTemplatePrint {

    //打印模板
    @Throws(IOException::class)
    fun printTemplate(kind: Int, data: TicketPrintDataBean) {
        // balanceAction falls back to 0 when member_loaded_water is null. Both the header line and
        // the balance and phone-shop bodies read it.
        val balanceAction = data.member_loaded_water?.action ?: 0
        // The receipt starts from a reset so that formatting left by an earlier job does not carry
        // into it.
        PrintUtils.selectCommand(PrintConstant.RESET)
        // The logo needs both code 55 and a loaded bitmapStoreLogo. It prints centred at
        // storeLogoWidth, and alignment then goes back to left before the title.
        if (GetActualValues.checkPrintPowers("55") && PrintDataBean.bitmapStoreLogo != null) {
            PrintUtils.selectCommand(PrintConstant.ALIGN_CENTER)
            PrintUtils.printBitmap(PrintDataBean.bitmapStoreLogo, PrintDataBean.storeLogoWidth)
            PrintUtils.selectCommand(PrintConstant.ALIGN_LEFT)
        }
        // The store name prints as a size-2 title, and a RESET follows before the ordinary lines.
        PrintUtils.printTitle(data.store_name, 2)
        PrintUtils.selectCommand(PrintConstant.RESET)
        PrintUtils.printText(PrintUtils.printTwoData("收银员:", data.cashier))
        // Each kind has its own header line. Orders always show the order number. Balance logs
        // show it only for the consume, phone-shop, debt and refund actions, with a label that
        // depends on the action. Phone-shop receipts print no order line here.
        when (kind) {
            PrintKind.KindOrder.kind -> {
                PrintUtils.printText(PrintUtils.printTwoData("订单号:", data.order_number))
            }

            PrintKind.KindBalanceLog.kind -> {
                if (data.member_loaded_water != null && (balanceAction == BalanceAction.BalanceConSume.action || balanceAction == BalanceAction.BalancePhoneShop.action || balanceAction == BalanceAction.BalanceDebt.action || balanceAction == BalanceAction.BalanceRefund.action)) {
                    PrintUtils.printText(
                        PrintUtils.printTwoData(
                            if (balanceAction == BalanceAction.BalanceConSume.action || balanceAction == BalanceAction.BalancePhoneShop.action) "订单号"
                            else if (balanceAction == BalanceAction.BalanceDebt.action) "欠款原订单号"
                            else if (balanceAction == BalanceAction.BalanceRefund.action) "退款原订单号"
                            else "", data.order_number
                        )
                    )
                }
            }
        }
        // Unless code 52 is allowed, only the first character of the name is kept and "**" is
        // added, so "Alice" prints as "A**". A member_id above 0 picks the member label instead of
        // the customer label, here and for the phone.
        if (!TextUtils.isEmpty(data.customer_name)) {
            val customerName = if (GetActualValues.checkPrintPowers("52")) data.customer_name else data.customer_name[0] + "**"
            PrintUtils.printText(PrintUtils.printTwoData(if (data.member_id>0) "会员姓名:" else "顾客姓名:", customerName))
        }
        // The phone needs code 4. Balance (code 5) and points (code 6) print only for members,
        // both with two decimals.
        if (GetActualValues.checkPrintPowers("4") && !TextUtils.isEmpty(data.customer_phone))
            PrintUtils.printText(PrintUtils.printTwoData(if (data.member_id>0) "会员手机:" else "顾客手机:", data.customer_phone))
        if (GetActualValues.checkPrintPowers("5") && data.member_id > 0)
            PrintUtils.printText(PrintUtils.printTwoData("会员实时余额:", NumberUtils.saveTwo(data.member_balance)))
        if (GetActualValues.checkPrintPowers("6") && data.member_id > 0)
            PrintUtils.printText(PrintUtils.printTwoData("会员实时积分:", NumberUtils.saveTwo(data.member_integral)))
        PrintUtils.printLine()
        // With code 53, each pet gets name, species and weight lines and its own separator. The
        // weight goes through NumberUtil.trim0 and gets a kg suffix.
        if (GetActualValues.checkPrintPowers("53") && ArrayUtil.isNotNullAndEmpty(data.customer_pets)) {
            for (pet in data.customer_pets!!) {
                PrintUtils.printText(PrintUtils.printTwoData("宠物名称", pet.pet_name))
                PrintUtils.printText(PrintUtils.printTwoData("宠物品种", pet.pet_species))
                val weightStr = String.format("%skg", NumberUtil.trim0(pet.pet_weight))
                PrintUtils.printText(PrintUtils.printTwoData("宠物体重", weightStr))
                PrintUtils.printLine()
            }
        }
        // The body depends on kind. A kind that is none of the three prints no body, but the
        // header and footer still print.
        when (kind) {
            PrintKind.KindOrder.kind -> {
                // Item rows are built as name*number, so "Shampoo*2". The combined gift-and-refund
                // prefix is checked before the single refund and gift prefixes, so a row with both
                // flags gets the combined one. The first column gets the name through sub8Length,
                // and the full name then goes to printRestString. Null entries are skipped, and
                // unit and received prices have two decimals.
                if (ArrayUtil.isNotNullAndEmpty(data.products)) {
                    PrintUtils.printText(PrintUtils.printThreeData("商品", "单价", "实收\n"))
                    PrintUtils.printLine()
                    for (consumeBean in data.products!!) {
                        if (consumeBean != null) {
                            var name = String.format("%s*%d", consumeBean.name, consumeBean.number)
                            if (consumeBean.is_gift == 1 && consumeBean.is_refund == 1) {
                                name = "(赠/退)$name"
                            } else if (consumeBean.is_refund == 1) {
                                name = "(退)$name"
                            } else if (consumeBean.is_gift == 1) {
                                name = "(赠)$name"
                            }
                            PrintUtils.printText(PrintUtils.printThreeData(PrintUtils.sub8Length(name), NumberUtils.saveTwo(consumeBean.per_price), NumberUtils.saveTwo(consumeBean.actual_price)))
                            PrintUtils.printRestString(name)
                        }
                    }
                    PrintUtils.printLine()
                }
                // Mid-stay items use the same row format as products, under their own heading and
                // separators.
                if (ArrayUtil.isNotNullAndEmpty(data.middle_products)) {
                    PrintUtils.printText(PrintUtils.printThreeData("中途消费商品", "单价", "实收\n"))
                    PrintUtils.printLine()
                    for (consumeBean in data.middle_products!!) {
                        if (consumeBean != null) {
                            var name = String.format("%s*%d", consumeBean.name, consumeBean.number)
                            if (consumeBean.is_gift == 1 && consumeBean.is_refund == 1) {
                                name = "(赠/退)$name"
                            } else if (consumeBean.is_refund == 1) {
                                name = "(退)$name"
                            } else if (consumeBean.is_gift == 1) {
                                name = "(赠)$name"
                            }
                            PrintUtils.printText(PrintUtils.printThreeData(PrintUtils.sub8Length(name), NumberUtils.saveTwo(consumeBean.per_price), NumberUtils.saveTwo(consumeBean.actual_price)))
                            PrintUtils.printRestString(name)
                        }
                    }
                    PrintUtils.printLine()
                }
                // Shown only when foster_care_consume_total_num is above 0. The amount in the
                // sentence is foster_care_consume_total_end_pay, not the count.
                if (data.foster_care_consume_total_num > 0) {
                    PrintUtils.printText(String.format("本订单中的%s元用于支付中途消费欠款\n", NumberUtils.saveTwo(data.foster_care_consume_total_end_pay)))
                    PrintUtils.printLine()
                }
                // Activities are read twice. First, each kind 5 activity prints as its own item
                // table headed by its kind_name. Then the discount heading prints, and every other
                // kind is listed as kind name and discount name. The heading appears whenever the
                // list is non-empty, even if every entry is kind 5.
                if (ArrayUtil.isNotNullAndEmpty(data.activities)) {
                    for (activityBean in data.activities!!) {
                        if (activityBean.kind == 5) {
                            PrintUtils.printText(PrintUtils.printThreeData(activityBean.kind_name, "单价", "实收\n"))
                            PrintUtils.printLine()
                            if (ArrayUtil.isNotNullAndEmpty(activityBean.products)) {
                                for (consumeBean in activityBean.products!!) {
                                    var name = String.format("%s*%d", consumeBean.name, consumeBean.number)
                                    if (consumeBean.is_gift == 1 && consumeBean.is_refund == 1) {
                                        name = "(赠/退)$name"
                                    } else if (consumeBean.is_refund == 1) {
                                        name = "(退)$name"
                                    } else if (consumeBean.is_gift == 1) {
                                        name = "(赠)$name"
                                    }
                                    PrintUtils.printText(PrintUtils.printThreeData(PrintUtils.sub8Length(name), NumberUtils.saveTwo(consumeBean.per_price), NumberUtils.saveTwo(consumeBean.actual_price)))
                                    PrintUtils.printRestString(name)
                                }
                            }
                            PrintUtils.printLine()
                        }
                    }
                    PrintUtils.printText("优惠活动\n")
                    for (activityBean in data.activities!!) {
                        if (activityBean.kind != 5) {
                            PrintUtils.printText(PrintUtils.printTwoData(activityBean.kind_name, activityBean.discount_name))
                        }
                    }
                    PrintUtils.printLine()
                }
                // Null pay ways are skipped. pay_way_int 11 prints as name*count through saveInt;
                // all others print as name and a two-decimal amount. The same rule is repeated for
                // every pay-way list below.
                if (ArrayUtil.isNotNullAndEmpty(data.pay_ways)) {
                    PrintUtils.printText("支付方式\n")
                    for (payWayBean in data.pay_ways!!) {
                        if (payWayBean != null) {
                            if (payWayBean.pay_way_int == 11) {
                                PrintUtils.printText("次卡:" + payWayBean.pay_way_name + "*" + NumberUtils.saveInt(payWayBean.price) + "\n")
                            } else {
                                PrintUtils.printText(PrintUtils.printTwoData(payWayBean.pay_way_name, NumberUtils.saveTwo(payWayBean.price)))
                            }
                        }
                    }
                    PrintUtils.printLine()
                }
                // Mid-stay foster payments use the pay-way format above, under their own heading.
                if (ArrayUtil.isNotNullAndEmpty(data.foster_mid_pay_ways)) {
                    PrintUtils.printText("中途寄养消费\n")
                    for (payWayBean in data.foster_mid_pay_ways!!) {
                        if (payWayBean != null) {
                            if (payWayBean.pay_way_int == 11) {
                                PrintUtils.printText("次卡:" + payWayBean.pay_way_name + "*" + NumberUtils.saveInt(payWayBean.price) + "\n")
                            } else {
                                PrintUtils.printText(PrintUtils.printTwoData(payWayBean.pay_way_name, NumberUtils.saveTwo(payWayBean.price)))
                            }
                        }
                    }
                    PrintUtils.printLine()
                }
                //退款方式
                if (ArrayUtil.isNotNullAndEmpty(data.refund_pay_ways)) {
                    // Each refund record prints product, method, amount, time and operator, then a
                    // separator. A record without refund_product shows an empty product text, and
                    // null records are skipped.
                    PrintUtils.printTitle("退款记录", 1)
                    for (repaymentInfo in data.refund_pay_ways!!) {
                        if (repaymentInfo != null) {
                            val refundName = if (repaymentInfo.refund_product == null) ""
                            else String.format("%s*%s", repaymentInfo.refund_product!!.name, repaymentInfo.refund_product!!.refund_number)
                            PrintUtils.printText(PrintUtils.printTwoData("退款商品:", refundName))
                            PrintUtils.printText(PrintUtils.printTwoData("退款方式:", repaymentInfo.pay_way_name))
                            PrintUtils.printText(PrintUtils.printTwoData("退款金额:", NumberUtils.saveTwo(repaymentInfo.price)))
                            PrintUtils.printText(PrintUtils.printTwoData("退款时间:", repaymentInfo.date_time))
                            PrintUtils.printText(PrintUtils.printTwoData("退款人员:", repaymentInfo.opt_user_name))
                            PrintUtils.printLine()
                        }
                    }
                }
                //还欠
                if (data.repayment_info != null) {
                    // At most one repayment block. member_balance_after_repayment is turned into a
                    // Double before two-decimal formatting.
                    PrintUtils.printText("还款记录\n")
                    val repaymentInfo = data.repayment_info
                    PrintUtils.printText(PrintUtils.printTwoData("还款方式:", repaymentInfo.pay_way_name))
                    PrintUtils.printText(PrintUtils.printTwoData("还款后余额:", NumberUtils.saveTwo(repaymentInfo.member_balance_after_repayment.toDouble())))
                    PrintUtils.printText(PrintUtils.printTwoData("还款时间:", repaymentInfo.date_time))
                    PrintUtils.printText(PrintUtils.printTwoData("还款收银人员:", repaymentInfo.opt_user_name))
                    PrintUtils.printLine()
                }
                // Order totals always print. Points earned need code 6 and a member, the same as
                // the points line in the header.
                PrintUtils.printText(PrintUtils.printTwoData("消费合计:", NumberUtils.saveTwo(data.total_consumption)))
                PrintUtils.printText(PrintUtils.printTwoData("实收合计:", NumberUtils.saveTwo(data.total_actual_received)))
                PrintUtils.printText(PrintUtils.printTwoData("优惠金额:", NumberUtils.saveTwo(data.discount_price)))
                if (GetActualValues.checkPrintPowers("6") && data.member_id > 0)
                    PrintUtils.printText(PrintUtils.printTwoData("获得积分:", NumberUtils.saveTwo(data.received_integral)))
                PrintUtils.printLine()
            }
            PrintKind.KindBalanceLog.kind -> {
                // The balance-log body needs member_loaded_water. Each action handled below prints
                // its own block, and any other action prints nothing here.
                if (data.member_loaded_water != null) {
                    when (balanceAction) {
                        BalanceAction.BalanceTopup.action -> {
                            // A negative amount prints as a deduction block using absolute values,
                            // so amount -100 and give_number -20 print as 100.00 and 20.00. The
                            // pay way code is turned into text by GetActualValues.getPayWayName.
                            if (data.member_loaded_water.amount < 0) {
                                PrintUtils.printText(PrintUtils.printTwoData("扣除方式：", GetActualValues.getPayWayName(data.member_loaded_water.pay_way.toString())))
                                PrintUtils.printText(PrintUtils.printTwoData("充值扣除：", NumberUtils.saveTwo(Math.abs(data.member_loaded_water.amount))))
                                PrintUtils.printText(PrintUtils.printTwoData("赠送扣除：", NumberUtils.saveTwo(Math.abs(data.member_loaded_water.give_number))))
                                PrintUtils.printLine()
                            } else {
                                if (ArrayUtil.isNotNullAndEmpty(data.products)) {
                                    PrintUtils.printText(PrintUtils.printThreeData("商品", "充值金额", "实收\n"))
                                    PrintUtils.printLine()
                                    for (consumeBean in data.products!!) {
                                        if (consumeBean != null) {
                                            var name = String.format("%s*%d", consumeBean.name, consumeBean.number)
                                            if (consumeBean.is_gift == 1 && consumeBean.is_refund == 1) {
                                                name = "(赠/退)$name"
                                            } else if (consumeBean.is_refund == 1) {
                                                name = "(退)$name"
                                            } else if (consumeBean.is_gift == 1) {
                                                name = "(赠)$name"
                                            }
                                            PrintUtils.printText(PrintUtils.printThreeData(PrintUtils.sub8Length(name), NumberUtils.saveTwo(consumeBean.per_price), NumberUtils.saveTwo(consumeBean.actual_price)))
                                            PrintUtils.printRestString(name)
                                        }
                                    }
                                    PrintUtils.printLine()
                                }
                                if (ArrayUtil.isNotNullAndEmpty(data.activities)) {
                                    // Only activity kinds 1, 2 and 3 are kept, each under a fixed
                                    // label. The LinkedHashMap keeps the order in which a kind
                                    // first appears, and a later activity of the same kind
                                    // replaces the earlier discount name. Other kinds are dropped,
                                    // and an empty map prints nothing.
                                    val activityMap = LinkedHashMap<String, String>()
                                    for (activityBean in data.activities!!) {
                                        if (activityBean.kind == 1) {
                                            activityMap["优惠券"] = activityBean.discount_name
                                        } else if (activityBean.kind == 2) {
                                            activityMap["满减活动"] = activityBean.discount_name
                                        } else if (activityBean.kind == 3) {
                                            activityMap["满送活动"] = activityBean.discount_name
                                        }
                                    }
                                    if (!activityMap.isEmpty()) {
                                        PrintUtils.printText("优惠合计：\n")
                                        for ((key, value) in activityMap) {
                                            PrintUtils.printText(PrintUtils.printTwoData(key, PrintUtils.sub8Length(value)))
                                            PrintUtils.printRestString(value)
                                        }
                                        PrintUtils.printLine()
                                    }
                                }
                                if (ArrayUtil.isNotNullAndEmpty(data.pay_ways)) {
                                    PrintUtils.printText("支付方式\n")
                                    for (payWayBean in data.pay_ways!!) {
                                        if (payWayBean != null) {
                                            if (payWayBean.pay_way_int == 11) {
                                                PrintUtils.printText("次卡:" + payWayBean.pay_way_name + "*" + NumberUtils.saveInt(payWayBean.price) + "\n")
                                            } else {
                                                PrintUtils.printText(PrintUtils.printTwoData(payWayBean.pay_way_name, NumberUtils.saveTwo(payWayBean.price)))
                                            }
                                        }
                                    }
                                    PrintUtils.printLine()
                                }
                                // Amount received is amount itself. The credited total adds
                                // give_number unless shopping_card_id is above 0, so amount 100
                                // with give_number 20 prints 120.00 without a shopping card and
                                // 100.00 with one.
                                PrintUtils.printText(PrintUtils.printTwoData("实收合计：", NumberUtils.saveTwo(data.member_loaded_water.amount)))
                                PrintUtils.printText(PrintUtils.printTwoData("实充合计：", if (data.member_loaded_water.shopping_card_id > 0) NumberUtils.saveTwo(data.member_loaded_water.amount) else NumberUtils.saveTwo(data.member_loaded_water.amount + data.member_loaded_water.give_number)))
                                PrintUtils.printLine()
                            }
                        }
                        BalanceAction.BalanceOnceCardTopup.action -> {
                            // The deduction path mirrors the top-up one and adds the card name and
                            // the absolute card count through saveInt.
                            if (data.member_loaded_water.amount < 0) {
                                PrintUtils.printText(PrintUtils.printTwoData("扣除次卡：", data.member_loaded_water.card_name))
                                PrintUtils.printText(PrintUtils.printTwoData("扣除数量：", NumberUtils.saveInt(Math.abs(data.member_loaded_water.number).toDouble())))
                                PrintUtils.printText(PrintUtils.printTwoData("扣除金额：", NumberUtils.saveTwo(Math.abs(data.member_loaded_water.amount))))
                                PrintUtils.printText(PrintUtils.printTwoData("扣除方式：", GetActualValues.getPayWayName(data.member_loaded_water.pay_way.toString())))
                                PrintUtils.printLine()
                            } else {
                                // A single row is built from member_loaded_water itself: the card
                                // name with its count through saveInt, and a unit price from
                                // Arith.div. For example, amount 300 for number 10 prints 30.00 as
                                // unit price and 300.00 as received.
                                PrintUtils.printText(PrintUtils.printThreeData("商品", "单价", "实收\n"))
                                var name = data.member_loaded_water.card_name + "*" + NumberUtils.saveInt(data.member_loaded_water.number.toDouble())
                                PrintUtils.printText(PrintUtils.printThreeData(PrintUtils.sub8Length(name), NumberUtils.saveTwo(Arith.div(data.member_loaded_water.amount, data.member_loaded_water.number.toDouble())), NumberUtils.saveTwo(data.member_loaded_water.amount)))
                                PrintUtils.printRestString(name)
                                PrintUtils.printLine()
                                if (ArrayUtil.isNotNullAndEmpty(data.pay_ways)) {
                                    PrintUtils.printText("支付方式\n")
                                    for (payWayBean in data.pay_ways!!) {
                                        if (payWayBean != null) {
                                            if (payWayBean.pay_way_int == 11) {
                                                PrintUtils.printText("次卡:" + payWayBean.pay_way_name + "*" + NumberUtils.saveInt(payWayBean.price) + "\n")
                                            } else {
                                                PrintUtils.printText(PrintUtils.printTwoData(payWayBean.pay_way_name, NumberUtils.saveTwo(payWayBean.price)))
                                            }
                                        }
                                    }
                                    PrintUtils.printLine()
                                }
                                PrintUtils.printText(PrintUtils.printTwoData("实收合计：", NumberUtils.saveTwo(data.member_loaded_water.amount)))
                                PrintUtils.printLine()
                            }
                        }
                        // Card return prints the pay way, pre_number as the balance before, and
                        // the refunded amount, with no item rows.
                        BalanceAction.BalanceQuit.action -> {
                            PrintUtils.printText(PrintUtils.printTwoData("退卡方式：", GetActualValues.getPayWayName(data.member_loaded_water.pay_way.toString())))
                            PrintUtils.printText(PrintUtils.printTwoData("退卡前余额：", NumberUtils.saveTwo(data.member_loaded_water.pre_number)))
                            PrintUtils.printText(PrintUtils.printTwoData("实际退款金额：", NumberUtils.saveTwo(data.member_loaded_water.amount)))
                            PrintUtils.printLine()
                        }
                    }
                }
            }
            PrintKind.KindPhoneShop.kind -> {
                // Phone-shop items share the row format. Only the middle column heading changes,
                // to the top-up heading when balanceAction is BalanceTopup.
                if (ArrayUtil.isNotNullAndEmpty(data.products)) {
                    if (balanceAction == BalanceAction.BalanceTopup.action) {
                        PrintUtils.printText(PrintUtils.printThreeData("商品", "充值金额", "实收\n"))
                    } else {
                        PrintUtils.printText(PrintUtils.printThreeData("商品", "单价", "实收\n"))
                    }
                    PrintUtils.printLine()
                    for (consumeBean in data.products!!) {
                        if (consumeBean != null) {
                            var name = String.format("%s*%d", consumeBean.name, consumeBean.number)
                            if (consumeBean.is_gift == 1 && consumeBean.is_refund == 1) {
                                name = "(赠/退)$name"
                            } else if (consumeBean.is_refund == 1) {
                                name = "(退)$name"
                            } else if (consumeBean.is_gift == 1) {
                                name = "(赠)$name"
                            }
                            PrintUtils.printText(PrintUtils.printThreeData(PrintUtils.sub8Length(name), NumberUtils.saveTwo(consumeBean.per_price), NumberUtils.saveTwo(consumeBean.actual_price)))
                            PrintUtils.printRestString(name)
                        }
                    }
                    PrintUtils.printLine()
                }
                // Freight prints only when it is above 0, with its own separator.
                if (data.freight_price > 0) {
                    PrintUtils.printText(PrintUtils.printTwoData("运费：", NumberUtils.saveTwo(data.freight_price)))
                    PrintUtils.printLine()
                }
                if (ArrayUtil.isNotNullAndEmpty(data.pay_ways)) {
                    PrintUtils.printText("支付方式\n")
                    for (payWayBean in data.pay_ways!!) {
                        if (payWayBean != null) {
                            if (payWayBean.pay_way_int == 11) {
                                PrintUtils.printText("次卡:" + payWayBean.pay_way_name + "*" + NumberUtils.saveInt(payWayBean.price) + "\n")
                            } else {
                                PrintUtils.printText(PrintUtils.printTwoData(payWayBean.pay_way_name, NumberUtils.saveTwo(payWayBean.price)))
                            }
                        }
                    }
                    PrintUtils.printLine()
                }
                // Phone-shop totals always print, with no discount or points lines.
                PrintUtils.printText(PrintUtils.printTwoData("消费合计：", NumberUtils.saveTwo(data.total_consumption)))
                PrintUtils.printText(PrintUtils.printTwoData("实收合计：", NumberUtils.saveTwo(data.total_actual_received)))
                PrintUtils.printLine()
            }
        }
        // Needs code 8. The heading is printed inside the loop, so it repeats before each card,
        // and the counts go through saveInt.
        if (GetActualValues.checkPrintPowers("8") && ArrayUtil.isNotNullAndEmpty(data.once_cards)) {
            for (onceCardBean in data.once_cards!!) {
                PrintUtils.printText("剩余次卡\n")
                PrintUtils.printText(String.format("%s*%s\n", onceCardBean.name, NumberUtils.saveInt(onceCardBean.balance)))
            }
            PrintUtils.printLine()
        }
        // Needs code 54. The layout matches the count cards, but balances have two decimals.
        if (GetActualValues.checkPrintPowers("54") && ArrayUtil.isNotNullAndEmpty(data.shopping_cards)) {
            for (onceCardBean in data.shopping_cards!!) {
                PrintUtils.printText("剩余购物卡\n")
                PrintUtils.printText(String.format("%s*%s\n", onceCardBean.name, NumberUtils.saveTwo(onceCardBean.balance)))
            }
            PrintUtils.printLine()
        }
        // Time and remark print only when non-empty, each with its own separator.
        if (!TextUtils.isEmpty(data.date_time)) {
            PrintUtils.printText(String.format("时间: %s\n", data.date_time))
            PrintUtils.printLine()
        }
        if (!TextUtils.isEmpty(data.mark)) {
            PrintUtils.printText(String.format("备注: %s\n", data.mark))
            PrintUtils.printLine()
        }

        // The shop QR code needs code 7 and a non-empty CustomApp.shopQrCode.
        if (GetActualValues.checkPrintPowers("7") && !TextUtils.isEmpty(CustomApp.shopQrCode)) {
            PrintUtils.printQrCode(CustomApp.shopQrCode)
            PrintUtils.printLine()
        }
        // PrintDataBean.bitmap needs code 51. It prints centred through the single-argument
        // printBitmap and is followed by a centred caption. Left alignment is restored before the
        // separator.
        if (GetActualValues.checkPrintPowers("51") && PrintDataBean.bitmap != null) {
            PrintUtils.selectCommand(PrintConstant.ALIGN_CENTER)
            PrintUtils.printBitmap(PrintDataBean.bitmap)
            PrintUtils.printText("\n扫码进入铲屎官助手了解更多\n")
            PrintUtils.selectCommand(PrintConstant.ALIGN_LEFT)
            PrintUtils.printLine()
        }
        // Footer contact lines each sit behind their own code (3, 2 and 1) and take their text
        // from PrintDataBean.FooterData.
        if (GetActualValues.checkPrintPowers("3"))
            PrintUtils.printText("店铺微信: ${PrintDataBean.FooterData.shopWx}\n")
        if (GetActualValues.checkPrintPowers("2"))
            PrintUtils.printText("店铺地址: ${PrintDataBean.FooterData.shopAddress}\n")
        if (GetActualValues.checkPrintPowers("1"))
            PrintUtils.printText("店铺电话: ${PrintDataBean.FooterData.shopTel}\n")
        // The slogan adds a separator and prints centred, then alignment returns to left.
        if (!TextUtils.isEmpty(CustomApp.print_slogan)) {
            PrintUtils.printLine()
            PrintUtils.selectCommand(PrintConstant.ALIGN_CENTER)
            PrintUtils.printText("${CustomApp.print_slogan}\n")
            PrintUtils.selectCommand(PrintConstant.ALIGN_LEFT)
        }
        // Blank lines feed the paper after the last printed line, and PrintUtils.clear runs only
        // after everything else.
        PrintUtils.printText("\n\n\n\n")
        PrintUtils.clear()
    }

    /**
     * 提货打印
     */
    private fun printTopsTemplate(data: TicketPrintDataBean) {
        // Follows the same pattern as the main template: reset, centred image, then left again,
        // here using bitmapTops at storeLogoWidth.
        PrintUtils.selectCommand(PrintConstant.RESET)
        if (PrintDataBean.bitmapTops != null) {
            PrintUtils.selectCommand(PrintConstant.ALIGN_CENTER)
            PrintUtils.printBitmap(PrintDataBean.bitmapTops, PrintDataBean.storeLogoWidth)
            PrintUtils.selectCommand(PrintConstant.ALIGN_LEFT)
            PrintUtils.printLine()
        }
        PrintUtils.printText(PrintUtils.printTwoData("收银员", data.cashier))
        PrintUtils.printText(PrintUtils.printTwoData("订单号", data.order_number))
        // The voucher balance comes from member_balance. Like the other amounts in this template,
        // it goes through NumberUtil.trim0 instead of two-decimal formatting.
        PrintUtils.printText(PrintUtils.printTwoData("提货券余额", NumberUtil.trim0(data.member_balance)))

        // Name masking and phone display follow the same codes 52 and 4 as printTemplate.
        if (!TextUtils.isEmpty(data.customer_name)) {
            val customerName = if (GetActualValues.checkPrintPowers("52")) data.customer_name else data.customer_name[0] + "**"
            PrintUtils.printText(PrintUtils.printTwoData(if (data.member_id > 0) "会员姓名:" else "顾客姓名:", customerName))
        }
        if (GetActualValues.checkPrintPowers("4") && !TextUtils.isEmpty(data.customer_phone))
            PrintUtils.printText(PrintUtils.printTwoData(if (data.member_id > 0) "会员手机:" else "顾客手机:", data.customer_phone))

        PrintUtils.printText("================================\n")
        PrintUtils.printText("请前往对应展位兑换，兑换时请将小票出示给展商，兑换完成后请参展商将已兑换产品划线标记。\n")
        PrintUtils.printText("================================\n")

        // One block per booth: a size-2 title with the booth number, an item table when the booth
        // has products, and a double-line separator.
        if (!ArrayUtils.nullOrEmpty(data.tops_products)) {
            //按展位分
            for (topsProduct in data.tops_products) {
                val booth = String.format("展位号：%s", topsProduct.booth_number)
                PrintUtils.printTitle(booth, 2)
                PrintUtils.printLine()
                if (!ArrayUtils.nullOrEmpty(topsProduct.products)) {
                    PrintUtils.printText(PrintUtils.printThreeData("产品", "零售价", "活动价\n"))
                    PrintUtils.printLine()
                    for (consumeBean in topsProduct.products) {
                        if (consumeBean != null) {
                            var name = String.format("%s", consumeBean.name)
                            if (consumeBean.is_gift == 1 && consumeBean.is_refund == 1) {
                                name = "(赠/退)$name"
                            } else if (consumeBean.is_refund == 1) {
                                name = "(退)$name"
                            } else if (consumeBean.is_gift == 1) {
                                name = "(赠)$name"
                            }
                            // number goes through trim0 after the gift or refund prefix. The last
                            // column is actual_price divided by number, so 50 for 2 items prints
                            // 25.
                            val nameAndNumber = String.format("%s*%s", name, NumberUtil.trim0(consumeBean.number.toDouble()))
                            PrintUtils.printText(PrintUtils.printThreeData(PrintUtils.sub8Length(nameAndNumber), NumberUtil.trim0(consumeBean.per_price), NumberUtil.trim0(consumeBean.actual_price / consumeBean.number)))
                            PrintUtils.printRestString(nameAndNumber)
                        }
                    }
                }
                PrintUtils.printText("================================\n")
            }
        }
        // The total comes from total_actual_received, and the time falls back through
        // DefaultUtil.getString.
        PrintUtils.printText(PrintUtils.printTwoData("新品提货券合计:", NumberUtil.trim0(data.total_actual_received)))
        PrintUtils.printText(PrintUtils.printTwoData("时间:", DefaultUtil.getString(data.date_time)))
        PrintUtils.printLine()

        // The closing notices print centred, and alignment is not set back to left here. Both
        // templates begin with RESET.
        PrintUtils.selectCommand(PrintConstant.ALIGN_CENTER)
        PrintUtils.printText("因活动火爆，先到先得，不设找零，不退不换。\n")
        PrintUtils.selectCommand(PrintConstant.ALIGN_CENTER)
        PrintUtils.printText("小票为唯一兑奖凭证，请妥善保管，丢失不补。\n")
        PrintUtils.printLine()
        PrintUtils.selectCommand(PrintConstant.ALIGN_CENTER)
        PrintUtils.printText("它新番新品兑换活动，由专注宠物店服务的蜗牛小店提供技术支持\n")
        PrintUtils.printLine()

        PrintUtils.printText("\n\n\n\n")
        PrintUtils.clear()
    }

}
