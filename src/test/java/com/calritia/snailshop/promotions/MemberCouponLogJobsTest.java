/*
 * Seeds one member with three coupons in different states, opens that member's coupon screen and
 * follows its title button to the history. The test then switches the history's three tabs and
 * checks which rows each shows. A used coupon row opens the order recorded in its out_id.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MemberCouponActivity;
import com.calritia.snailshop.view.activity.MemberCouponLogActivity;
import com.calritia.snailshop.view.activity.MemberOrderNewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** A member's coupons → their history «已使用 / 已过期 / 已删除», a used one leading to its order. */
@RunWith(StartRunner.class)
public class MemberCouponLogJobsTest {
    /**
     * Created in setUp for each test and used to insert the member and the coupons.
     */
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
     * action_time and expire_time are fixed seconds that are the same for every coupon, and
     * activity_id is 0. outId is the order a used coupon points to, and it is 0 for the others.
     */
    private void memberCoupon(int shop, int memberId, String name, int status, int outId) {
        backend.store().table("member_coupons").insert("log_id", Json.obj("shop_id", shop, "member_id", memberId,
                "activity_id", 0, "activity_name", name, "platform", 0, "discount_type", 0, "discount_value", 10,
                "status", status, "use_platform", 1, "out_id", outId,
                "action_time", 1765843200L, "expire_time", 1767139200L));
    }

    @Test
    public void theUsedAndOutOfDateCouponsAreListedAndAUsedOneOpensItsOrder() {
        Activity signIn = signIn(backend, "15000061002", "secret61002", "券记录店");
        int shop = Integer.parseInt(CustomApp.shopId);
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shop, "name", "冯女士"));
        int memberId = Json.integer(m, "member_id");
        // Status 2 falls under used, 3 under out-of-date, and 1 under neither, so the available
        // coupon never shows in the history.
        memberCoupon(shop, memberId, "满百减十", 2, 8801);
        memberCoupon(shop, memberId, "新客券", 3, 0);
        memberCoupon(shop, memberId, "可用券", 1, 0);

        // as the member's page opens the member's coupons, whose title button opens their history
        Intent i = new Intent(signIn, MemberCouponActivity.class);
        i.putExtra("member_id", memberId);
        Activity coupons = launch(i);
        // The history needs the member_id carried by the coupon screen, which is why it is reached
        // through the title button rather than launched directly.
        click(coupons, R.id.title_right);
        Activity log = follow(coupons);
        assertEquals(MemberCouponLogActivity.class, log.getClass());
        assertEquals(log.getString(R.string.history_log), ((TextView) view(log, R.id.title_name)).getText().toString());

        // the used ones first
        RecyclerView rows = view(log, R.id.rvSimple);
        idleUntil(() -> listTexts(rows).contains("满百减十"), "the used coupons");
        // The used tab opens first and shows only the status 2 coupon.
        assertEquals(1, rows.getAdapter().getItemCount());

        click(log, R.id.tv_member_coupon_log_out_of_date);
        idleUntil(() -> listTexts(rows).contains("新客券"), "the out-of-date coupons");
        assertEquals(1, rows.getAdapter().getItemCount());

        // none deleted: the empty view
        click(log, R.id.tv_member_coupon_log_deleted);
        // No coupon was seeded for the deleted tab, so its list drops the out-of-date row and
        // never shows the available one.
        idleUntil(() -> !listTexts(rows).contains("新客券"), "the deleted coupons");
        assertTrue(listTexts(rows).toString(), !listTexts(rows).contains("可用券"));

        // a used coupon leads to the order it was used in
        click(log, R.id.tv_member_coupon_log_used);
        // The test returns to the used tab and waits for its row again before tapping it.
        idleUntil(() -> listTexts(rows).contains("满百减十"), "the used coupons again");
        listRow(rows, "满百减十").performClick();
        Intent order = nextIntent(log);
        assertEquals(MemberOrderNewActivity.class.getName(), order.getComponent().getClassName());
        // The int out_id 8801 reaches the order screen as the String "8801".
        assertEquals("8801", order.getStringExtra("order_id"));
    }
}
