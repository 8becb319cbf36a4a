/*
 * Holds mutable, nullable desc and id strings that stay null until assigned.
 */
package com.calritia.snailshop.bean

data class Desc(
    var desc: String? = null,
    var id: String? = null
)
