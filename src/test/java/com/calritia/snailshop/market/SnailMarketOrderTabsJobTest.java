/*
 * Tests for the two pages of the market's «我的订单» tab, each run against a fresh in-process
 * BackendServer. ordersTab opens the market through an ActivityJump push, then selects the orders
 * tab and the named inner page in that order, and each step waits for its list before clicking.
 * The sell test seeds market_orders, the brand test seeds purchase_orders, and both then follow a
 * row to its detail Intent and check the order_id extra.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.MarketManagerOrderDetailActivity;
import com.calritia.snailshop.view.activity.PurchaseOrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Market: the snail market's orders tab «我的订单»: «出售» the orders other shops bought from this
 * one (opened, they are marked seen; a search finds one by its receiver), «品牌» the shop's orders
 * from the brands' purchase mall.
 */
@RunWith(StartRunner.class)
public class SnailMarketOrderTabsJobTest {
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
     * Parses CustomApp.shopId, so it is meaningful only after signIn.
     */
    private static int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /** The market as the workbench opens it, on its «我的订单» tab and that tab's page of the name. */
    private static Activity ordersTab(Activity home, String page) {
        // The inner page tabs (rv_smo_tab) exist only after the orders tab is shown, so the outer
        // tab is clicked and settled before the page is looked up.
        ActivityJump.pushJump(home, "market_bargain_square", 0, null, false, false);
        Activity market = launch(nextIntent(home));
        RecyclerView tabs = view(market, R.id.rv_snail_market);
        idleUntil(() -> listTexts(tabs).contains("我的订单"), "the market's tabs");
        listRow(tabs, "我的订单").performClick();
        idle();
        RecyclerView pages = view(market, R.id.rv_smo_tab);
        idleUntil(() -> listTexts(pages).contains(page), "the order pages");
        listRow(pages, page).performClick();
        idle();
        return market;
    }

    /**
     * Seeds a paid market order with is_read 0: price 60 plus freight 6 gives actual_price 66.
     * Status 2 shows as 待发货, and pay_way_name 微信 shows as "微信 集市订单".
     */
    private JsonObject sold(int seller, int buyer, String product, String receiver) {
        return backend.store().table("market_orders").insert("order_id", Json.obj("sell_shop_id", seller,
                "buy_shop_id", buyer, "action", 1, "status", 2, "is_read", 0, "price", 60, "actual_price", 66,
                "freight_price", 6, "product_number", 2, "order_time", backend.now() - 600, "pay_way", 2,
                "pay_way_name", "微信", "order_address", Json.obj("name", receiver, "phone", "13955550001",
                        "province", "湖南省", "city", "长沙市", "district", "岳麓区", "address", "麓山路1号"),
                "products", Json.arr(List.of(Json.obj("product_id", 3, "name", product, "number", 2, "price", 30)))));
    }

    @Test
    public void theSellPageListsTheSoldOrdersAndOpensOne() {
        Activity home = signIn(backend, "15700000008", "secret0008", "集市出售店");
        int buyer = backend.accounts().create("15700000009", "secret0009", "集市进货店").shopId();
        JsonObject first = sold(shopId(), buyer, "鸡肉冻干", "周店长");
        sold(shopId(), buyer, "三文鱼罐头", "吴店长");
        // Here the shop is the buyer, so this order must stay off the sell page.
        sold(buyer, shopId(), "自己买的猫砂", "自己");

        Activity market = ordersTab(home, "出售");
        RecyclerView orders = view(market, R.id.rv_smo_sell);
        idleUntil(() -> listTexts(orders).contains("周店长") && listTexts(orders).contains("吴店长"), "the sold orders");
        List<String> shown = listTexts(orders);
        assertTrue(shown.toString(), shown.containsAll(List.of("鸡肉冻干", "待发货", "微信 集市订单", "共2件")));
        assertFalse(shown.toString(), shown.contains("自己买的猫砂"));

        // a search by the receiver
        type(market, R.id.ed_smo_sell_search, "周店长");
        // The search narrows the list asynchronously, so the test waits for the other receiver's
        // order to drop out.
        idleUntil(() -> !listTexts(orders).contains("吴店长"), "the search");
        assertTrue(listTexts(orders).contains("鸡肉冻干"));

        listRow(orders, "周店长").performClick();
        Intent toDetail = nextIntent(market);
        assertEquals(MarketManagerOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(Json.integer(first, "order_id"), toDetail.getIntExtra("order_id", 0));
        // Opening an order marks it seen in the backend, and because that update arrives after the
        // click, is_read is polled until it becomes 1.
        idleUntil(() -> Json.integer(backend.store().table("market_orders").get(Json.integer(first, "order_id")), "is_read") == 1,
                "the order marked seen");
    }

    @Test
    public void theBrandPageListsThePurchaseMallOrders() {
        Activity home = signIn(backend, "15700000010", "secret0010", "集市品牌店");
        // A purchase-mall order: 5 × 100 = 500 plus freight 20 gives 520, and pay_way_name 资金账户 is
        // shown on the row.
        JsonObject bought = backend.store().table("purchase_orders").insert("order_id", Json.obj("shop_id", shopId(),
                "brand_id", 4, "brand_name", "皇家宠物", "status", 3, "price", 500, "actual_price", 520, "freight_price", 20,
                "product_number", 5, "pay_way", 3, "pay_way_name", "资金账户", "order_time", backend.now() - 7200,
                "products", Json.arr(List.of(Json.obj("product_id", 9, "name", "皇家幼猫粮", "number", 5, "price", 100)))));
        // A second shop's brand order, used to check that the page lists only the signed-in shop's
        // orders.
        int other = backend.accounts().create("15700000011", "secret0011", "别的品牌店").shopId();
        backend.store().table("purchase_orders").insert("order_id", Json.obj("shop_id", other, "brand_id", 4,
                "brand_name", "别家的品牌单", "status", 3, "order_time", backend.now(), "products", Json.arr(List.of())));

        Activity market = ordersTab(home, "品牌");
        RecyclerView orders = view(market, R.id.rv_smo_brand);
        idleUntil(() -> listTexts(orders).contains("皇家宠物"), "the brand orders");
        List<String> shown = listTexts(orders);
        assertTrue(shown.toString(), shown.containsAll(List.of("皇家幼猫粮", "共5件", "资金账户")));
        assertFalse(shown.toString(), shown.contains("别家的品牌单"));

        listRow(orders, "皇家宠物").performClick();
        Intent toDetail = nextIntent(market);
        assertEquals(PurchaseOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(Json.integer(bought, "order_id"), toDetail.getIntExtra("order_id", 0));
    }
}
