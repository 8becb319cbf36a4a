/*
 * Retrofit interface for marketing requests: suspend calls that return BaseEntity wrappers and
 * take paths from MarketingUrl. GET calls pass their arguments as a query map, while POST calls
 * send a prebuilt, nullable RequestBody, so callers choose the encoding.
 */
package com.snail.shop.api

import com.calritia.snailshop.bean.HomePosterBean
import com.calritia.snailshop.bean.MarketingDetailBean
import com.calritia.snailshop.bean.PosterBean
import com.calritia.snailshop.bean.PosterCategoryBean
import com.snail.net.entity.BaseEntity
import com.snail.shop.bean.PosterLevelEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface MarketingApi {
    /**
     * Each map entry becomes a query parameter whose value is converted to text.
     */
    @GET(MarketingUrl.GET_POSTER_CATEGORY)
    suspend fun getPosterCategory(@QueryMap args: MutableMap<String, Any>): BaseEntity<MutableList<PosterCategoryBean>>

    @GET(MarketingUrl.GET_POSTER_LEVEL)
    suspend fun getPosterLevel(@QueryMap args: MutableMap<String, Any>): BaseEntity<MutableList<PosterLevelEntity>>

    @GET()
    suspend fun getPosterList(@Url url: String): BaseEntity<PosterBean>

    @GET(MarketingUrl.GET_SMALL_PROGRAM_CODE)
    suspend fun getSmallProgramCode(@QueryMap args: MutableMap<String, Any>): BaseEntity<String>

    @GET(MarketingUrl.GET_HOME_POSTER)
    suspend fun getHomePoster(@QueryMap args: MutableMap<String, Any>): BaseEntity<HomePosterBean>

    @GET(MarketingUrl.GET_MARKETING_DETAIL)
    suspend fun getMarketingDetail(@QueryMap args: MutableMap<String, Any>): BaseEntity<MarketingDetailBean>

    @GET(MarketingUrl.GET_POSTER_DAILY)
    suspend fun getPosterDaily(@QueryMap args: MutableMap<String, Any>): BaseEntity<PosterBean.ListBean>

    @POST(MarketingUrl.SAVE_MARKETING)
    suspend fun saveMarketing(@Body body: RequestBody?): BaseEntity<Int>

    @POST(MarketingUrl.GET_MARKETING_ACTIVITY_DETAILS)
    suspend fun buildMarketingActivityDetailsContent(@Body body: RequestBody?): BaseEntity<String>

    @POST(MarketingUrl.OFF_MARKETING)
    suspend fun offMarketing(@Body body: RequestBody?): BaseEntity<Any>
}
