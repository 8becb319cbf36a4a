/*
 * Signs in through the sign-in screen against accounts created in the backend. It covers sign-in
 * by password and by SMS code, both ending on home, and two failures that keep the screen open.
 * The call log of the backend shows which requests were made. This lets the password test check
 * for the login and default-shop calls, and the empty-phone test check that no call was made.
 */
package com.calritia.snailshop.start;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.calritia.snailshop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** Sign-in with phone and password, with phone and SMS code, and the errors the screen shows. */
@RunWith(StartRunner.class)
public class SignInTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    @Test
    public void byPasswordReachesHome() {
        backend.accounts().create("13800000101", "secret101", "密码店");
        Activity signIn = launchToSignIn();
        assertEquals(SIGN_IN, name(signIn));
        signInByPassword(signIn, "13800000101", "secret101");
        Activity home = follow(signIn);
        assertEquals(HOME, name(home));
        // Reaching home is expected to involve both the login request and the default-shop lookup.
        assertTrue(backend.calls().contains("POST v2/Passport/login"));
        assertTrue(backend.calls().contains("GET v2/Shop/getDefaultShop"));
    }

    @Test
    public void bySmsCodeReachesHome() {
        backend.accounts().create("13800000102", "secret102", "验证码店");
        Activity signIn = launchToSignIn();
        click(signIn, R.id.tv_sign_in_type);               // 验证码登录
        type(signIn, R.id.ed_sign_in_phone, "13800000102");
        // The code exists only after this request, so it is read from the backend after the tap.
        click(signIn, R.id.tv_sign_in_getCode);
        String code = backend.accounts().smsCode("13800000102");
        type(signIn, R.id.ed_sign_in_code, code);
        ((CheckBox) view(signIn, R.id.cb_agree)).setChecked(true);
        click(signIn, R.id.tv_sign_in);
        assertEquals(HOME, name(follow(signIn)));
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStays() {
        backend.accounts().create("13800000103", "secret103", "错误店");
        Activity signIn = launchToSignIn();
        signInByPassword(signIn, "13800000103", "not-the-password");
        idle();
        // The error shows as a toast, no screen starts, and sign-in stays open.
        assertEquals("账号或密码错误", lastToast());
        assertNull(nextStarted(signIn));
        assertTrue(!signIn.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() {
        Activity signIn = launchToSignIn();
        int calls = backend.calls().size();
        signInByPassword(signIn, "", "whatever");
        assertEquals("请输入正确的11位手机号码", lastToast());
        // An unchanged call count shows that the empty phone was refused before any request went
        // out.
        assertEquals(calls, backend.calls().size());
        assertNull(nextStarted(signIn));
    }
}
