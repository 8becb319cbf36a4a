/*
 * Checks the coupon giving record screen under Robolectric. Three coupon_send_logs rows are
 * seeded, two for activity 88 and one for 89, and the screen is started for 88. It must list only
 * that activity's givings, and tapping one must open the member list for that giving. The backend
 * is created fresh and the app started before the test, then stopped after it.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.ChosenMemberListActivity;
import com.calritia.snailshop.view.activity.GiveCouponLogActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** A coupon's «优惠券发放记录»: the times it was given, each opening the members it went to. */
@RunWith(StartRunner.class)
public class GiveCouponLogJobsTest {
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
     * Inserts one giving row for the given shop and activity, with member and sheet counts as
     * strings and a creation time in epoch seconds, and answers the stored row with its assigned
     * id.
     */
    private JsonObject log(int shop, int activity, String members, String sheets) {
        return backend.store().table("coupon_send_logs").insert("id", Json.obj("shop_id", shop, "activity_id", activity,
                "name", "十元无门槛券", "price", "10", "single_amount", "1", "total_sheets", sheets,
                "member_total", members, "time_validity", "2026.12.01-2026.12.31",
                "created", String.valueOf(System.currentTimeMillis() / 1000)));
    }

    @Test
    public void theGivingsOfACouponOpenTheirMembers() {
        Activity signIn = signIn(backend, "13800016610", "secret16610", "发券记录店");
        int shop = Integer.parseInt(CustomApp.shopId);
        log(shop, 88, "3", "3");
        JsonObject second = log(shop, 88, "5", "10");
        log(shop, 89, "9", "9");

        // as the coupon's detail opens its record
        GiveCouponLogActivity.start(signIn, 88);
        Activity a = follow(signIn);
        assertEquals("优惠券发放记录", ((TextView) view(a, R.id.title_name)).getText().toString());
        RecyclerView list = view(a, R.id.rvSimple);
        // The list loads asynchronously; waiting for the 5-member row, then finding the 3-member
        // row present and the 9-member row absent, shows the activity filter works.
        idleUntil(() -> listTexts(list).contains("发放会员：5人"), "the coupon's givings");
        assertTrue(listTexts(list).toString(), listTexts(list).contains("发放会员：3人"));
        assertFalse(listTexts(list).toString(), listTexts(list).contains("发放会员：9人"));
        assertTrue(listTexts(list).toString(), listTexts(list).contains("有效期：2026.12.01-2026.12.31"));

        listRow(list, "发放会员：5人").performClick();
        idle();
        Intent members = nextIntent(a);
        assertEquals(ChosenMemberListActivity.class.getName(), members.getComponent().getClassName());
        // The member list is expected to open with kind 2, the title "发放会员", and out_id set to the
        // tapped giving's id, which here is the second row.
        assertEquals(2, members.getIntExtra("kind", 0));
        assertEquals("发放会员", members.getStringExtra("title"));
        assertEquals(Json.integer(second, "id"), members.getIntExtra("out_id", 0));
    }
}
