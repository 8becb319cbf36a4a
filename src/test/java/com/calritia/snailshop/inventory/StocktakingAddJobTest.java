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

/** P12 stock: products are added to a stocktaking «盘点单» through the product chooser. */
@RunWith(StartRunner.class)
public class StocktakingAddJobTest {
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
        JsonObject t = backend.store().table("stocktakings").insert("stocktaking_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "user_id", Integer.parseInt(CustomApp.userId), "name", name,
                "mark", "猫粮区", "status", 1, "created", String.valueOf(backend.now()), "not_filled_product_num", 1,
                "product_count_filled", 0, "price_filled", 0, "maker_info", Json.obj("truename", "店长")));
        backend.store().table("stocktaking_products").insert("id", Json.obj("stocktaking_id",
                Json.integer(t, "stocktaking_id"), "shop_id", Integer.parseInt(CustomApp.shopId), "product_id",
                Json.integer(product, "product_id"), "name", Json.str(product, "name"), "specifications", "2kg",
                "pre_stocks", 10, "now_stocks", 10, "stocks_deviation", 0, "price_deviation", "0", "in_price", "8", "is_filled", 0));
        return t;
    }

    private JsonObject product(String name, int stocks, String barCode) {
        return backend.store().table("products").insert("product_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "stocks", stocks, "in_price", 8.0,
                "out_price", "12", "bar_code", barCode, "category_id", 0, "is_server", 0));
    }

    /** The chooser, as the «添加商品» button of the counting screen opens it from the stocktaking list. */
    private Activity openChooser(Activity from, String name) {
        ActivityJump.pushJump(from, "inventory_notice", 0, null, false);
        Activity list = launch(nextIntent(from));
        View rows = view(list, R.id.recycler_inventoryList);
        idleUntil(() -> listTexts(rows).contains(name), "the stocktaking " + name);
        listRow(rows, name).findViewById(R.id.ll_inventory_item).performClick();
        idle();
        Activity edit = launch(nextIntent(list));
        TextView count = view(edit, R.id.tv_inventoryEdit_count);
        idleUntil(() -> "1种商品".equals(count.getText().toString()), "the stocktaking's products");
        click(edit, R.id.ll_inventoryEdit_add);
        Intent toChooser = nextIntent(edit);
        assertEquals(InventoryChoseProductActivity.class.getName(), toChooser.getComponent().getClassName());
        assertTrue(edit.isFinishing());
        return launch(toChooser);
    }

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

        click(chooser, R.id.tv_inventory_p_add_confirm);
        assertTrue(ShadowToast.showedToast("请选择商品"));
        assertEquals(1, onTaking(taking).size());

        listRow(rows, "牛肉狗粮").performClick();
        idle();
        assertEquals("1 种商品；5 件库存", ((TextView) view(chooser, R.id.tv_inventory_p_add_count)).getText().toString());
        click(chooser, R.id.tv_inventory_p_add_confirm);
        idleUntil(() -> onTaking(taking).size() == 2, "the product to be added");

        JsonObject added = onTaking(taking).get(1);
        assertEquals((int) Json.integer(dogFood, "product_id"), (int) Json.integer(added, "product_id"));
        assertEquals(5, (int) Json.integer(added, "pre_stocks"));
        idleUntil(() -> ShadowToast.showedToast("添加成功"), "the added toast");
        Intent back = nextIntent(chooser);
        assertEquals(InventoryEditActivity.class.getName(), back.getComponent().getClassName());
        assertEquals((int) Json.integer(taking, "stocktaking_id"), back.getIntExtra("inventoryId", 0));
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
        search.setText("狗粮");
        idleUntil(() -> !listTexts(rows).contains("鸡肉猫粮"), "the search");
        assertTrue(listTexts(rows).contains("牛肉狗粮"));
        search.setText("");
        idleUntil(() -> listTexts(rows).contains("鸡肉猫粮"), "all products again");

        click(chooser, R.id.ll_inventory_p_add_all_choose);
        assertEquals("取消全选", ((TextView) view(chooser, R.id.tv_inventory_p_add_all_choose)).getText().toString());
        assertEquals("2 种商品；15 件库存", ((TextView) view(chooser, R.id.tv_inventory_p_add_count)).getText().toString());
        click(chooser, R.id.tv_inventory_p_add_confirm);
        idleUntil(() -> onTaking(taking).size() == 2, "the product not yet on it to be added");
        assertEquals(2, (int) Json.integer(taking, "not_filled_product_num"));
    }
}
