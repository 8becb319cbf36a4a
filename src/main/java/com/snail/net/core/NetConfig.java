/*
 * Process-wide network settings held in static fields and changed through chainable setters on a
 * singleton. BaseNet reads the address, timeout and interceptors when it is constructed, so later
 * calls to timeOut or addInterceptor don't reach clients already built. resetUrl pushes a new
 * address to every registered BaseNet.
 */
package com.snail.net.core;

import java.util.HashSet;
import java.util.LinkedList;

import okhttp3.Interceptor;

/**
 * 配置类
 */
public class NetConfig {
    /**
     * 基本地址
     */
    static String mBaseUrl = "https://api.mall-service.example/";

    /**
     * 超时时间
     */
    static long mTimeOut = 10;

    /**
     * 拦截器集合
     */
    static LinkedList<Interceptor> mInterceptors = new LinkedList<>();

    /**
     * 设置成功的Net对象
     */
    static HashSet<BaseNet> mNets = new HashSet<>();

    public static NetConfig config() {
        return Single.instance;
    }

    private static class Single {
        private static final NetConfig instance = new NetConfig();
    }

    public NetConfig baseUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
        return this;
    }

    public NetConfig timeOut(long timeOut) {
        this.mTimeOut = timeOut;
        return this;
    }

    public NetConfig addInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            throw new NullPointerException("interceptor is null");
        }
        mInterceptors.add(interceptor);
        return this;
    }


    /**
     * 重置网路的地址，用于运行时切换地址
     */
    public void resetUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
        // Each registered BaseNet only refreshes its stored address; see BaseNet.reset.
        for (BaseNet net : mNets) {
            net.reset();
        }
    }


}
