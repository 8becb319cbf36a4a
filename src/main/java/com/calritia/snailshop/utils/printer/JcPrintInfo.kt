/*
 * Holds print-job settings in one nested record whose fields all have defaults, so a bare
 * JcPrintInfo() already has size, quantity, scale, margins and offsets.
 */
package com.calritia.snailshop.utils.printer

data class JcPrintInfo(var printerImageProcessingInfo: PrinterImageProcessingInfo? = PrinterImageProcessingInfo()) {
    /**
     * Every field is mutable, and epc defaults to a string of two double-quote characters rather
     * than an empty string.
     */
    data class PrinterImageProcessingInfo(
        var width: Int? = 0,
        var height: Int? = 0,
        var printQuantity: Int? = 1,
        var printMultiple: Double? = 8.0,
        var orientation: Int? = 0,
        var margin: List<Int> = listOf(0,0,0,0),
        var horizontalOffset: Int? = 0,
        var verticalOffset: Int? = 0,
        var epc: String? = "\"\""
    )
}
