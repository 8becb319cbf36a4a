/*
 * Drives the payment-log screens end to end against rows seeded straight into the backend's
 * `sqb_orders` and `sqb_cards` tables, then checks what each screen shows and which screen it
 * opens next. Each test signs in first, because `CustomApp.shopId` is only read after sign-in and
 * the seeded rows must carry that shop id to be listed. The flows go from the notice jump to the
 * logs list, then the payment details, then the refund details, and separately from the logs
 * through the conditions screen and back with a result. Amounts are seeded in cents and shown in
 * yuan with two decimals, so "8800" appears as "+88.00".
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.SqbLogDetailsActivity;
import com.calritia.snailshop.view.activity.SqbLogsActivity;
import com.calritia.snailshop.view.activity.SqbLogsConditionsActivity;
import com.calritia.snailshop.view.activity.SqbRefundDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Finance «收钱吧» payment logs: this month's takings and refunds, one payment's details and its refund; the logs narrowed
 * to one store and one pay way on the conditions screen.
 */
@RunWith(StartRunner.class)
public class SqbLogsJobTest {
    /**
     * Replaced before every test, so rows seeded by one test never reach another.
     */
    private BackendServer backend;

    /**
     * Starts the app against a fresh backend; `tearDown` stops it, so each test opens its own
     * screens from sign-in.
     */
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
     * Throws ClassCastException if the id is found but is not a TextView, and NullPointerException
     * if it is not under `root`.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theMonthsPaymentsAndARefundedOneAreShown() {
        // Sign-in must come before `CustomApp.shopId` is parsed on the next line, since that value
        // is the signed-in shop.
        Activity signIn = StartSupport.signIn(backend, "13740007031", "secret7031", "收款店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Seconds, not milliseconds, to match the `created` values the backend stores; both orders
        // are dated a minute or less ago so they fall in this month's list.
        long now = System.currentTimeMillis() / 1000;
        // The card shown in the list header; the fee value is seeded but not asserted.
        backend.store().table("sqb_cards").insert("id", Json.obj("shop_id", shopId, "card_num", "6222 **** 3321", "fee", 0.0038));
        // A plain WeChat payment with no refunds: 8800 cents gross and net, created 60 s ago.
        backend.store().table("sqb_orders").insert("id", Json.obj("shop_id", shopId, "client_sn", "SQB0001", "sn", "78900001",
                "sqb_status", 1, "payway", 3, "payway_name", "微信", "total_amount", "8800", "net_price", 8800,
                "created", now - 60, "refund_list", Json.arr(List.of())));
        // An Alipay payment of 5000 cents with one successful 2000-cent refund, so net is 3000. It
        // is created 30 s ago, later than the first order.
        backend.store().table("sqb_orders").insert("id", Json.obj("shop_id", shopId, "client_sn", "SQB0002", "sn", "78900002",
                "sqb_status", 3, "payway", 2, "sub_payway", "2", "payway_name", "支付宝", "total_amount", "5000",
                "net_price", 3000, "store_name", "收款店总店", "created", now - 30, "refund_list", Json.arr(List.of(Json.obj("id", 1,
                        "client_sn", "SQB0002-R1", "refund_amount", "2000", "refund_price", 2000, "refund_success", 1,
                        "payway_name", "支付宝", "operator", "王收银", "created", now - 10)))));

        // as the SQB notice opens it
        ActivityJump.pushJump(signIn, "sqb_notice", 0, null, false);
        // The jump does not start an activity itself; the test takes the recorded intent and
        // launches it.
        Intent intent = nextIntent(signIn);
        assertEquals(SqbLogsActivity.class.getName(), intent.getComponent().getClassName());
        Activity logs = launch(intent);
        RecyclerView list = view(logs, R.id.rvSimple);
        // Waits for the asynchronous load; "+50.00" is the second order's gross amount, not its
        // net.
        idleUntil(() -> listTexts(list).contains("+50.00"), "this month's payments");
        View header = StartSupport.row(list, 0);
        // Header totals traced from the seeds: actual cash-in is the sum of net prices, 8800 +
        // 3000 = 11800 cents = "118.00". Refunds total 2000 = "20.00", over 2 deals and 1 refund.
        assertEquals("118.00", text(header, R.id.tv_sqb_logs_actual_cash_in));
        assertEquals("20.00", text(header, R.id.tvtv_sqb_logs_refund_count));
        assertEquals("2", text(header, R.id.tvtv_sqb_logs_deal_done_num));
        assertEquals("1", text(header, R.id.tvtv_sqb_logs_refund_num));
        assertEquals("6222 **** 3321", text(header, R.id.tv_sqb_logs_bank));
        List<String> rows = listTexts(list);
        // The newer order (now-30) must be listed above the older one (now-60); the message prints
        // the rows if it fails.
        assertTrue(rows.toString(), rows.indexOf("+50.00") < rows.indexOf("+88.00"));

        // the refunded payment
        listRow(list, "+50.00").performClick();
        // Lets the click's handler run before the next intent is read.
        idle();
        Intent toDetails = nextIntent(logs);
        assertEquals(SqbLogDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        // The details screen is keyed by the order's `client_sn`, not its numeric id.
        assertEquals("SQB0002", toDetails.getStringExtra("client_sn"));
        Activity details = launch(toDetails);
        RecyclerView detailList = view(details, R.id.rv_sqb_logs_details);
        // The detail price is the net 3000 cents, so it ends in "30.00"; `endsWith` allows for a
        // currency prefix.
        idleUntil(() -> text(StartSupport.row(detailList, 0), R.id.tv_sqb_logs_details_price).endsWith("30.00"),
                "the payment's details");
        // The has-refund marker is shown because the order's `refund_list` is not empty.
        assertEquals(View.VISIBLE, StartSupport.row(detailList, 0).findViewById(R.id.tv_sqb_logs_details_has_refund).getVisibility());

        // its refund «退款详情»
        listRow(detailList, "-20.00").performClick();
        // The refund row is found by its "-20.00" text, the 2000-cent refund amount.
        idle();
        Intent toRefund = nextIntent(details);
        assertEquals(SqbRefundDetailsActivity.class.getName(), toRefund.getComponent().getClassName());
        Activity refund = launch(toRefund);
        // The refund screen reads the refund's own amount, status, operator and order number, and
        // the store name from the parent order.
        assertEquals("¥20.00", ((TextView) view(refund, R.id.tv_sqb_refund_price)).getText().toString());
        assertEquals("退款成功", ((TextView) view(refund, R.id.tv_sqb_refund_status)).getText().toString());
        assertEquals("王收银", ((TextView) view(refund, R.id.tv_sqb_refund_opt_user)).getText().toString());
        assertEquals("收款店总店", ((TextView) view(refund, R.id.tv_sqb_refund_store)).getText().toString());
        assertEquals("SQB0002-R1", ((TextView) view(refund, R.id.tv_sqb_refund_order_num)).getText().toString());
    }

    /**
     * Checks that an order with no `payway_name` and an unlisted `payway` still gets a row; the
     * listing is the only assertion.
     */
    @Test
    public void aPaymentWithNoPayWayNameIsListed() {
        Activity signIn = StartSupport.signIn(backend, "13740007041", "secret7041", "收款缺名店");
        backend.store().table("sqb_orders").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "client_sn", "SQB0901", "sqb_status", 1, "payway", 9, "total_amount", "1234", "net_price", 1234,
                "created", System.currentTimeMillis() / 1000 - 60, "refund_list", Json.arr(List.of())));
        ActivityJump.pushJump(signIn, "sqb_notice", 0, null, false);
        Activity logs = launch(nextIntent(signIn));
        RecyclerView list = view(logs, R.id.rvSimple);
        // 1234 cents shows as "+12.34".
        idleUntil(() -> listTexts(list).contains("+12.34"), "the payment with the default icon");
    }

