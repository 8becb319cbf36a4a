/*
 * Runs the market square screen against a fake backend, one path at a time. The test first writes
 * seed rows into the backend's store tables: a market record for the signed-in shop, a product and
 * a buy request from a second account, a cart row, and an order this shop bought. It then launches
 * the square and checks each entry point through the Intent that the tap would start. It launches
 * that Intent itself only where it needs to go one screen deeper. setUp gives each test a fresh
 * backend and a started app, and tearDown stops the app.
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
import com.calritia.snailshop.view.activity.MarketBuyDetailActivity;
import com.calritia.snailshop.view.activity.MarketBuyHomeActivity;
import com.calritia.snailshop.view.activity.MarketBuyMyReleaseActivity;
import com.calritia.snailshop.view.activity.MarketManagerActivity;
import com.calritia.snailshop.view.activity.MarketSquareActivity;
import com.calritia.snailshop.view.activity.MarketSquareCartActivity;
import com.calritia.snailshop.view.activity.MarketSquareOrderDetailActivity;
import com.calritia.snailshop.view.activity.MarketSquareOrderListActivity;
import com.calritia.snailshop.view.activity.MarketSquareProductDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Market: the market square «集市广场首页» (nothing in the program opens it: opened as Android
 * would from the manifest): the square's products and cart count, its buy requests «求购商品», the
 * shop's bought orders «集市我购买的订单», and a settled shop's «申请入驻» leading to its management.
 */
