/*
 * Opens a coupon's detail, follows it to the promotion's product list, searches that list by name
 * and opens one product read-only. Two products are seeded, and the coupon stores both as activity
 * products, each with a copy of the product as it was then. One product's stock is changed
 * afterwards, and the list showing 库存：9件 rather than 12 shows it uses current stock. The subtitle
 * counts products as 共N种 before and after the search.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketingDetailActivity;
import com.calritia.snailshop.view.activity.MarketingProductActivity;
import com.calritia.snailshop.view.activity.ProductDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** A promotion's products «活动商品»: listed from its detail, searched, one opened. */
@RunWith(StartRunner.class)
public class ActivityProductsJobsTest {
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
     * Inserts a non-service product (is_server 0) for the shop with a sale price and a stock
     * count, and returns the row.
     */
    private JsonObject product(int shop, String name, double price, int stocks) {
        return backend.store().table("products").insert("product_id", Json.obj("shop_id", shop,
                "name", name, "out_price", price, "stocks", stocks, "is_server", 0));
    }

    /**
     * Builds one activity_products entry: the product id, per_amount 1, kind 1, and a Gson deep
     * copy of the product, so later changes to the product row do not reach the copy.
     */
    private static JsonObject pick(JsonObject product) {
        return Json.obj("product_id", Json.integer(product, "product_id"), "per_amount", 1, "kind", 1,
                "product", product.deepCopy());
    }

    @Test
    public void theCouponsProductsAreListedSearchedAndOpened() {
        Activity signIn = signIn(backend, "15000061006", "secret61006", "活动商品店");
        int shop = Integer.parseInt(CustomApp.shopId);
        // begin_time and end_time are offset from backend.now() by 86400 per day: started a day
        // earlier, ending seven days later.
        long now = backend.now();
        JsonObject food = product(shop, "全价猫粮2kg", 89, 12);
        JsonObject litter = product(shop, "豆腐猫砂", 35, 40);
        JsonObject coupon = backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", shop, "name", "猫用品券", "kind", 1, "platform", 1, "status", 1, "amount", 10,
                "left_amount", 10, "per_amount", 1, "discount_type", 0, "discount_value", 5, "condition_value", 30,
                "is_all_product", 0, "begin_time", now - 86400, "end_time", now + 86400 * 7,
                "activity_levels", Json.arr(List.of(Json.obj("level_id", 0, "name", "所有会员"))),
                "activity_products", Json.arr(List.of(pick(food), pick(litter)))));
        // the stock sold since the coupon was made shows as it is now
        food.addProperty("stocks", 9);

        // the coupon's detail, as the list opens it: its products
        Intent i = new Intent(signIn, MarketingDetailActivity.class);
        // kind 1 and activity_id tell the detail screen which activity to load.
        i.putExtra("kind", 1);
        i.putExtra("activity_id", Json.integer(coupon, "activity_id"));
        Activity detail = launch(i);
        // A filled name field shows the detail has loaded, so the products entry can be tapped.
        idleUntil(() -> ((TextView) view(detail, R.id.tv_marketing_detail_v_name)).length() > 0, "the coupon's detail");
        click(detail, R.id.ll_marketing_detail_products);
        // follow starts the Activity the detail launched; the next line checks that it is the
        // product list.
        Activity list = follow(detail);
        assertEquals(MarketingProductActivity.class, list.getClass());
        assertEquals("活动商品", ((TextView) view(list, R.id.title_name)).getText().toString());
        RecyclerView rows = view(list, R.id.rv_marketing_product_list);
        idleUntil(() -> listTexts(rows).contains("豆腐猫砂"), "the coupon's products");
        assertEquals("共2种", ((TextView) view(list, R.id.title_subtitle)).getText().toString());
        // The message argument prints all row texts if the stock line is missing.
        assertTrue(listTexts(rows).toString(), listTexts(rows).contains("库存：9件"));

        // searched by name
        type(list, R.id.ed_marketing_product_search, "猫粮");
        // Waits for the non-matching product to drop out; 猫粮 matches only 全价猫粮2kg, so the subtitle
        // becomes 共1种.
        idleUntil(() -> !listTexts(rows).contains("豆腐猫砂"), "the products found");
        assertTrue(listTexts(rows).contains("全价猫粮2kg"));
        assertEquals("共1种", ((TextView) view(list, R.id.title_subtitle)).getText().toString());

        // a product opens on its detail (information only)
        listRow(rows, "全价猫粮2kg").performClick();
        Intent next = nextIntent(list);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // productId is a String extra, so the int id goes through String.valueOf before the
        // comparison.
        assertEquals(String.valueOf(Json.integer(food, "product_id")), next.getStringExtra("productId"));
        // is_only_info true opens the detail for viewing only.
        assertTrue(next.getBooleanExtra("is_only_info", false));
    }
}
