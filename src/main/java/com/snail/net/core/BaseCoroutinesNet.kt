/*
 * Builds Retrofit services that use the inherited mClient and convert bodies with the shared
 * GsonFactory singleton Gson.
 */
package com.snail.net.core

import com.hjq.gson.factory.GsonFactory

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseCoroutinesNet: BaseNet() {
    override fun <S> getService(serviceClass: Class<S>, baseUrl: String): S {
        // A new Retrofit is built on every call, so each baseUrl gets its own instance.
        val retrofit = Retrofit.Builder()
            .client(mClient)
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .baseUrl(baseUrl)
            .build()
        return retrofit.create(serviceClass)
    }
}
