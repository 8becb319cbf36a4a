/*
 * Drives a new user's sign-up end to end under Robolectric. The test fills the native form, reads
 * the SMS code the backend recorded, and follows each started activity through StartSupport's
 * helpers. Where a Flutter page would act, the test does that page's part itself: it pushes the
 * native route the page would push, and for the shop it sends the create request with the token
 * the app saved. setUp points the app at the backend before any launch, and tearDown clears the
 * shared statics so that the next test starts as a fresh install.
 */
package com.calritia.snailshop.start;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.calritia.snailshop.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.snail.link.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import backend.BackendServer;

/**
 * Sign-up: the form on SignUpActivity, the identity choice (a Flutter page), "create a shop" (AddShopActivity hands
 * it to the Flutter page register_create_store; the test does what that page does: it creates the
 * shop at the backend and pushes the native home route), and home.
 */
@RunWith(StartRunner.class)
public class SignUpTest {
    /**
     * The JVM-wide backend from StartSupport.backend(), the same instance for every test in this
     * JVM.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // This must run before the first launch, so that the app's URL settings already name this
        // backend.
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    @Test
    public void signUpCreatesAShopAndReachesHome() throws Exception {
        String phone = "13800000201";
        Activity signIn = launchToSignIn();
        click(signIn, R.id.tv_sign_in_sign_up);
        Activity signUp = follow(signIn);
        assertEquals(SIGN_UP, name(signUp));

        type(signUp, R.id.ed_sign_up_phone, phone);
        ((CheckBox) view(signUp, R.id.cb_agree)).setChecked(true);
        // startApp runs io-scheduler work on the caller, so the code request has been answered
        // when click returns and the backend already holds the code.
        click(signUp, R.id.tv_sign_up_getCode);
        String code = backend.accounts().smsCode(phone);
        assertNotNull("the stand-in sent a code", code);
        type(signUp, R.id.ed_sign_up_code, code);
        type(signUp, R.id.ed_sign_up_password, "secret201");
        type(signUp, R.id.ed_sign_up_nickname, "新店长");
        click(signUp, R.id.tv_sign_up_sign);
        // The sign-up request has likewise completed inside click, so the user is stored by now.
        assertNotNull("the stand-in stored the new user", backend.accounts().byPhone(phone));

        Activity identity = follow(signUp);
        assertEquals(CHOOSE_IDENTITY, name(identity));
        // the identity choice is the Flutter page register_select_identity; "create a shop" there
        // pushes the native page create_shop_page
        Intent selectPage = nextIntent(identity);
        // The extras are compared as text, so the page name may appear anywhere in them; on
        // failure the message shows them.
        assertTrue(String.valueOf(selectPage.getExtras()),
                String.valueOf(selectPage.getExtras()).contains("register_select_identity"));
        Activity select = launch(selectPage);
        // Does what the Flutter page's "create a shop" does: asks FlutterBoost for the native
        // route create_shop_page.
        FlutterBoost.instance().getPlugin().pushNativeRoute(new FlutterBoostRouteOptions.Builder()
                .pageName("native").arguments(Map.<String, Object>of("pageName", "create_shop_page")).build());
        Activity addShop = follow(select);
        assertEquals(ADD_SHOP, name(addShop));
        Intent flutterPage = nextIntent(addShop);
        assertTrue(String.valueOf(flutterPage.getExtras()),
                String.valueOf(flutterPage.getExtras()).contains("register_create_store"));

        // what the Flutter page register_create_store does: create the shop, then go home
        String token = SpUtil.getInstance().getObject("token", "");
        // A blocking request from the test thread, carrying the token the app saved under "token"
        // at sign-up.
        HttpResponse<String> created = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                        URI.create(backend.baseUrl() + "v2/user/create_shop"))
                .header("token", token).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"shop_name\":\"新的店\",\"type\":1,\"opening_time\":0}"))
                .build(), HttpResponse.BodyHandlers.ofString());
        // A code of 0 in the answer means the shop was created; on failure the message shows the
        // body.
        assertTrue(created.body(), created.body().contains("\"code\":0"));
        Activity flutter = launch(flutterPage);
        FlutterBoost.instance().getPlugin().pushNativeRoute(new FlutterBoostRouteOptions.Builder()
                .pageName("native").arguments(Map.<String, Object>of("pageName", "app_home")).build());
        // Pushing app_home from the launched Flutter page must start the home activity.
        assertEquals(HOME, name(follow(flutter)));
    }
}
