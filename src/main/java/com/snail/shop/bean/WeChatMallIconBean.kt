/*
 * Holds a mall icon's id, code and URL, and is Parcelable so it can be passed between Android
 * components.
 */
package com.snail.shop.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *商城icon
 */

class WeChatMallIconBean(
        var id: Int? = 0,
        var code: String? = "",
        var url: String? = ""
):Parcelable{
        /**
         * The id is read with readValue, so a null id written by writeValue comes back as null;
         * the reads follow the write order.
         */
        constructor(source: Parcel) : this(
                source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeValue(id)
                writeString(code)
                writeString(url)
        }

        override fun describeContents() = 0

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<WeChatMallIconBean> = object : Parcelable.Creator<WeChatMallIconBean> {
                        override fun createFromParcel(source: Parcel): WeChatMallIconBean = WeChatMallIconBean(source)
                        override fun newArray(size: Int): Array<WeChatMallIconBean?> = arrayOfNulls(size)
                }
        }
}
