package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.SunmiSignUpActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/**
 * The Sunmi sign-up «商米开通» (SunmiSignUpActivity, which nothing in the app starts: opened as
 * from the manifest, so with no extras its plain sign-up page SunmiSignUpFragment): a code sent to
 * the phone registers it and opens the choice of identity; a wrong code registers nobody. With
 * WeChat's extras it opens its WeChat page SunmiSignUpWechatFragment, which registers the sex shown.
 */
@RunWith(StartRunner.class)
public class SunmiSignUpJobTest {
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
    public void aCodeSentToThePhoneRegistersIt() {
        String phone = "13300000312";
        // a rerun by surefire registers the phone anew: the first run's account is given up
        JsonObject old = backend.store().table("users").first(u -> phone.equals(Json.str(u, "phone")));
        if (old != null) {
            old.addProperty("phone", "given-up " + phone);
        }
        Activity signIn = signIn(backend, "13300000311", "secret", "商米店");
        Activity signUp = launch(new Intent(signIn, SunmiSignUpActivity.class));
        View sign = view(signUp, R.id.tv_sign_up_sign);
        assertFalse(sign.isEnabled());

        type(signUp, R.id.ed_sign_up_phone, phone);
        click(signUp, R.id.tv_sign_up_getCode);
        idleUntil(() -> "验证码发送成功！".equals(lastToast()), "the code to be sent");
        String code = backend.accounts().smsCode(phone);
        assertNotNull(code);
        assertEquals(View.VISIBLE, view(signUp, R.id.tv_sign_up_codeTime).getVisibility());
        assertEquals(View.GONE, view(signUp, R.id.tv_sign_up_getCode).getVisibility());

        // a wrong code: the backend refuses and nobody is registered
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(signUp, R.id.ed_sign_up_code, wrong);
        assertTrue(sign.isEnabled());
        ((CheckBox) view(signUp, R.id.cb_agree)).setChecked(true);
        click(signUp, R.id.tv_sign_up_sign);
        idleUntil(() -> "验证码错误".equals(lastToast()), "the refusal");
        assertNull(backend.accounts().byPhone(phone));
        assertFalse(signUp.isFinishing());

        type(signUp, R.id.ed_sign_up_code, code);
        click(signUp, R.id.tv_sign_up_sign);
        Intent next = nextIntent(signUp);
        assertEquals(CHOOSE_IDENTITY, next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("BOOLEAN", false));
        assertTrue(signUp.isFinishing());
        JsonObject user = backend.accounts().byPhone(phone);
        assertNotNull(user);
        assertEquals(String.valueOf(Json.integer(user, "user_id")), CustomApp.userId);
    }

    @Test
    public void aWechatSignUpWithUnknownSexSendsTheGirlShown() {
        String phone = "13300000314";
        JsonObject old = backend.store().table("users").first(u -> phone.equals(Json.str(u, "phone")));
        if (old != null) {
            old.addProperty("phone", "given-up " + phone);
        }
        Activity signIn = signIn(backend, "13300000313", "secret", "商米店二");
        // WeChat reports sex 0 (unknown); the page then shows «girl» selected
        Activity signUp = launch(new Intent(signIn, SunmiSignUpActivity.class).putExtra("is_from_wx", true)
                .putExtra("openid", "wx-open-314").putExtra("nickname", "微信店长").putExtra("sex", 0));
        type(signUp, R.id.ed_sign_up_phone, phone);
        click(signUp, R.id.tv_sign_up_getCode);
        idleUntil(() -> backend.accounts().smsCode(phone) != null, "the code to be sent");
        type(signUp, R.id.ed_sign_up_code, backend.accounts().smsCode(phone));
        ((CheckBox) view(signUp, R.id.cb_agree)).setChecked(true);
        click(signUp, R.id.tv_sign_up_sign);
        idleUntil(() -> backend.accounts().byPhone(phone) != null, "the sign-up");
        assertEquals(2, Json.integer(backend.accounts().byPhone(phone), "sex"));
    }
}
