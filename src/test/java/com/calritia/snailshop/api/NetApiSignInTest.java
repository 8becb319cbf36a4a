/*
 * Exercises the app's NetApi against an in-process BackendServer, under Robolectric with a plain
 * Application so the app's own start-up never runs. The server is static and shared by the class's
 * tests. The @Before method points FinalConstant, NetConfig and NetApi at it and clears the
 * CustomApp session fields and NetApi.mTimeDifference, because these are static and outlive each
 * test. One test signs in by password and by SMS code and shows that a call without a token gets
 * 1007, which BaseSubscriber turns into a toast. The other moves the server clock ahead and checks
 * the session headers, Request-Time and Signature the interceptor adds.
 */
package com.calritia.snailshop.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import backend.Accounts;
import backend.BackendServer;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.LoginInfoBean;
import com.calritia.snailshop.utils.FinalConstant;
import com.snail.net.core.NetConfig;
import com.snail.shop.api.CookieInterceptor;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in through the app's own NetApi against the backend stand-in, the headers and the
 * Signature its CookieInterceptor adds, and the server-time offset in Request-Time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetApiSignInTest {
    /**
     * Started once with port 0, and reached only through baseUrl(), so no fixed address is
     * assumed.
     */
    private static BackendServer server;

    @Before
    public void pointTheAppAtTheStandIn() throws Exception {
        // Only the first setup starts the server and adds the CookieInterceptor, so the
        // interceptor is added once; each later setup only repoints the URL.
        if (server == null) {
            server = BackendServer.start(0);
            FinalConstant.url.url = server.baseUrl();
            // As startup/AppInitializer does, before NetApi first builds OldNet.
            NetConfig.config().baseUrl(FinalConstant.url.url).timeOut(60).addInterceptor(new CookieInterceptor());
        }
        // The network singletons outlive a test class: point those an earlier test built here.
        FinalConstant.url.url = server.baseUrl();
        // Both the config and NetApi are reset, because clients already built keep their old base
        // URL otherwise.
        NetConfig.config().resetUrl(server.baseUrl());
        NetApi.resetUrl();
        // Clearing the session lets sign-in start without a token, and lets the header test set
        // its own values.
        CustomApp.token = null;
        CustomApp.shopId = null;
        CustomApp.storeId = 0;
        CustomApp.userId = null;
        // With a zero offset, Request-Time is plain local time until the header test computes a
        // real one.
        NetApi.mTimeDifference = 0;
    }

    @Test
    public void passwordAndSmsCodeSignInGiveATokenAndACallWithoutItIsRefused() {
        Accounts.Account a = server.accounts().create("13800000001", "secret1", "Shop A");

        // In these calls the last argument is 0 with a password and 1 with an SMS code; any
        // nonzero result code is a refusal.
        BaseEntity<LoginInfoBean> wrong = NetApi.getInstance().signIn(a.phone(), null, "nope", 0).blockingFirst();
        assertNotEquals(0, wrong.getCode());

        BaseEntity<LoginInfoBean> byPassword = NetApi.getInstance().signIn(a.phone(), null, "secret1", 0).blockingFirst();
        assertEquals(0, byPassword.getCode());
        String token = byPassword.getData().getToken().getToken();
        assertFalse(token.isEmpty());

        // Asking for a code makes the server issue one, and smsCode reads it back from the
        // server's accounts so the code sign-in can use it.
        assertEquals(0, NetApi.getInstance().moduleTwo().getCode(a.phone(), 2, 0).blockingFirst().getCode());
        String code = server.accounts().smsCode(a.phone());
        BaseEntity<LoginInfoBean> byCode = NetApi.getInstance().signIn(a.phone(), code, null, 1).blockingFirst();
        assertEquals(0, byCode.getCode());
        assertFalse(byCode.getData().getToken().getToken().isEmpty());

        // The token set on CustomApp is what the interceptor sends in the token header, as the
        // header test confirms.
        CustomApp.token = token;
        assertEquals(0, NetApi.getInstance().getUserInfoV1().blockingFirst().getCode());

        CustomApp.token = null;
        BaseEntity<?> refused = NetApi.getInstance().getUserInfoV1().blockingFirst();
        assertEquals(1007, refused.getCode());
        // The app's handling: 1007 becomes CODE_LOGIN_INVALID; without a screen it shows the message.
        new BaseSubscriber<BaseEntity<?>>().onNext(refused);
        // The toast is posted to the main looper, so the looper is idled before the latest toast
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(refused.getMessage(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headersCarryTheSessionAndAnMd5SignatureOverTheOffsetTime() {
        // The server clock runs 3600 seconds ahead, so the offset worked out from getServerTime
        // should be about one hour; the finally block restores it.
        server.setClock(() -> System.currentTimeMillis() / 1000 + 3600);
        try {
            String serverTime = NetApi.getInstance().getServerTime().blockingFirst().getData();
            // As SplashActivity.getServerTime does.
            NetApi.mTimeDifference = Long.parseLong(serverTime) - System.currentTimeMillis() / 1000;
            // Two seconds of slack covers second boundaries crossed between the server's reading
            // and the local one.
            assertTrue(Math.abs(NetApi.mTimeDifference - 3600) <= 2);

            CustomApp.token = "tok";
            CustomApp.shopId = "12";
            CustomApp.storeId = 3;
            CustomApp.userId = "7";
            // A second call is made after the session fields are set, and lastHeaders returns what
            // that call sent.
            NetApi.getInstance().getServerTime().blockingFirst();
            Map<String, String> h = server.lastHeaders();
            assertEquals("tok", h.get("token"));
            assertEquals("12", h.get("shop"));
            assertEquals("3", h.get("store"));
            assertEquals("7", h.get("snailuser"));
            long requestTime = Long.parseLong(h.get("Request-Time"));
            // Request-Time is local time plus the offset, so it lands within two seconds of the
            // server's shifted clock.
            assertTrue(Math.abs(requestTime - server.now()) <= 2);
            String url = server.baseUrl() + "v2/now";
            // The signature is the MD5 of shop, store, full URL, token and request time joined by
            // "|", for example "12|3|" + base + "v2/now|tok|" + time.
            assertEquals(NetApi.md5("12|3|" + url + "|tok|" + requestTime), h.get("Signature"));
        } finally {
            // The server is shared by the class, so its clock is set back even if an assertion
            // fails.
            server.setClock(() -> System.currentTimeMillis() / 1000);
        }
    }
}
