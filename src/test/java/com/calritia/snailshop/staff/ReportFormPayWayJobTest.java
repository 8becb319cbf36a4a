/*
 * Tests of the report screen's pay-way tab. The test seeds orders that carry pay_ways entries,
 * signs in and opens the tab, then checks today's takings per way and in all. It then follows one
 * way's row to its payment list and one payment to its order. Intents started earlier are drained
 * before each click, so nextIntent returns the one that click started.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ReportFormActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.MemberOrderNewActivity;
import com.calritia.snailshop.view.activity.PayWayReportListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Reports: the report screen's pay-way tab, today's takings by pay way, on to one way's payments and their orders. */
@RunWith(StartRunner.class)
public class ReportFormPayWayJobTest {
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
     * Takes the pay ways as pairs of way and price, so sold(…, 3, 80.0, 2, 40.0) stores two
     * entries, {way 3, 80} and {way 2, 40}. It returns the new order_id. An odd count of varargs
     * fails on ways[i + 1].
     */
    private int sold(int shopId, int memberId, long time, Object... ways) {
        List<com.google.gson.JsonObject> paid = new java.util.ArrayList<>();
        for (int i = 0; i < ways.length; i += 2) {
            paid.add(Json.obj("way", ways[i], "price", ways[i + 1]));
        }
        // total_price is 0, so any takings the tab shows must come from the pay_ways entries.
        return Json.integer(backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", memberId,
                "cart_type", 0, "out_id", 0, "total_price", 0, "order_time", time, "pay_ways", Json.arr(paid))), "order_id");
    }

    @Test
    public void thePayWayTabSumsTodaysTakingsByWayAndListsOneWaysPayments() {
        Activity signIn = StartSupport.signIn(backend, "13740007703", "secret7703", "支付报表店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        int wang = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "王女士")), "member_id");
        // The one order paid in two ways; its id is checked against the order the payment list
        // opens.
        int wangsOrder = sold(shopId, wang, now, 3, 80.0, 2, 40.0);
        sold(shopId, 0, now, 2, 60.0);
        // This order is 400 days old, so it must stay out of today's figures.
        sold(shopId, 0, now - 400L * 24 * 3600, 2, 500.0);

        Activity report = launch(new Intent(signIn, ReportFormActivity.class));
        choose(report, R.id.rb_reportForm_payWay);
        idleFramesUntil(() -> report.findViewById(R.id.rv_report_sale) != null
                && listTexts(report.findViewById(R.id.rv_report_sale)).contains("微信"), "today's pay ways");
        // 180.00 is today's 80 + 40 + 60.
        assertEquals("销售收款: ￥180.00", ((TextView) view(report, R.id.tv_report_sale)).getText().toString());
        RecyclerView ways = view(report, R.id.rv_report_sale);
        List<String> shown = listTexts(ways);
        // ￥100.00 is the two way-2 payments, 40 + 60.
        assertTrue(shown.toString(), shown.containsAll(List.of("现金", "￥80.00", "微信", "￥100.00")));
        // ￥600.00 would mean the old 500 had been added to the way-2 sum of 100.
        assertFalse("another day's takings are left out", shown.contains("￥600.00"));

        while (nextStarted(report) != null) {
            // screens started before this one
        }
        View wechat = listRow(ways, "微信");
        // Clicks the row's inner item view when the row has one, and otherwise the row itself.
        View item = wechat.findViewById(R.id.rl_item_payment_report_item);
        (item != null ? item : wechat).performClick();
        idle();
        Intent toList = nextIntent(report);
        assertEquals(PayWayReportListActivity.class.getName(), toList.getComponent().getClassName());
        Activity list = launch(toList);
        assertEquals("微信钱包", ((TextView) view(list, R.id.title_name)).getText().toString());
        RecyclerView payments = view(list, R.id.rvSimple);
        idleFramesUntil(() -> listTexts(payments).contains("王女士"), "the wechat payments");
        List<String> rows = listTexts(payments);
        // Only today's way-2 payments are listed, 40 and 60; the old 500 and the other way's 80
        // must not appear.
        assertTrue(rows.toString(), rows.containsAll(List.of("收款金额：¥40.00", "收款金额：¥60.00")));
        assertFalse(rows.contains("收款金额：¥500.00"));
        assertFalse(rows.contains("收款金额：¥80.00"));

        // a payment leads to its order
        while (nextStarted(list) != null) {
            // screens started before this one
        }
        listRow(payments, "王女士").performClick();
        idle();
        Intent toOrder = nextIntent(list);
        assertEquals(MemberOrderNewActivity.class.getName(), toOrder.getComponent().getClassName());
        // The order screen receives the order id as a string extra, so it is compared with
        // String.valueOf.
        assertEquals(String.valueOf(wangsOrder), toOrder.getStringExtra("order_id"));
    }

    /** A radio button's click checks it (it has no click listener of its own). */
    private static void choose(Activity a, int id) {
        view(a, id).performClick();
        idle();
    }

}
