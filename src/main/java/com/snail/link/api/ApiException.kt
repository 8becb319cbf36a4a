/*
 * Turns a failed request into an exception that carries a numeric code, a user-facing message and
 * the URL that failed, and can turn that exception into an error BaseEntity. build unwraps a
 * CustomNetException to get its URL and inner exception, then picks a code and message from the
 * failure's type. toResponse lets callers that expect a response receive the failure as data.
 */
package com.snail.link.api

import com.google.gson.JsonParseException
import com.snail.net.entity.BaseEntity
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ApiException(val code:Int,override val message:String?,val errorUrl:String="",override val cause:Throwable?=null):RuntimeException(message,cause)
{
    fun <T> toResponse(): BaseEntity<T>
    {
        // Data is always null, and the error is always CODE_OTHER_ERROR.
        return BaseEntity(code,message,null,CODE_OTHER_ERROR,errorUrl)
    }

    companion object
    {
        // The 5000-range codes come from build's mapping of local failures, and checkResponseError
        // in NetExt sets the 1001 to 1012 codes as the response's error.
        const val CODE_OTHER_ERROR=9999
        const val CODE_NET_ERROR=5000
        const val CODE_TIMEOUT=5001
        const val CODE_JSON_PARSE_ERROR=5002
        const val CODE_SERVER_ERROR=5003
        const val CODE_LOGIN_INVALID=1001
        const val CODE_PLUS_INVALID=1002
        const val CODE_BOX_INVALID=1003
        const val CODE_CERTIFICATION=1004
        const val CODE_COMPLETE_MATERIAL=1005
        const val CODE_UPDATE=1006
        const val CODE_VERIFICATION=1007
        const val CODE_ADDED_SERIVCE=1008
        const val CODE_CREATE_SHOP=1009
        const val CODE_POSTER_PLUS=1010
        const val CODE_BOX_POSTER_PLUS=1011
        const val CODE_DIALOG_TIP=1012

        @JvmStatic
        fun build(e:Throwable):ApiException
        {
            var errorUrl=""
            val throwable:Throwable?
            if(e is CustomNetException)
            {
                // The wrapped exception is matched, not the wrapper: CustomNetException is itself
                // an IOException, so matching the wrapper would always land in the IOException
                // branch.
                throwable=e.exception
                errorUrl=e.url
            }
            else
            {
                throwable=e
            }
            // Branch order matters because UnknownHostException, SocketTimeoutException and
            // ConnectTimeoutException are all IOException subclasses. For example, a
            // SocketTimeoutException gets CODE_TIMEOUT rather than CODE_NET_ERROR. Any unlisted
            // type gets CODE_SERVER_ERROR with an empty message.
            return when(throwable)
            {
                is HttpException->ApiException(CODE_NET_ERROR,"网络异常，请稍后再试",errorUrl)
                is UnknownHostException->ApiException(CODE_NET_ERROR,"网络连接失败，请检查后再试",errorUrl)
                is ConnectTimeoutException->ApiException(CODE_TIMEOUT,"请求超时，请稍后再试",errorUrl)
                is SocketTimeoutException->ApiException(CODE_TIMEOUT,"请求超时，请稍后再试",errorUrl)
                is IOException->ApiException(CODE_NET_ERROR,"网络异常，请稍后再试",errorUrl)
                is JsonParseException->ApiException(CODE_JSON_PARSE_ERROR,"数据解析错误，请稍后再试",errorUrl)
                is JSONException->ApiException(CODE_JSON_PARSE_ERROR,"数据解析错误，请稍后再试",errorUrl)
                else->ApiException(CODE_SERVER_ERROR,"",errorUrl)
            }
        }
    }
}
