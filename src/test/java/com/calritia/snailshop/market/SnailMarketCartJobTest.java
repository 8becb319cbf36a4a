/*
 * Tests for the snail market's cart and «我的订单» tabs, run with StartRunner against an in-process
 * BackendServer that setUp creates before the app starts and tearDown stops with the app. Each
 * test signs in, seeds market tables straight through backend.store(), opens the market as a push
 * would, drives the Robolectric views, and then checks both what the screen shows and the rows the
 * backend now holds. The helpers that call shopId() depend on signIn having run first, because
 * shopId() parses the shop that sign-in left in CustomApp.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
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
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.MarketSquareConfirmOrderActivity;
import com.calritia.snailshop.view.activity.SnailMarketActivity;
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

/** Market: the snail market's cart tab «集市购物车»: numbers changed, a product taken out, the chosen ones settled; its «我的订单» tab lists the bought orders. */
@RunWith(StartRunner.class)
public class SnailMarketCartJobTest {
    /**
     * A fresh server for each test, shared by every helper below, so the rows one test seeds never
     * reach another.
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
     * Parses CustomApp.shopId, so it names the signed-in shop only once signIn has run in the
     * current test.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Seeds an active market product for the given seller with 10 in stock and category 31, and
     * returns the inserted row, which carries its generated product_id for inCart to use.
     */
    private JsonObject product(int seller, String name, double price) {
        return backend.store().table("market_products").insert("product_id", Json.obj("shop_id", seller, "name", name,
                "specifications", "", "weight", 1, "out_price", price, "stocks", 10, "category_id", 31, "status", 1));
    }

    /**
     * chosen goes into is_choice as 1 or 0, and only chosen rows count toward the total: for
     * example, 2 × 30 chosen plus an unchosen 25 gives 合¥60.00.
     */
    private JsonObject inCart(JsonObject product, int number, int chosen) {
        return backend.store().table("market_carts").insert("id", Json.obj("shop_id", shopId(),
                "product_id", Json.integer(product, "product_id"), "cart_num", number, "is_choice", chosen));
    }

    /**
     * Keeps only the signed-in shop's cart rows, so the deletion check counts this shop's rows
     * alone.
     */
    private List<JsonObject> cart() {
        return backend.store().table("market_carts").find(c -> Json.integer(c, "shop_id") == shopId());
    }

    /**
     * The cart is a nested list in which each seller's row holds its own product RecyclerView, so
     * a product button is found by first taking the seller row and then the product row inside it.
     */
    private static View inProductRow(RecyclerView stores, String seller, String product, int id) {
        RecyclerView products = listRow(stores, seller).findViewById(R.id.rv_msc_product);
        return listRow(products, product).findViewById(id);
    }

    /** As the workbench and a push open the market (ActivityJump page "market_bargain_square"), then its «购物车» tab. */
    private static Activity cartTab(Activity home) {
        // Page key "market_bargain_square" with id 0. nextIntent picks up the activity this
        // starts, and launch runs it.
        ActivityJump.pushJump(home, "market_bargain_square", 0, null, false, false);
        Activity market = launch(nextIntent(home));
        assertTrue(market instanceof SnailMarketActivity);
        RecyclerView tabs = view(market, R.id.rv_snail_market);
        // The tab list fills only after loading, so the 购物车 row is awaited before it is clicked.
        idleUntil(() -> listTexts(tabs).contains("购物车"), "the market's tabs");
        listRow(tabs, "购物车").performClick();
        idle();
        return market;
    }

    @Test
    public void theCartTabChangesNumbersAndSettlesTheChosen() {
        Activity home = signIn(backend, "13800134191", "secret4191", "集市小店");
        int seller = backend.accounts().create("13800134192", "secret4192", "猫砂工厂").shopId();
        JsonObject litter = inCart(product(seller, "豆腐猫砂", 30), 2, 1);
        JsonObject bowl = inCart(product(seller, "陶瓷猫碗", 25), 1, 0);

        Activity market = cartTab(home);
        assertTrue(texts(market).toString(), texts(market).contains("集市购物车"));
        RecyclerView stores = view(market, R.id.rv_sm_cart_list);
        TextView total = view(market, R.id.tv_sm_cart_price);
        // 60.00 comes from the chosen litter alone (2 × 30), and the settle label's 2 matches that
        // row's cart_num.
        idleUntil(() -> "合¥60.00".equals(total.getText().toString()), "the cart");
        assertEquals("结算(2)", ((TextView) view(market, R.id.tv_sm_cart_choose)).getText().toString());

        // The add button raises the litter to 3, so the total becomes 3 × 30 = 90.00 and the
        // stored cart_num becomes 3.
        inProductRow(stores, "猫砂工厂", "豆腐猫砂", R.id.rl_msc_add).performClick();
        idleUntil(() -> "合¥90.00".equals(total.getText().toString()), "one more");
        assertEquals(3, Json.integer(backend.store().table("market_carts").get(Json.integer(litter, "id")), "cart_num"));

        // Taking a product out first asks «是否删除该商品» in a MaterialDialog, and the row goes only
        // after the positive button.
        inProductRow(stores, "猫砂工厂", "陶瓷猫碗", R.id.tv_msc_del).performClick();
        idle();
        MaterialDialog del = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除该商品", del.getContentView().getText().toString());
        del.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> cart().size() == 1, "the bowl taken out");
        // The removed row's id now finds nothing in the store.
        assertEquals(null, backend.store().table("market_carts").get(Json.integer(bowl, "id")));

