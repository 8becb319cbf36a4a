/*
 * Navigation interceptor that redirects routes by their integer extra flag, and never stops
 * navigation.
 */
package com.snail.shop.common.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

/**
 *  跳转拦截器
 */
class JumpInterceptor : IInterceptor {
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        // Extra 1, 2 or 3 replaces the requested path with a user page; any other value keeps the
        // path as it is.
        when (postcard.extra) {
            ExtraConstant.LOGGED ->  postcard.path = "/USER/SignInActivity"
            ExtraConstant.CERTIFICATION ->  postcard.path = "/USER/CertificationActivity"
            ExtraConstant.COMPLETE_USER ->  postcard.path = "/USER/UserInfoActivity"
        }
        // Called on every path through the method, so navigation is never interrupted here.
        callback.onContinue(postcard)
    }

    override fun init(context: Context) {}
}
