/*
 * Holds a poster pairing that can travel in Parcels. writeToParcel and the Parcel constructor must
 * keep the same order, string then int, or the fields will be misread.
 */
package com.calritia.snailshop.bean

import android.os.Parcel
import android.os.Parcelable

data class BeautyPosterEntity(
    var id: String?,
    var poster_id: Int = 0
) : Parcelable {
    /**
     * Reads the fields back in the order that writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(poster_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeautyPosterEntity> {
        override fun createFromParcel(parcel: Parcel): BeautyPosterEntity {
            return BeautyPosterEntity(parcel)
        }

        override fun newArray(size: Int): Array<BeautyPosterEntity?> {
            return arrayOfNulls(size)
        }
    }
}
