/*
 * Listener that receives one String of user input per call.
 */
package com.snail.shop.common.custom.dialog

interface SimpleInputCallback {
    fun input(input: String)
}
