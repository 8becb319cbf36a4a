/*
 * Tests taking another shop's buy request from its detail screen, against an in-process backend.
 * The signed-in shop opens a request that a second account owns and tries to take it twice: first
 * before the shop has a market_shops row, then after one is inserted. The detail screen stays open
 * between the two attempts. setUp gives each test a fresh backend and a started app, and tearDown
 * stops the app, so rows never carry over between tests. Assertions cover both the screen (header
 * text, toast, dialog content, the next intent) and the backend tables read directly.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketBuyDetailActivity;
import com.calritia.snailshop.view.activity.MarketManagerOrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Market: another shop's buy request «求购详情» taken by the shop («接单»), once it is settled in the market. */
@RunWith(StartRunner.class)
public class MarketBuyTakeJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend must exist before startApp, which is handed it, so these two steps cannot
        // swap.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * Parses the shop id the app holds, so it only means something after signIn; a value that is
     * not a number throws NumberFormatException.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Scrolls to the top and waits before reading row 0, so the header row (title and buyer name)
     * is bound even if the list had been scrolled.
     */
    private static View header(RecyclerView list) {
        list.scrollToPosition(0);
        idle();
        return row(list, 0);
    }

    /**
     * Reads the latest dialog's text before tapping its positive button, so callers can assert on
     * the prompt and then on what the tap caused. The cast throws ClassCastException if the latest
     * dialog is not a MaterialDialog.
     */
    private static String confirm() {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        String content = d.getContentView().getText().toString();
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return content;
    }

    @Test
    public void aBuyRequestIsTakenOnceTheShopIsSettled() {
        Activity signIn = signIn(backend, "13800134091", "secret4091", "接单店");
        // The buyer is a separate account, so the request belongs to a shop other than the one
        // taking it.
        int buyer = backend.accounts().create("13800134092", "secret4092", "求购方").shopId();
        // The expiry is ten days ahead (86400 × 10 seconds), so the request is still open.
        // look_count starts at 0 so the single view below can be counted.
        JsonObject wanted = backend.store().table("market_buy_requests").insert("id", Json.obj("shop_id", buyer,
                "product_name", "幼猫奶糕", "number", 12, "total_price", 660, "expired_time", backend.now() + 86400 * 10L,
                "created", String.valueOf(backend.now()), "status", 9, "category_id", 11, "category_name", "主粮",
                "child_category_name", "猫粮", "brand_name", "", "detail", "", "image", "", "buy_store_name", "求购方",
                "province", "湖北省", "city", "武汉市", "district", "洪山区", "address", "珞喻路5号", "name", "吴店长",
                "phone", "13933334444", "look_count", 0));
        int id = Json.integer(wanted, "id");

        Intent open = new Intent(signIn, MarketBuyDetailActivity.class);
        open.putExtra("id", id);
        Activity detail = launch(open);
        RecyclerView list = view(detail, R.id.rv_mb_detail_list);
        // The details load asynchronously, so this polls until the adapter exists, has rows, and
        // the header shows the title.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && texts(header(list)).contains("【求购】幼猫奶糕"), "the request's details");
        assertTrue(texts(header(list)).toString(), texts(header(list)).contains("求购方"));
        assertEquals(View.VISIBLE, view(detail, R.id.tv_mb_detail_submit).getVisibility());
        // Opening the detail screen once raised look_count from 0 to 1.
        assertEquals(1, Json.integer(backend.store().table("market_buy_requests").get(id), "look_count"));

        // not settled in the market yet: refused
        click(detail, R.id.tv_mb_detail_submit);
        assertEquals("是否确定接单？", confirm());
        idleUntil(() -> ShadowToast.showedToast("您还不是集市入驻商户"), "the refusal");
        // Status is still the seeded 9, so the refused take changed nothing.
        assertEquals(9, Json.integer(backend.store().table("market_buy_requests").get(id), "status"));

        // A certified market_shops row with a 30-day expiry makes the same shop settled; the
        // already-open screen is reused without a relaunch.
        backend.store().table("market_shops").insert("id", Json.obj("shop_id", shopId(), "name", "接单宠物",
                "is_certification", 1, "expired_time", backend.now() + 86400 * 30L));
        click(detail, R.id.tv_mb_detail_submit);
        confirm();
        // Each condition guards the next, avoiding a ClassCastException or null content while an
        // earlier dialog may still be the latest one.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView() != null
                && "恭喜您！接单成功啦，已生成买家待支付订单。".equals(((MaterialDialog) ShadowDialog.getLatestDialog())
                .getContentView().getText().toString()), "the order made");
        // The request now has status 1 and an order_id. That order sells from this shop to the
        // buyer, costs the request's total of 660, and carries the request's contact name as its
        // address.
        JsonObject taken = backend.store().table("market_buy_requests").get(id);
        assertEquals(1, Json.integer(taken, "status"));
        JsonObject order = backend.store().table("market_orders").get(Json.integer(taken, "order_id"));
        assertNotNull(order);
        assertEquals(2, Json.integer(order, "action"));
        assertEquals(1, Json.integer(order, "status"));
        assertEquals(shopId(), Json.integer(order, "sell_shop_id"));
        assertEquals(buyer, Json.integer(order, "buy_shop_id"));
        assertEquals(660, Json.dbl(order, "actual_price"), 0.001);
        assertEquals("吴店长", Json.str(order.getAsJsonObject("order_address"), "name"));

        // "查看订单" opens the order the shop now sells
        confirm();
        // Confirming the success dialog starts the order screen; its order_id extra must match the
        // order just made, and the default 0 would fail the check.
        Intent toOrder = nextIntent(detail);
        assertEquals(MarketManagerOrderDetailActivity.class.getName(), toOrder.getComponent().getClassName());
        assertEquals(Json.integer(order, "order_id"), toOrder.getIntExtra("order_id", 0));
    }
}
