/*
 * Holds one nullable true_name string, which defaults to "".
 */
package com.snail.shop.bean

data class ImSupportBean(var true_name: String? = "")
