/*
 * Listener with one no-argument method, called when an action completes.
 */
package com.snail.shop.common.custom.dialog

interface SimpleCallback {
    fun callback()
}
