/*
 * Holds a shared async HTTP client and a login guard that reports code 5000 with a not-logged-in
 * message and returns false.
 */
package com.calritia.snailshop.http;

import com.calritia.snailshop.CustomApp;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 网络基类
 */

public class BaseHttp {

    public static AsyncHttpClient client = new AsyncHttpClient();

    protected static boolean isLogin(ReListener reListener){
        if (!CustomApp.isLogin()) {
            reListener.result(5000,"未登录");
            return false;
        }
        return true;
    }
}
