/*
 * Relative marketing endpoint paths, each starting with MODULE; they are const so they can be used
 * inside Retrofit annotations.
 */
package com.snail.shop.api

object MarketingUrl {
    /**
     * Without a leading slash, Retrofit appends each path to the base URL's path.
     */
    private const val MODULE = "v2/"
    const val GET_POSTER_LEVEL = MODULE + "poster/level/list"
    const val GET_POSTER_CATEGORY = MODULE + "poster/kind/list"
    const val GET_POSTER_DAILY = MODULE + "poster/daily"
    const val GET_POSTER_LIST = MODULE + "poster/list"
    const val GET_SMALL_PROGRAM_CODE = MODULE + "mall/we_chat_qr_image"
    const val GET_HOME_POSTER = MODULE + "poster/get_index_poster"
    const val GET_MARKETING_DETAIL = MODULE + "marketing_activity/id"
    const val SAVE_MARKETING = MODULE + "marketing_activity/save"
    const val GET_MARKETING_ACTIVITY_DETAILS = MODULE + "marketing_activity/info"
    const val OFF_MARKETING = MODULE + "marketing_activity/edit/off"
}
