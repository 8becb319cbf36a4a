package com.snail.shop.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 *@description
 * 自定义消息json数据模型
 * bn                转入 机构名称
 * bl                转入 机构logo
 * title             转出 消息标题
 * image             转出 消息logo
 * num               转出 总数
 * price             转出 价格
 * addr              转出 地址
 * hn                转出 渲入 使用者名称
 * hl                转出 渲入 使用者logo
 * des               转出 描述
 * url               转出 二次跳转的Url
 * id                表id
 * type              1 转出 2 转入
 *
 */
class CustomMessageDataBean(
        var type: Int = 0,          // 1 转出 2 转入
        var bn: String? = "",       // 转入 机构名称
        var bl: String? = "",       // 转入 机构logo
        var title: String? = "",    // 转出 消息标题
        var image: String? = "",    // 转出 消息logo
        var num: Int = 0,           // 转出 总数
        var price: String? = "",    // 转出 价格
        var addr: String? = "",     // 转出 地址
        var hn: String? = "",       // 转出 渲入 使用者名称
        var hl: String? = "",       // 转出 渲入 使用者logo
        var des: String? = "",      // 转出 描述
        var url: String? = "",      // 转出 二次跳转的Url
        var id: String? = ""        // 表id
) : Parcelable {


    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel has no keys, so a
     * mismatch shifts every later value.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * Write order sets the layout: type, four strings, num, then seven strings. Keep it in step
     * with the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(type)
        writeString(bn)
        writeString(bl)
        writeString(title)
        writeString(image)
        writeInt(num)
        writeString(price)
        writeString(addr)
        writeString(hn)
        writeString(hl)
        writeString(des)
        writeString(url)
        writeString(id)
    }

    /**
     * Zero, because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomMessageDataBean> = object : Parcelable.Creator<CustomMessageDataBean> {
            override fun createFromParcel(source: Parcel): CustomMessageDataBean = CustomMessageDataBean(source)
            override fun newArray(size: Int): Array<CustomMessageDataBean?> = arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "CustomMessageDataBean(type=$type, bn=$bn, bl=$bl, title=$title, image=$image, num=$num, p=$price, addr=$addr, hn=$hn, hl=$hl, des=$des, url=$url, id=$id)"
    }

    /**
     * Gson uses property names as JSON keys, so renaming a field changes this JSON.
     */
    fun toJsonString(): String {
        return Gson().toJson(this)
    }
}
