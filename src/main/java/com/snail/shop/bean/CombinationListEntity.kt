/*
 * Named group of TaskProductEntity items that can travel in a Parcel: writeToParcel writes name,
 * group_id and then products, and the Parcel constructor reads them back in that same order.
 */
package com.snail.shop.bean

import android.os.Parcel
import android.os.Parcelable

data class CombinationListEntity(var name: String? = null,
                                 var group_id: Int? = 0,
                                 var products: MutableList<TaskProductEntity>? = null) : Parcelable {
    /**
     * Reads must mirror writeToParcel's order; a group_id value that is not an Int becomes null
     * through the safe cast.
     */
    constructor(parcel: Parcel) : this(parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.createTypedArrayList(TaskProductEntity.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // writeValue keeps a null group_id distinct from zero.
        parcel.writeValue(group_id)
        parcel.writeTypedList(products)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CombinationListEntity> {
        override fun createFromParcel(parcel: Parcel): CombinationListEntity {
            return CombinationListEntity(parcel)
        }

        override fun newArray(size: Int): Array<CombinationListEntity?> {
            return arrayOfNulls(size)
        }
    }

}
