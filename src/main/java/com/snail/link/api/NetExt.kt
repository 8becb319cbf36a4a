/*
 * Runs API calls and normalises their failures. apiRequest runs the call on the IO dispatcher and
 * turns thrown errors into an error BaseEntity through ApiException.build. It runs
 * checkResponseError on responses that arrive. Every error, thrown or returned, is posted to
 * EventBus as ErrorEvent 10001 with the caller's flags. checkResponseError maps server codes onto
 * ApiException's client codes through setError.
 */
package com.snail.link.api

import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * 网络请求
 */
suspend inline fun <T> apiRequest(isFinish:Boolean=false,showToast:Boolean=true,showDialog:Boolean=true,crossinline call:suspend CoroutineScope.()->BaseEntity<T>):BaseEntity<T>
{
    // Runs the call on the IO dispatcher and never rethrows its failures: every Throwable but a
    // cancellation becomes an error BaseEntity.
    return withContext(Dispatchers.IO)
    {
        val response:BaseEntity<T>
        try
        {
            response=call()
        }
        catch(e:Throwable)
        {
            // Cancellation is rethrown so a cancelled coroutine stops instead of carrying on with
            // an error response.
            if (e is CancellationException) throw e
            Timber.e(e)
            CrashReport.postCatchedException(e)
            val responseError=com.snail.link.api.ApiException.build(e).toResponse<T>()
            // Every error is posted as event 10001, honouring the caller's showDialog.
            EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(responseError,isFinish,showToast,showDialog)))
            return@withContext responseError
        }
        // This runs before isError so that a posted error response already carries the mapped
        // client code.
        checkResponseError(response)
        if(response.isError())
        {
            EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(response,isFinish,showToast,showDialog)))
        }
        response
    }
}

/**
 * JvmName is needed because this extension and the function below would otherwise both compile to
 * the same static checkResponseError(BaseEntity) signature.
 */
@JvmName("checkResponseErrorOf")
fun <T> BaseEntity<T>.checkResponseError() = checkResponseError(this)

/**
 * The first matching branch wins. Server code 1007 becomes CODE_LOGIN_INVALID, even though
 * CODE_VERIFICATION has that value. Code 10500 falls in 10001 to 19999 and becomes
 * CODE_ADDED_SERIVCE. An unlisted code changes the response only when isError is true.
 */
fun <T> checkResponseError(response:BaseEntity<T>)
{
    //token过期
    if(response.code==1007)
    {
        //用户信息已在别处登录，请重新登录
        response.setError(ApiException.CODE_LOGIN_INVALID)
    }//激活码过期/无效/状态错误/无可用激活码/超出设备使用上限
    else if(response.code==7001 || response.code==7002 || response.code==7003)
    {
        //激活码已过期
        response.setError(ApiException.CODE_BOX_INVALID)
    }
    else if(response.code==7000)
    {
        //箱服务已过期
        response.setError(ApiException.CODE_PLUS_INVALID)
    }//海报机过期
    else if(response.code==7004)
    {
        //您未成功激活多屏宝，请激活成功之后继续购买服务
        response.setError(ApiException.CODE_POSTER_PLUS)
    }//多屏宝未激活
    else if(response.code==7005)
    {
        //您未成功激活箱服务，请激活成功之后继续购买服务
        response.setError(ApiException.CODE_BOX_POSTER_PLUS)
    }//需要实名认证
    else if(response.code==8000)
    {
        //请完成实名认证
        response.setError(ApiException.CODE_CERTIFICATION)
    }//需要补全资料
    else if(response.code==9000)
    {
        //请提交必要信息
        response.setError(ApiException.CODE_COMPLETE_MATERIAL)
    }//需要更新APP
    else if(response.code==9001)
    {
        //客户端有新版本
        response.setError(ApiException.CODE_UPDATE)
    }//需要创建店铺
    else if(response.code==9002)
    {
        response.setError(ApiException.CODE_CREATE_SHOP)
    }//弹窗提示
    else if(response.code==9111)
    {
        //通用提示弹窗的code
        response.setError(ApiException.CODE_DIALOG_TIP)
    }//图形验证码过期,需要重新获取
    else if(response.code==6001 || response.code==6002)
    {
        //需要前往二维码验证
        response.setError(ApiException.CODE_VERIFICATION)
    }
    else if(response.code>=10001 && response.code<20000)
    {
        //需要购买增值服务
        response.setError(ApiException.CODE_ADDED_SERIVCE)
    }
    else if(response.isError())
    {
        // The fallback for errors whose code matches no branch above.
        response.setError(ApiException.CODE_OTHER_ERROR)
    }
}