    /** The option of a group of the conditions screen. */
    private static View option(RecyclerView groups, String group, String option) {
        // Finds the group's row by its title, then the option row by its text inside that group's
        // nested list.
        return listRow(listRow(groups, group).findViewById(R.id.rv_item_sqb_con), option);
    }

    @Test
    public void theLogsAreNarrowedToAStoreAndAPayWay() {
        Activity signIn = StartSupport.signIn(backend, "18600007002", "secret7002", "收款总店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // The store the signed-in user belongs to in this shop, taken from their `user_shops` row.
        int home = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shopId), "store_id");
        // A second store of the same shop, so the store filter has two choices.
        int branch = Json.integer(backend.store().table("stores").insert("store_id", Json.obj("shop_id", shopId,
                "store_name", "河西分店")), "store_id");
        long now = System.currentTimeMillis() / 1000;
        // Each entry is {store id, payway, cents}. Only the last, branch with payway 2, matches
        // the branch-plus-Alipay filter, so 5600 is expected to stay and 1200 and 3400 to drop
        // out.
        int[][] orders = {{home, 2, 1200}, {branch, 3, 3400}, {branch, 2, 5600}};
        for (int i = 0; i < orders.length; i++) {
            // `payway_name` follows `payway` (2 gives Alipay, 3 gives WeChat), so filtering by the
            // shown name matches the numbers too; `created` rises with the index.
            backend.store().table("sqb_orders").insert("id", Json.obj("shop_id", shopId, "store_id", orders[i][0],
                    "client_sn", "SQB100" + i, "sqb_status", 1, "payway", orders[i][1], "payway_name", orders[i][1] == 2 ? "支付宝" : "微信",
                    "total_amount", String.valueOf(orders[i][2]), "net_price", orders[i][2], "created", now - 60 + i,
                    "refund_list", Json.arr(List.of())));
        }

