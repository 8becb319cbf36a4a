/*
 * Wraps each SettingApi call in a suspend function that fills in the request arguments, so screens
 * pass only their own values. Query-style calls get their map from RequestUtil.map, and body-style
 * calls get a JSON body from RequestUtil.json. Where a shop id is needed, it is read from
 * UserHelper at the moment of the call rather than cached. The Retrofit service lives in one field
 * that reset rebuilds, so the wrappers and api always go through the current instance.
 */
package com.snail.shop.api

import android.text.TextUtils
import com.calritia.snailshop.bean.CertificationBean
import com.calritia.snailshop.bean.SMSSettingBean
import com.calritia.snailshop.bean.SSAnalysisPublicEntity
import com.google.gson.JsonArray
import com.snail.common.utils.RequestUtil
import com.snail.net.core.BaseCoroutinesNet
import com.snail.net.entity.BaseEntity
import com.snail.shop.bean.AddressEntity
import com.snail.shop.bean.MiniProgramVersionEntity
import com.snail.shop.bean.SMSRechargeLogEntity
import com.snail.shop.bean.SMSSettingDetailEntity
import com.snail.shop.bean.SMSSettingEntity
import com.snail.shop.bean.TransferTimesEntity
import com.snail.shop.common.util.AnalysisConstant
import com.snail.shop.common.util.UserHelper
import okhttp3.OkHttpClient
import okhttp3.RequestBody

object SettingNet : BaseCoroutinesNet() {
    /**
     * Built when the object is first initialised, from whatever mBaseUrl holds at that time; reset
     * replaces it.
     */
    private var mService: SettingApi = getService(SettingApi::class.java, mBaseUrl)
    /**
     * Adds nothing to the OkHttp client, so the client keeps the setup from the base class.
     */
    override fun handleBuilder(builder: OkHttpClient.Builder) {

    }

    override fun reset() {
        super.reset()
        // Rebuilt after super.reset so the new service uses mBaseUrl as the base class leaves it;
        // without this line the object would keep using its first service.
        mService = getService(SettingApi::class.java, mBaseUrl)
    }

    /**
     * A getter rather than a stored copy, so callers always get the service that reset last put in
     * place.
     */
    val api get() = mService

    suspend fun getMessageSetting() = mService.getMessageSetting(RequestUtil.map {
        add("shopId", UserHelper.getShopId())
    })

    /**
     * Only non-null options go into the body. For example, messageSetting("k", isOpen = 1) sends
     * shop_id, key and is_open, and leaves out days and user_ids. This body names the shop field
     * shop_id, while the other calls here use shopId.
     */
    suspend fun messageSetting(key: String, isOpen: Int? = null, days: Int? = null, userIds: List<Int>? = null) =
        mService.messageSwitch(RequestUtil.json {
            add("shop_id", UserHelper.getShopId())
            add("key", key)
            isOpen?.let { add("is_open", it) }
            days?.let { add("days", it) }
            userIds?.let {
                // user_ids is sent as a JSON array of numbers, so listOf(3, 7) becomes [3,7].
                add("user_ids", JsonArray().apply { it.forEach { id -> add(id) } })
            }
        })

    suspend fun getCityArea(pid: Int? = null) = mService.getCityArea(RequestUtil.map {
        // When pid is null the query map is sent empty.
        pid?.let { add("pid", it) }
    })

    suspend fun getCertificationInfo(isStoreAuth: Boolean = false) = mService.getCertificationInfo(RequestUtil.map {
        add("shopId", UserHelper.getShopId())
        // store_cert is sent as 1 only for store certification; otherwise the key is absent.
        if (isStoreAuth) add("store_cert", 1)
    })

    suspend fun certificationApply(info: CertificationBean, isStoreAuth: Boolean = false) =
        mService.certificationApply(RequestUtil.json {
            // behavior_id is the uuid stored under auth_begin. It is left out when that lookup
            // gives null or an empty string.
            AnalysisConstant.getUuidByKey("auth_begin")
                .let {
                    if (!TextUtils.isEmpty(it)) {
                        add("behavior_id", it)
                    }
                }
            if (isStoreAuth) {
                add("store_cert", 1)
            }
            add("shopId", UserHelper.getShopId())
            add("name", info.name)
            add("phone", info.phone)
            add("weixin", info.weixin)
            add("address", info.address)
            add("province", info.province)
            add("city", info.city)
            add("district", info.district)
            add("area", info.area)
            add("shop_type", info.shop_type)
            // shop_type_other is sent only when shop_type is 4.
            if (info.shop_type == 4) {
                add("shop_type_other", info.shop_type_other)
            }
            // Each image field is sent only when it is non-empty. TextUtils.isEmpty returns true
            // for null, so the !! that follows cannot throw.
            if (!TextUtils.isEmpty(info.head_image)) {
                add("head_image", info.head_image!!)
            }
            if (!TextUtils.isEmpty(info.indoor_image)) {
                add("indoor_image", info.indoor_image!!)
            }
            if (!TextUtils.isEmpty(info.signs_image)) {
                add("signs_image", info.signs_image!!)
            }
        })

    /**
     * Sends no query parameters, not even the shop id; getTaAtt and getTransferTimes do the same.
     */
    suspend fun getMessageSettingList() = mService.getMessageSettingList(RequestUtil.map { })

    suspend fun getMessageSettingDetail(code: String) =
        mService.getMessageSettingDetail(RequestUtil.map {
            add("code", code)
        })

    suspend fun addFeedback(content: String) = mService.addFeedback(RequestUtil.json {
        add("shopId", UserHelper.getShopId())
        add("content", content)
    })

    suspend fun getCode(phone: String, type: Int, sendMethod: Int) = mService.getCode(RequestUtil.json {
        add("phone", phone)
        add("type", type)
        add("send_method", sendMethod)
    })

    suspend fun saveProfitSetting(option: Int) = mService.saveProfitSetting(RequestUtil.json {
        add("option", option)
    })

    suspend fun getMiniProgramVersion(app_id: String) = mService.getMiniProgramVersion(RequestUtil.map {
        add("app_id", app_id)
    })

    /**
     * page must always be given, while limit defaults to 15 rows per page.
     */
    suspend fun getSMSRechargeRecord(page: Int, limit: Int = 15) =
        mService.getSMSRechargeRecord(RequestUtil.map {
            add("limit", limit)
            add("page", page)
        })

    suspend fun reverseOptLog(log_id: Int) = mService.reverseOptLog(RequestUtil.json {
        add("log_id", log_id)
    })

    suspend fun getTaAtt()= mService.getTaAtt(RequestUtil.map{

    })

    suspend fun getTransferTimes() = mService.getTransferTimes(RequestUtil.map { })

    /**
     * Only phone and code are sent; no shop id is added.
     */
    suspend fun clearPoint(phone: String, code: String) = mService.clearPoint(RequestUtil.json {
        add("phone", phone)
        add("code", code)
    })


}
