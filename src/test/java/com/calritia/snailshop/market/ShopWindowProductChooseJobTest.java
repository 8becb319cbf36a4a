/*
 * Launches the product chooser directly, seeds two categories and three products for the signed-in
 * shop, and checks which goods each category lists before one is picked. category and product
 * insert rows into the backend's store and return the generated id or the stored row used in the
 * assertions. Picking a product ends the activity with a result intent whose id extra is that
 * product's id.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.SwProductChooseActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;

import backend.BackendServer;
import backend.Json;

/**
 * Choosing one of the shop window's goods «橱窗商品» (nothing starts it: opened as Android
 * would from the manifest): the goods on the shelf by category, one chosen and handed back.
 */
@RunWith(StartRunner.class)
public class ShopWindowProductChooseJobTest {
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
     * Inserts a category with an empty list and returns its generated category_id.
     */
    private int category(String name) {
        return Json.integer(backend.store().table("categories").insert("category_id",
                Json.obj("shop_id", Integer.parseInt(CustomApp.shopId), "name", name, "list", new ArrayList<>())), "category_id");
    }

    /**
     * mall_status decides whether the product is listed: the test expects 1 to be shown and 0 to
     * be hidden.
     */
    private JsonObject product(int category, String name, int mallStatus) {
        return backend.store().table("products").insert("product_id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "category_id", category, "name", name, "out_price", 39, "stocks", 10, "is_server", 0,
                "mall_status", mallStatus));
    }

    @Test
    public void aProductOnTheShelfIsChosenFromItsCategory() {
        Activity signIn = signIn(backend, "18100818031", "secret8031", "橱窗选品店");
        int food = category("狗粮");
        int toys = category("狗玩具");
        product(food, "羊肉狗粮", 1);
        // Same category as the lamb food but with mall status 0, so it must stay hidden.
        product(food, "下架狗粮", 0);
        JsonObject rope = product(toys, "磨牙绳", 1);

        Activity choose = launch(new Intent(signIn, SwProductChooseActivity.class));
        assertEquals("橱窗商品", ((TextView) view(choose, R.id.title_name)).getText().toString());
        View categories = view(choose, R.id.rv_swpc_category);
        View goods = view(choose, R.id.rv_swpc_products);
        // the first category's goods on the shelf
        idleUntil(() -> listTexts(goods).contains("羊肉狗粮"), "the first category's goods");
        assertFalse(listTexts(goods).contains("下架狗粮"));
        // The rope belongs to the second category, so the first category's view shows no toy.
        assertFalse(listTexts(goods).contains("磨牙绳"));

        listRow(categories, "狗玩具").performClick();
        // Switching category reloads the goods list; the wait also checks that the food has gone.
        idleUntil(() -> listTexts(goods).contains("磨牙绳") && !listTexts(goods).contains("羊肉狗粮"), "the toys");
        listRow(goods, "磨牙绳").performClick();
        idle();
        // Choosing a product finishes the chooser with RESULT_OK and the product's id in the id
        // extra.
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals(Json.integer(rope, "product_id"), shadowOf(choose).getResultIntent().getIntExtra("id", 0));
    }
}