        ActivityJump.pushJump(signIn, "sqb_notice", 0, null, false);
        Activity logs = launch(nextIntent(signIn));
        RecyclerView list = view(logs, R.id.rvSimple);
        // The home store's 1200 cents, checked first because it is the row the filter must remove.
        idleUntil(() -> listTexts(list).contains("+12.00"), "the payments");
        assertTrue(listTexts(list).containsAll(List.of("+34.00", "+56.00")));

        // the conditions: the branch store and Alipay
        click(logs, R.id.title_right_img);
        Intent toConditions = nextIntent(logs);
        assertEquals(SqbLogsConditionsActivity.class.getName(), toConditions.getComponent().getClassName());
        Activity conditions = launch(toConditions);
        RecyclerView groups = view(conditions, R.id.rv_sqb_logs_con);
        // Store options load asynchronously, so the new branch must appear before it can be
        // clicked.
        idleUntil(() -> texts(listRow(groups, "门店名称")).contains("河西分店"), "the shop's stores");
        option(groups, "门店名称", "河西分店").performClick();
        idle();
        option(groups, "收款方式", "支付宝").performClick();
        idle();
        // Confirm finishes the conditions screen with a result rather than starting the logs
        // screen anew.
        click(conditions, R.id.btn_sqb_logs_con_confirm);
        assertTrue(conditions.isFinishing());
        // the result crosses to the logs screen as Android carries it, parcelled (a copy of the conditions)
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing and reading back through a Parcel gives the logs screen its own unparcelled copy
        // of the extras, as a real cross-activity result would.
        shadowOf(conditions).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent result = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without this class loader, the Parcelable conditions in the extras could not be rebuilt
        // when the logs screen reads them.
        result.setExtrasClassLoader(SqbLogsConditionsActivity.class.getClassLoader());
        // Hands the result to the logs screen under the request that opened the conditions screen.
        shadowOf(logs).receiveResult(toConditions, shadowOf(conditions).getResultCode(), result);
        // Waits on the removal of "+12.00", since the matching "+56.00" was already on screen
        // before filtering.
        idleUntil(() -> !listTexts(list).contains("+12.00"), "the narrowed payments");
        List<String> shown = listTexts(list);
        assertTrue(shown.toString(), shown.contains("+56.00") && !shown.contains("+34.00"));
        // The header total is recomputed from the narrowed list: only 5600 cents remain, so
        // "56.00".
        assertEquals("56.00", text(StartSupport.row(list, 0), R.id.tv_sqb_logs_actual_cash_in));
    }
}
