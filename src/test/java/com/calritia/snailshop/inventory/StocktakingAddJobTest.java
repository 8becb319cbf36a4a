/*
 * Checks adding products to a draft stocktaking through the product chooser in four ways: by
 * picking products, by choosing all after a search, by sub-categories, and through the category
 * filter popup. taking() seeds a draft that holds one product. openChooser walks from the
 * stocktaking list to the draft's counting screen and then to the chooser, which takes the
 * counting screen's place. Tests choose, confirm and read the draft's stocktaking_products rows.
 * In two tests the choice includes the product already on the draft, and it must not be added
 * again. After adding, the chooser closes with an intent back to InventoryEditActivity.
 */
package com.calritia.snailshop.inventory;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.InventoryChoseProductActivity;
import com.calritia.snailshop.view.activity.InventoryEditActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Stock: products are added to a stocktaking «盘点单» through the product chooser. */
@RunWith(StartRunner.class)
public class StocktakingAddJobTest {
    /**
     * Built in setUp; the tests seed and read its stocktakings, stocktaking_products, products and
     * categories tables.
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

    /** A draft stocktaking that already holds the product, not yet counted. */
    private JsonObject taking(String name, JsonObject product) {
        // The counters match the single product row below: one not filled and none filled. created
        // is written as a string of backend.now().
        JsonObject t = backend.store().table("stocktakings").insert("stocktaking_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "user_id", Integer.parseInt(CustomApp.userId), "name", name,
                "mark", "猫粮区", "status", 1, "created", String.valueOf(backend.now()), "not_filled_product_num", 1,
                "product_count_filled", 0, "price_filled", 0, "maker_info", Json.obj("truename", "店长")));
        // The product goes on with 10 as both its earlier and its counted stock and is_filled 0.
        // Its specifications are always 2kg, whatever the product.
        backend.store().table("stocktaking_products").insert("id", Json.obj("stocktaking_id",
                Json.integer(t, "stocktaking_id"), "shop_id", Integer.parseInt(CustomApp.shopId), "product_id",
                Json.integer(product, "product_id"), "name", Json.str(product, "name"), "specifications", "2kg",
                "pre_stocks", 10, "now_stocks", 10, "stocks_deviation", 0, "price_deviation", "0", "in_price", "8", "is_filled", 0));
        return t;
    }

    private JsonObject product(String name, int stocks, String barCode) {
        // Every product costs 8 and sells at «12», with category_id 0; tests that need a category
        // overwrite it afterwards.
        return backend.store().table("products").insert("product_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "stocks", stocks, "in_price", 8.0,
                "out_price", "12", "bar_code", barCode, "category_id", 0, "is_server", 0));
    }

    /** The chooser, as the «添加商品» button of the counting screen opens it from the stocktaking list. */
    private Activity openChooser(Activity from, String name) {
        // The inventory_notice jump opens the stocktaking list.
        ActivityJump.pushJump(from, "inventory_notice", 0, null, false);
        Activity list = launch(nextIntent(from));
        View rows = view(list, R.id.recycler_inventoryList);
        idleUntil(() -> listTexts(rows).contains(name), "the stocktaking " + name);
        // The click goes to the row's ll_inventory_item view rather than to the row itself.
        listRow(rows, name).findViewById(R.id.ll_inventory_item).performClick();
        idle();
        Activity edit = launch(nextIntent(list));
        TextView count = view(edit, R.id.tv_inventoryEdit_count);
        // «1种商品» confirms that the counting screen loaded the draft's one product.
        idleUntil(() -> "1种商品".equals(count.getText().toString()), "the stocktaking's products");
        click(edit, R.id.ll_inventoryEdit_add);
        Intent toChooser = nextIntent(edit);
        assertEquals(InventoryChoseProductActivity.class.getName(), toChooser.getComponent().getClassName());
        // Opening the chooser finishes the counting screen, so the chooser later starts a new one
        // to return to.
        assertTrue(edit.isFinishing());
        return launch(toChooser);
    }

    /**
     * The product rows of this stocktaking in the store, looked up by its stocktaking_id.
     */
    private List<JsonObject> onTaking(JsonObject taking) {
        return backend.store().table("stocktaking_products").where("stocktaking_id",
                Json.integer(taking, "stocktaking_id"));
    }

    @Test
    public void aChosenProductIsAddedToTheStocktaking() {
        Activity signIn = StartSupport.signIn(backend, "13800001296", "secret1296", "进货店");
        JsonObject taking = taking("十二月盘点", product("鸡肉猫粮", 10, "6901"));
        JsonObject dogFood = product("牛肉狗粮", 5, "6902");
        Activity chooser = openChooser(signIn, "十二月盘点");
        View rows = view(chooser, R.id.rv_inventory_p_add_products);
        idleUntil(() -> listTexts(rows).contains("牛肉狗粮"), "the shop's products");
        assertTrue(listTexts(rows).contains("条码：6902"));

        // Confirming with nothing chosen only shows «请选择商品» and adds no row.
        click(chooser, R.id.tv_inventory_p_add_confirm);
        assertTrue(ShadowToast.showedToast("请选择商品"));
        assertEquals(1, onTaking(taking).size());

        listRow(rows, "牛肉狗粮").performClick();
        idle();
        // Choosing the dog food counts one product and its 5 in stock.
        assertEquals("1 种商品；5 件库存", ((TextView) view(chooser, R.id.tv_inventory_p_add_count)).getText().toString());
        click(chooser, R.id.tv_inventory_p_add_confirm);
        idleUntil(() -> onTaking(taking).size() == 2, "the product to be added");

        // The new row comes second, after the seeded one, and takes the product's stock of 5 as
        // its pre_stocks.
        JsonObject added = onTaking(taking).get(1);
        assertEquals(Json.integer(dogFood, "product_id"), Json.integer(added, "product_id"));
        assertEquals(5, Json.integer(added, "pre_stocks"));
        idleUntil(() -> ShadowToast.showedToast("添加成功"), "the added toast");
        // The way back is an intent to the counting screen carrying the stocktaking id as the int
        // extra inventoryId. Launching it must show two products.
        Intent back = nextIntent(chooser);
        assertEquals(InventoryEditActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Json.integer(taking, "stocktaking_id"), back.getIntExtra("inventoryId", 0));
        assertTrue(chooser.isFinishing());
        Activity edit = launch(back);
        TextView count = view(edit, R.id.tv_inventoryEdit_count);
        idleUntil(() -> "2种商品".equals(count.getText().toString()), "the added product on the counting screen");
    }

    @Test
    public void allShownProductsAreChosenAndTheSearchNarrowsTheList() {
        Activity signIn = StartSupport.signIn(backend, "13800001297", "secret1297", "进货店");
        JsonObject taking = taking("十二月盘点", product("鸡肉猫粮", 10, "6901"));
        product("牛肉狗粮", 5, "6902");
        Activity chooser = openChooser(signIn, "十二月盘点");
        View rows = view(chooser, R.id.rv_inventory_p_add_products);
        idleUntil(() -> listTexts(rows).contains("牛肉狗粮"), "the shop's products");

        TextView search = view(chooser, R.id.ed_inventory_p_add_search);
        // Typing «狗粮» hides the cat food. Clearing the text must bring it back before everything
        // is chosen.
        search.setText("狗粮");
        idleUntil(() -> !listTexts(rows).contains("鸡肉猫粮"), "the search");
        assertTrue(listTexts(rows).contains("牛肉狗粮"));
        search.setText("");
        idleUntil(() -> listTexts(rows).contains("鸡肉猫粮"), "all products again");

        // Choosing all takes both shown products, 10 + 5 = 15 in stock, and flips the label to
        // «取消全选».
        click(chooser, R.id.ll_inventory_p_add_all_choose);
        assertEquals("取消全选", ((TextView) view(chooser, R.id.tv_inventory_p_add_all_choose)).getText().toString());
        assertEquals("2 种商品；15 件库存", ((TextView) view(chooser, R.id.tv_inventory_p_add_count)).getText().toString());
        click(chooser, R.id.tv_inventory_p_add_confirm);
        // Only the dog food is new, so the draft grows to two rows, not three, and its
        // not_filled_product_num rises to 2.
        idleUntil(() -> onTaking(taking).size() == 2, "the product not yet on it to be added");
        assertEquals(2, Json.integer(taking, "not_filled_product_num"));
    }

    @Test
    public void theProductsOfChosenCategoriesAreAdded() {
        Activity signIn = StartSupport.signIn(backend, "18800000641", "secret641", "进货店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Two big categories, with their sub-categories nested under list: 901 and 902 under «主粮»,
        // and 903 under «用品».
        backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "主粮",
                "list", Json.arr(List.of(Json.obj("category_id", 901, "name", "猫粮"), Json.obj("category_id", 902, "name", "狗粮")))));
        backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "用品",
                "list", Json.arr(List.of(Json.obj("category_id", 903, "name", "猫砂")))));
        // Four products with a stock of 1 each: two in 901, one in 902 and one in 903. The chicken
        // one is already on the draft.
        JsonObject taking = taking("十二月盘点", inCategory("鸡肉猫粮", 901));
        inCategory("三文鱼猫粮", 901);
        inCategory("牛肉狗粮", 902);
        inCategory("豆腐猫砂", 903);
        Activity chooser = openChooser(signIn, "十二月盘点");
        ((android.widget.RadioButton) view(chooser, R.id.rb_inventoryChose_category)).setChecked(true);
        // The category tab is checked and the looper is run before its lists are read.
        idle();

        View big = view(chooser, R.id.rv_inventory_c_add_category);
        View small = view(chooser, R.id.rv_inventory_c_add_products);
        idleUntil(() -> listTexts(big).equals(List.of("主粮", "用品")), "the big categories");
        // The sub-category list opens on the first big category, with a «全选» row ahead of its
        // sub-categories.
        assertEquals(List.of("全选", "猫粮", "狗粮"), listTexts(small));
        click(chooser, R.id.tv_inventory_c_add_confirm);
        assertTrue(ShadowToast.showedToast("请选择商品"));

        // Choosing «猫粮» counts its two products of stock 1, so the count reads «2 件库存».
        listRow(small, "猫粮").performClick();
        idle();
        TextView count = view(chooser, R.id.tv_inventory_c_add_count);
        assertEquals("2 件库存", count.getText().toString());
        // Switching to «用品» shows its own sub-categories. Switching back and choosing «全选» takes
        // all of «主粮»: 2 + 1 = 3 in stock.
        listRow(big, "用品").performClick();
        idle();
        assertEquals(List.of("全选", "猫砂"), listTexts(small));
        listRow(big, "主粮").performClick();
        idle();
        listRow(small, "全选").performClick();
        idle();
        assertEquals("3 件库存", count.getText().toString());

        // The draft ends with three rows in this order: the seeded chicken, then the salmon and
        // the dog food. The litter in «用品» was never chosen, and the chicken is not added twice.
        click(chooser, R.id.tv_inventory_c_add_confirm);
        idleUntil(() -> onTaking(taking).size() == 3, "the categories' products to be added");
        List<String> names = new java.util.ArrayList<>();
        for (JsonObject p : onTaking(taking)) names.add(Json.str(p, "name"));
        assertEquals(List.of("鸡肉猫粮", "三文鱼猫粮", "牛肉狗粮"), names);
        idleUntil(() -> ShadowToast.showedToast("添加成功"), "the added toast");
        Intent back = nextIntent(chooser);
        assertEquals(InventoryEditActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(chooser.isFinishing());
    }

    /**
     * A product with a stock of 1 and no bar code, whose category_id is overwritten on the
     * returned row.
     */
    private JsonObject inCategory(String name, int category) {
        JsonObject p = product(name, 1, "");
        p.addProperty("category_id", category);
        return p;
    }

    @Test
    public void theProductsAreNarrowedToACategoryFromTheFilter() {
        Activity signIn = StartSupport.signIn(backend, "18800000642", "secret642", "进货店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // The big categories' ids come from the store. Products point at them through
        // p_category_id, beside their sub-category's category_id.
        int food = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "主粮",
                "list", Json.arr(List.of(Json.obj("category_id", 901, "name", "猫粮"), Json.obj("category_id", 902, "name", "狗粮"))))), "category_id");
        int goods = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "用品",
                "list", Json.arr(List.of(Json.obj("category_id", 903, "name", "猫砂"))))), "category_id");
        JsonObject chicken = inCategory("鸡肉猫粮", 901);
        chicken.addProperty("p_category_id", food);
        taking("十二月盘点", chicken);
        inCategory("牛肉狗粮", 902).addProperty("p_category_id", food);
        inCategory("豆腐猫砂", 903).addProperty("p_category_id", goods);
        Activity chooser = openChooser(signIn, "十二月盘点");
        View rows = view(chooser, R.id.rv_inventory_p_add_products);
        idleUntil(() -> listTexts(rows).contains("豆腐猫砂"), "the shop's products");

        // The filter opens a popup, found through the application's shadow as the last popup
        // window shown.
        click(chooser, R.id.ll_inventory_p_add_filter);
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf((android.app.Application)
                androidx.test.core.app.ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View big = pop.getContentView().findViewById(R.id.rv_bigClass);
        View small = pop.getContentView().findViewById(R.id.rv_smallClass);
        idleUntil(() -> listTexts(big).equals(List.of("全部分类", "主粮", "用品")), "the categories");
        // The sub-category list pairs each name with its product count, here 1 each.
        assertEquals(List.of("猫粮", "1", "狗粮", "1", "猫砂", "1"), listTexts(small));

        // a big category narrows the list at once and keeps the filter open for its sub-categories
        touchRow(big, "主粮");
        // Touching «主粮» narrows the products to its two at once. The sub-list gets a «全部» row
        // counting 2, and the popup stays open.
        idleUntil(() -> !listTexts(rows).contains("豆腐猫砂") && listTexts(rows).containsAll(List.of("鸡肉猫粮", "牛肉狗粮")), "the food products");
        assertEquals(List.of("全部", "2", "猫粮", "1", "狗粮", "1"), listTexts(small));
        assertTrue(pop.isShowing());

        touchRow(small, "狗粮");
        // Touching a sub-category closes the popup and narrows the list to its product.
        assertTrue(!pop.isShowing());
        idleUntil(() -> !listTexts(rows).contains("鸡肉猫粮") && listTexts(rows).contains("牛肉狗粮"), "the dog food");
    }

    /** A finger's tap on the list's row that shows the text (the filter's rows take touches, not clicks). */
    private static void touchRow(View list, String text) {
        View row = listRow(list, text);
        // The tap lands at the row's middle. Math.max(2, …) keeps it at least one pixel inside a
        // row that has no size yet: a width of 0 gives left + 1.
        float x = row.getLeft() + Math.max(2, row.getWidth()) / 2f, y = row.getTop() + Math.max(2, row.getHeight()) / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make one tap. Both go to the list,
        // which dispatches them to the row under that point.
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        // Events taken from obtain are handed back with recycle once they have been dispatched.
        down.recycle();
        up.recycle();
        // idle lets the work the tap posted run before the caller checks the popup and the list.
        idle();
    }
}
