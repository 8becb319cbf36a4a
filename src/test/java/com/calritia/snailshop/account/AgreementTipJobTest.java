package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/**
 * Signing up without ticking the agreement: the code and the sign-up first ask to agree to the
 * terms «阅读并同意《用户协议》和《隐私政策》» (ProtocolTipDialog); cancelled, nothing is sent;
 * agreed, the box is ticked and the action goes on.
 */
@RunWith(StartRunner.class)
public class AgreementTipJobTest {
    private static final String TIP = "com.calritia.snailshop.view.customview.ProtocolTipDialog";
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
    public void theCodeAndTheSignUpAskToAgreeFirst() {
        String phone = "15800060351";
        Activity signIn = launchToSignIn();
        click(signIn, R.id.tv_sign_in_sign_up);
        Activity signUp = follow(signIn);
        assertEquals(SIGN_UP, name(signUp));
        CheckBox agree = view(signUp, R.id.cb_agree);
        assertFalse(agree.isChecked());

        // the sign-up asks first; cancelled, nobody is registered
        type(signUp, R.id.ed_sign_up_phone, phone);
        type(signUp, R.id.ed_sign_up_code, "000000");
        type(signUp, R.id.ed_sign_up_password, "secret351");
        click(signUp, R.id.tv_sign_up_sign);
        TextView message = (TextView) dialogView(signUp, TIP, R.id.tv_message);
        assertNotNull("the agreement tip", message);
        assertEquals("阅读并同意《用户协议》和《隐私政策》", message.getText().toString());
        dialogView(signUp, TIP, R.id.tv_cancel).performClick();
        idle();
        assertNull(dialogView(signUp, TIP, R.id.tv_message));
        assertFalse(agree.isChecked());
        assertNull(backend.accounts().byPhone(phone));

        // the code asks too; agreed, the box is ticked and the code is sent
        click(signUp, R.id.tv_sign_up_getCode);
        assertNull("no code before agreeing", backend.accounts().smsCode(phone));
        dialogView(signUp, TIP, R.id.tv_confirm).performClick();
        idle();
        assertTrue(agree.isChecked());
        idleUntil(() -> backend.accounts().smsCode(phone) != null, "the code to be sent");
    }
}
