/*
 * Makes nullable species fields Parcelable; the Parcel constructor must read fields in the same
 * order that writeToParcel writes them.
 */
package com.snail.shop.bean

import android.os.Parcel
import android.os.Parcelable

data class SpeciesInfo(
    var species_id: Int? = 0,
    var pid: Int? = 0,
    var name: String? = "",
    var type: String? = "",
    var avatar: String? = ""
) : Parcelable {
    /**
     * readValue followed by as? Int gives null when a null id was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue, unlike writeInt, keeps a null id intact across the round trip.
        parcel.writeValue(species_id)
        parcel.writeValue(pid)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SpeciesInfo> {
        override fun createFromParcel(parcel: Parcel): SpeciesInfo {
            return SpeciesInfo(parcel)
        }

        override fun newArray(size: Int): Array<SpeciesInfo?> {
            return arrayOfNulls(size)
        }
    }

}
