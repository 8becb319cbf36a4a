/*
 * Drives the mall recommendation screen against a local backend store. The test seeds a recommend
 * row holding two product ids, and the screen lists those products. A tap on one product's tag
 * removes its id from the stored array. Two toggles then flip the stored recommend flag between 0
 * and 1, hiding or showing the list. Every check reads the store again, so each step waits until
 * the app's request has reached it.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.shop.mvp.ui.activity.WeChatMallRecommendProductActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Mall: the mall home's recommended goods «首页推荐商品»: one taken out, then back to the default goods. */
@RunWith(StartRunner.class)
public class MallRecommendJobsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Created before startApp, which is handed this backend; tearDown stops the app again
        // after each test.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    private int shopId() {
        // CustomApp.shopId is a string parsed on every call, so each test calls signIn before any
        // helper that needs it; parseInt throws NumberFormatException on a null or non-numeric id.
        return Integer.parseInt(CustomApp.shopId);
    }

    private int product(String name) {
        // Inserts a product of the signed-in shop with mall_status 1, then reads the generated id
        // back from the returned object under the same key name.
        return Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "category_id", 0, "name", name, "specifications", "500g", "out_price", 30, "stocks", 5, "is_server", 0,
                "mall_status", 1)), "product_id");
    }

    private JsonObject recommendation() {
        return backend.store().table("mall_recommends").first(x -> Json.integer(x, "shop_id") == shopId());
    }

    @Test
    public void aRecommendedProductIsTakenOutThenTheDefaultChosen() {
        Activity home = signIn(backend, "13800020031", "secret0031", "推荐店");
        int salmon = product("三文鱼猫粮");
        int lamb = product("羊肉狗粮");
        JsonArray ids = new JsonArray();
        ids.add(salmon);
        ids.add(lamb);
        // The seeded row keeps salmon then lamb, with recommend 1, so the list starts visible.
        backend.store().table("mall_recommends").insert("id", Json.obj("shop_id", shopId(), "recommend", 1, "product_ids", ids));

        // no screen of the app opens it; started as itself
        Activity a = launch(new Intent(home, WeChatMallRecommendProductActivity.class));
        RecyclerView goods = view(a, R.id.rv_custom_recommend);
        // Waiting for the second name alone shows the load has finished; the first name is then
        // checked directly.
        idleUntil(() -> listTexts(goods).contains("羊肉狗粮 500g"), "the recommended goods");
        List<String> shown = listTexts(goods);
        assertTrue(shown.toString(), shown.contains("三文鱼猫粮 500g"));
        assertEquals(3, goods.getAdapter().getItemCount()); // and the add tile

        listRow(goods, "三文鱼猫粮 500g").findViewById(R.id.tv_item_rp_product_tag).performClick();
        // The tap shrinks the stored array from two ids to one, and the id left must be lamb's.
        idleUntil(() -> recommendation().getAsJsonArray("product_ids").size() == 1, "the product taken out");
        assertEquals(lamb, recommendation().getAsJsonArray("product_ids").get(0).getAsInt());
        assertFalse(listTexts(goods).contains("三文鱼猫粮 500g"));

        // the default goods instead of the shop's own choice
        click(a, R.id.tb_default_recommend);
        // A recommend value of 0 also hides the list; switching back to 1 shows it again.
        idleUntil(() -> Json.integer(recommendation(), "recommend") == 0, "the default chosen");
        assertEquals(View.GONE, goods.getVisibility());
        click(a, R.id.tb_custom_recommend);
        idleUntil(() -> Json.integer(recommendation(), "recommend") == 1, "the own choice again");
        assertEquals(View.VISIBLE, goods.getVisibility());
    }
}
