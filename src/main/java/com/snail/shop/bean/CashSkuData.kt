/*
 * Carries one product SKU between Android components as a Parcel. The secondary constructor and
 * writeToParcel must handle the same fields in the same order, so any field change touches both.
 */
package com.snail.shop.bean

import android.os.Parcel
import android.os.Parcelable

data class CashSkuData(
    var product_id: Int = 0,  //商家商品id
    var join_combination: Int = 0,  //商品参与项目类型  0、1组合套餐 0不参与，1参与
    var is_common_goods: Int = 0,
    var member_icons: String? = null,  //会员标签图片
    var notice: String? = null,  //购买须知
    var head_image: String? = null,  //商品头像
    var barcode: String? = null,  //条码
    var price_desc: String? = null,  //排序价格
    var specification: String? = null,  //商品规格
    var stock: Int = 0,  //库存
    var is_server: Int = 0,  //是否可服务商品
    var activities: List<CashActivity>? = null,  //商品活动列表
    var chooseCount: Int = 0  //商品选择数量(选择后)
) : Parcelable {
    /**
     * Parcel stores no field names, so reading out of the write order silently shifts every later
     * value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(CashActivity.CREATOR),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(product_id)
        parcel.writeInt(join_combination)
        parcel.writeInt(is_common_goods)
        parcel.writeString(member_icons)
        parcel.writeString(notice)
        parcel.writeString(head_image)
        parcel.writeString(barcode)
        parcel.writeString(price_desc)
        parcel.writeString(specification)
        parcel.writeInt(stock)
        parcel.writeInt(is_server)
        // A null list round-trips as null, not as an empty list, through createTypedArrayList.
        parcel.writeTypedList(activities)
        parcel.writeInt(chooseCount)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the unparceller through the static field named CREATOR, so this companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<CashSkuData> {
        override fun createFromParcel(parcel: Parcel): CashSkuData {
            return CashSkuData(parcel)
        }

        override fun newArray(size: Int): Array<CashSkuData?> {
            return arrayOfNulls(size)
        }
    }
}
