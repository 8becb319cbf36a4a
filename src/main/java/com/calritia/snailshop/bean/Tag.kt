/*
 * Holds a tag's id, name, status and Desc entries, all defaulting to null.
 */
package com.calritia.snailshop.bean

data class Tag(
        var desc_list: List<Desc>? = null,
        var id: String? = null,
        var name: String? = null,
        var status: String? = null
)
