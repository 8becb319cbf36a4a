/*
 * Groups filter options into delete and modify lists; either may be null.
 */
package com.snail.shop.bean

class OptLogFilterListBean(val del:MutableList<OptLogFilterBean>? = null, val modify: MutableList<OptLogFilterBean>? = null
) {
}
