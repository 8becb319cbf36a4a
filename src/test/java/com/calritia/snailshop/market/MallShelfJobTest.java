/*
 * Exercises the shop window's two tabs against seeded categories and products, where mall_status 1
 * means on the shelf and 0 off it. Each tab's fragment has an edit label. The first press switches
 * it to a choosing mode, and a second press applies the change to the chosen rows. The test checks
 * these labels, the refusal on an empty choice, and each product's stored status afterwards. The
 * off tab also puts a whole category on.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.ShopWindowActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendServer;
import backend.Json;

/** Mall goods on the shelf «商品橱窗»: the on-shelf tab takes goods off, the off-shelf tab puts them on. */
@RunWith(StartRunner.class)
public class MallShelfJobTest {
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

    private int category(String name) {
        // Inserts a category of the signed-in shop with an empty list and returns its generated
        // id.
        return Json.integer(backend.store().table("categories").insert("category_id",
                Json.obj("shop_id", shopId(), "name", name, "list", new ArrayList<>())), "category_id");
    }

    private JsonObject product(int category, String name, int mallStatus) {
        // Returns the whole inserted object so tests can keep its product_id for later lookups.
        return backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "category_id", category, "name", name, "out_price", 39, "stocks", 10, "is_server", 0,
                "mall_status", mallStatus));
    }

    private int mallStatus(JsonObject p) {
        // Looks the row up again by id on every call, so a wait sees the status the app wrote.
        return Json.integer(backend.store().table("products").get(Json.integer(p, "product_id")), "mall_status");
    }

    /** The fragment view of the tab (0 on the shelf, 1 off it). */
    private static View tab(Activity a, int i) {
        // Fragments are found by the tab index as a string; f.getView() throws
        // NullPointerException when no fragment has that tag yet, so the off tab is selected and
        // idled before its lookup.
        Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
        return f.getView();
    }

    private static void tap(View row) {
        // Clicks the inner product layout when the row has one, or else the row itself, then lets
        // queued work run.
        View r = row.findViewById(R.id.rl_shop_window_product);
        (r != null ? r : row).performClick();
        idle();
    }

    @Test
    public void chosenGoodsAreTakenOffTheShelf() {
        Activity signIn = signIn(backend, "13800204031", "secret4031", "橱窗下架店");
        int food = category("猫粮");
        JsonObject a = product(food, "鸡肉猫粮", 1);
        JsonObject b = product(food, "鱼肉猫粮", 1);
        // 牛肉猫粮 is off the shelf, so it must not show in the on tab.
        product(food, "牛肉猫粮", 0);

        Activity window = launch(new Intent(signIn, ShopWindowActivity.class));
        assertEquals("商品橱窗", ((TextView) view(window, R.id.title_name)).getText().toString());
        View on = tab(window, 0);
        View list = on.findViewById(R.id.recycle_shop_window_product);
        idleUntil(() -> listTexts(list).contains("鸡肉猫粮") && listTexts(list).contains("鱼肉猫粮"), "the goods on the shelf");
        assertFalse(listTexts(list).contains("牛肉猫粮"));

        TextView edit = on.findViewById(R.id.tv_shop_window_edit);
        assertEquals("批量下架", edit.getText().toString());
        // nothing chosen: refused
        edit.performClick();
        idle();
        // The first press only enters choosing mode, which the label shows as 下架.
        assertEquals("下架", edit.getText().toString());
        ShadowToast.reset();
        edit.performClick();
        idleUntil(() -> ShadowToast.showedToast("至少选择一件商品"), "the refusal");
        // The refused press leaves the first product's status at 1.
        assertEquals(1, mallStatus(a));

        tap(listRow(list, "鸡肉猫粮"));
        edit.performClick();
        idleUntil(() -> mallStatus(a) == 0, "the chosen goods taken off");
        // Only the chosen product changes: the unchosen one stays at 1, and after the refresh the
        // label returns to 批量下架.
        assertEquals(1, mallStatus(b));
        idleUntil(() -> !listTexts(list).contains("鸡肉猫粮") && listTexts(list).contains("鱼肉猫粮"), "the list without it");
        assertEquals("批量下架", edit.getText().toString());
    }

    @Test
    public void goodsArePutOnTheShelfOneByOneOrByCategory() {
        Activity signIn = signIn(backend, "13800204032", "secret4032", "橱窗上架店");
        int toys = category("玩具");
        JsonObject ball = product(toys, "逗猫球", 0);
        JsonObject stick = product(toys, "逗猫棒", 0);

        Activity window = launch(new Intent(signIn, ShopWindowActivity.class));
        TabLayout tabs = view(window, R.id.tl_shop_window_tabs);
        // The tab is selected and idled before tab(window, 1) looks up its fragment.
        tabs.getTabAt(1).select();
        idle();
        View off = tab(window, 1);
        View list = off.findViewById(R.id.recycle_shop_window_product);
        idleUntil(() -> listTexts(list).contains("逗猫球") && listTexts(list).contains("逗猫棒"), "the goods off the shelf");

        TextView edit = off.findViewById(R.id.tv_shop_window_edit);
        TextView cancel = off.findViewById(R.id.tv_shop_window_cancel);
        assertEquals("批量上架", edit.getText().toString());
        edit.performClick();
        idle();
        assertEquals("上架", edit.getText().toString());
        tap(listRow(list, "逗猫球"));
        edit.performClick();
        idleUntil(() -> mallStatus(ball) == 1, "the ball put on");
        // Choosing one row changes only that product; the stick stays at 0.
        assertEquals(0, mallStatus(stick));
        idleUntil(() -> !listTexts(list).contains("逗猫球"), "the list without the ball");

        // the whole category
        assertEquals("上架该分类", cancel.getText().toString());
        // In choosing mode this view reads 上架该分类; pressing it puts the category's remaining goods,
        // here the stick, on the shelf.
        cancel.performClick();
        idleUntil(() -> mallStatus(stick) == 1, "the category put on");
    }
}
