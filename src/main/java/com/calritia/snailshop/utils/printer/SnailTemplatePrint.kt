package com.calritia.snailshop.utils.printer

/**
 * Maps a stored kind code back to its PrintKind; unknown codes give null.
 */
fun Int.toPrintKind(): PrintKind? {
    return when (this) {
        PrintKind.KindOrder.kind -> PrintKind.KindOrder
        PrintKind.KindBalanceLog.kind -> PrintKind.KindBalanceLog
        PrintKind.KindPhoneShop.kind -> PrintKind.KindPhoneShop
        else -> null
    }
}
