/*
 * Exercises the cashier's free-combination chooser against a set meal seeded straight into the
 * store. The set has two groups: cans, choosing two of beef (stock 5) and duck (stock 1), and
 * care, choosing one shampoo (stock 3). The test first shows confirm failing per group, then runs
 * into the stock limit and the group limit, and finally fills both groups. The check at the end is
 * that confirming closes with RESULT_OK and that one cart set holding the chosen counts is stored.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.CashFreeCombinationActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** The cashier's free combination «选择自由搭配»: a set meal's goods chosen per group and put into the cart. */
@RunWith(StartRunner.class)
public class CashFreeCombinationJobsTest {
    /**
     * Made fresh in setUp and passed to startApp; seeded and read back directly.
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

    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Every product costs 10; only name and stock vary, and stock is what the test exercises.
     */
    private JsonObject product(String name, int stocks) {
        return backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "name", name, "out_price", 10, "stocks", stocks, "is_server", 0, "specifications", ""));
    }

    /**
     * Shapes a product as a group entry, embedding a deep copy so the set's tree is separate from
     * the product row held in the store.
     */
    private static JsonObject entry(JsonObject p) {
        return Json.obj("product_id", Json.integer(p, "product_id"), "product", p.deepCopy());
    }

    /**
     * A row is found by its product name, and its add button is clicked; idle lets the screen
     * react before the next check.
     */
    private static void tap(RecyclerView list, String name, int id) {
        listRow(list, name).findViewById(id).performClick();
        idle();
    }

    @Test
    public void theGoodsOfAFreeCombinationGoIntoTheCart() {
        signIn(backend, "13800016606", "secret16606", "自选收银店");
        JsonObject beef = product("牛肉罐", 5), duck = product("鸭肉罐", 1), bath = product("沐浴露", 3);
        long now = System.currentTimeMillis() / 1000;
        JsonObject set = backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", shopId(), "name", "罐头洗护任选", "kind", 5, "combination_type", 1, "status", 1,
                "discount_value", 39, "begin_time", now - 86400, "end_time", now + 86400 * 9,
                "marketing_activity_group", Json.arr(List.of(
                        Json.obj("id", 31, "name", "罐头", "choice_number", 2,
                                "marketing_activity_product", Json.arr(List.of(entry(beef), entry(duck)))),
                        Json.obj("id", 32, "name", "洗护", "choice_number", 1,
                                "marketing_activity_product", Json.arr(List.of(entry(bath))))))));

        // as the cashier opens the set it was given
        Intent i = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), CashFreeCombinationActivity.class);
        i.putExtra("activity_id", Json.integer(set, "activity_id"));
        Activity a = launch(i);
        assertEquals("选择自由搭配", ((TextView) view(a, R.id.title_name)).getText().toString());
        RecyclerView groups = view(a, R.id.rv_cash_fc_products);
        // Groups and goods load asynchronously; the last group's product appearing means both
        // groups are shown.
        idleUntil(() -> listTexts(groups).contains("沐浴露"), "the set's groups and goods");
        // The group header reads as two goods offered, two to choose, from choice_number 2.
        assertTrue(listTexts(groups).toString(), listTexts(groups).contains("罐头(2种选2)"));

        click(a, R.id.tv_cash_fc_confirm);
        // With nothing chosen, confirm names the first unfilled group and how many it still lacks.
        assertTrue(ShadowToast.showedToast("\"罐头\"分类还差2件商品"));

        // a group takes no more than its number; goods take no more than their stock
        tap(groups, "鸭肉罐", R.id.rl_item_cfc_add);
        // Duck's stock is 1, so its second add raises the stock dialog instead of counting.
        tap(groups, "鸭肉罐", R.id.rl_item_cfc_add);
        assertTrue(dialogTexts().contains("\"鸭肉罐\"库存不足，是否去增加库存？"));
        shownDialog().dismiss();
        tap(groups, "牛肉罐", R.id.rl_item_cfc_add);
        // One duck plus one beef fills the cans group.
        assertTrue(listTexts(groups).toString(), listTexts(groups).contains("已选2件"));
        tap(groups, "牛肉罐", R.id.rl_item_cfc_add);
        // A third pick exceeds choice_number 2 and is refused with a toast.
        assertTrue(ShadowToast.showedToast("最多选择2个商品"));
        click(a, R.id.tv_cash_fc_confirm);
        // Cans is full now, so confirm points at the care group's one missing item.
        assertTrue(ShadowToast.showedToast("\"洗护\"分类还差1件商品"));
        tap(groups, "沐浴露", R.id.rl_item_cfc_add);

        click(a, R.id.tv_cash_fc_confirm);
        // Confirm closes the screen once both groups are full.
        idleUntil(a::isFinishing, "the screen to close with the set in the cart");
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        List<JsonObject> inCart = backend.store().table("cash_cart_sets").where("shop_id", shopId());
        assertEquals(1, inCart.size());
        assertEquals(Json.integer(set, "activity_id"), Json.integer(inCart.get(0), "activity_id"));
        // The first group's product_list starts with the beef, though the duck was tapped first;
        // both entries hold one each.
        JsonArray cans = inCart.get(0).getAsJsonArray("combination_list").get(0).getAsJsonObject().getAsJsonArray("product_list");
        assertEquals(Json.integer(beef, "product_id"), Json.integer(cans.get(0).getAsJsonObject(), "product_id"));
        assertEquals(1, Json.integer(cans.get(0).getAsJsonObject(), "num"));
        assertEquals(1, Json.integer(cans.get(1).getAsJsonObject(), "num"));
    }
}
