/*
 * Callback that receives one selected value, which may be null.
 */
package com.snail.shop.common.custom.pop

interface SimpleSelectCallback<T> {
    fun select(select: T? = null)
}
