/*
 * Tests the product list on «收银记账» with two of one product in the cart. The row's edit action
 * changes the product's selling price through an input dialog, and its common action marks the
 * product as a common good. The assertions read the product row from the products table, and the
 * cart total on screen shows whether the cart was reckoned again after the change.
 */
package com.calritia.snailshop.cashier;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * «收银记账»: a product's swipe menu sets its selling price (the cart then reckons at it) and
 * marks it a common good.
 */
@RunWith(StartRunner.class)
public class CashProductSwipeJobTest {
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
    public void aProductsPriceIsSetAndItIsMadeACommonGood() {
        Activity home = signIn(backend, "14700000108", "secret0108", "改价收银店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // out_price and is_common_goods are read back from this returned object after the app's
        // calls, so the assertions count on it following the stored row.
        JsonObject product = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "鸡肉冻干", "out_price", 30, "stocks", 10, "is_server", 0));
        int productId = Json.integer(product, "product_id");
        backend.store().table("cash_categories").insert("id", Json.obj("shop_id", shopId, "category_id", 8,
                "name", "零食", "list", List.of()));
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId, "category_id", 8,
                "name", "鸡肉冻干", "stock", 10, "price", 30, "price_desc", "¥30.00", "is_server", 0, "cash_product_type", 0,
                "cash_sku_data", Json.obj("product_id", productId, "stock", 10, "member_icons", "", "is_common_goods", 0)));
        backend.store().table("cash_cart_lines").insert("id", Json.obj("shop_id", shopId, "cart_type", 0,
                "out_id", 0, "product_id", productId, "num", 2));
        Constant.resetCashCart(0, 0);
        Activity cash = launch(new Intent(home, CashActivity.class));
        View products = view(cash, R.id.rv_cash_products);
        idleUntil(() -> listTexts(products).contains("鸡肉冻干"), "the product");
        TextView total = cash.findViewById(R.id.tv_cash_total_price);
        // 2 × 30 = 60 before any change.
        idleUntil(() -> "¥60.00".equals(total.getText().toString()), "the cart at the old price");

        // 修改售价: a negative price is refused; 25 is set and the cart reckons at it
        listRow(products, "鸡肉冻干").findViewById(R.id.tv_item_cp_edit).performClick();
        idle();
        assertTrue(dialogTexts().contains("修改售价"));
        // A negative price is rejected with a toast and out_price stays at 30; the dialog is then
        // opened again for the next try.
        answer("-5");
        assertTrue(ShadowToast.showedToast("请输入正确的数字"));
        assertEquals(30.0, Json.dbl(product, "out_price"), 0.001);
        listRow(products, "鸡肉冻干").findViewById(R.id.tv_item_cp_edit).performClick();
        idle();
        answer("25");
        // 2 × 25 = 50 once the new price is set.
        idleUntil(() -> "¥50.00".equals(total.getText().toString()), "the cart at the new price");
        assertTrue(ShadowToast.showedToast("设置成功"));
        // The product row writes its price with the fullwidth yuan sign, given here as its escape,
        // not with the ¥ that the total uses.
        assertTrue(listTexts(products).toString(), listTexts(products).contains("\uffe525.00"));
        assertEquals(25.0, Json.dbl(product, "out_price"), 0.001);

        // 设置常用, then the menu offers 取消常用
        TextView common = listRow(products, "鸡肉冻干").findViewById(R.id.tv_item_cp_common);
        // While the product is not yet common, the menu offers 设置常用.
        assertEquals("设置常用", common.getText().toString());
        common.performClick();
        // The flag is awaited in the store first, and the menu's label is then awaited on a
        // freshly looked-up row.
        idleUntil(() -> Json.integer(product, "is_common_goods") == 1, "the product marked common");
        idleUntil(() -> "取消常用".equals(((TextView) listRow(products, "鸡肉冻干").findViewById(R.id.tv_item_cp_common))
                .getText().toString()), "the menu's 取消常用");
    }
}
