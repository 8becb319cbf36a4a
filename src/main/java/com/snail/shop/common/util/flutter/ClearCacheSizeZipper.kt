/*
 * Joins a server response with a size string, discarding the response and passing the size through
 * unchanged.
 */
package com.snail.shop.common.util.flutter

import com.calritia.snailshop.dataBean.BaseEntity

//清除缓存后直接返回缓存大小
internal object ClearCacheSizeZipper : Function2<BaseEntity<*>, String, String> {
    override fun invoke(baseEntity: BaseEntity<*>, size: String): String {
        return size
    }
}
