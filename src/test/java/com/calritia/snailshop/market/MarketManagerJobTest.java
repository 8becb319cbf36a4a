/*
 * Tests the market management screen. In the first test a settled shop sees order figures worked
 * out from its seeded orders. Its product tool stays blocked until a freight row exists, and its
 * freight and statistics tools are also checked. In the second test a shop that is not settled
 * gets a prompt, and declining the prompt closes the screen.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketFreightActivity;
import com.calritia.snailshop.view.activity.MarketManagerActivity;
import com.calritia.snailshop.view.activity.MarketProductManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Market: the market management «集市管理»: the shop's figures, its tools, and a shop not yet settled in. */
@RunWith(StartRunner.class)
public class MarketManagerJobTest {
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
     * Inserts a market_orders row in which this shop is the seller, with action 1 and an empty
     * product list. Only status, price and the read flag vary between calls.
     */
    private void sold(int buyer, int status, double price, int read) {
        backend.store().table("market_orders").insert("order_id", Json.obj("sell_shop_id", shopId(), "buy_shop_id", buyer,
                "action", 1, "status", status, "actual_price", price, "is_read", read, "order_time", backend.now(),
                "products", Json.arr(List.of())));
    }

    @Test
    public void aSettledShopSeesItsFiguresAndNeedsItsFreightBeforeProducts() {
        Activity signIn = signIn(backend, "13800134061", "secret4061", "集市管理店");
        int buyer = backend.accounts().create("13800134062", "secret4062", "集市买家三").shopId();
        backend.store().table("market_shops").insert("id", Json.obj("shop_id", shopId(), "name", "阿福宠物",
                "is_certification", 1, "expired_time", backend.now() + 90L * 24 * 3600, "logo", ""));
        // Expected figures: the one status-2 order gives a waiting count of 1. The two status-4
        // orders give a done count of 2 and a total of 312.5 + 87.5 = 400, shown as "400.00", so
        // the 120 of the status-2 order is not in the total. The unread order (is_read 0) brings
        // up the new-order notice.
        sold(buyer, 2, 120, 0);
        sold(buyer, 4, 312.5, 1);
        sold(buyer, 4, 87.5, 1);

        Activity manager = launch(new Intent(signIn, MarketManagerActivity.class));
        assertEquals("集市管理", text(manager, R.id.title_name));
        idleUntil(() -> "阿福宠物".equals(text(manager, R.id.tv_market_manager_name)), "the market shop");
        assertEquals("1", text(manager, R.id.tv_market_manager_wait_order));
        assertEquals("2", text(manager, R.id.tv_market_manager_done_order));
        assertEquals("400.00", text(manager, R.id.tv_market_manager_price));
        assertEquals("您有新的订单未查看", text(manager, R.id.tv_market_manager_notice));

        RecyclerView tools = view(manager, R.id.rv_market_manager_tool);
        // no freight set yet: the products cannot be managed
        ShadowToast.reset();
        listRow(tools, "商品管理").performClick();
        idleUntil(() -> ShadowToast.showedToast("请先设置运费"), "the refusal");
        // A null from nextStarted means the refusal started no activity.
        assertNull(nextStarted(manager));

        listRow(tools, "运费设置").performClick();
        idle();
        // The freight tool opens the freight screen even though no freight is set.
        assertEquals(MarketFreightActivity.class.getName(), nextIntent(manager).getComponent().getClassName());

        // A fixed-price freight row for this shop is enough for the product tool to open the
        // product manager.
        backend.store().table("market_freights").insert("id", Json.obj("shop_id", shopId(), "freight_price_type", 0,
                "freight_price", 8, "free_freight_price", 0, "lowest_price", 0));
        listRow(tools, "商品管理").performClick();
        assertEquals(MarketProductManagerActivity.class.getName(), nextIntent(manager).getComponent().getClassName());

        listRow(tools, "统计分析").performClick();
        idle();
        // The statistics tool only shows a toast and opens nothing.
        assertTrue(ShadowToast.showedToast("开发中，敬请期待"));
    }

    @Test
    public void aShopNotSettledInIsAskedToApplyAndLeaves() {
        Activity signIn = signIn(backend, "13800134063", "secret4063", "未入驻店");
        // Certification 0 and expiry 0 make this shop count as not settled.
        backend.store().table("market_shops").insert("id", Json.obj("shop_id", shopId(), "name", "新店",
                "is_certification", 0, "expired_time", 0, "logo", ""));

        Activity manager = launch(new Intent(signIn, MarketManagerActivity.class));
        // The prompt appears after loading, so this waits until a MaterialDialog is both the
        // latest dialog and showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing(),
                "the prompt");
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.getContentView().getText().toString().endsWith("您还不是集市入驻商户，是否前去入驻?"));
        // Declining the prompt closes the management screen.
        prompt.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertTrue(manager.isFinishing());
    }
}
