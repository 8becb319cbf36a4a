/*
 * Tests adding one product to the cash cart on «收银记账». A category and a single-spec product are
 * seeded, and the screen is opened the way the home's cash entry opens it. Tapping the row's add
 * button then writes a cart line and updates the cart count and total.
 */
package com.calritia.snailshop.cashier;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.view.activity.CashActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.calritia.snailshop.start.StartRunner;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Cashier: adding a product to the cash cart on «收银记账», as the home's cash entry opens it. */
@RunWith(StartRunner.class)
public class CashTest {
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

    @Test
    public void addingAProductPutsItInTheCashCart() {
        Activity home = signIn(backend, "13800000501", "secret501", "收银店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        backend.store().table("cash_categories").insert("id", Json.obj("shop_id", shopId, "category_id", 5,
                "name", "猫粮", "list", List.of()));
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId, "category_id", 5,
                "name", "鸡肉猫粮", "stock", 10, "price", 29.5, "price_desc", "¥29.50", "is_server", 0,
                "cash_product_type", 0, "cash_sku_data", Json.obj("product_id", 51, "stock", 10, "member_icons", "")));

        // as the home's cash entry opens it (ActivityJump): a fresh normal cart, no extras
        Constant.resetCashCart(0, 0);
        Activity cash = launch(new Intent(home, CashActivity.class));
        RecyclerView products = cash.findViewById(R.id.rv_cash_products);
        // The list fills after the screen loads, so the test waits until a row is bound and the
        // product's name shows.
        idleUntil(() -> products.getChildCount() > 0 && texts(cash).contains("鸡肉猫粮"), "the product list");

        // Only one product is seeded, so the first row is 鸡肉猫粮.
        View add = products.getChildAt(0).findViewById(R.id.rl_item_cp_add);
        add.performClick();
        TextView number = cash.findViewById(R.id.tv_cash_number);
        idleUntil(() -> "1".equals(number.getText().toString()), "the cart count after adding");

        // One at 29.5 gives ¥29.50.
        assertEquals("¥29.50", ((TextView) cash.findViewById(R.id.tv_cash_total_price)).getText().toString());
        List<JsonObject> lines = backend.store().table("cash_cart_lines").where("shop_id", shopId);
        assertEquals(1, lines.size());
        // The line carries product_id 51 from cash_sku_data and a num of 1 for the single tap.
        assertEquals(51, Json.integer(lines.get(0), "product_id"));
        assertEquals(1, Json.integer(lines.get(0), "num"));
    }
}
