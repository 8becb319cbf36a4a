/*
 * Carries the combination details of a cash product as a Parcelable: an activity, a combination
 * type, a task project id, member availability and an optional unavailability reason. The Parcel
 * holds five ints and then one nullable string.
 */
package com.snail.shop.bean

import android.os.Parcel
import android.os.Parcelable

//0-> 单个  1-> 组合结构
data class CashCombinationData(
    var kind: Int = 0,
    var activity_id: Int = 0,
    var combination_type: Int = 0,
    var task_project_id: Int = 0,
    var member_available: Int = 0,
    var un_available_reason: String? = null

) : Parcelable {
    /**
     * Must read in the same order as writeToParcel writes. If one int is added or moved on only
     * one side, every later value lands in the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(kind)
        parcel.writeInt(activity_id)
        parcel.writeInt(combination_type)
        parcel.writeInt(task_project_id)
        parcel.writeInt(member_available)
        parcel.writeString(un_available_reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CashCombinationData> {
        override fun createFromParcel(parcel: Parcel): CashCombinationData {
            return CashCombinationData(parcel)
        }

        override fun newArray(size: Int): Array<CashCombinationData?> {
            return arrayOfNulls(size)
        }
    }
}
