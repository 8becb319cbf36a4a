/*
 * Drives the product chooser screen against an in-process backend. Each test signs in, seeds rows
 * into the backend's products table through product(), and launches the chooser with the extras a
 * calling screen would set. It then waits for the list to load and clicks rows and the confirm
 * button. The result the chooser sets on finishing is read back through Robolectric's shadow. The
 * ids in its "product_list" parcelable list are compared, in list order, with the ids the seeding
 * returned.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.ProductChooseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Products: choosing products «选择商品» — several chosen (as the repurchase list asks) go back
 * to the caller, none chosen is refused; the batch stock-in is offered goods only.
 */
@RunWith(StartRunner.class)
public class ProductChooseJobTest {
    /**
     * A new server is made in setUp for each test, and product() writes into its store, so it has
     * to be set before any seeding.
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
     * Inserts a product for the current shop and returns the id the store assigned under
     * product_id. An isServer of 0 marks a good and 1 a service, which the stock-in test needs for
     * its filter. CustomApp.shopId is parsed on every call, so a null or non-numeric value throws
     * NumberFormatException.
     */
    private int product(String name, int isServer) {
        return Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "out_price", 15, "stocks", 3, "is_server", isServer,
                "specifications", "")), "product_id");
    }

    @Test
    public void chosenProductsGoBackToTheCaller() {
        // The sign-in activity serves only as the Context the chooser intent is built from.
        Activity signIn = signIn(backend, "13903060121", "secret3061", "选商品店");
        int chicken = product("鸡肉条", 0);
        product("牛肉粒", 0);
        int duck = product("鸭肉干", 0);

        // as the repurchase list asks for products
        Intent intent = new Intent(signIn, ProductChooseActivity.class);
        intent.putExtra("filter_repurchase_product", true);
        Activity screen = launch(intent);
        View list = view(screen, R.id.rv_product_choose_products);
        // The list loads asynchronously, so waiting for the last seeded name means rows exist
        // before any click.
        idleUntil(() -> listTexts(list).contains("鸭肉干"), "the shop's products");

        // Confirming with nothing picked must show the toast and leave the screen open, so this
        // runs before any row is clicked.
        click(screen, R.id.tv_product_choose_confirm);
        assertTrue(ShadowToast.showedToast("请选择商品"));
        assertFalse(screen.isFinishing());

        // Each row click is followed by idle(), so the looper runs the resulting UI update before
        // the next step.
        listRow(list, "鸡肉条").performClick();
        idle();
        listRow(list, "鸭肉干").performClick();
        idle();
        // Two of the three seeded products are picked and 牛肉粒 is left out, so the count reads 2.
        // The whole screen text serves as the failure message.
        assertTrue(texts(screen).toString(), texts(screen).contains("已选2件商品"));
        click(screen, R.id.tv_product_choose_confirm);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<ProductBean> chosen = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("product_list");
        List<Integer> ids = new ArrayList<>();
        for (ProductBean p : chosen) ids.add(p.getProduct_id());
        // The expected order is chicken then duck, which is both the click order and the seeding
        // order.
        assertEquals(List.of(chicken, duck), ids);
    }

    @Test
    public void batchStockInIsOfferedGoodsOnly() {
        Activity signIn = signIn(backend, "13903060122", "secret3062", "选商品入库店");
        int food = product("猫粮", 0);
        product("洗澡", 1);

        // as the batch stock-in asks for goods (p_type 0)
        Intent intent = new Intent(signIn, ProductChooseActivity.class);
        // is_storage and a p_type of "0" are sent together, and with them the service seeded with
        // isServer 1 must not show.
        intent.putExtra("is_storage", true);
        intent.putExtra("p_type", "0");
        Activity screen = launch(intent);
        View list = view(screen, R.id.rv_product_choose_products);
        idleUntil(() -> listTexts(list).contains("猫粮"), "the shop's goods");
        // This is checked only after 猫粮 has appeared, so a missing 洗澡 can't be just a list still
        // loading.
        assertFalse(listTexts(list).contains("洗澡"));

        listRow(list, "猫粮").performClick();
        idle();
        click(screen, R.id.tv_product_choose_confirm);
        assertTrue(screen.isFinishing());
        ArrayList<ProductBean> chosen = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("product_list");
        assertEquals(1, chosen.size());
        assertEquals(food, chosen.get(0).getProduct_id());
    }
}
