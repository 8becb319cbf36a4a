/*
 * Builds request parameters for the user module's staff, shopkeeper, registration, shop-creation
 * and action-tracking calls and forwards them to the UserApi held in mService. Each method fills a
 * RequestUtil container and returns the service's BaseEntity result. The staff list sends a
 * query-style map, and the other calls send a JSON body. Registration and shop creation both
 * attach the stored "register_begin" analytics id when one exists, while userAction makes a new id
 * on every call.
 */
package com.snail.shop.api

import android.text.TextUtils
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.bean.ShopsBean
import com.snail.common.utils.RequestUtil
import com.snail.net.core.BaseCoroutinesNet
import com.snail.net.entity.BaseEntity
import com.snail.shop.bean.ShopTypeEntity
import com.snail.shop.common.util.AnalysisConstant
import com.snail.shop.common.util.UserHelper
import java.util.UUID
import okhttp3.OkHttpClient

/**
 * User module api
 */
object UserNet : BaseCoroutinesNet() {
    /**
     * Created once when the object initializes, and replaced by reset(). A UserApi taken from
     * getApi() before a reset keeps pointing at the old instance.
     */
    private var mService: UserApi = getService(UserApi::class.java, mBaseUrl)
    override fun reset() {
        super.reset()
        mService = getService(UserApi::class.java, mBaseUrl)
    }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
    }

    fun getApi(): UserApi = mService

    /**
     * 获取员工列表(新)
     * @param isAll 是否包含自己
     * @param kind 用户权限，大于 0 时才作为 user_store_power 提交
     * @param shopId
     * @param storeId
     */
    suspend fun getStaffList(
        isAll: Boolean = true,
        kind: Int = 0,
        shopId: Int = UserHelper.getShopId(),
        storeId: Int = UserHelper.getStoreId()
    )
            : BaseEntity<MutableList<ShopsBean>> {
        // Example: isAll = false and kind = 0 send shopId, storeId and is_all = 0, with no
        // user_store_power key. The shop and store ids default to the values UserHelper returns at
        // call time.
        val container = RequestUtil.map()
        container.add("shopId", shopId)
        container.add("storeId", storeId)
        container.add("is_all", if (isAll) 1 else 0)
        if (kind > 0)
            container.add("user_store_power", kind)
        // The !! turns a null map from buildMap into a NullPointerException before any request is
        // made.
        return mService.getStaffList(container.buildMap()!!)
    }

    /**
     * 更换商主
     * @param phone     手机号
     * @param userId    用户 id
     * @param code      验证码
     * @param sourceCode 验证码来源
     */
    suspend fun modifyShopkeeper(phone: String, userId: Int, code: String, sourceCode: String)
            : BaseEntity<Any> {
        val container = RequestUtil.json()
        container.add("phone", phone)
        container.add("user_id", userId)
        container.add("code", code)
        container.add("source_code", sourceCode)
        return mService.modifyShopkeeper(container.buildJsonBody()!!)
    }

    /**
     * 用户注册，[code]、[password]、[inviteCode] 为null时不提交
     */
    suspend fun register(phone: String, password: String?, code: String?, inviteCode: String?):
            BaseEntity<Any> {

        val container = RequestUtil.json()
        // The id is sent only when TextUtils.isEmpty reports it is neither null nor empty.
        // createShop reads the same key the same way.
        val registerBeginId = AnalysisConstant.getUuidByKey("register_begin")
        if (!TextUtils.isEmpty(registerBeginId))
            container.add("behavior_id", registerBeginId)
        container.add("phone", phone)
        // A null code, password or inviteCode is left out of the body rather than sent as null.
        code?.let { container.add("code", it) }
        password?.let { container.add("password", it) }
        inviteCode?.let { container.add("inviteCode", it) }
        return mService.register(container.buildJsonBody()!!)
    }

    /**
     * 注册/AR升级流程 创建门店
     * @param type 门店类型，id 为 4 时同时提交 other
     */
    suspend fun createShop(shop_name: String, opening_time: Long, type: ShopTypeEntity)
            : BaseEntity<Any> {
        val container = RequestUtil.json()
        val registerBeginId = AnalysisConstant.getUuidByKey("register_begin")
        if (!TextUtils.isEmpty(registerBeginId))
            container.add("behavior_id", registerBeginId)
        container.add("user_id", UserHelper.getUserid())
        container.add("shop_name", shop_name)
        container.add("opening_time", opening_time)
        container.add("type", type.id)
        // The other text is sent only for type id 4. Any other id sends the type id alone.
        if (type.id == 4) {
            container.add("other", type.other)
        }
        return mService.createShop(container.buildJsonBody()!!)
    }

    /**
     * 跳过注册流程
     */
    suspend fun skipCreateShop(): BaseEntity<Any> {
        val container = RequestUtil.json()
        // No fields are added, so the request carries whatever buildJsonBody produces for an empty
        // container.
        return mService.skipCreateShop(container.buildJsonBody()!!)
    }

    /**
     * 用户行为统计
     * @param action_key 行为名称
     * @param action_out_id 外部id，可选
     * @param complete_value 完成度，可选
     */
    suspend fun userAction(
        action_key: String,
        complete_value: Long? = null,
        action_out_id: String? = null
    ): BaseEntity<Any> {
        val container = RequestUtil.json()
        container.add("action_key", action_key)
        // Missing values are replaced here, so both keys always go out: action_out_id as an empty
        // string and complete_value as 0.
        container.add("action_out_id", action_out_id ?: "")
        container.add("complete_value", complete_value ?: 0L)
        // A fresh random id, prefixed with android-, is made for each call instead of using the
        // stored register_begin id that register and createShop send.
        container.add("behavior_id", "android-${UUID.randomUUID()}")
        container.add("source", "ActionSourceSnailAppFront")
        container.add("os_info", CustomApp.Client_Version)
        return mService.userAction(container.buildJsonBody()!!)
    }

}
