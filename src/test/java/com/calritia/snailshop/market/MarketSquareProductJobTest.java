/*
 * Opens the detail screen of one product that another shop sells and checks every text in its
 * header row. It then puts the product in the cart twice and buys it at once, reading the effects
 * from the backend's market_carts and market_pending_orders tables. headerText always reads
 * adapter position 0, where the header sits. cartRow looks up this shop's cart row for one
 * product, so each check sees the current stored quantity.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketSquareConfirmOrderActivity;
import com.calritia.snailshop.view.activity.MarketSquareProductDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Market: a product on the square «商品详情» put in the cart and bought at once. */
@RunWith(StartRunner.class)
public class MarketSquareProductJobTest {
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
     * The header is at position 0. Scrolling there and idling makes sure that row is laid out
     * before findViewById runs. The cast fails if the id does not name a TextView.
     */
    private static String headerText(RecyclerView list, int id) {
        list.scrollToPosition(0);
        idle();
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }

    /**
     * Both the shop id and the product id must match, so rows belonging to other shops or other
     * products are ignored.
     */
    private JsonObject cartRow(int productId) {
        return backend.store().table("market_carts").first(c -> Json.integer(c, "shop_id") == shopId()
                && Json.integer(c, "product_id") == productId);
    }

    @Test
    public void aProductIsPutInTheCartAndBoughtAtOnce() {
        Activity signIn = signIn(backend, "13800134081", "secret4081", "集市逛店");
        int seller = backend.accounts().create("13800134082", "secret4082", "猫砂工厂").shopId();
        // The seller's freight rules: orders start at 100, freight costs 12, and orders of 300 or
        // more ship free. These surface as "运费：¥12.00 满300.00包邮" and "订单金额100.00起批".
        backend.store().table("market_freights").insert("id", Json.obj("shop_id", seller, "lowest_price", 100,
                "freight_price_type", 0, "freight_price", 12, "free_freight_price", 300));
        // The product has 5 in stock, which the header is expected to show as «库存紧张». Its stored
        // look_count is 7, while the header must read «8人浏览», one more. Category 3 is expected to
        // show as «用品», and specifications "6L" is joined to the name with a space.
        JsonObject litter = backend.store().table("market_products").insert("product_id", Json.obj("shop_id", seller,
                "name", "豆腐猫砂", "specifications", "6L", "price_range", "¥25.00", "out_price", 25, "weight", 2.5,
                "stocks", 5, "category_id", 3, "status", 1, "look_count", 7, "detail", ""));
        int id = Json.integer(litter, "product_id");

        Intent open = new Intent(signIn, MarketSquareProductDetailActivity.class);
        open.putExtra("id", id);
        Activity detail = launch(open);
        RecyclerView list = view(detail, R.id.rv_mspd_list);
        // The test waits for rows to exist and for the header name before reading any other field
        // of the header.
        idleUntil(() -> list.getAdapter().getItemCount() > 0 && "豆腐猫砂 6L".equals(headerText(list, R.id.tv_mp_name)), "the product");
        assertEquals("¥25.00", headerText(list, R.id.tv_mp_price));
        assertEquals("运费：¥12.00 满300.00包邮", headerText(list, R.id.tv_mp_freight));
        assertEquals("订单金额100.00起批", headerText(list, R.id.tv_mp_min_price));
        assertEquals("库存：库存紧张", headerText(list, R.id.tv_mp_stock));
        assertEquals("猫砂工厂 >", headerText(list, R.id.tv_mp_store_name));
        assertEquals("8人浏览", headerText(list, R.id.tv_mp_check_counter));
        assertEquals("品牌商：", headerText(list, R.id.tv_mp_merchant));
        assertEquals("分类：用品", headerText(list, R.id.tv_mp_category));
        assertEquals("条码：", headerText(list, R.id.tv_mp_bar_code));

        // The first tap creates the cart row with cart_num 1. The second tap must raise that same
        // row to 2 rather than add a new row.
        click(detail, R.id.tv_mspd_cart);
        idleUntil(() -> ShadowToast.showedToast("已加入购物车"), "the product in the cart");
        assertEquals(1, Json.integer(cartRow(id), "cart_num"));
        click(detail, R.id.tv_mspd_cart);
        idleUntil(() -> Json.integer(cartRow(id), "cart_num") == 2, "one more in the cart");

        click(detail, R.id.tv_mspd_buy);
        // Toasts from the cart taps are cleared, so the check below can only match the toast that
        // answering 0 produces.
        ShadowToast.reset();
        // A quantity of 0 is rejected with a toast, and nothing is started.
        answer("0");
        assertTrue(ShadowToast.showedToast("购买数量必须大于0"));
        assertNull(nextStarted(detail));
        click(detail, R.id.tv_mspd_buy);
        // The second attempt answers 3, which leads to the confirm-order screen.
        answer("3");
        Intent toConfirm = nextIntent(detail);
        assertEquals(MarketSquareConfirmOrderActivity.class.getName(), toConfirm.getComponent().getClassName());
        // kind 1 marks a buy-at-once order. The pending order is looked up by the same kind for
        // this shop.
        assertEquals(1, toConfirm.getIntExtra("kind", 0));
        JsonObject confirming = backend.store().table("market_pending_orders").first(o -> Json.integer(o, "shop_id") == shopId()
                && Json.integer(o, "kind") == 1);
        assertNotNull(confirming);
        // The pending order's first item carries the typed quantity of 3, not the cart's 2.
        assertEquals(3, Json.integer(confirming.getAsJsonArray("items").get(0).getAsJsonObject(), "cart_num"));
        // buying at once leaves the cart as it was
        assertEquals(2, Json.integer(cartRow(id), "cart_num"));
    }
}
