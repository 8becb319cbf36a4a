/*
 * Follows the SMS notice into the SMS settings screen and covers two paths from there. One path is
 * the recharge log, checked for its order and its running balances after two seeded recharges. The
 * other is the title-bar purchase button: it opens the recharge screen, which requests the
 * goods-service page and then closes without opening any screen. The purchase test seeds a
 * buy_service_url link before sign-in and removes it in a finally block. Request counts in
 * backend.calls() are used as a before/after delta.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.MessageRechargeActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** SMS settings «短信设置» → the SMS recharge record «充值记录» and the SMS purchase «购买短信套餐». */
@RunWith(StartRunner.class)
public class SmsRechargeRecordJobsTest {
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
    public void theRechargesShowNewestFirstUnderTheCredit() {
        Activity signIn = signIn(backend, "15000061001", "secret61001", "短信充值店");
        int shop = Integer.parseInt(CustomApp.shopId);
        // Two recharges, 500 then 100. The later one, 平台赠送, is the newest, and together they make
        // the 600 credit checked below.
        backend.shops().rechargeSms(shop, 500, "购买");
        backend.shops().rechargeSms(shop, 100, "平台赠送");

        // the SMS notice opens the settings (outId 1 would open the recharge)
        ActivityJump.pushJump(signIn, "sms_notice", 0, null, false, false);
        Activity settings = follow(signIn);
        assertEquals("短信设置", ((TextView) view(settings, R.id.title_name)).getText().toString());
        RecyclerView rows = view(settings, R.id.rv_sms_setting);
        idleFramesUntil(() -> listTexts(rows).contains("充值记录"), "the settings' rows");
        // 600 is the credit: 500 + 100.
        assertTrue(listTexts(rows).toString(), listTexts(rows).contains("600"));

        listRow(rows, "充值记录").performClick();
        Activity record = follow(settings);
        assertEquals("充值记录", ((TextView) view(record, R.id.title_name)).getText().toString());
        RecyclerView log = view(record, R.id.rvSimple);
        // +500 is the older recharge, so this wait holds until the whole log has loaded, not just
        // the first row.
        idleFramesUntil(() -> listTexts(log).contains("+500"), "the recharges");
        List<String> texts = listTexts(log);
        // The log's texts open with the current credit 600, then a yyyy-MM-dd date, then the
        // source of the newest recharge. This assumes that order in the texts listTexts collects.
        assertEquals(texts.toString(), "600", texts.get(0));
        assertTrue(texts.toString(), texts.get(1).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(texts.toString(), "平台赠送", texts.get(2));
        // The newest recharge comes first: +100 sits above +500.
        assertTrue(texts.toString(), texts.indexOf("+100") < texts.indexOf("+500"));
        // Each row carries the balance after it. After the +100 the balance is 600, and after the
        // +500 alone it is 500.
        assertTrue(texts.toString(), texts.contains("短信余量：600"));
        assertTrue(texts.toString(), texts.contains("短信余量：500"));
        // Confirms that the log came from this endpoint and not from cached data.
        assertTrue(backend.calls().contains("GET v2/shop/sms_balance_log"));
    }

    @Test
    public void buyingSmsAsksForThePurchasePageWhichTheStandInDoesNotGive() {
        // The link row is what the home screen later loads as the service URL. Its url points back
        // at this backend's mall/service path.
        JsonObject link = backend.store().table("activity_links").insert("id",
                Json.obj("code", "buy_service_url", "url", backend.baseUrl() + "mall/service"));
        try {
            // the home loads the shop's links, the service purchase among them
            Activity home = signInToHome(backend, "15000061011", "secret61011", "短信购买店");
            // The settings button depends on CustomApp.mServiceUrl, so the test waits until the
            // home screen's link load has filled it in.
            idleUntil(() -> !android.text.TextUtils.isEmpty(com.calritia.snailshop.CustomApp.mServiceUrl), "the shop's links");
            ActivityJump.pushJump(home, "sms_notice", 0, null, false, false);
            Activity settings = follow(home);
            // The count is taken before the click, so the wait below sees only requests that the
            // recharge screen makes.
            long asked = goodsServiceCalls();
            click(settings, R.id.title_right);
            Activity recharge = follow(settings);
            assertEquals(MessageRechargeActivity.class, recharge.getClass());
            // the SMS packages' page (service kind 2) is asked for; the stand-in sells none, so none opens
            idleUntil(() -> goodsServiceCalls() > asked, "the SMS packages' page asked for");
            // The recharge screen finishes itself once the request is answered.
            assertTrue(recharge.isFinishing());
            idle();
            // (besides the permission request a screen makes) no page was opened
            Intent next;
            // Drains every intent the recharge screen started. Intents with no component, such as
            // a permission request, are allowed; any intent naming a screen fails the test.
            while ((next = org.robolectric.Shadows.shadowOf(recharge).getNextStartedActivity()) != null) {
                assertNull(next.toString(), next.getComponent());
            }
        } finally {
            // Runs even when an assertion fails, so the link row does not stay in the store after
            // this test.
            backend.store().table("activity_links").remove(Json.integer(link, "id"));
        }
    }

    /**
     * Counts GET requests by path prefix, whatever follows the prefix (the existing comment above
     * calls it the service kind).
     */
    private long goodsServiceCalls() {
        return backend.calls().stream().filter(c -> c.startsWith("GET service/v1/goods_service/")).count();
    }
}
