/*
 * Holds one cash activity record and makes it Parcelable so it can travel in an Android Parcel.
 * The Parcel layout is three ints followed by two strings, and the constructor and writeToParcel
 * must list the fields in that same order.
 */
package com.snail.shop.bean

import android.os.Parcel
import android.os.Parcelable

data class CashActivity(
    var kind: Int = 0,//0  一个：用0表示 组合：用产品id，
    var activity_id: Int = 0,
    var member_available: Int = 0,
    var brief_intro: String? = null,
    var un_available_reason: String? = null
) : Parcelable {
    /**
     * Reads the values in the order writeToParcel writes them. A null string that was written
     * reads back as null, which the nullable String fields accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(kind)
        parcel.writeInt(activity_id)
        parcel.writeInt(member_available)
        parcel.writeString(brief_intro)
        parcel.writeString(un_available_reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CashActivity> {
        override fun createFromParcel(parcel: Parcel): CashActivity {
            return CashActivity(parcel)
        }

        override fun newArray(size: Int): Array<CashActivity?> {
            return arrayOfNulls(size)
        }
    }
}
