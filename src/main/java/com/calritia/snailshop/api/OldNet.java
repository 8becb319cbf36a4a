/*
 * Singleton network client that builds its ApiService from the base URL held by BaseNet. Whenever
 * reset is called, it rebuilds that service and resets NetApi's URLs.
 */
package com.calritia.snailshop.api;

import com.snail.net.core.BaseNet;

import okhttp3.OkHttpClient;

public class OldNet extends BaseNet {
    private ApiService mService;

    private OldNet() {
        mService = getService(ApiService.class, mBaseUrl);
    }

    private static class Single {
        private static final OldNet INSTANCE = new OldNet();
    }

    public static OldNet getInstance() {
        return Single.INSTANCE;
    }

    @Override
    protected void handleBuilder(OkHttpClient.Builder builder) {

    }

    @Override
    public void reset() {
        super.reset();
        mService = getService(ApiService.class, mBaseUrl);
        NetApi.resetUrl();
    }

    /**
     * Callers that stored an earlier result keep the service built before the last reset, so they
     * should fetch it again after reset.
     */
    public ApiService getApi() {
        return mService;
    }
}
