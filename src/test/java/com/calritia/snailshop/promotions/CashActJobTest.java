/*
 * Seeds three shop activities, opens the cashier's activity list and checks which rows appear and
 * how they are labelled. It then taps a coupon row and checks the detail intent it starts. Only
 * the running ones are expected: a coupon, an unnamed full cut and, left out, an ended coupon.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.DirectSignInSupport.*;
import static com.calritia.snailshop.start.StartSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calritia.snailshop.view.activity.CashActActivity;
import com.calritia.snailshop.view.activity.MarketingDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

/** Promotions: the cashier's list of running shop activities, and a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class CashActJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // This startApp both starts the app and returns the backend whose store is seeded below.
        backend = startApp();
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    @Test
    public void cashierSeesRunningActivitiesAndOpensOne() {
        Accounts.Account shop = signedInShop("活动店");
        // Times come from the backend's own clock, so "running" is judged against the same now.
        long now = backend.now();
        int couponId = Json.integer(backend.store().table("marketing_activities").insert("activity_id", Json.obj("shop_id", shop.shopId(),
                "name", "新客券", "kind", 1, "amount", 3, "is_all_product", 1, "platform", 1, "status", 1,
                "begin_time", now - 3600, "end_time", now + 86400)), "activity_id");
        // An unnamed full cut with no is_all_product field is expected to show as "满100.00减20.00
        // (部分商品)".
        backend.store().table("marketing_activities").insert("activity_id", Json.obj("shop_id", shop.shopId(),
                "kind", 2, "condition_value", 100, "discount_value", 20, "platform", 1, "status", 1,
                "begin_time", now - 3600, "end_time", now + 86400));
        // Status 3 and an end a day in the past: the assertions expect this coupon to be left out
        // of the list.
        backend.store().table("marketing_activities").insert("activity_id", Json.obj("shop_id", shop.shopId(),
                "name", "已结束券", "kind", 1, "amount", 1, "platform", 1, "status", 3,
                "begin_time", now - 86400 * 2, "end_time", now - 86400));

        CashActActivity acts = open(CashActActivity.class);
        List<String> shown = texts(acts);
        // The whole shown list is the failure message, so a mismatch shows every label.
        assertTrue(shown.toString(), shown.contains("新客券 x3 (全部商品)"));
        assertTrue(shown.toString(), shown.contains("满100.00减20.00 (部分商品)"));
        assertFalse(shown.toString(), shown.contains("已结束券 x1 (部分商品)"));
        // The count label covers the two running activities.
        assertTrue(shown.toString(), shown.contains("2个"));

        tapRow(acts, "新客券 x3 (全部商品)");
        // The tap only records the started intent, and its extras carry the coupon's kind and id.
        Intent detail = nextStarted(acts);
        assertEquals(MarketingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("kind", 0));
        assertEquals(couponId, detail.getIntExtra("activity_id", 0));
    }
}
