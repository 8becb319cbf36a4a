/*
 * Tests adding a product sold in specs on «收银记账». The product row's 选规格 opens a popup window that
 * lists the specs from cash_spu_data and shows the chosen spec's bar code, price and name, with a
 * count changed by + and −. Confirming writes one cart line for the chosen spec's product_id with
 * that count and closes the popup, and the cart count on screen follows.
 */
package com.calritia.snailshop.cashier;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.view.activity.CashActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * «收银记账»: a product sold in specs is added through its spec chooser «选规格» (the chosen
 * spec's bar code, price and stock shown; its count set with + and −), the chosen spec landing in
 * the cash cart.
 */
@RunWith(StartRunner.class)
public class CashSpecJobTest {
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
     * Overloads text for a plain View root, so that labels inside the popup's content, which is
     * not an activity, can be read.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aChosenSpecIsAddedToTheCart() {
        Activity home = signIn(backend, "13907070033", "secret7033", "规格收银店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        backend.store().table("cash_categories").insert("id", Json.obj("shop_id", shopId, "category_id", 6,
                "name", "狗粮", "list", List.of()));
        // Two specs of one product: 1.5kg at 30 with product_id 91, and 5kg at 88 with product_id
        // 92. The product row carries cash_product_type 1 with cash_spu_data, unlike the 0 with
        // cash_sku_data of single products.
        JsonObject small = Json.obj("product_id", 91, "specification", "1.5kg", "barcode", "6902000000015",
                "price_desc", "¥30.00", "stock", 10, "is_server", 0, "name", "鸡肉狗粮 1.5kg", "price", 30, "category_id", 6);
        JsonObject big = Json.obj("product_id", 92, "specification", "5kg", "barcode", "6902000000050",
                "price_desc", "¥88.00", "stock", 4, "is_server", 0, "name", "鸡肉狗粮 5kg", "price", 88, "category_id", 6);
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId, "category_id", 6,
                "name", "鸡肉狗粮", "stock", 14, "price_desc", "¥30.00起", "is_server", 0, "cash_product_type", 1,
                "cash_spu_data", Json.obj("spu_id", "s1", "min_price", 30, "max_price", 88, "sku_list", List.of(small, big))));

        Constant.resetCashCart(0, 0);
        Activity cash = launch(new Intent(home, CashActivity.class));
        View products = view(cash, R.id.rv_cash_products);
        idleUntil(() -> listTexts(products).contains("鸡肉狗粮"), "the product with specs");

        // 选规格: the first spec is shown; the 5kg one chosen, two of it
        listRow(products, "鸡肉狗粮").findViewById(R.id.tv_item_cp_free_combination).performClick();
        idle();
        // The chooser is a PopupWindow rather than part of the activity's views, so it is fetched
        // as the application's latest popup window.
        PopupWindow chooser = shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider
                .getApplicationContext()).getLatestPopupWindow();
        View pop = chooser.getContentView();
        // Before any choice is made, the first spec, 1.5kg, is shown.
        assertEquals("条码：6902000000015", text(pop, R.id.tv_barcode));
        listRow(pop.findViewById(R.id.rv_spec), "5kg").performClick();
        idle();
        assertEquals("条码：6902000000050", text(pop, R.id.tv_barcode));
        assertEquals("¥88.00", text(pop, R.id.tv_price));
        assertEquals("已选择：5kg", text(pop, R.id.tv_spec));
        // The count starts at 1: + takes it to 2, + to 3, and − back to 2.
        pop.findViewById(R.id.rl_add).performClick();
        pop.findViewById(R.id.rl_add).performClick();
        pop.findViewById(R.id.rl_minus).performClick();
        assertEquals("2", text(pop, R.id.tv_count));
        pop.findViewById(R.id.tv_confirm).performClick();
        idle();

        // the 5kg bags are in the cart
        TextView number = cash.findViewById(R.id.tv_cash_number);
        idleUntil(() -> "2".equals(number.getText().toString()), "two bags in the cart");
        // Exactly one cart line is written, for the 5kg spec's product_id 92, with the count of 2.
        List<JsonObject> lines = backend.store().table("cash_cart_lines").where("shop_id", shopId);
        assertEquals(1, lines.size());
        assertEquals(92, Json.integer(lines.get(0), "product_id"));
        assertEquals(2, Json.integer(lines.get(0), "num"));
        // Confirming closes the chooser.
        assertTrue(!chooser.isShowing());
    }
}
