/*
 * Adds headers to every outgoing OkHttp request: a corrected request time, keep-alive, session and
 * client headers when present, and an MD5 Signature over those values. It logs the final headers,
 * then proceeds and turns any failure into CustomNetException carrying the URL.
 */
package com.snail.shop.api

import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.StringUtils
import com.snail.link.api.CustomNetException
import okhttp3.Interceptor
import okhttp3.Response

class CookieInterceptor : Interceptor {

    @Throws(CustomNetException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        // Seconds since the epoch plus the stored offset, e.g. 1000 s locally with an offset of 5
        // gives "1005".
        val times = System.currentTimeMillis() / 1000 + NetApi.mTimeDifference
        val Request_Time = times.toString()
        builder.addHeader("Request-Time", Request_Time).addHeader("Connection", "keep-alive")
        // Empty or null values are skipped, and the store header is sent only for a nonzero
        // storeId.
        if (!StringUtils.strIsNull(CustomApp.token)) {
            builder.addHeader("token", CustomApp.token)
        }
        if (CustomApp.storeId != 0) {
            builder.addHeader("store", CustomApp.storeId.toString())
        }

        if (!StringUtils.strIsNull(CustomApp.shopId)) {
            builder.addHeader("shop", CustomApp.shopId)
        }
        if (!StringUtils.strIsNull(CustomApp.userId)) {
            builder.addHeader("snailuser", CustomApp.userId)
        }
        if (!StringUtils.strIsNull(CustomApp.Client_Version)) {
            builder.addHeader("Client-Version", CustomApp.Client_Version)
            builder.addHeader("cv", CustomApp.Client_Version)
        }

        // This URL form is shared by the signature and the exception below.
        val url = DefaultUtil.getHttpHeaderUrl(chain.request().url.toUrl().toString())
        // 签名算法
        val StringSignature = String.format(
            "%s|%s|%s|%s|%s",
            DefaultUtil.getHttpHeaderString(CustomApp.shopId, "0"),
            CustomApp.storeId.toString(),
            url,
            DefaultUtil.getHttpHeaderString(CustomApp.token, ""),
            Request_Time
        )
        val encrypt = NetApi.md5(StringSignature)
        // Added last, after the headers it covers have been set.
        builder.addHeader("Signature", encrypt)
        val request = builder.build()

        // Lists every header of the built request plus the unhashed signature string for
        // DebugTips.
        StringBuilder().let {
            for (name in request.headers.names()) {
                it.append(name)
                it.append(":")
                it.append(request.header(name))
                it.append("\n")
            }
            it.append("SignatureStr:").append(StringSignature).append("\n")

            val format = java.lang.String.format(
                "<>\n------headers------\n%s------headers------",
                it.toString()
            )
            DebugTips.v("okhttp.OkHttpClient", format)
        }

        try {
            return chain.proceed(request)
        } catch (cause: Exception) {
            // Any exception from proceed is rethrown as this single type, which @Throws declares
            // for Java callers.
            throw CustomNetException(url, cause)
        }
    }
}
