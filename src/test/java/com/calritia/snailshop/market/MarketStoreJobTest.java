/*
 * Seeds two seller accounts, a market shop record for one of them, and five products. One product
 * has status 0 and one belongs to the other shop, and both must stay hidden. The test opens one
 * product's detail, follows its store line into the store home, and checks the store's listing,
 * the price-sort toggle, a small category's product page and the shop-info fragment. product() and
 * account() prepare the rows. names() reads the listed products as flat name and price pairs so
 * that order can be compared directly.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketSquareProductDetailActivity;
import com.calritia.snailshop.view.activity.MarketStoreHomeActivity;
import com.calritia.snailshop.view.activity.MarketStoreProductActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Market: a seller's store pages, opened from one of its products on the square: its shop and
 * the products it has on the market (sorted by price), its categories leading to a category's
 * products, and its shop details «店铺资料».
 */
@RunWith(StartRunner.class)
public class MarketStoreJobTest {
    /**
     * Fake backend, created anew in setUp.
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
     * price_range is price formatted with two decimals, so 25 becomes "¥25.00", the same text
     * names() reads back from a row. status is stored as given, so callers decide whether the
     * product is listed.
     */
    private JsonObject product(int seller, String name, double price, int category, int status) {
        return backend.store().table("market_products").insert("product_id", Json.obj("shop_id", seller, "name", name,
                "specifications", "", "price_range", String.format("¥%.2f", price), "out_price", price, "weight", 1,
                "stocks", 10, "category_id", category, "status", status, "detail", ""));
    }

    /** Another shop's account (a rerun gives up the phone of the first run). */
    private int account(String phone, String shop) {
        // If an account already holds this phone, its phone is rewritten to "given-up " plus the
        // number, so create can register the number again.
        JsonObject old = backend.accounts().byPhone(phone);
        if (old != null) old.addProperty("phone", "given-up " + phone);
        // The password is "secret" followed by the phone from index 7. For example, "17700000002"
        // gives "secret0002". The phone needs at least seven characters.
        return backend.accounts().create(phone, "secret" + phone.substring(7), shop).shopId();
    }

