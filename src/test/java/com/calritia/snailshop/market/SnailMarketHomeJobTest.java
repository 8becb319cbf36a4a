/*
 * Tests for the snail market's home, category and buy-request screens, each run with StartRunner
 * against a fresh in-process BackendServer. Tests seed sellers, products and buy requests straight
 * into the store, open the market through an ActivityJump push, and walk from a list row to the
 * screen it starts by reading the Intent through nextIntent and then launching it. Lists are
 * awaited with idleUntil because they fill only after backend calls return.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.MarketSquareCategoryActivity;
import com.calritia.snailshop.view.activity.MarketSquareProductActivity;
import com.calritia.snailshop.view.activity.MarketSquareProductDetailActivity;
import com.calritia.snailshop.view.activity.SnailMarketActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Market: the snail market's home tab: the square's products and the market's categories; a
 * category's products «商品分类列表», and «全部分类» leading to a small category's products; its
 * buy tab «求购场»: the other shops' buy requests waiting for a seller.
 */
@RunWith(StartRunner.class)
public class SnailMarketHomeJobTest {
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
     * If the phone is already registered, that account's phone is renamed so that create can reuse
     * the number. The password is "secret" plus the phone's last four digits, so
     * "17700000032".substring(7) gives "secret0032".
     */
    private int account(String phone, String shop) {
        JsonObject old = backend.accounts().byPhone(phone);
        if (old != null) old.addProperty("phone", "given-up " + phone);
        return backend.accounts().create(phone, "secret" + phone.substring(7), shop).shopId();
    }

    /**
     * price_range is formatted with two decimals, so a price of 40 is shown as "¥40.00".
     * look_count 4 is what the home list shows as 4人浏览.
     */
    private JsonObject product(int seller, String name, double price, int category) {
        return backend.store().table("market_products").insert("product_id", Json.obj("shop_id", seller, "name", name,
                "specifications", "", "price_range", String.format("¥%.2f", price), "out_price", price, "weight", 1,
                "stocks", 10, "category_id", category, "status", 1, "look_count", 4, "detail", ""));
    }

