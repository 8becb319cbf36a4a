/*
 * Declares the settings-area HTTP endpoints as a Retrofit interface whose paths all come from
 * SettingUrl constants. Reads are GET requests that take a query map, and writes are POST requests
 * that take a RequestBody built beforehand. SettingNet builds those arguments and calls these
 * methods. Every reply arrives wrapped in BaseEntity, and the caller unwraps it. Write calls
 * declare BaseEntity<Any> because their payload is not read here.
 */
package com.snail.shop.api

import com.calritia.snailshop.bean.CertificationBean
import com.calritia.snailshop.bean.SMSSettingBean
import com.calritia.snailshop.bean.SSAnalysisPublicEntity
import com.snail.net.entity.BaseEntity
import com.snail.shop.bean.AddressEntity
import com.snail.shop.bean.MiniProgramVersionEntity
import com.snail.shop.bean.SMSRechargeLogEntity
import com.snail.shop.bean.SMSSettingDetailEntity
import com.snail.shop.bean.SMSSettingEntity
import com.snail.shop.bean.TransferTimesEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * JvmSuppressWildcards keeps each Map<String, Any> parameter from being emitted as Map<String, ?
 * extends Object> in the JVM signature. Retrofit rejects wildcard parameter types on QueryMap, so
 * without it those calls would fail. getCityArea declares three nested levels of AddressEntity,
 * matching its province, city and area comment: each level's payload is a list of the next level,
 * and the innermost payload type is left open with a star projection.
 */
@JvmSuppressWildcards
interface SettingApi {
    //获取短信设置
    @GET(SettingUrl.GET_MESSAGE_SETTING)
    suspend fun getMessageSetting(@QueryMap args: Map<String, Any>): BaseEntity<SMSSettingBean>

    //短信设置开关
    @POST(SettingUrl.MESSAGE_SWITCH)
    suspend fun messageSwitch(@Body args: RequestBody): BaseEntity<Any>

    //省份城市区域
    @GET(SettingUrl.GET_CITY_AREA)
    suspend fun getCityArea(@QueryMap args: Map<String, Any>): BaseEntity<List<AddressEntity<List<AddressEntity<List<AddressEntity<*>>>>>>>

    //店铺认证
    @POST(SettingUrl.CERTIFICATION_APPLY)
    suspend fun certificationApply(@Body args: RequestBody): BaseEntity<Any>

    //获取认证信息
    @GET(SettingUrl.GET_CERTIFICATION_INFO)
    suspend fun getCertificationInfo(@QueryMap args: Map<String, Any>): BaseEntity<CertificationBean>

    //发送验证码
    @POST(SettingUrl.GET_CODE)
    suspend fun getCode(@Body args: RequestBody): BaseEntity<Any>

    //添加意见反馈
    @POST(SettingUrl.ADD_FEEDBACK)
    suspend fun addFeedback(@Body args: RequestBody): BaseEntity<Any>

    //获取短信设置列表
    @GET(SettingUrl.GET_MESSAGE_SETTING_LIST)
    suspend fun getMessageSettingList(@QueryMap args: Map<String, Any>): BaseEntity<SMSSettingEntity>

    //获取短信设置详情
    @GET(SettingUrl.GET_MESSAGE_SETTING_DETAIL)
    suspend fun getMessageSettingDetail(@QueryMap args: Map<String, Any>): BaseEntity<SMSSettingDetailEntity>

    //利润设置保存
    @POST(SettingUrl.SAVE_PROFIT_SETTING)
    suspend fun saveProfitSetting(@Body args: RequestBody): BaseEntity<Any>

    //获取最新版本
    @GET(SettingUrl.GET_MINI_PROGRAM_VERSION)
    suspend fun getMiniProgramVersion(@QueryMap args: Map<String, Any>): BaseEntity<MiniProgramVersionEntity>

    //获取短信充值记录
    @GET(SettingUrl.GET_SMS_RECHARGE_RECORD)
    suspend fun getSMSRechargeRecord(@QueryMap args: Map<String, Any>): BaseEntity<SMSRechargeLogEntity>

    //撤销操作记录
    @POST(SettingUrl.REVERSE_OPT_LOG)
    suspend fun reverseOptLog(@Body args: RequestBody): BaseEntity<Any>

    //tA使用分析
    @GET(SettingUrl.GET_TA_ATT)
    suspend fun getTaAtt(@QueryMap args: Map<String, Any>): BaseEntity<List<SSAnalysisPublicEntity>>

    //转让剩余次数
    @GET(SettingUrl.TRANSFER_TIMES)
    suspend fun getTransferTimes(@QueryMap args: Map<String, Any>): BaseEntity<TransferTimesEntity>

    //清空积分
    @POST(SettingUrl.CLEAR_POINT)
    suspend fun clearPoint(@Body args: RequestBody): BaseEntity<Any>
}
