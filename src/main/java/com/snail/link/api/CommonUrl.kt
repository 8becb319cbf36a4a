/*
 * Compile-time endpoint paths under the v2/ prefix, used in CommonApi's Retrofit annotations.
 */
package com.snail.link.api

object CommonUrl
{
    private const val MODULE="v2/"

    const val SERVICE_TIME=MODULE+"now"
    const val GET_OSS_STS=MODULE+"file/sts"
    const val COMMON_SCAN=MODULE+"product/scan_code/decode"


}
