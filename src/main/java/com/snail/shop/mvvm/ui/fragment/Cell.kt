/*
 * Open base type that holds one mutable value of any type.
 */
package com.snail.shop.mvvm.ui.fragment

open class Cell(var mData: Any) {
}
