/*
 * Drives the market product management screens against a BackendServer. Each test signs in and
 * seeds market shop, freight, product and category rows straight into the backend's tables. It
 * then opens the screens through the intents the app itself starts. The helper page switches the
 * pager and finds the fragment showing that page, so its category list and product list can be
 * read and clicked. Assertions check what the lists show and the extras of the intent a row click
 * starts; the detail screens themselves are never launched.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MPMProductDetailActivity;
import com.calritia.snailshop.view.activity.MarketManagerActivity;
import com.calritia.snailshop.view.activity.MarketProductManagerActivity;
import com.calritia.snailshop.view.fragment.MarketProductManagerFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Market: the market shop's products «商品管理»: «集市商品» its products on the market by market
 * category (a row opens the listed product), «站内商品» its other products by its own category (上架
 * opens the product to put on the market).
 */
@RunWith(StartRunner.class)
public class MarketProductManagerJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh backend handed to startApp, so rows seeded in one test never
        // reach another; stopApp in tearDown closes the app before the next setUp.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    private static int shopId() {
        // Parsed on every call from the app's static shop id string, so it follows whichever shop
        // signed in last.
        return Integer.parseInt(CustomApp.shopId);
    }

    private JsonObject product(String name, int status, int category, int shopCategory) {
        // Returns the stored row so the test can read its generated product_id later. Stock 12 and
        // the price range ¥30.00 are the values the product row is later expected to show.
        return backend.store().table("market_products").insert("product_id", Json.obj("shop_id", shopId(), "name", name,
                "specifications", "", "price_range", "¥30.00", "out_price", 30, "stocks", 12, "weight", 1,
                "category_id", category, "shop_category_id", shopCategory, "status", status, "detail", ""));
    }

    /** The lists of the pager's page on show: {categories, products}. */
    private static RecyclerView[] page(Activity a, int index) {
        // Selecting the page and then idling gives the pager time to attach that page's fragment
        // and its views before they are looked up.
        ViewPager pager = view(a, R.id.vp_mpm);
        pager.setCurrentItem(index);
        idle();
        // The pager keeps neighbouring pages alive, so more than one fragment of this class can
        // have a view. Comparing by identity with the adapter's item for the index picks the one
        // on this page, and orElseThrow fails the test if none matches.
        MarketProductManagerFragment f = (MarketProductManagerFragment) ((FragmentActivity) a).getSupportFragmentManager()
                .getFragments().stream().filter(x -> x instanceof MarketProductManagerFragment && x.getView() != null
                        && ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index) == x)
                .findFirst().orElseThrow();
        View root = f.getView();
        // The tests rely on this order: index 0 is the category list, index 1 the product list.
        return new RecyclerView[]{root.findViewById(R.id.rv_mpm_category), root.findViewById(R.id.rv_mpm_product)};
    }

    @Test
    public void theMarketAndShopProductsAreListedByCategory() {
        Activity signIn = signIn(backend, "15700000012", "secret0012", "集市商品店");
        // Expiry is the backend clock plus 90 × 24 × 3600 = 7,776,000 seconds, so the certified
        // market shop stays valid throughout; its name is what the manager screen is awaited for.
        backend.store().table("market_shops").insert("id", Json.obj("shop_id", shopId(), "name", "阿宝宠物",
                "is_certification", 1, "expired_time", backend.now() + 90L * 24 * 3600, "logo", ""));
        backend.store().table("market_freights").insert("id", Json.obj("shop_id", shopId(), "freight_price_type", 0,
                "freight_price", 8, "free_freight_price", 0, "lowest_price", 0));
        // The assertions below expect market category 11 under 主粮, and 21 and 22 under 零食.
        JsonObject catFood = product("上架猫粮", 1, 11, 0);
        product("上架冻干", 1, 21, 0);
        product("上架罐头", 1, 22, 0);
        // The shop's own categories get generated ids, which the two unlisted products then
        // reference; they are expected as the shop page's whole category list, in insert order.
        int food = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId(),
                "name", "店内主粮")), "category_id");
        int toys = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId(),
                "name", "店内玩具")), "category_id");
        JsonObject unlisted = product("未上架狗粮", 0, 0, food);
        product("未上架逗猫棒", 0, 0, toys);

        // the market management's «商品管理»
        Activity manager = launch(new Intent(signIn, MarketManagerActivity.class));
        RecyclerView tools = view(manager, R.id.rv_market_manager_tool);
        // The tool list and the shop name load separately, so the test waits for each before
        // clicking.
        idleUntil(() -> listTexts(tools).contains("商品管理"), "the market tools");
        idleUntil(() -> "阿宝宠物".equals(((android.widget.TextView) view(manager, R.id.tv_market_manager_name)).getText().toString()),
                "the market shop");
        listRow(tools, "商品管理").performClick();
        idle();
        // nextIntent reads back the intent the click started; the test checks its target and then
        // launches it by hand.
        Intent toProducts = nextIntent(manager);
        assertEquals(MarketProductManagerActivity.class.getName(), toProducts.getComponent().getClassName());
        Activity products = launch(toProducts);

        // «集市商品»: 主粮 first (its small categories' products), then 零食
        RecyclerView[] market = page(products, 0);
        // Page 0 opens on its first category, so only 主粮's product is expected before any category
        // is clicked, and 上架冻干 from 零食 must be absent.
        idleUntil(() -> listTexts(market[1]).contains("上架猫粮"), "the market products of 主粮");
        assertEquals(List.of("主粮", "零食", "用品"), listTexts(market[0]));
        assertFalse(listTexts(market[1]).contains("上架冻干"));
        // Stock and price range from the seeded row must show in the product row, next to its
        // share text; on failure the message prints all row texts.
        assertTrue(listTexts(market[1]).toString(), listTexts(market[1]).containsAll(List.of("库存：12件", "¥30.00", "分享")));
        listRow(market[0], "零食").performClick();
        idleUntil(() -> listTexts(market[1]).containsAll(List.of("上架冻干", "上架罐头")), "the market products of 零食");
        assertFalse(listTexts(market[1]).contains("上架猫粮"));

        // Returning to 主粮 reloads its products so the row of 上架猫粮 is there to click.
        listRow(market[0], "主粮").performClick();
        idleUntil(() -> listTexts(market[1]).contains("上架猫粮"), "主粮 again");
        // The click goes to the row's root layout; tag 2 with the product id marks opening a
        // product already on the market.
        listRow(market[1], "上架猫粮").findViewById(R.id.ll_item_msm_product_root).performClick();
        Intent toListed = nextIntent(products);
        assertEquals(MPMProductDetailActivity.class.getName(), toListed.getComponent().getClassName());
        assertEquals(2, toListed.getIntExtra("tag", 0));
        assertEquals(Json.integer(catFood, "product_id"), toListed.getIntExtra("id", 0));

        // «站内商品»: the shop's own categories, its products not on the market
        RecyclerView[] shop = page(products, 1);
        // Page 1 shows its first category 店内主粮 at first, so only that category's status 0 product
        // is expected.
        idleUntil(() -> listTexts(shop[1]).contains("未上架狗粮"), "the shop's products of 店内主粮");
        assertEquals(List.of("店内主粮", "店内玩具"), listTexts(shop[0]));
        assertFalse(listTexts(shop[1]).contains("上架猫粮") || listTexts(shop[1]).contains("未上架逗猫棒"));
        // The row's button, not its root, starts tag 1 with the product id, for putting that
        // product on the market.
        listRow(shop[1], "未上架狗粮").findViewById(R.id.tv_item_msm_product_btn).performClick();
        Intent toList = nextIntent(products);
        assertEquals(1, toList.getIntExtra("tag", 0));
        assertEquals(Json.integer(unlisted, "product_id"), toList.getIntExtra("id", 0));
    }
}
