/*
 * Holds one filter group: its title, its options and the chosen option, where a choosePosition of
 * -1 means none is chosen.
 */
package com.snail.shop.common.custom.pop

import com.snail.shop.bean.SingleItemEntity

data class FilterV1Entity @JvmOverloads constructor(
        var title: String = "", //标题
        var filters: List<SingleItemEntity> = arrayListOf(), //条件
        var choosePosition: Int = -1, //选择
        var chooseFilter: SingleItemEntity? = null //选择条件
)
