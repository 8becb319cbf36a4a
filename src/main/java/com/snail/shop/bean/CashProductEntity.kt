/*
 * Describes one cash product with its display text, stock, type, price text, service flag, three
 * optional nested Parcelables and a chooseCount, and flattens it into a Parcel. writeToParcel and
 * the Parcel constructor handle the same ten values in the same order. The nested objects go
 * through writeParcelable and readParcelable, which store the object's class so it can be rebuilt
 * with the given class loader.
 */
package com.snail.shop.bean

import android.os.Parcel
import android.os.Parcelable

data class CashProductEntity(
    var name: String? = null,
    var head_image: String? = null,
    var stock: Int = 0,
    var cash_product_type: Int = 0,
    var price_desc: String? = null,
    var is_server: Int = 0,
    var combination_data: CashCombinationData? = null,
    var cash_sku_data: CashSkuData? = null,
    var cash_spu_data: CashSpuData? = null,
    var chooseCount: Int = 0,
) : Parcelable {
    /**
     * Each nested object is read with its own class's loader. A null written by writeParcelable
     * reads back as null, so that property stays unset.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readParcelable(CashCombinationData::class.java.classLoader),
        parcel.readParcelable(CashSkuData::class.java.classLoader),
        parcel.readParcelable(CashSpuData::class.java.classLoader),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(head_image)
        parcel.writeInt(stock)
        parcel.writeInt(cash_product_type)
        parcel.writeString(price_desc)
        parcel.writeInt(is_server)
        parcel.writeParcelable(combination_data, flags)
        parcel.writeParcelable(cash_sku_data, flags)
        parcel.writeParcelable(cash_spu_data, flags)
        // chooseCount is written last to match the constructor's final readInt.
        parcel.writeInt(chooseCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CashProductEntity> {
        override fun createFromParcel(parcel: Parcel): CashProductEntity {
            return CashProductEntity(parcel)
        }

        override fun newArray(size: Int): Array<CashProductEntity?> {
            return arrayOfNulls(size)
        }
    }
}

// name	是	string	服务名称
// stock	否	int	库存
// cash_product_type	否	int	商品类型 -> 1->现金 2 -> 积分
// price_desc	是	string	价格描述
// is_server	否	int	是否有验收服务
// combination_data	是	CashServiceCombinationData	组合结构
// cash_sku_data	是	CashServiceSkuData	单一sku
// cash_spu_data	是	CashServiceSpuData	单个spu
