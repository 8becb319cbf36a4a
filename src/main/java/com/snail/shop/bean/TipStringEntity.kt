/*
 * Carries server-supplied tip texts, edition names and contact details, and exposes each through a
 * getter that hands the raw field and a built-in default to DefaultUtil.getString. It is
 * Parcelable: the Parcel constructor reads the eight fields in the same order that writeToParcel
 * writes them, and CREATOR rebuilds instances from a Parcel.
 */
package com.snail.shop.bean

import android.os.Parcel
import android.os.Parcelable
import com.calritia.snailshop.utils.DefaultUtil

/**
 * 提示的文案实体类
 */

data class TipStringEntity (

    //认证后的提示文案
    var auth_tip: String? = "",

    //创建店铺后的提示文案
    var create_shop_tip: String? = "",

    //连锁版
    var chain: String? = "",

    //全家福
    var family: String? = "",

    //营销大师
    var zhu: String? = "",

    //高级版
    var plus: String? = "",

    var wx: String? = "", // "微信号"
    var wx_qr_code: String? = ""// "微信二维码"
): Parcelable {
    /**
     * The order of the reads must match writeToParcel exactly; readString can return null, and the
     * nullable fields accept that.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    val authTip: String get() {
        return DefaultUtil.getString(auth_tip, "您的7天全家福的体验时长已到账，赶快去录入会员和商品吧！")
    }

    val createShopTip: String get() {
        return DefaultUtil.getString(create_shop_tip, "示例商城为您准备了7天全家福的体验时长，提交认证即可再获得7天体验时长。")

    }

    /**
     * Each get*String function pairs one edition field with its own default name.
     */
    fun getPlusString(): String {
        return DefaultUtil.getString(plus, "高级版")

    }

    fun getZhuString(): String {
        return DefaultUtil.getString(zhu, "营销大师")

    }

    fun getFamilyString(): String {
        return DefaultUtil.getString(family, "全家福")

    }

    fun getChainString(): String {
        return DefaultUtil.getString(chain, "连锁版")

    }
    val wxStr: String get() {
        return DefaultUtil.getString(wx, "example_wx")

    }
    val wxQrCode: String get() {
        return DefaultUtil.getString(wx_qr_code, "https://files.example/icon_contact_us_qr_code.png")

    }

    /**
     * Writes all eight fields as strings, nulls included, so adding a field means adding it here
     * and in the Parcel constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(auth_tip)
        parcel.writeString(create_shop_tip)
        parcel.writeString(chain)
        parcel.writeString(family)
        parcel.writeString(zhu)
        parcel.writeString(plus)
        parcel.writeString(wx)
        parcel.writeString(wx_qr_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<TipStringEntity> {
        override fun createFromParcel(parcel: Parcel): TipStringEntity {
            return TipStringEntity(parcel)
        }

        override fun newArray(size: Int): Array<TipStringEntity?> {
            return arrayOfNulls(size)
        }
    }

}
