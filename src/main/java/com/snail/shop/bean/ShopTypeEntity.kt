/*
 * Holds an integer id and two nullable strings, and makes them Parcelable so Android can write the
 * object into a Parcel and rebuild it through CREATOR.
 */
package com.snail.shop.bean

import android.os.Parcel
import android.os.Parcelable

data class ShopTypeEntity(var id: Int = 0,var name: String? = "",var other:String? = "") : Parcelable {
  /**
   * Must read in the same order writeToParcel writes (int, then name, then other), or the two
   * strings come back swapped.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readString(),
    parcel.readString()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(name)
    parcel.writeString(other)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ShopTypeEntity> {
    override fun createFromParcel(parcel: Parcel): ShopTypeEntity {
      return ShopTypeEntity(parcel)
    }

    override fun newArray(size: Int): Array<ShopTypeEntity?> {
      return arrayOfNulls(size)
    }
  }

}