        // Settling opens the confirm-order screen with kind 0 and leaves a pending order whose
        // first item carries the cart_num of 3.
        click(market, R.id.ll_sm_cart_buy);
        idle();
        Intent toConfirm = nextIntent(market);
        assertEquals(MarketSquareConfirmOrderActivity.class.getName(), toConfirm.getComponent().getClassName());
        assertEquals(0, toConfirm.getIntExtra("kind", -1));
        JsonObject pending = backend.store().table("market_pending_orders").first(o -> Json.integer(o, "shop_id") == shopId());
        assertEquals(3, Json.integer(pending.getAsJsonArray("items").get(0).getAsJsonObject(), "cart_num"));
    }

    @Test
    public void nothingChosenIsNotSettled() {
        Activity home = signIn(backend, "13800134193", "secret4193", "集市小店二");
        int seller = backend.accounts().create("13800134194", "secret4194", "狗绳工厂").shopId();
        inCart(product(seller, "反光牵引绳", 40), 1, 0);

        Activity market = cartTab(home);
        TextView total = view(market, R.id.tv_sm_cart_price);
        RecyclerView stores = view(market, R.id.rv_sm_cart_list);
        // Waiting on the item count as well as the total confirms that the cart has loaded before
        // the buy button is pressed.
        idleUntil(() -> stores.getAdapter().getItemCount() == 1 && "合¥0.00".equals(total.getText().toString()), "the cart");
        click(market, R.id.ll_sm_cart_buy);
        idle();
        assertTrue(ShadowToast.showedToast("请选择商品后结算"));
        // No activity was started after the refusal.
        assertEquals(null, nextStarted(market));
    }

    @Test
    public void theOrdersTabListsTheBoughtOrdersAndOpensOne() {
        Activity home = signIn(backend, "13800134195", "secret4195", "集市小店三");
        int seller = backend.accounts().create("13800134196", "secret4196", "宠粮批发").shopId();
        // An order bought by this shop: price 80 plus freight 10 gives actual_price 90, and
        // product_number 2 is shown as 共2件.
        JsonObject bought = backend.store().table("market_orders").insert("order_id", Json.obj("sell_shop_id", seller,
                "buy_shop_id", shopId(), "action", 1, "status", 2, "price", 80, "actual_price", 90, "freight_price", 10,
                "product_number", 2, "order_time", backend.now() - 3600, "mark", "", "pay_way", 2, "pay_way_name", "微信",
                "store_name", "宠粮批发", "store_phone", "",
                "order_address", Json.obj("name", "孙店长", "phone", "13977778888", "province", "广东省",
                        "city", "深圳市", "district", "南山区", "address", "科技园1栋"),
                "products", Json.arr(java.util.List.of(Json.obj("product_id", 5, "name", "猫砂", "number", 2, "price", 40)))));
        // another shop's order is not listed
        int other = backend.accounts().create("13800134197", "secret4197", "别的集市买家").shopId();
        // An order bought by a different shop, used to check that the list is limited to this
        // shop's purchases.
        backend.store().table("market_orders").insert("order_id", Json.obj("sell_shop_id", seller, "buy_shop_id", other,
                "action", 1, "status", 2, "store_name", "别家的单", "order_time", backend.now(), "products", Json.arr(java.util.List.of())));

        ActivityJump.pushJump(home, "market_bargain_square", 0, null, false, false);
        Activity market = launch(nextIntent(home));
        RecyclerView tabs = view(market, R.id.rv_snail_market);
        idleUntil(() -> listTexts(tabs).contains("我的订单"), "the market's tabs");
        listRow(tabs, "我的订单").performClick();
        idle();
        RecyclerView orders = view(market, R.id.rv_smo_square);
        idleUntil(() -> listTexts(orders).contains("宠粮批发"), "the bought orders");
        List<String> shown = listTexts(orders);
        // The order's id appears on the row as text, next to the piece count.
        assertTrue(shown.toString(), shown.contains(String.valueOf(Json.integer(bought, "order_id"))) && shown.contains("共2件"));
        assertTrue(shown.toString(), !shown.contains("别家的单"));

        listRow(orders, "宠粮批发").performClick();
        Intent toDetail = nextIntent(market);
        assertEquals(com.calritia.snailshop.view.activity.MarketSquareOrderDetailActivity.class.getName(),
                toDetail.getComponent().getClassName());
        // The detail screen receives the order's id in the order_id extra.
        assertEquals(Json.integer(bought, "order_id"), toDetail.getIntExtra("order_id", 0));
    }
}