    /** The products a product list shows (MarketSquareProductAdapter rows), in row order. */
    private static List<String> names(RecyclerView list) {
        // Reads the trimmed product name from each row in adapter order and skips any row that has
        // no tv_msp_product_name view.
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.tv_msp_product_name);
            if (name != null) out.add(name.getText().toString().trim());
        }
        return out;
    }

    @Test
    public void theHomeTabShowsTheSquareAndItsCategoriesLeadToTheirProducts() {
        // Products go into small categories 21 and 22 plus category 3, so the category screens can
        // be checked to include and exclude them.
        Activity signIn = signIn(backend, "17700000031", "secret0031", "集市首页店");
        int seller = account("17700000032", "零食工厂");
        product(seller, "首页冻干鸭肉", 40, 21);
        product(seller, "首页金枪鱼罐头", 8, 22);
        product(seller, "首页豆腐猫砂", 25, 3);

        // as the workbench and a push open the market (ActivityJump page "market_bargain_square")
        ActivityJump.pushJump(signIn, "market_bargain_square", 0, null, false, false);
        Activity market = launch(nextIntent(signIn));
        assertTrue(market instanceof SnailMarketActivity);
        RecyclerView categories = view(market, R.id.rv_snail_market_home_category);
        RecyclerView products = view(market, R.id.rv_snail_market_home_list);
        // Both lists load separately, so the test waits until each shows seeded or expected
        // content.
        idleUntil(() -> listTexts(products).contains("首页金枪鱼罐头") && listTexts(categories).contains("零食"), "the square");
        // The home category row shows exactly these four entries in this order.
        assertEquals(List.of("首页", "主粮", "零食", "用品"), listTexts(categories));
        assertTrue(listTexts(products).toString(), listTexts(products).containsAll(List.of("首页冻干鸭肉", "首页豆腐猫砂", "¥40.00", "4人浏览")));

        // a product opens its detail
        listRow(products, "首页豆腐猫砂").performClick();
        Intent toDetail = nextIntent(market);
        assertEquals(MarketSquareProductDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        // 零食: its products (both small categories), not the litter
        listRow(categories, "零食").performClick();
        Intent toCategory = nextIntent(market);
        assertEquals(MarketSquareProductActivity.class.getName(), toCategory.getComponent().getClassName());
        // 零食 passes category_id 2, and its list then holds the products seeded under 21 and 22 but
        // not the one under 3.
        assertEquals(2, toCategory.getIntExtra("category_id", 0));
        Activity snacks = launch(toCategory);
        RecyclerView snackList = view(snacks, R.id.rv_msp_product);
        // the list is asked for again once the filter has the market's categories and picks 零食
        idleUntil(() -> names(snackList).contains("首页金枪鱼罐头") && !names(snackList).contains("首页豆腐猫砂"), "the snacks only");
        assertTrue(names(snackList).contains("首页冻干鸭肉"));

        // «全部分类»: 零食's small categories; 罐头 lists the canned food only
        click(market, R.id.ll_snail_market_home_category);
        Intent toAll = nextIntent(market);
        assertEquals(MarketSquareCategoryActivity.class.getName(), toAll.getComponent().getClassName());
        Activity all = launch(toAll);
        RecyclerView big = view(all, R.id.rv_msc_category);
        idleUntil(() -> listTexts(big).contains("零食"), "the categories");
        assertEquals("全部分类", ((TextView) view(all, R.id.title_name)).getText().toString());
        listRow(big, "零食").performClick();
        idle();
        // Picking a big category shows its name above its small categories.
        assertEquals("零食", ((TextView) view(all, R.id.tv_msc_name)).getText().toString());
        RecyclerView small = view(all, R.id.rv_msc_small_category);
        assertEquals(List.of("冻干", "罐头"), listTexts(small));
        listRow(small, "罐头").performClick();
        Intent toCans = nextIntent(all);
        // 罐头 starts the product list with category_id 22, the category the tuna can was seeded in.
        assertEquals(22, toCans.getIntExtra("category_id", 0));
        Activity cans = launch(toCans);
        RecyclerView canList = view(cans, R.id.rv_msp_product);
        idleUntil(() -> names(canList).contains("首页金枪鱼罐头") && !names(canList).contains("首页冻干鸭肉"), "the canned food only");
    }

    /** A buy request of this shop's own is not offered to it. */
    private void request(int shop, String name, int status) {
        // The request expires ten days after now, counted as 86400 seconds per day. created is
        // stored as a string of the current time.
        backend.store().table("market_buy_requests").insert("id", Json.obj("shop_id", shop, "product_name", name,
                "number", 12, "total_price", 660, "expired_time", backend.now() + 86400 * 10L,
                "created", String.valueOf(backend.now()), "status", status, "category_id", 11, "buy_store_name", "求购方",
                "province", "湖北省", "city", "武汉市"));
    }

    @Test
    public void theBuyTabListsOtherShopsWaitingBuyRequests() {
        Activity signIn = signIn(backend, "17700000033", "secret0033", "求购场店");
        // Read after signIn, so this is the signed-in shop's own id, used to seed a request the
        // shop must not see.
        int shopId = Integer.parseInt(com.calritia.snailshop.CustomApp.shopId);
        int buyer = account("17700000034", "求购方");
        // Status 9 is listed in 求购场, while status 1 and the shop's own request are not.
        request(buyer, "求购场奶糕", 9);
        request(buyer, "求购场已接单", 1);
        request(shopId, "求购场自己的", 9);

        ActivityJump.pushJump(signIn, "market_bargain_square", 0, null, false, false);
        Activity market = launch(nextIntent(signIn));
        RecyclerView tabs = view(market, R.id.rv_snail_market);
        idleUntil(() -> listTexts(tabs).contains("求购场"), "the market's tabs");
        listRow(tabs, "求购场").performClick();
        idle();
        RecyclerView requests = view(market, R.id.rv_snail_market_buy);
        // Rows show the product name behind the prefix "求购·".
        idleUntil(() -> listTexts(requests).contains("求购·求购场奶糕"), "the waiting buy requests");
        List<String> shown = listTexts(requests);
        // The amounts are formatted with two decimals, and the city line joins province and city
        // with "，".
        assertTrue(shown.toString(), shown.contains("数量：12") && shown.contains("总价：¥660.00(含运费)")
                && shown.contains("城市：湖北省，武汉市"));
        assertTrue(shown.toString(), !shown.contains("求购·求购场已接单") && !shown.contains("求购·求购场自己的"));

        listRow(requests, "求购·求购场奶糕").performClick();
        Intent toDetail = nextIntent(market);
        assertEquals(com.calritia.snailshop.view.activity.MarketBuyDetailActivity.class.getName(),
                toDetail.getComponent().getClassName());
    }
}
