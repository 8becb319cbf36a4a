/*
 * Models workbench content: a background, top and collected applications, and categories of
 * applications; every list defaults to empty but may still be set to null.
 */
package com.snail.shop.bean

data class WorkbenchEntity(
    var background: String? = "",
    var collection: MutableList<ApplicationEntity>? = ArrayList(),
    var list: MutableList<ListEntity>? = ArrayList(),
    var top: MutableList<ApplicationEntity>? = ArrayList()
) {

    /**
     * A named category of apps, ordered by category_sort.
     */
    data class ListEntity(
        var apps: MutableList<ApplicationEntity>? = ArrayList(),
        var name: String? = "",
        var category_sort: Int? = 0
    )
}
