/*
 * A product with its quantity that can pass through an Intent or Bundle as a Parcelable. Its three
 * fields go into the Parcel as int, string, int.
 */
package com.snail.shop.bean

import android.os.Parcel
import android.os.Parcelable

data class TaskProductEntity(
    var product_id: Int = 0,
    var name: String? = null,
    var num: Int = 0
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes: product_id, name, num. Swapping the two ints
     * would silently exchange their values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(product_id)
        parcel.writeString(name)
        parcel.writeInt(num)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskProductEntity> {
        override fun createFromParcel(parcel: Parcel): TaskProductEntity {
            return TaskProductEntity(parcel)
        }

        override fun newArray(size: Int): Array<TaskProductEntity?> {
            return arrayOfNulls(size)
        }
    }
}
