/*
 * Pairs a date string with an integer score; both are nullable and default to null.
 */
package com.calritia.snailshop.bean

data class Score(
    var date: String? = null,
    var score: Int? = null
)