    @Test
    public void aSellersStoreShowsItsShopItsProductsItsCategoriesAndItsDetails() {
        Activity signIn = signIn(backend, "17700000001", "secret0001", "集市买家");
        int seller = account("17700000002", "猫砂工厂");
        int other = account("17700000003", "狗粮工厂");
        // This market record gives the store its display name, phone, WeChat id, address and
        // grade. Grade 3 is expected to show as "3级".
        backend.store().table("market_shops").insert("id", Json.obj("shop_id", seller, "name", "猫砂工厂集市店",
                "phone", "13912345678", "we_chat", "maosha_gc", "address", "义乌市工业园8号", "grade", 3,
                "is_certification", 1, "settled_in_time", 1740830400L));
        // Only this product's id is used, to open the detail screen. The seller has three products
        // with status 1, which gives the «共发布3件商品» count.
        JsonObject tofu = product(seller, "豆腐猫砂", 25, 3, 1);
        product(seller, "膨润土猫砂", 18, 3, 1);
        product(seller, "冻干鸡胸", 40, 21, 1);
        // The status-0 product must not appear in the store listing.
        product(seller, "下架猫砂", 9, 3, 0);
        // The other shop's product must not appear in this seller's store.
        product(other, "牛肉狗粮", 99, 12, 1);

        // the product on the square: its seller's line opens the seller's store
        Intent open = new Intent(signIn, MarketSquareProductDetailActivity.class);
        open.putExtra("id", Json.integer(tofu, "product_id"));
        Activity detail = launch(open);
        RecyclerView header = view(detail, R.id.rv_mspd_list);
        // With a market record present, the store line shows the record's name, "猫砂工厂集市店", rather
        // than the account name "猫砂工厂".
        idleUntil(() -> header.getAdapter().getItemCount() > 0
                && "猫砂工厂集市店 >".equals(((TextView) row(header, 0).findViewById(R.id.tv_mp_store_name)).getText().toString()), "the product");
        // The tap goes to the store line's container, not to the text view inside it.
        row(header, 0).findViewById(R.id.cl_mp_store).performClick();
        Intent toStore = nextIntent(detail);
        assertEquals(MarketStoreHomeActivity.class.getName(), toStore.getComponent().getClassName());
        // The store screen receives the seller's shop id under "store_id".
        assertEquals(seller, toStore.getIntExtra("store_id", 0));

        Activity store = launch(toStore);
        RecyclerView products = view(store, R.id.rv_msh_list);
        idleUntil(() -> "猫砂工厂集市店".equals(text(store, R.id.tv_msh_name)) && listTexts(products).contains("冻干鸡胸"), "the store");
        // The count covers only the seller's listed products: the three with status 1.
        assertEquals("共发布3件商品", text(store, R.id.tv_msh_release));
        assertEquals("3级", text(store, R.id.tv_msh_auth));
        List<String> shown = listTexts(products);
        assertTrue(shown.toString(), shown.contains("豆腐猫砂") && shown.contains("膨润土猫砂"));
        assertFalse(shown.toString(), shown.contains("下架猫砂") || shown.contains("牛肉狗粮"));

        // by price, cheapest first, then (a second tap) dearest first
        click(store, R.id.ll_market_price);
        idleUntil(() -> names(products).indexOf("膨润土猫砂") == 0, "the cheapest first");
        // names flattens each row into a name and a price, so three rows give six entries.
        assertEquals(List.of("膨润土猫砂", "¥18.00", "豆腐猫砂", "¥25.00", "冻干鸡胸", "¥40.00"), names(products));
        click(store, R.id.ll_market_price);
        // A second tap on the same control reverses the order, so the 40 product comes first.
        idleUntil(() -> names(products).indexOf("冻干鸡胸") == 0, "the dearest first");

        // its categories: a small one lists the store's products in it
        click(store, R.id.cl_market_store_category);
        RecyclerView categories = view(store, R.id.rv_msc_list);
        idleUntil(() -> listTexts(categories).contains("零食"), "the categories");
        // «冻干» is found inside the nested list of the «零食» row, not in the outer list.
        RecyclerView snacks = listRow(categories, "零食").findViewById(R.id.rv_item_msc_small_category);
        listRow(snacks, "冻干").performClick();
        Intent toCategory = nextIntent(store);
        assertEquals(MarketStoreProductActivity.class.getName(), toCategory.getComponent().getClassName());
        Activity inCategory = launch(toCategory);
        // The category page reuses the store list's id, and only the category-21 product is listed
        // there.
        RecyclerView categoryProducts = view(inCategory, R.id.rv_msh_list);
        idleUntil(() -> listTexts(categoryProducts).contains("冻干鸡胸"), "the category's products");
        assertEquals(List.of("冻干鸡胸", "¥40.00"), names(categoryProducts));

        // its details
        click(store, R.id.cl_market_store_info);
        idleUntil(() -> "13912345678".equals(text(store, R.id.tv_msi_phone)), "the store's details");
        // The info fragment's own view is searched for title_name, because other views in the
        // activity may use the same id. get() throws NoSuchElementException if that fragment is
        // not attached.
        android.view.View info = ((androidx.fragment.app.FragmentActivity) store).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof com.calritia.snailshop.view.fragment.MarketStoreInfoFragment)
                .findFirst().get().getView();
        assertEquals("店铺资料", ((TextView) info.findViewById(R.id.title_name)).getText().toString());
        assertEquals("猫砂工厂集市店", text(store, R.id.tv_msi_name));
        // The details repeat the count of three listed products.
        assertEquals("3件", text(store, R.id.tv_msi_count));
        assertEquals("maosha_gc", text(store, R.id.tv_msi_wechat));
        assertEquals("义乌市工业园8号", text(store, R.id.tv_msi_address));
    }

    /** The rows' product names and prices, in row order. */
    private static List<String> names(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        // The loop reads every adapter position and relies on row() to supply the view for each
        // one.
        int n = list.getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            android.view.View r = row(list, i);
            TextView name = r.findViewById(R.id.tv_msp_product_name), price = r.findViewById(R.id.tv_msp_product_price);
            // Rows without a product-name view are skipped. Each kept row adds its trimmed name
            // followed by its price text.
            if (name != null) {
                out.add(name.getText().toString().trim());
                out.add(price.getText().toString());
            }
        }
        return out;
    }
}
