/*
 * Printer back-ends the app can choose between when printing.
 */
package com.calritia.snailshop.utils.printer

enum class PrintMode {
    SUNMI,
    JIABO,
    JINGCHENG,
    NEOSTRA,
    USB
}
