/*
 * Holds id and name strings that default to empty rather than null, so unset values read as "".
 */
package com.calritia.snailshop.bean

data class Parent(
    var id: String? = "",
    var name: String? = ""
)
