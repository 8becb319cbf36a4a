/*
 * Runs the app's network layer against a local BackendServer on a Robolectric runtime.
 * TestBackend.get() starts the shared server once and points NetConfig at it. One test reads
 * server time through CommonNet's coroutine call. The other calls a Retrofit service without a
 * token and follows the failed envelope through BaseSubscriber to a toast.
 */
package com.snail.link.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import backend.BackendServer;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.snail.net.entity.BaseEntity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import retrofit2.Call;
import retrofit2.http.GET;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The app's net core (NetConfig, BaseNet client, Retrofit services) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendNetTest {

    /** The path of UserApi.getUserInfo (UserApi comes in with ShopsBean). */
    interface UserInfo {
        /**
         * The path is relative and resolves against the base URL passed to getService.
         */
        @GET("v2/User/getUserInfo")
        Call<BaseEntity<Object>> getUserInfo();
    }

    @Test
    public void serverTimeComesFromTheConfiguredBackend() throws Exception {
        BackendServer server = TestBackend.get();
        // A fixed clock makes the returned time exactly comparable; the finally block restores a
        // real clock because the same server serves every test in the JVM.
        server.setClock(() -> 1_700_000_000L);
        try {
            // runBlocking drives the suspend function to completion on the test thread.
            BaseEntity<Long> time = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> CommonNet.INSTANCE.getServiceTime(c));
            assertTrue(time.isSuccess());
            assertEquals(Long.valueOf(1_700_000_000L), time.getData());
            // The server records each call as "METHOD path", and also keeps the last request's
            // headers.
            assertTrue(server.calls().contains("GET v2/now"));
            assertTrue(server.lastHeaders().containsKey("Host"));
        } finally {
            server.setClock(() -> System.currentTimeMillis() / 1000);
        }
    }

    @Test
    public void callWithoutTokenGetsTokenInvalidAndTheLoginInvalidPath() throws Exception {
        BackendServer server = TestBackend.get();
        // A service built on CommonNet's client (the one NetConfig configures for every net).
        UserInfo api = CommonNet.INSTANCE.getService(UserInfo.class, server.baseUrl());
        // No token has been set, so the server answers with code 1007.
        BaseEntity<Object> info = api.getUserInfo().execute().body();
        assertEquals(1007, info.getCode());

        // Without a screen, the subscriber maps the code and posts its toast to the main looper,
        // so the looper must be idled before the assertions.
        new BaseSubscriber<BaseEntity<Object>>().onNext(info);
        ShadowLooper.idleMainLooper();
        assertEquals(ApiException.CODE_LOGIN_INVALID, info.getError());
        assertEquals(info.getMessage(), ShadowToast.getTextOfLatestToast());
    }
}
