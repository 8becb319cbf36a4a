/*
 * Describes a common-use application entry and makes it Parcelable by hand, so it can be written
 * to an Android Parcel and rebuilt from one.
 */
package com.snail.shop.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 常用应用实体
 */
data class ApplicationEntity(
    var category_name: String? = "",
    var category_sort: Int? = 0,
    var id: String? = "",
    var is_collection: Boolean? = false,
    var logo: String? = "",
    var name: String? = "",
    var page_name: String? = "",
    var url: String? = "",
    //消息数量（默认为0）
    var msgCount: Long = 0L,
    //是否使用过（默认为false）
    var isUsed: Boolean = false
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing the fields in one
     * place without the other shifts every later value. readValue with a safe cast keeps a null
     * Int or Boolean as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category_name)
        parcel.writeValue(category_sort)
        parcel.writeString(id)
        parcel.writeValue(is_collection)
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeString(page_name)
        parcel.writeString(url)
        parcel.writeLong(msgCount)
        // Stored as one byte, 1 for true and 0 for false, which the parcel constructor turns back
        // into a Boolean with a nonzero check.
        parcel.writeByte(if (isUsed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ApplicationEntity> {
        override fun createFromParcel(parcel: Parcel): ApplicationEntity {
            return ApplicationEntity(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationEntity?> {
            return arrayOfNulls(size)
        }
    }


}
