/*
 * Checks the detail screen of a market order the signed-in shop bought, opened by order_id through
 * MarketSquareOrderDetailActivity. An order with status 3 shows its delivery details. Its return
 * request stops because the seller gave no phone, and receiving it sets status 4. An unpaid order
 * with status 1 is cancelled to status 5, and an order bought by a different shop is refused.
 * Orders are inserted straight into the market_orders table, each dialog is answered through
 * confirm(), and the store is read back for the resulting status.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketSquareOrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Market: an order the shop bought on the square «订单详情»: receiving it, cancelling it unpaid. */
@RunWith(StartRunner.class)
public class MarketBoughtOrdersJobTest {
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

    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Only status 3 gets an order_distribution block, which holds the tracking number the detail
     * screen shows. store_phone is left empty, and the return flow depends on that.
     */
    private JsonObject bought(int seller, int status) {
        JsonObject o = Json.obj("sell_shop_id", seller, "buy_shop_id", shopId(), "action", 1, "status", status,
                "price", 80, "actual_price", 90, "freight_price", 10, "product_number", 2, "order_time", 1765843200,
                "mark", "", "pay_way", 2, "pay_way_name", "微信", "store_name", "宠粮批发", "store_phone", "",
                "order_address", Json.obj("name", "孙店长", "phone", "13977778888", "province", "广东省",
                        "city", "深圳市", "district", "南山区", "address", "科技园1栋"),
                "products", Json.arr(List.of(Json.obj("product_id", 5, "name", "猫砂", "number", 2, "price", 40))));
        if (status == 3) o.add("order_distribution", Json.obj("exp_name", "韵达快递", "exp_code", "YD", "no", "YD555"));
        return backend.store().table("market_orders").insert("order_id", o);
    }

    /**
     * The status is read again from the store by order_id, so it shows what the app's calls did to
     * the stored row.
     */
    private int status(JsonObject order) {
        return Json.integer(backend.store().table("market_orders").get(Json.integer(order, "order_id")), "status");
    }

    private Activity open(Activity from, JsonObject order) {
        Intent i = new Intent(from, MarketSquareOrderDetailActivity.class);
        i.putExtra("order_id", Json.integer(order, "order_id"));
        return launch(i);
    }

    /** Presses the latest dialog's positive button; returns its content. */
    private static String confirm() {
        // The cast assumes the latest dialog is a MaterialDialog, and a ClassCastException fails
        // the test otherwise. The content is read before the positive button is pressed, and
        // idle() lets the click's work run before the caller asserts.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        String content = d.getContentView().getText().toString();
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return content;
    }

    @Test
    public void anOrderOnItsWayIsReceived() {
        Activity signIn = signIn(backend, "13800134021", "secret4021", "集市买家");
        int seller = backend.accounts().create("13800134022", "secret4022", "宠粮批发").shopId();
        JsonObject onItsWay = bought(seller, 3);

        Activity detail = open(signIn, onItsWay);
        // The status line filling in marks the end of the load, so the other fields are read only
        // after it.
        idleUntil(() -> "订单状态：配送中".equals(text(detail, R.id.tv_order_detail_status)), "the order's details");
        assertEquals("购买店铺：宠粮批发", text(detail, R.id.tv_order_detail_store));
        assertEquals("快递单号：YD555", text(detail, R.id.tv_order_detail_freight_number));
        assertEquals("申请退货", text(detail, R.id.tv_order_detail_yellow));
        assertEquals("确认收货", text(detail, R.id.tv_order_detail_orange));

        // a return goes through the seller, who left no phone number
        click(detail, R.id.tv_order_detail_yellow);
        // Confirming the return leads to a toast about the missing phone and not to a call.
        assertEquals("退货需要您先联系卖家沟通说明情况 ，是否现在联系卖家？", confirm());
        assertTrue(ShadowToast.showedToast("该品牌商暂未设置联系电话"));
        // The return attempt leaves the stored order at status 3.
        assertEquals(3, status(onItsWay));

        click(detail, R.id.tv_order_detail_orange);
        assertEquals("是否确认收货？", confirm());
        // Receiving goes through the backend, so the test waits for the screen to finish instead
        // of checking at once.
        idleUntil(detail::isFinishing, "the received order to close");
        assertTrue(ShadowToast.showedToast("收货成功"));
        // The screen sets RESULT_OK before it closes.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(detail).getResultCode());
        assertEquals(4, status(onItsWay));
    }

    @Test
    public void anUnpaidOrderIsCancelledAndAnotherShopsOrderIsRefused() {
        Activity signIn = signIn(backend, "13800134023", "secret4023", "集市买家二");
        int seller = backend.accounts().create("13800134024", "secret4024", "宠粮批发二").shopId();
        JsonObject unpaid = bought(seller, 1);

        Activity detail = open(signIn, unpaid);
        idleUntil(() -> "订单状态：待付款".equals(text(detail, R.id.tv_order_detail_status)), "the unpaid order");
        assertEquals("取消订单", text(detail, R.id.tv_order_detail_yellow));
        assertEquals("去付款", text(detail, R.id.tv_order_detail_orange));
        click(detail, R.id.tv_order_detail_yellow);
        assertEquals("是否确认取消订单？", confirm());
        idleUntil(detail::isFinishing, "the cancelled order to close");
        assertTrue(ShadowToast.showedToast("取消订单成功"));
        // A cancelled unpaid order is stored with status 5.
        assertEquals(5, status(unpaid));

        // an order another shop bought is refused by the stand-in
        int other = backend.accounts().create("13800134025", "secret4025", "别的买家").shopId();
        // This order is inserted with only a few fields, and its buy_shop_id is a third shop, so
        // the signed-in shop did not buy it.
        JsonObject foreign = backend.store().table("market_orders").insert("order_id", Json.obj("sell_shop_id", seller,
                "buy_shop_id", other, "action", 1, "status", 3));
        Activity none = open(signIn, foreign);
        idleUntil(() -> ShadowToast.showedToast("订单不存在"), "the refusal");
        // None of the order's status is shown, since the load was refused.
        assertFalse(text(none, R.id.tv_order_detail_status).contains("配送中"));
        // Refusing to load leaves the other shop's order untouched.
        assertEquals(3, status(foreign));
    }
}
