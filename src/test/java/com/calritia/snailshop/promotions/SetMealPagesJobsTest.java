/*
 * Robolectric tests for the pages reached from a set meal's detail, plus an older goods preview
 * screen. setMeal() seeds an active kind-5 set whose products go under the field the caller names.
 * Fixed sets (combination_type 0) use a flat activity_products list, and free combinations
 * (combination_type 1) use groups under marketing_activity_group. detail() opens the set the way
 * the list does, and each test then follows into the share page, the grouped product preview or a
 * product detail. The last test opens the older preview with no intent extras.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.chooseItem;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.FreeCombinationPreviewActivity;
import com.calritia.snailshop.view.activity.GoodsListPreviewActivity;
import com.calritia.snailshop.view.activity.GroupDetailsActivity;
import com.calritia.snailshop.view.activity.ShareGroupActivity;
import com.calritia.snailshop.view.activity.WindowProductDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * A set meal's pages from its detail: its share page «分享套餐» and a free combination's products «活动商品»;
 * the older goods preview «活动商品» (GoodsListPreviewActivity: nothing starts it) opened as from the manifest.
 */
@RunWith(StartRunner.class)
public class SetMealPagesJobsTest {
    /**
     * Made anew in setUp for every test.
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

    private static JsonObject product(int id, String name, double price, int stocks) {
        // Builds a nested product object only; no products row is inserted, so the ids exist only
        // inside the set meal.
        return Json.obj("product_id", id, "name", name, "out_price", price, "stocks", stocks, "is_server", 0);
    }

    private JsonObject setMeal(String name, int combinationType, String field, Object products) {
        // Uses the backend's clock, so the seeded set is active relative to that clock.
        long now = backend.now();
        return backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", Integer.parseInt(CustomApp.shopId), "name", name, "kind", 5, "platform", 1, "status", 1,
                "amount", 1, "discount_value", 99, "combination_type", combinationType, "begin_time", now - 86400,
                "end_time", now + 86400 * 10, "mark", name + "优惠",
                "activity_levels", Json.arr(List.of(Json.obj("level_id", 0, "name", "所有会员"))), field, products));
    }

    /** The set meal's detail as the set-meal list opens it. */
    private Activity detail(Activity from, JsonObject set, String name) {
        GroupDetailsActivity.start(from, Json.integer(set, "activity_id"), GroupDetailsActivity.MODULE_DETAILS);
        Activity d = follow(from);
        // Waiting for the name ensures the detail has loaded before the caller clicks anything.
        idleUntil(() -> name.equals(text(d, R.id.tv_group_details_name)), "the set meal's detail");
        return d;
    }

    @Test
    public void aFixedSetMealIsSharedAsAMiniProgramCard() {
        Activity signIn = signIn(backend, "15000061007", "secret61007", "套餐分享店");
        JsonObject set = setMeal("洗护套餐", 0, "activity_products", Json.arr(List.of(
                Json.obj("product_id", 501, "per_amount", 2, "price", "50", "product", product(501, "香波", 40, 8)),
                Json.obj("product_id", 502, "per_amount", 1, "price", "49", "product", product(502, "护毛素", 60, 5)))));
        int id = Json.integer(set, "activity_id");

        Activity d = detail(signIn, set, "洗护套餐");
        // On a detail opened this way, button2 opens the share page.
        click(d, R.id.tv_group_details_bottom_button2);
        Activity share = follow(d);
        assertEquals(ShareGroupActivity.class, share.getClass());
        // The total shows the set's discount_value, 99.
        assertEquals("套餐总价：99.00", text(share, R.id.tv_share_group_price));
        assertEquals("洗护套餐优惠", text(share, R.id.tv_share_group_content));
        RecyclerView goods = view(share, R.id.rv_share_group);
        List<String> rows = listTexts(goods);
        // "80.00" equals out_price 40 times per_amount 2, and "搭配价：50.00" comes from the entry's
        // price "50".
        assertTrue(rows.toString(), rows.contains("香波x2") && rows.contains("80.00") && rows.contains("搭配价：50.00"));
        assertTrue(rows.toString(), rows.contains("护毛素x1"));

        // the code of a fixed set meal's page (type 22)
        idleUntil(() -> backend.store().table("spc_codes").first(c -> ("marketing_activity_id=" + id)
                .equals(Json.str(c, "target"))) != null, "the set meal's mini-program code");
        // The code is found by its target string "marketing_activity_id=" followed by the set's
        // id.
        assertEquals(22, Json.integer(backend.store().table("spc_codes").first(c -> ("marketing_activity_id=" + id)
                .equals(Json.str(c, "target"))), "type"));

        click(share, R.id.title_right);
        chooseItem("小程序码");
        Intent chooser = nextIntent(share);
        // The share is wrapped in a chooser, and the intent actually sent sits inside it under
        // EXTRA_INTENT.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(22, sent.getIntExtra("spc_type", 0));
        // The intent that is sent carries the same code type and the set's id.
        assertEquals(id, sent.getIntExtra("spc_id", 0));
    }

