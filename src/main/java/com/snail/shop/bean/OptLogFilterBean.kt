/*
 * Pairs a log kind code with its display name for filtering.
 */
package com.snail.shop.bean

class OptLogFilterBean(val kind: Int, val name:String) {
}
