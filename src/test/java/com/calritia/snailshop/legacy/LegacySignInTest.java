/*
 * Signs in through the old screen with a phone number and SMS code against the test backend.
 * requestCode types the phone, asks for a code, waits for the success toast, then reads the code
 * the backend issued. The first test follows a good sign-in through the requests sent, the stored
 * shop id and the old home's title. The second checks that bad forms are refused on the screen,
 * and that a wrong code leaves both the screen and the code in place.
 */
package com.calritia.snailshop.legacy;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.HomeActivity;
import com.calritia.snailshop.activity.LoginAcitivity;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.http.UserHttp;
import com.calritia.snailshop.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Accounts;
import backend.BackendServer;

/**
 * The old sign-in screen (opened where a lapsed login sends the user): phone and SMS code, then
 * the default shop, then the old home.
 */
@RunWith(StartRunner.class)
public class LegacySignInTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
        legacyHttp(backend);
        agreed();
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /** As ReListener opens it when the backend answers that the login has lapsed. */
    private static Activity openOldSignIn() {
        return launch(new Intent(ApplicationProvider.getApplicationContext(), LoginAcitivity.class));
    }

    private String requestCode(Activity login, String phone) {
        type(login, R.id.ed_login_phone, phone);
        click(login, R.id.tv_login_clickgetcode);
        // The code is read only after the success toast, once the send request has been answered.
        idleUntil(() -> "验证码发送成功！".equals(lastToast()), "the code to be sent");
        return backend.accounts().smsCode(phone);
    }

    @Test
    public void phoneAndCodeOpenTheOldHomeOfTheDefaultShop() {
        Accounts.Account a = backend.accounts().create("13600000711", "secret711", "旧登录店");
        // the addresses the old clients ask for, as the request line names them
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Records the URI of each request line the two old clients send.
        org.apache.http.HttpRequestInterceptor record = (req, ctx) -> asked.add(req.getRequestLine().getUri());
        ((org.apache.http.impl.client.AbstractHttpClient) UserHttp.client.getHttpClient()).addRequestInterceptor(record);
        ((org.apache.http.impl.client.AbstractHttpClient) ShopHttp.client.getHttpClient()).addRequestInterceptor(record);
        Activity login = openOldSignIn();
        String code = requestCode(login, "13600000711");
        type(login, R.id.ed_login_identifyingcode, code);
        click(login, R.id.tv_login_startStore);

        // The intent the login screen started, checked before it is launched below.
        Intent next = nextIntent(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(backend.calls().contains("POST v2/User/sendLoginCode"));
        assertTrue(backend.calls().contains("POST v2/User/login"));
        assertTrue(backend.calls().contains("GET v2/Shop/getDefaultShop"));
        ((org.apache.http.impl.client.AbstractHttpClient) UserHttp.client.getHttpClient()).removeRequestInterceptorByClass(record.getClass());
        ((org.apache.http.impl.client.AbstractHttpClient) ShopHttp.client.getHttpClient()).removeRequestInterceptorByClass(record.getClass());
        // Read once the interceptors are removed. The three calls above mean at least three
        // requests, and each must have gone out over https.
        assertTrue("over https: " + asked, asked.size() >= 3 && asked.stream().allMatch(u -> u.startsWith("https://")));
        // CustomApp keeps the shop id as a string, so the backend's int is converted before
        // comparing.
        assertEquals(String.valueOf(a.shopId()), CustomApp.shopId);
        assertTrue(CustomApp.isLogin());
        // A successful login uses the code up, so the backend no longer holds one for this phone.
        assertNull("the code is used up", backend.accounts().smsCode("13600000711"));

        Activity home = launch(next);
        assertEquals("旧登录店", ((TextView) view(home, R.id.tv_homeTitleText)).getText().toString());
    }

    @Test
    public void badPhoneEmptyOrWrongCodeKeepTheScreen() {
        backend.accounts().create("13600000712", "secret712", "旧错误店");
        Activity login = openOldSignIn();
        // The backend's call count before the two refused forms, used to show that they send
        // nothing.
        int calls = backend.calls().size();

        // A ten-digit number starting with 2 must be refused on the screen.
        type(login, R.id.ed_login_phone, "2380000071");
        type(login, R.id.ed_login_identifyingcode, "1234");
        click(login, R.id.tv_login_startStore);
        assertEquals("电话号码格式错误！", lastToast());

        type(login, R.id.ed_login_phone, "13600000712");
        type(login, R.id.ed_login_identifyingcode, "");
        click(login, R.id.tv_login_startStore);
        assertEquals("验证码格式错误！", lastToast());
        assertEquals("no request for a form the screen refuses", calls, backend.calls().size());

        String code = requestCode(login, "13600000712");
        // Any code other than the real one: 111111 only when the real one is 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(login, R.id.ed_login_identifyingcode, wrong);
        click(login, R.id.tv_login_startStore);
        idleUntil(() -> "验证码错误".equals(lastToast()), "the answer to the login");
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));
        // A failed attempt leaves the issued code unused and still stored.
        assertEquals(code, backend.accounts().smsCode("13600000712"));
    }
}
