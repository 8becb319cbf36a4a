/*
 * Splits payment ways into a scan-pay list and an other list; either may be null.
 */
package com.snail.shop.bean

data class ShopPayWayListEntity(
    var scan_pay_way_list: List<ShopPayWayEntity>? = null,
    var other_pay_way_list: List<ShopPayWayEntity>? = null
)
