/*
 * Checks the mid-stay bills screen for one boarding order and the refund path from it. Two cash
 * orders are stored against the task through out_id, one flagged as batch-refunded. The screen is
 * opened as the order's Flutter page would ask for it, and the test checks the rows, the totals,
 * long presses and taps. A long press on an ordinary bill offers 退单, which opens
 * MemberOrderNewActivity in refund mode, while a plain tap opens it without that flag.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.FosterCareMidCostActivity;
import com.calritia.snailshop.view.activity.MemberOrderNewActivity;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Json;

/** Foster care: the bills settled during a boarding «寄养中途消费», one of them taken back «退单». */
@RunWith(StartRunner.class)
public class FosterMidCostJobTest {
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
     * Stores a cash order with cart_type 1, tied to taskId through out_id. price is the product's
     * single price and paid is the order's total_price. batchRefund 1 marks a bill refunded
     * together with others.
     */
    private void bill(int shopId, int taskId, String product, double price, double paid, int batchRefund) {
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "cart_type", 1,
                "out_id", taskId, "total_price", paid, "order_time", 1765933200L, "opt_user_name", "店长",
                "is_batch_refund", batchRefund,
                "products", Json.arr(List.of(Json.obj("name", product, "single_price", price, "num", 1)))));
    }

    @Test
    public void aMidStayBillIsTakenBack() {
        StartSupport.signIn(backend, "13740010503", "secret10503", "寄养消费店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        JsonObject task = backend.store().table("foster_tasks").insert("task_id", Json.obj("shop_id", shopId,
                "memberId", -1, "customerName", "吴先生", "customerPetName", "球球", "status", 1));
        int taskId = Json.integer(task, "task_id");
        bill(shopId, taskId, "猫粮", 50, 45, 0);
        bill(shopId, taskId, "洗澡", 60, 60, 1);
        // The cat food order id is found by its paid total of 45, the only bill for this task with
        // that total.
        int catFood = Json.integer(backend.store().table("cash_orders").first(o -> Json.integer(o, "out_id") == taskId
                && Json.dbl(o, "total_price") == 45), "order_id");

        // as the boarding order's Flutter page asks for it
        Activity top = FlutterBoost.instance().currentActivity();
        assertNotNull(top);
        // The route options carry pageName foster_care_mid_list and the task in their arguments.
        // The native side answers with an intent from the current Flutter activity, which must
        // target FosterCareMidCostActivity.
        FlutterBoost.instance().getPlugin().pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("native")
                .arguments(Map.<String, Object>of("pageName", "foster_care_mid_list", "task_id", taskId, "kind", 1,
                        "member_name", "吴先生")).requestCode(3).build());
        Intent toCosts = nextIntent(top);
        assertEquals(FosterCareMidCostActivity.class.getName(), toCosts.getComponent().getClassName());
        Activity costs = launch(toCosts);
        assertEquals("吴先生的寄养中途消费", ((TextView) view(costs, R.id.title_name)).getText().toString());
        RecyclerView list = view(costs, R.id.rvSimple);
        idleFramesUntil(() -> listTexts(list).contains("猫粮"), "the bills");
        assertTrue(listTexts(list).toString(), listTexts(list).containsAll(List.of("洗澡", "50.00", "45.00", "店长")));
        // 合计 adds the single prices, 50 + 60 = 110.00, while 实收欠款 adds the paid totals, 45 + 60 =
        // 105.00.
        assertEquals("合计：110.00元    实收欠款：105.00元", ((TextView) view(costs, R.id.tv_fcn_mid_cost_tips)).getText().toString());

        // a bill refunded with others offers nothing on a long press
        Dialog before = ShadowDialog.getLatestDialog();
        // The latest dialog is the same object before and after the long press, which shows that
        // no menu opened for the batch-refunded bill.
        listRow(list, "洗澡").performLongClick();
        idle();
        assertSame(before, ShadowDialog.getLatestDialog());

        // the cat food bill is taken back on the order's refund page
        listRow(list, "猫粮").performLongClick();
        idle();
        clickText(costs, "退单");
        Intent toRefund = nextIntent(costs);
        assertEquals(MemberOrderNewActivity.class.getName(), toRefund.getComponent().getClassName());
        assertTrue(toRefund.getBooleanExtra("isRefundOrder", false));
        // The refund intent carries the isRefundOrder flag and the order id as a string, not an
        // int.
        assertEquals(String.valueOf(catFood), toRefund.getStringExtra("order_id"));
        Activity refund = launch(toRefund);
        // Launching the refund screen fires a further intent whose extras name order_detail and
        // hold the order id. The whole Bundle is turned into text so both can be checked at once.
        Intent page = nextIntent(refund);
        String extras = String.valueOf(page.getExtras());
        assertTrue(extras, extras.contains("order_detail") && extras.contains(String.valueOf(catFood)));

        // a tap opens the order itself
        listRow(list, "猫粮").performClick();
        idle();
        Intent toOrder = nextIntent(costs);
        assertEquals(MemberOrderNewActivity.class.getName(), toOrder.getComponent().getClassName());
        assertFalse(toOrder.getBooleanExtra("isRefundOrder", false));
    }
}
