/*
 * Models one node of an address tree whose children type is left generic. It gives ext_name to the
 * picker library as the display text, and an empty string when ext_name is null.
 */
package com.snail.shop.bean

import com.calritia.snailshop.utils.DefaultUtil
import com.contrarywind.interfaces.IPickerViewData

data class AddressEntity<T>(
    var children: T? = null,
    var id: Int? = 0,
    var pid: Int? = 0,
    var deep: Int? = 0,
    var name: String? = "",
    var pinyin_prefix: String? = "",
    var pinyin: String? = "",
    var ext_id: Long? = 0,
    var ext_name: String? = ""
) : IPickerViewData {

    override fun getPickerViewText(): String = ext_name ?: ""

    override fun toString(): String {
        return DefaultUtil.getString(ext_name, "")
    }
}
