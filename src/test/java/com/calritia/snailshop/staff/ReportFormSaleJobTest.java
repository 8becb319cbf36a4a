/*
 * Tests of the report screen's sale tab. The test seeds orders without members, two today and one
 * 400 days old, then opens the sale tab. It checks today's count and turnover first and then the
 * total tab's count and turnover. Each tab switch is followed by a wait on the order count before
 * the amount is read.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ReportFormActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** Reports: the report screen «报表», its sale tab, today's and the total turnover. */
@RunWith(StartRunner.class)
public class ReportFormSaleJobTest {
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
     * Inserts one order with no member, a given total price and an order time in epoch seconds.
     */
    private void sold(int shopId, double price, long time) {
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", 0,
                "cart_type", 0, "out_id", 0, "total_price", price, "order_time", time));
    }

    /**
     * Returns null while the view is absent, so the polls below can run before the tab loads.
     */
    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    @Test
    public void theSaleTabShowsTodaysAndTheTotalTurnover() {
        Activity signIn = StartSupport.signIn(backend, "13740007701", "secret7701", "报表店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        sold(shopId, 120.5, now);
        sold(shopId, 79.5, now);
        // This order is 400 days old, so only the total tab counts it.
        sold(shopId, 300, now - 400L * 24 * 3600);

        // as the home menu tile «报表» opens it
        Activity report = launch(new Intent(signIn, ReportFormActivity.class));
        choose(report, R.id.rb_reportForm_sale);
        idleFramesUntil(() -> "2笔".equals(text(report, R.id.tv_report_sale_volume)), "today's sales");
        // Today's turnover is 120.5 + 79.5 = 200.
        assertEquals("¥200.00", text(report, R.id.tv_report_sale_price));

        choose(report, R.id.rb_reportForm_total);
        idleFramesUntil(() -> "3笔".equals(text(report, R.id.tv_report_sale_volume)), "all sales");
        // The total adds the old 300: 200 + 300 = 500.
        assertEquals("¥500.00", text(report, R.id.tv_report_sale_price));
    }

    /** A radio button's click checks it (it has no click listener of its own). */
    private static void choose(Activity a, int id) {
        view(a, id).performClick();
        idle();
    }

}
