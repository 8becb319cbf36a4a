/*
 * Drives the boarding order's order log end to end against the test backend. Two boarding tasks
 * are seeded for the signed-in shop, and three cash orders are tied to them through out_id. The
 * test opens the first task's detail through the foster notice jump and follows the title's right
 * button to the log. It then checks which orders are listed, in what order and with what totals,
 * and what tapping one opens. The shop id is read after signIn, so the seeded rows carry the
 * signed-in shop.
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

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.FosterCareOrderLogActivity;
import com.calritia.snailshop.view.activity.MemberOrderNewActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Foster care: a boarding order's own orders «寄养订单», opened from its details. */
@RunWith(StartRunner.class)
public class FosterOrderLogJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend must exist before startApp is given it, and @After runs stopApp after each
        // test.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * Inserts a walk-in boarding task (memberId -1) whose stay runs from three days before now to
     * one day after, and returns the task_id the store assigned; times are in seconds, 86400 to a
     * day.
     */
    private int task(int shopId, String pet, long now) {
        return Json.integer(backend.store().table("foster_tasks").insert("task_id", Json.obj("shop_id", shopId,
                "memberId", -1, "kind", 3, "type", 2, "actionTime", now - 3 * 86400, "endTime", now + 86400,
                "customerName", "周先生", "customerPhone", "13740010059", "customerPetName", pet,
                "customerPetSpecies", "泰迪", "customerPetSex", 1, "customerPetKind", 1, "status", 1)), "task_id");
    }

    /**
     * Inserts one cash order with a single product line, linked to a task through out_id.
     * total_price and the one pay way both equal price times num, so order(…, 12, 3, …) stores 36,
     * which the log must show as 应收:36.00. member_id 0 is what the later 散客 and is_member checks
     * rely on.
     */
    private int order(int shopId, int taskId, String product, double price, int num, long time) {
        JsonArray products = new JsonArray();
        products.add(Json.obj("name", product, "single_price", price, "num", num));
        JsonArray ways = new JsonArray();
        ways.add(Json.obj("way", 3, "price", price * num));
        return Json.integer(backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId,
                "member_id", 0, "cart_type", 1, "out_id", taskId, "total_price", price * num, "pay_ways", ways,
                "order_time", time, "mark", "", "products", products)), "order_id");
    }

    @Test
    public void aBoardingOrdersOwnOrdersAreListedAndOpened() {
        Activity signIn = signIn(backend, "15100000008", "secret0008", "寄养订单店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = backend.now();
        int taskId = task(shopId, "球球", now);
        int other = task(shopId, "豆豆", now);
        // bath is kept to check the order id passed on when its row is tapped. The 罐头 order is two
        // days older, and the third order belongs to the other task, so it must not appear.
        int bath = order(shopId, taskId, "宠物洗澡", 60, 1, now);
        order(shopId, taskId, "罐头", 12, 3, now - 2 * 86400);
        order(shopId, other, "别的寄养", 99, 1, now);

        // as the foster notice opens the order, then its «寄养订单»
        ActivityJump.pushJump(signIn, "foster_notice", taskId, null, false);
        Activity detail = launch(nextIntent(signIn));
        // The detail's title right button leads to the log and carries the task id as the int
        // extra task_id.
        click(detail, R.id.title_right);
        Intent toLog = nextIntent(detail);
        assertEquals(FosterCareOrderLogActivity.class.getName(), toLog.getComponent().getClassName());
        assertEquals(taskId, toLog.getIntExtra("task_id", 0));
        Activity log = launch(toLog);
        assertEquals("寄养订单", ((TextView) view(log, R.id.title_name)).getText().toString());

        // The log is a sticky-header list, so rows are read from the plain list it wraps.
        View list = ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) view(log, R.id.exl_customer_list_list)).getWrappedList();
        // Orders load after launch, so the test idles until the first one shows before reading the
        // whole list.
        idleUntil(() -> listTexts(list).contains("宠物洗澡"), "the boarding order's orders");
        List<String> shown = listTexts(list);
        assertTrue(shown.toString(), shown.contains("罐头"));
        assertFalse(shown.contains("别的寄养"));
        // The newer bath order (now) must come above the canned food order (now minus two days).
        assertTrue(shown.indexOf("宠物洗澡") < shown.indexOf("罐头"));
        assertTrue(shown.contains("应收:36.00"));
        assertTrue(shown.contains("散客"));
        // The this-month reminder banner stays hidden on this screen.
        assertEquals(View.GONE, view(log, R.id.rl_customerthismonth_remind).getVisibility());

        // a tap opens the walk-in's order
        listRow(list, "宠物洗澡").findViewById(R.id.ll_itemOrder_content).performClick();
        Intent open = nextIntent(log);
        assertEquals(MemberOrderNewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(bath), open.getStringExtra("order_id"));
        assertFalse(open.getBooleanExtra("is_member", true));
    }
}
