/*
 * Holds a species id, name and Parent; unlike the other beans, it defaults to empty strings and a
 * new Parent rather than null.
 */
package com.calritia.snailshop.bean

data class SpeciesInfo(
        var id: String? = "",
        var name: String? = "",
        var parent: Parent? = Parent()
)
