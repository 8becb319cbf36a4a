/*
 * Builds request parameters in one of three modes, set by the factory used: a Gson JsonObject sent
 * as an application/json RequestBody, a HashMap, or a URL query string. Each instance has exactly
 * one backing store, so add writes only to that store and returns this for chaining. The block
 * overloads of json and map create, fill and build in one call, and url mode is finished with
 * buildUrl. Calling the build method of another mode throws NullPointerException.
 */
package com.snail.common.utils

import android.net.Uri
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.jvm.JvmStatic
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.HashMap

class RequestUtil private constructor(
    private val mJson: JsonObject? = null,
    private val mMap: HashMap<String, Any>? = null,
    private val mUrlBuilder: StringBuilder? = null
) {

    private val jsonType = "application/json"

    companion object {
        @JvmStatic
        fun json(): RequestUtil {
            return RequestUtil(mJson = JsonObject())
        }

        @JvmStatic
        fun map(): RequestUtil {
            return RequestUtil(mMap = HashMap())
        }

        fun json(block: RequestUtil.() -> Unit): RequestBody {
            return json().apply(block).buildJsonBody()
        }

        fun map(block: RequestUtil.() -> Unit): HashMap<String, Any> {
            return map().apply(block).buildMap()
        }

        @JvmStatic
        fun url(api: String): RequestUtil {
            return RequestUtil(mUrlBuilder = StringBuilder(api).append("?"))
        }
    }

    fun add(key: String, value: Any?): RequestUtil {
        // Null values are skipped in every mode, so the key is left out rather than stored as
        // null.
        if (value == null) return this
        mJson?.run {
            // In JSON mode, values of any other type, such as a List or Map, are not added.
            when (value) {
                is String -> this.addProperty(key, value)
                is Number -> this.addProperty(key, value)
                is Boolean -> this.addProperty(key, value)
                is Char -> this.addProperty(key, value)
                is JsonElement -> this.add(key, value)
            }
        }
        mMap?.run {
            // Map mode stores the value as given; a repeated key overwrites the earlier value.
            this[key] = value
        }
        mUrlBuilder?.run {
            // In URL mode, lists repeat the key, so ids=[1,2] appends "ids=1&ids=2&". Values are
            // written via toString and URL-encoded, so a search term "猫&狗" stays one value.
            if (value is List<*>) {
                value.forEach {
                    this.append(key).append("=").append(Uri.encode(it.toString())).append("&")
                }
            } else {
                this.append(key).append("=").append(Uri.encode(value.toString())).append("&")
            }
        }
        return this
    }

    fun buildJsonBody(): RequestBody {
        return mJson!!.toString().toRequestBody(jsonType.toMediaTypeOrNull())
    }

    fun buildMap(): HashMap<String, Any> {
        return mMap!!
    }

    fun buildUrl(): String {
        if (mUrlBuilder != null) {
            // Drops the one trailing separator: url("/a") followed by add("x", 1) holds "/a?x=1&"
            // and returns "/a?x=1", and with no adds "/a?" returns "/a".
            if (mUrlBuilder.endsWith("&") || mUrlBuilder.endsWith("?")) {
                return mUrlBuilder.substring(0, mUrlBuilder.length - 1);
            }
        }
        return mUrlBuilder!!.toString()
    }
}
