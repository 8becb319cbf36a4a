/*
 * Defines a callback that takes no arguments and returns nothing.
 */
package com.calritia.snailshop.utils

interface SingleCallback {
    fun callback(): Unit
}
