/*
 * Checks that a product_detail push jump reaches the Flutter product page through the native
 * detail screen. pushJump with the seeded id gives an intent that carries the id as a string. The
 * launched detail activity finishes at once, and its next intent targets the Flutter host activity
 * with url product_detail and the id in url_param.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.ProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

import backend.BackendServer;
import backend.Json;

/** Products: a product's detail (push product_detail) is the Flutter product page of that product. */
@RunWith(StartRunner.class)
public class ProductDetailJobTest {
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
    public void theDetailOpensTheFlutterProductPageOfTheProduct() {
        Activity signIn = signIn(backend, "13903070051", "secret7051", "详情店");
        // Seeded without is_server or specifications, and the store assigns and returns the id.
        int id = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", "鸡肉条", "out_price", 15, "stocks", 3)), "product_id");

        ActivityJump.pushJump(signIn, "product_detail", id, null, false, false);
        Intent toDetail = nextIntent(signIn);
        // The push is given the id as an int, but the intent extra holds it as a string.
        assertEquals(String.valueOf(id), toDetail.getStringExtra("productId"));
        Activity detail = launch(toDetail);
        assertTrue(detail instanceof ProductDetailActivity);

        // the native page hands the product to the Flutter "product_detail" page and closes
        assertTrue(detail.isFinishing());
        Intent flutter = nextIntent(detail);
        assertEquals("com.snail.shop.mvvm.ui.activity.SnailFlutterBoostAct", flutter.getComponent().getClassName());
        assertEquals("product_detail", flutter.getStringExtra("url"));
        @SuppressWarnings("unchecked")
        Map<String, Object> args = (Map<String, Object>) flutter.getSerializableExtra("url_param");
        // assertEquals here compares the boxed int with the map value as objects, so the value
        // passes only if it is an Integer. A Long or a String of the id would fail.
        assertEquals(id, args.get("id"));
    }
}