@RunWith(StartRunner.class)
public class MarketSquareHomeJobTest {
    /**
     * Fake backend, created anew in setUp. Every seed row and every later read of stored rows goes
     * through it.
     */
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
     * CustomApp.shopId must hold a decimal number or parseInt throws NumberFormatException, so the
     * test calls this only after signIn.
     */
    private static int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    @Test
    public void theSquareShowsItsProductsAndLeadsToBuyRequestsOrdersAndManagement() {
        Activity signIn = signIn(backend, "15700000015", "secret0015", "广场买家店");
        // The signed-in shop's market record: certified, with expired_time set 90 days after
        // backend.now() (90 × 24 × 3600 = 7,776,000 seconds later). The last step expects the
        // shop's feature row to read «已入驻».
        backend.store().table("market_shops").insert("id", Json.obj("shop_id", shopId(), "name", "广场宠物",
                "is_certification", 1, "expired_time", backend.now() + 90L * 24 * 3600, "logo", ""));
        // A second account whose shop id owns the product and the buy request, and is the selling
        // side of the order.
        int seller = backend.accounts().create("15700000016", "secret0016", "广场卖家").shopId();
        JsonObject bone = backend.store().table("market_products").insert("product_id", Json.obj("shop_id", seller,
                "name", "广场洁齿骨", "specifications", "", "price_range", "¥12.00", "out_price", 12, "weight", 1,
                "stocks", 10, "category_id", 21, "status", 1, "look_count", 3, "detail", ""));
        // The shop's cart holds this product with cart_num 3, which is the "3" the cart badge must
        // show further down.
        backend.store().table("market_carts").insert("id", Json.obj("shop_id", shopId(), "product_id",
                Json.integer(bone, "product_id"), "cart_num", 3, "is_choice", 1));
        // The buy request expires ten days on (86400 × 10L = 864,000 seconds). created is stored
        // as a string of seconds, not as a number.
        JsonObject request = backend.store().table("market_buy_requests").insert("id", Json.obj("shop_id", seller,
                "product_name", "广场求购奶糕", "number", 8, "total_price", 240, "expired_time", backend.now() + 86400 * 10L,
                "created", String.valueOf(backend.now()), "status", 9, "category_id", 11, "buy_store_name", "广场卖家",
                "province", "湖北省", "city", "武汉市"));
        // In this order the signed-in shop is buy_shop_id, so it is the one the bought-orders list
        // must show. Its product_number of 3 is the «共3件» checked below.
        JsonObject bought = backend.store().table("market_orders").insert("order_id", Json.obj("sell_shop_id", seller,
                "buy_shop_id", shopId(), "action", 1, "status", 3, "price", 36, "actual_price", 36, "product_number", 3,
                "order_time", backend.now() - 600, "pay_way", 2, "pay_way_name", "微信", "store_name", "广场卖家",
                "order_address", Json.obj("name", "广场店长", "phone", "13900001111", "province", "湖北省",
                        "city", "武汉市", "district", "洪山区", "address", "珞喻路1号"),
                "products", Json.arr(List.of(Json.obj("product_id", Json.integer(bone, "product_id"), "name", "广场洁齿骨",
                        "number", 3, "price", 12)))));

        // The square is launched directly, as the system would launch it from the manifest.
        Activity square = launch(new Intent(signIn, MarketSquareActivity.class));
        RecyclerView products = view(square, R.id.rv_market_square_products);
        // Data loads asynchronously, so idleUntil keeps running pending work until the condition
        // holds or gives up with the given label.
        idleUntil(() -> listTexts(products).contains("广场洁齿骨"), "the square's products");
        idleUntil(() -> "3".equals(text(square, R.id.tv_market_square_cart)), "the cart's count");
        RecyclerView categories = view(square, R.id.rv_market_square_top_category);
        idleUntil(() -> listTexts(categories).contains("全部"), "the categories");
        // The top categories must appear in exactly this order, with «全部» last.
        assertEquals(List.of("主粮", "零食", "用品", "全部"), listTexts(categories));
        listRow(products, "广场洁齿骨").performClick();
        // nextIntent returns the Intent the tap started. The product detail screen itself is never
        // run.
        Intent toProduct = nextIntent(square);
        assertEquals(MarketSquareProductDetailActivity.class.getName(), toProduct.getComponent().getClassName());
        click(square, R.id.iv_market_square_cart);
        assertEquals(MarketSquareCartActivity.class.getName(), nextIntent(square).getComponent().getClassName());

        // «求购商品»: the buy requests waiting for a seller
        RecyclerView features = view(square, R.id.rv_market_square_feature);
        listRow(features, "求购商品").performClick();
        Intent toRequests = nextIntent(square);
        assertEquals(MarketBuyHomeActivity.class.getName(), toRequests.getComponent().getClassName());
        // The captured Intent is launched so that the buy-request list can be tested one level
        // down.
        Activity requests = launch(toRequests);
        RecyclerView requestList = view(requests, R.id.rv_market_buy_home);
        // Each request row shows its product name with the «求购·» prefix.
        idleUntil(() -> listTexts(requestList).contains("求购·广场求购奶糕"), "the buy requests");
        listRow(requestList, "求购·广场求购奶糕").performClick();
        Intent toRequest = nextIntent(requests);
        assertEquals(MarketBuyDetailActivity.class.getName(), toRequest.getComponent().getClassName());
        // The detail Intent must carry the request's stored id under "id". The default of 0 would
        // mean the extra was missing.
        assertEquals(Json.integer(request, "id"), toRequest.getIntExtra("id", 0));
        // The floating button opens the list of the shop's own released requests.
        click(requests, R.id.fab_market_buy_home_own);
        assertEquals(MarketBuyMyReleaseActivity.class.getName(), nextIntent(requests).getComponent().getClassName());

        // the orders icon: what the shop bought on the market
        click(square, R.id.fl_market_square_order);
        Intent toOrders = nextIntent(square);
        assertEquals(MarketSquareOrderListActivity.class.getName(), toOrders.getComponent().getClassName());
        Activity orders = launch(toOrders);
        assertEquals("集市我购买的订单", text(orders, R.id.title_name));
        RecyclerView orderList = view(orders, R.id.rv_msol_list);
        // The test waits for exactly one row, which confirms that only the order this shop bought
        // is listed.
        idleUntil(() -> orderList.getAdapter().getItemCount() == 1 && listTexts(orderList).contains("广场洁齿骨"), "the bought order");
        assertTrue(listTexts(orderList).toString(), listTexts(orderList).contains("共3件"));
        orderList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // idle runs any work the click posted before the started Intent is read.
        idle();
        Intent toOrder = nextIntent(orders);
        assertEquals(MarketSquareOrderDetailActivity.class.getName(), toOrder.getComponent().getClassName());
        // The order detail receives the stored order id under "order_id".
        assertEquals(Json.integer(bought, "order_id"), toOrder.getIntExtra("order_id", 0));

        // a settled shop's «申请入驻» is its market management
        idleUntil(() -> listTexts(features).contains("已入驻"), "the shop settled in");
        listRow(features, "已入驻").performClick();
        assertEquals(MarketManagerActivity.class.getName(), nextIntent(square).getComponent().getClassName());
        // Opening market management must leave the square open beneath it.
        assertFalse(square.isFinishing());
    }
}
