/*
 * Rewrites a request's scheme, host and port to the address given in its BASE_URL header,
 * optionally drops leading path segments, and strips both control headers before the request goes
 * on. Requests without BASE_URL pass through unchanged.
 */
package com.snail.net.core;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设置不同的url拦截器
 */
public class UrlInterceptor implements Interceptor {
    /**
     * Default count of leading path segments to drop, used when a request has no usable
     * REDUNDANT_PATH_SEGMENT_SIZE header.
     */
    private final int mPathSegmentSize;

    public static final String BASE_URL = "BASE_URL";
    public static final String REDUNDANT_PATH_SEGMENT_SIZE = "REDUNDANT_PATH_SEGMENT_SIZE";

    public UrlInterceptor() {
        this(0);
    }

    public UrlInterceptor(int pathSegmentSize) {
        this.mPathSegmentSize = pathSegmentSize;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder builder = oldRequest.newBuilder();

        List<String> baseUrlApi = oldRequest.headers(BASE_URL);
        if (baseUrlApi.isEmpty()) return chain.proceed(builder.build());
        builder.removeHeader(BASE_URL);
        int pathSegmentSize = this.mPathSegmentSize;
        if (!oldRequest.headers(REDUNDANT_PATH_SEGMENT_SIZE).isEmpty()) {
            List<String> redundantPathSegmentSize = oldRequest.headers(REDUNDANT_PATH_SEGMENT_SIZE);
            builder.removeHeader(REDUNDANT_PATH_SEGMENT_SIZE);
            // Only the first header value counts; an empty or non-numeric value falls back to the
            // default.
            pathSegmentSize = convertToInt(redundantPathSegmentSize.get(0), this.mPathSegmentSize);
        }
        HttpUrl baseUrl = HttpUrl.get(baseUrlApi.get(0));
        HttpUrl.Builder urlBuilder = oldRequest.url().newBuilder().scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port());
        if (pathSegmentSize > 0) {
            for (int i = 0; i < pathSegmentSize; ++i) {
                // 删除重复的 Path
                urlBuilder.removePathSegment(0);
            }
        }
        HttpUrl newBaseUrl = urlBuilder.build();
        Request newRequest = builder.url(newBaseUrl).build();
        return chain.proceed(newRequest);
    }

    public static String newUrl(String host) {
        return String.format("%s:%s", BASE_URL, host);
    }

    private int convertToInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) return defaultValue;
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
