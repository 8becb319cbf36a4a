/*
 * Exercises the phone-change screen opened by the replace_phone_page page name. The screen first
 * states how many changes are left: in these tests, no transfer_log rows give 3 left, and three
 * rows give 0, after which the screen closes. A change needs a well-formed new number, an SMS code
 * of type CODE_NEW_PHONE sent to that number, and that code typed in. On success the account moves
 * to the new phone, CustomApp.userPhone follows, and one transfer_log row is written for the shop.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

/**
 * «更换手机号» (replace_phone_page): the owner confirms the changes left, gets a code on the
 * new phone and signs in with it from then on; a wrong code or number changes nothing.
 */
@RunWith(StartRunner.class)
public class ReplacePhoneJobTest {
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

    /**
     * Signs in and jumps to the phone-change screen, returning it.
     */
    private Activity open(String phone) {
        Activity signIn = StartSupport.signIn(backend, phone, "secret", "换号店");
        ActivityJump.pushJump(signIn, "replace_phone_page", 0, null, false);
        return follow(signIn);
    }

    @Test
    public void theOwnerChangesThePhoneWithTheCodeSentToIt() {
        Activity replace = open("13800003501");
        // The tip shows the phone the user signed in with.
        assertTrue(((TextView) view(replace, R.id.tv_replace_phone_tip)).getText().toString().contains("当前手机号：13800003501"));
        idleUntil(() -> dialogTexts().stream().anyMatch(t -> t.contains("您目前还剩3次，是否确认操作？")), "the changes-left question");
        clickText(replace, "确定");
        // Confirming the changes-left question keeps the screen open for the change.
        assertFalse(replace.isFinishing());

        type(replace, R.id.ed_replace_phone_phone, "13800003599");
        click(replace, R.id.tv_replace_phone_code);
        idleUntil(() -> backend.accounts().smsCode("13800003599") != null, "the code to the new phone");
        // The last SMS sent must be of the new-phone type.
        assertEquals(Accounts.CODE_NEW_PHONE, Json.integer(backend.accounts().smsSent().get(backend.accounts().smsSent().size() - 1), "type"));
        String code = backend.accounts().smsCode("13800003599");

        // a wrong code is refused and nothing changes
        type(replace, R.id.ed_replace_phone_code, code.equals("000000") ? "111111" : "000000");
        click(replace, R.id.tv_replace_phone_submit);
        idleUntil(() -> "验证码错误".equals(lastToast()), "the wrong-code answer");
        // After the refusal, the account still has its old phone.
        assertEquals("13800003501", Json.str(backend.accounts().byPhone("13800003501"), "phone"));

        type(replace, R.id.ed_replace_phone_code, code);
        click(replace, R.id.tv_replace_phone_submit);
        idleUntil(() -> backend.accounts().byPhone("13800003599") != null, "the phone to change");
        // The old phone no longer finds any account.
        assertNull(backend.accounts().byPhone("13800003501"));
        assertEquals("13800003599", CustomApp.userPhone);
        int shopId = Integer.parseInt(CustomApp.shopId);
        // One successful change writes exactly one transfer_log row for the shop.
        assertEquals(1, backend.store().table("transfer_log").where("shop_id", shopId).size());

        idleUntil(() -> dialogTexts().stream().anyMatch(t -> t.contains("登录手机号修改成功")), "the success message");
        clickText(replace, "确定");
        // Confirming the success message closes the screen.
        assertTrue(replace.isFinishing());
    }

    @Test
    public void aWrongNumberSendsNoCode() {
        Activity replace = open("13800003502");
        idleUntil(() -> !dialogTexts().isEmpty(), "the changes-left question");
        clickText(replace, "确定");
        // Snapshot of the SMS count, so the checks below can show that no code was sent.
        int sent = backend.accounts().smsSent().size();

        type(replace, R.id.ed_replace_phone_phone, "");
        click(replace, R.id.tv_replace_phone_code);
        // An empty number is refused on the spot with a toast, before any request.
        assertEquals("请输入手机号码", lastToast());
        type(replace, R.id.ed_replace_phone_phone, "1380000");
        click(replace, R.id.tv_replace_phone_code);
        // A seven-digit number is refused as malformed.
        assertEquals("请输入正确的手机号", lastToast());
        type(replace, R.id.ed_replace_phone_phone, "13800003502");
        type(replace, R.id.ed_replace_phone_code, "");
        click(replace, R.id.tv_replace_phone_submit);
        // A well-formed number with an empty code is refused at submit.
        assertEquals("验证码格式错误", lastToast());
        // None of the local refusals sent an SMS.
        assertEquals(sent, backend.accounts().smsSent().size());

        // a number already registered is refused by the backend
        click(replace, R.id.tv_replace_phone_code);
        // The user's own current number is well formed, so the request is made, but the backend
        // answers that it is already registered and sends nothing.
        idleUntil(() -> "该手机号已注册".equals(lastToast()), "the already-registered answer");
        assertEquals(sent, backend.accounts().smsSent().size());
    }

    @Test
    public void noChangesLeftClosesTheScreen() {
        Activity signIn = StartSupport.signIn(backend, "13800003503", "secret", "换号店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Three transfer rows for the shop use up all changes, and the screen then reports 0 left.
        for (int i = 0; i < 3; i++) {
            backend.store().table("transfer_log").insert("id", Json.obj("shop_id", shopId, "kind", "transfer"));
        }
        ActivityJump.pushJump(signIn, "replace_phone_page", 0, null, false);
        Activity replace = follow(signIn);
        idleUntil(() -> dialogTexts().stream().anyMatch(t -> t.contains("您目前还剩0次，无法操作！")), "the no-changes-left notice");
        clickText(replace, "我知道了");
        // Acknowledging the notice closes the screen.
        idleUntil(replace::isFinishing, "the screen to close");
    }
}
