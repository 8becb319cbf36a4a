/*
 * Single entry point that hands out each network module object and its API instance. Each property
 * only forwards to its get* function, and ApiManager itself keeps no copy. Setting, Marketing and
 * SaaS APIs are reachable only through their get*Api functions.
 */
package com.snail.shop.api

import com.snail.link.api.CommonApi
import com.snail.link.api.CommonNet

object ApiManager {

    val userApi: UserApi @JvmName("userApi") get() = getUserApi()

    val userModule: UserNet @JvmName("userModule") get() = getUserModule()

    val commonApi: CommonApi @JvmName("commonApi") get() = getCommonApi()

    val commonModule: CommonNet @JvmName("commonModule") get() = getCommonModule()

    val settingModule: SettingNet @JvmName("settingModule") get() = getSettingModule()

    val marketingModule: MarketingNet @JvmName("marketingModule") get() = getMarketingModule()

    val saaSModule: SaaSNet @JvmName("saaSModule") get() = getSaaSModule()

    fun getUserApi(): UserApi {
        // UserNet exposes its API through getApi(), while CommonNet and SettingNet expose an api
        // property.
        return UserNet.getApi()
    }

    fun getUserModule(): UserNet {
        return UserNet
    }

    fun getCommonApi(): CommonApi {
        return CommonNet.api
    }

    fun getCommonModule(): CommonNet {
        return CommonNet
    }

    fun getSettingApi(): SettingApi {
        return SettingNet.api
    }

    fun getSettingModule(): SettingNet {
        return SettingNet
    }

    fun getMarketingApi(): MarketingApi {
        return MarketingNet.getApi()
    }

    fun getMarketingModule(): MarketingNet {
        return MarketingNet
    }

    fun getSaaSApi(): SaaSApi {
        return SaaSNet.getApi()
    }

    fun getSaaSModule(): SaaSNet {
        return SaaSNet
    }

}
