/*
 * Wraps the AddressHelper singleton. getAllArea passes both of AddressHelper's callbacks through
 * unchanged to an AddressCallBack. One shared instance is created eagerly in the companion object.
 */
package com.snail.shop.common.util

import com.snail.shop.bean.AddressEntity

/**
 * Kotlin face of AddressHelper for Kotlin screens: the same cached province/city/district tree,
 * delivered to a callback with Kotlin list types.
 */
class AddressHelperKt private constructor() {

    companion object {
        private val INSTANCE = AddressHelperKt()

        @JvmStatic
        fun getInstance(): AddressHelperKt = INSTANCE
    }

    fun getAllArea(callBack: AddressCallBack?) {
        // A null callback returns before AddressHelper is asked for anything.
        if (callBack == null) {
            return
        }
        AddressHelper.getInstance().getAllArea(object : AddressHelper.CallBack {
            override fun initialData(areaList: MutableList<AddressEntity<MutableList<AddressEntity<MutableList<AddressEntity<*>>>>>>?) {
                callBack.initialData(areaList)
            }

            override fun threeData(
                provinceList: MutableList<AddressEntity<*>>?,
                cityList: MutableList<MutableList<AddressEntity<*>>>?,
                districtList: MutableList<MutableList<MutableList<AddressEntity<*>>>>?
            ) {
                callBack.threeData(provinceList, cityList, districtList)
            }
        })
    }

    /**
     * Empty defaults: override only the callback needed.
     */
    abstract class AddressCallBack {
        /**
         * The out-projected list types accept the more specific nested lists that AddressHelper
         * passes in, so they are forwarded without copying.
         */
        open fun initialData(areaList: MutableList<out AddressEntity<*>>?) {
        }

        open fun threeData(
            provinceList: MutableList<out AddressEntity<*>>?,
            cityList: MutableList<out MutableList<out AddressEntity<*>>>?,
            districtList: MutableList<out MutableList<out MutableList<out AddressEntity<*>>>>?
        ) {
        }
    }
}
