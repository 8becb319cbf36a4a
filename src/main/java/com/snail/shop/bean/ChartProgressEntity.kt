/*
 * Mutable nullable fields that default to an empty string or zero.
 */
package com.snail.shop.bean

data class ChartProgressEntity @JvmOverloads constructor(var name: String? = "",
                               var percentage: Double? = 0.0,
                               var amount: Double? = 0.0,
                               var count: Int? = 0,
                               var pointRes: Int? = 0,
                               var progressRes: Int? = 0)
