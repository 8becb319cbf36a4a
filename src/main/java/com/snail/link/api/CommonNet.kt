/*
 * Singleton holding the CommonApi service built through BaseCoroutinesNet's getService and
 * mBaseUrl. reset replaces the service after the base reset, so callers should go through api or
 * these wrappers rather than keep an old service reference.
 */
package com.snail.link.api

import com.snail.common.utils.RequestUtil
import com.snail.net.core.BaseCoroutinesNet
import com.snail.net.entity.BaseEntity
import okhttp3.OkHttpClient

/**
 * 公共接口
 */
object CommonNet:BaseCoroutinesNet()
{
    private var mService:CommonApi=getService(CommonApi::class.java,mBaseUrl)

    override fun reset()
    {
        super.reset()
        mService=getService(CommonApi::class.java,mBaseUrl)
    }

    override fun handleBuilder(builder:OkHttpClient.Builder)
    {

    }

    val api get()=mService

    /**
     * 获取服务器时间
     */
    suspend fun getServiceTime():BaseEntity<Long>
    {
        return mService.getServiceTime()
    }

    /**
     * 通用扫码
     */
    suspend fun commonScan(url:String):BaseEntity<Any>
    {
        // Sends a JSON body with a single "url" field, and the non-null assertion throws if
        // buildJsonBody returns null.
        val requestUtil= RequestUtil.json()
        requestUtil.add("url",url)
        val body= requestUtil.buildJsonBody()
        return mService.commonScan(body!!)
    }
}
