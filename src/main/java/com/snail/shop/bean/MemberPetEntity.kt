/*
 * A pet record that can pass through an Intent or Bundle as a Parcelable. The nested SpeciesInfo
 * is written and read with writeParcelable and readParcelable, so it must be Parcelable as well.
 */
package com.snail.shop.bean

import android.os.Parcel
import android.os.Parcelable

data class MemberPetEntity(
    var member_pet_id: Int = 0,
    var name: String? = null,
    var species_info: SpeciesInfo? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: int, string, then the SpeciesInfo. A change to one
     * order must be made in the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(SpeciesInfo::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(member_pet_id)
        parcel.writeString(name)
        parcel.writeParcelable(species_info, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion, named CREATOR, to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MemberPetEntity> {
        override fun createFromParcel(parcel: Parcel): MemberPetEntity {
            return MemberPetEntity(parcel)
        }

        override fun newArray(size: Int): Array<MemberPetEntity?> {
            return arrayOfNulls(size)
        }
    }
}
