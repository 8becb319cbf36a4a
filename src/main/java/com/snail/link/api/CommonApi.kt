/*
 * Retrofit service for the shared endpoints. CommonNet resolves the paths from CommonUrl against
 * its base URL, and each suspend call returns its payload wrapped in a BaseEntity.
 */
package com.snail.link.api

import com.snail.link.entity.StsEntity
import com.snail.net.entity.BaseEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CommonApi
{
    /**
     * 获取云服务器时间戳
     */
    @GET(CommonUrl.SERVICE_TIME)
    suspend fun getServiceTime():BaseEntity<Long>

    /**
     * 获取云OSS STS临时访问凭证
     */
    @GET(CommonUrl.GET_OSS_STS)
    suspend fun getOssSts():BaseEntity<StsEntity>

    /**
     * 通用扫码
     */
    @POST(CommonUrl.COMMON_SCAN)
    suspend fun commonScan(@Body args:RequestBody):BaseEntity<Any>
}
