package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.MessageMassActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.SMSReviewActivity;
import com.calritia.snailshop.view.fragment.SMSReviewFragment;
import com.calritia.snailshop.view.fragment.SMSReviewWaitFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

/**
 * P17 the SMS sign «短信签名»: a shop with the default sign is offered to apply for its own and gets
 * the application form; an applied sign (its review notice) shows how far its review is.
 */
@RunWith(StartRunner.class)
public class SmsSignReviewJobsTest {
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

    private static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    private Activity certifiedShop(String phone, String shopName) {
        Accounts.Account a = backend.accounts().create(phone, "secret" + phone.substring(6), shopName);
        backend.shops().certify(a.shopId(), true, "");
        Activity signIn = launchToSignIn();
        signInByPassword(signIn, phone, "secret" + phone.substring(6));
        nextIntent(signIn);
        return signIn;
    }

    private static Object shown(Activity review) {
        return ((androidx.fragment.app.FragmentActivity) review).getSupportFragmentManager()
                .findFragmentById(R.id.fl_sms_review);
    }

    @Test
    public void theDefaultSignLeadsToTheApplicationForm() {
        Activity signIn = certifiedShop("15700000001", "签名宠物店");
        ActivityJump.pushJump(signIn, "group_message_notice", 0, null, false, false);
        Activity mass = launch(nextIntent(signIn));
        assertTrue(mass instanceof MessageMassActivity);
        idleUntil(() -> "签名宠物店".equals(text(mass, R.id.tv_message_mass_sign)), "the default sign");

        click(mass, R.id.ll_message_mass_sign);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("修改短信签名需提交申请，是否去申请？"));
        clickText(latestDialog().getWindow().getDecorView(), "去申请");
        Intent toReview = nextIntent(mass);
        assertEquals(SMSReviewActivity.class.getName(), toReview.getComponent().getClassName());
        Activity review = launch(toReview);
        // the sign handed over (status 0: not applied for) shows the application form
        assertTrue(String.valueOf(shown(review)), shown(review) instanceof SMSReviewFragment);

        click(review, R.id.tv_sms_review_submit);
        assertEquals("请输入短信签名", lastToast());
        type(review, R.id.et_sms_review_sign, "萌宠之家");
        click(review, R.id.tv_sms_review_submit);
        assertEquals("请上传图片", lastToast());
    }

    @Test
    public void anAppliedSignShowsItsReview() {
        Activity signIn = certifiedShop("15700000002", "审核宠物店");
        int shopId = Integer.parseInt(com.calritia.snailshop.CustomApp.shopId);
        JsonObject sign = backend.store().table("sms_signs").insert("sign_id",
                Json.obj("shop_id", shopId, "sign", "审核之家", "status", 1));

        // the mass message's sign opens the review of the shop's own sign
        ActivityJump.pushJump(signIn, "group_message_notice", 0, null, false, false);
        Activity mass = launch(nextIntent(signIn));
        idleUntil(() -> "审核宠物店".equals(text(mass, R.id.tv_message_mass_sign)), "the default sign");
        click(mass, R.id.ll_message_mass_sign);
        Activity waiting = launch(nextIntent(mass));
        assertTrue(shown(waiting) instanceof SMSReviewWaitFragment);
        assertEquals("审核之家", text(waiting, R.id.tv_sms_review_wait_sign));
        assertEquals("审核中", text(waiting, R.id.tv_sms_review_wait_status));

        // passed: its notice «sign_auditing» opens it by its id
        sign.addProperty("status", 2);
        ActivityJump.pushJump(signIn, "sign_auditing", Json.integer(sign, "sign_id"), null, false, false);
        Intent byId = nextIntent(signIn);
        assertEquals(SMSReviewActivity.class.getName(), byId.getComponent().getClassName());
        Activity passed = launch(byId);
        idleUntil(() -> shown(passed) instanceof SMSReviewWaitFragment, "the sign fetched by its id");
        assertEquals("审核通过", text(passed, R.id.tv_sms_review_wait_status));
        click(passed, R.id.tv_sms_review_wait_confirm);
        assertTrue(passed.isFinishing());
    }
}