    @Test
    public void aFreeCombinationsProductsAreShownByGroup() {
        Activity signIn = signIn(backend, "15000061008", "secret61008", "自选预览店");
        // Two groups, each with choice_number 1: three products in total, two in the first group
        // and one in the second.
        JsonObject set = setMeal("任选套餐", 1, "marketing_activity_group", Json.arr(List.of(
                Json.obj("id", 1, "name", "主粮", "choice_number", 1, "marketing_activity_product", Json.arr(List.of(
                        Json.obj("product_id", 601, "product", product(601, "鸡肉猫粮", 88, 6)),
                        Json.obj("product_id", 602, "product", product(602, "鱼肉猫粮", 92, 3))))),
                Json.obj("id", 2, "name", "零食", "choice_number", 1, "marketing_activity_product", Json.arr(List.of(
                        Json.obj("product_id", 603, "product", product(603, "冻干", 30, 20))))))));

        Activity d = detail(signIn, set, "任选套餐");
        // combination_type 1 is shown as "自由搭配".
        assertEquals("自由搭配", text(d, R.id.tv_group_details_type));
        RecyclerView goods = view(d, R.id.rv_group_details_goods_list);
        idleUntil(() -> goods.getAdapter().getItemCount() == 3, "the set meal's three products");
        // Tapping any product row opens the grouped preview.
        tapRow(goods, 0);
        Activity preview = follow(d);
        assertEquals(FreeCombinationPreviewActivity.class, preview.getClass());
        assertEquals("活动商品", text(preview, R.id.title_name));
        RecyclerView rows = view(preview, R.id.rv_fcp_list);
        // The second group's header appearing shows the whole list has loaded.
        idleUntil(() -> listTexts(rows).contains("零食(1种选1)"), "the groups and their products");
        List<String> shown = listTexts(rows);
        // Each header counts its group's products against choice_number, for example "主粮(2种选1)"
        // for 2 products with 1 to choose. Each header comes before its own products.
        assertTrue(shown.toString(), shown.indexOf("主粮(2种选1)") < shown.indexOf("鸡肉猫粮"));
        assertTrue(shown.toString(), shown.indexOf("鱼肉猫粮") < shown.indexOf("零食(1种选1)"));
        // Original price and stock come from the nested product 602.
        assertTrue(shown.toString(), shown.contains("原价：92.00") && shown.contains("库存：3"));

        // a product opens on its window detail
        listRow(rows, "冻干").performClick();
        Intent next = nextIntent(preview);
        // A product row opens the window product detail, with the product passed as a parcelable.
        assertEquals(WindowProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getExtras().getParcelable("product"));
    }

    @Test
    public void theOlderGoodsPreviewOpensEmptyFromTheManifest() {
        Activity signIn = signIn(backend, "14700000104", "secret0104", "商品预览店");
        // nothing in the app starts it; Android opens it with no goods handed in
        Activity preview = launch(new Intent(signIn, GoodsListPreviewActivity.class));
        // The title is the same "活动商品" that the grouped preview uses.
        assertEquals("活动商品", text(preview, R.id.title_name));
        RecyclerView rows = view(preview, R.id.rv_goods_list_preview);
        assertEquals(1, rows.getAdapter().getItemCount()); // the empty view
        // With no goods passed in, the subtitle is empty.
        assertEquals("", text(preview, R.id.title_subtitle));
        // a search among no goods finds none; back closes it
        type(preview, R.id.ed_goods_list_preview, "猫粮");
        assertEquals(1, rows.getAdapter().getItemCount()); // the empty view
        click(preview, R.id.title_left);
        // The title's left button finishes the screen.
        assertTrue(preview.isFinishing());
    }
}
