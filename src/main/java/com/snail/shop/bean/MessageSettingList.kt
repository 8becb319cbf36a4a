/*
 * Models a two-level expandable list: groups at level 0 with item type 0, each holding settings
 * that appear as level 1 rows with item type 1. Each group keeps its settings field and the
 * adapter's sub-item list pointing at the same list.
 */
package com.snail.shop.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class MessageSettingList(
        var list : List<MessageSettingEntity>? = emptyList()
) {

    data class MessageSettingEntity(var name : String? = "",
                                    var settings : List<Setting>? = emptyList()
    ) : AbstractExpandableItem<MessageSettingEntity.Setting>(), MultiItemEntity {
        /**
         * Replacing sub items also replaces settings, so later reads through getSubItems see the
         * new list.
         */
        override fun setSubItems(list: MutableList<Setting>?) {
            this.settings = list
            super.setSubItems(list)
        }

        // Sub items are always backed by the settings list
        override fun getSubItems(): MutableList<Setting> {
            mSubItems = this.settings
            return super.getSubItems()
        }

        override fun getItemType(): Int {
            return 0
        }

        override fun getLevel(): Int {
            return 0
        }

        /**
         * Leaf row whose level 1 and item type 1 place it under its group with its own view type.
         */
        data class Setting(var name : String? = "",
                           var open : Boolean? = false,
                           var type : String? = ""
        ) : AbstractExpandableItem<Any>(), MultiItemEntity{
            override fun getItemType(): Int {
                return 1
            }
            override fun getLevel(): Int {
                return 1
            }
        }
    }
}
