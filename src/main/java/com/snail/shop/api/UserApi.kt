/*
 * Declares the user and shop account endpoints as a Retrofit interface, with paths written inline
 * rather than taken from SettingUrl. Writes send a RequestBody built beforehand, and reads take
 * either no arguments or a query map. Each reply comes back wrapped in BaseEntity.
 */
package com.snail.shop.api

import com.calritia.snailshop.bean.ShopsBean
import com.calritia.snailshop.dataBean.UserInfoBean
import com.snail.net.entity.BaseEntity
import com.snail.shop.bean.ShopTypeEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/**
 * Wildcards are suppressed for the same reason as in SettingApi, so the Map<String, Any> query of
 * getStaffList reaches Retrofit without a wildcard. userAction is the only PUT and the only path
 * outside v2/. getPushAlias returns the alias as a bare string inside BaseEntity.
 */
@JvmSuppressWildcards
interface UserApi {
    //用户注册
    @POST("v2/user/register")
    suspend fun register(@Body args: RequestBody): BaseEntity<Any>

    //获取用户信息
    @GET("v2/User/getUserInfo")
    suspend fun getUserInfo(): BaseEntity<UserInfoBean>

    //用户创建店铺
    @POST("v2/user/create_shop")
    suspend fun createShop(@Body args: RequestBody): BaseEntity<Any>

    //跳过创建店铺
    @POST("v2/user/skip_create_shop")
    suspend fun skipCreateShop(@Body args: RequestBody): BaseEntity<Any>

    //获取默认店铺
    @GET("v2/Shop/getDefaultShop")
    suspend fun getDefaultShop(): BaseEntity<ShopsBean>

    //修改店主
    @POST("v2/shop/modify_shopkeeper")
    suspend fun modifyShopkeeper(@Body args: RequestBody): BaseEntity<Any>

    //获取店铺类型
    @GET("v2/user/shop_type")
    suspend fun getShopType(): BaseEntity<List<ShopTypeEntity>>

    //雇员列表
    @GET("v2/Shop/getStaff")
    suspend fun getStaffList(@QueryMap args: Map<String, Any>): BaseEntity<MutableList<ShopsBean>>

    //任务中心用户行为
    @PUT("api/task/user/v1/action")
    suspend fun userAction(@Body args: RequestBody): BaseEntity<Any>

    //获取推送别名
    @GET("v2/message/get_alias")
    suspend fun getPushAlias(): BaseEntity<String>
}
