/*
 * Groups a product SPU's price range, activities and SKU list for passing as a Parcel, nesting
 * each CashSkuData through its own CREATOR. The constructor and writeToParcel must stay in the
 * same field order.
 */
package com.snail.shop.bean

import android.os.Parcel
import android.os.Parcelable

data class CashSpuData(
    var spu_id: String? = null,  //spu id
    var min_price: Double? = null,  //最低价格
    var min_vip_price: Double? = null,  //最低会员价
    var max_price: Double? = null,  //最高价格
    var is_share_vip: Int = 0,  //是否为共享会员(1是,0否)
    var activities: List<CashActivity>? = null,  //活动列表
    var sku_list: List<CashSkuData>? = null  //sku列表
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readInt(),
        parcel.createTypedArrayList(CashActivity.CREATOR),
        parcel.createTypedArrayList(CashSkuData.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(spu_id)
        // writeValue stores a type tag before the number, which is what lets a null price survive
        // the round trip.
        parcel.writeValue(min_price)
        parcel.writeValue(min_vip_price)
        parcel.writeValue(max_price)
        parcel.writeInt(is_share_vip)
        parcel.writeTypedList(activities)
        parcel.writeTypedList(sku_list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CashSpuData> {
        override fun createFromParcel(parcel: Parcel): CashSpuData {
            return CashSpuData(parcel)
        }

        override fun newArray(size: Int): Array<CashSpuData?> {
            return arrayOfNulls(size)
        }
    }
}
