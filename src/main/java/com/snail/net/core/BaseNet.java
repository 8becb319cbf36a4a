/*
 * Base for network clients. The constructor copies the configured base address, builds one
 * OkHttpClient from NetConfig's interceptors and timeout, and registers the instance so
 * NetConfig.resetUrl can reach it. Subclasses add to the client builder in handleBuilder, and each
 * getService call wraps that shared client in a new Retrofit with Gson conversion and RxJava2 call
 * adapters.
 */
package com.snail.net.core;

import com.hjq.gson.factory.GsonFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 此类创建了我们网络请求框架的基本使用
 */
public abstract class BaseNet implements NetInterface {
    protected String mBaseUrl;//基础地址
    protected OkHttpClient mClient;//网络层


    public BaseNet() {
        mBaseUrl = NetConfig.mBaseUrl;
        // handleBuilder runs from here, before the subclass constructor body, so subclass fields
        // are not yet set when it is called.
        initNet();
        NetConfig.mNets.add(this);

    }

    @Override
    public void initNet() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (!NetConfig.mInterceptors.isEmpty()) {
            for (Interceptor interceptor : NetConfig.mInterceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        // UrlInterceptor is added after the configured interceptors, so headers those interceptors
        // add can still steer the host rewrite.
        builder.addInterceptor(new UrlInterceptor())
                .readTimeout(NetConfig.mTimeOut, TimeUnit.SECONDS)
                .writeTimeout(NetConfig.mTimeOut, TimeUnit.SECONDS)
                .connectTimeout(NetConfig.mTimeOut, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        handleBuilder(builder);

        //日志输出
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // As a network interceptor, it logs the request after UrlInterceptor has rewritten the
        // address.
        builder.addNetworkInterceptor(httpLoggingInterceptor);

        mClient = builder.build();
    }

    protected abstract void handleBuilder(OkHttpClient.Builder builder);


    @Override
    public <S> S getService(Class<S> service, String baseUrl) {
        return new Retrofit.Builder()
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(service);
    }

    @Override
    public void reset() {
        // Only the stored address changes; the client and any services already created keep
        // theirs.
        mBaseUrl = NetConfig.mBaseUrl;
    }

}
