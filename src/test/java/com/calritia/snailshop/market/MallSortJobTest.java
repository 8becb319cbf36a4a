/*
 * Drives the shop window's sort screen in two cases: the categories' own order (type 1, category
 * -1) and the order of one category's goods on the shelf (type 2 with that category's id). Each
 * test seeds rows straight into the backend's store and launches SWSortDetailActivity with those
 * extras. It waits for the list, drags a row upward with made-up touch events and taps the title's
 * right action to save. It then reads the saved sort fields back from the store and reopens the
 * screen to see the new order.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.SWSortDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * The shop window's order «橱窗分类顺序» / «橱窗商品顺序» (nothing starts it: opened as Android
 * would from the manifest): a row dragged up by its handle, the new order saved and listed so.
 */
@RunWith(StartRunner.class)
public class MallSortJobTest {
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
     * CustomApp.shopId holds the shop id as a string, and each test here calls this only after
     * signIn, so the id is the signed-in shop's.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Inserts a category with an empty product list and returns the category_id the store
     * generated for it.
     */
    private int category(String name) {
        return Json.integer(backend.store().table("categories").insert("category_id",
                Json.obj("shop_id", shopId(), "name", name, "list", new ArrayList<>())), "category_id");
    }

    /**
     * Returns the inserted row so callers can read its product_id. The second test lists goods
     * with mall_status 1 and leaves out the one with 0.
     */
    private JsonObject product(int category, String name, int mallStatus) {
        return backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "category_id", category, "name", name, "out_price", 29, "stocks", 5, "is_server", 0,
                "mall_status", mallStatus));
    }

    /**
     * The screen is opened by an intent built here: type 1 with categoryId -1 lists categories,
     * and type 2 lists the goods of categoryId.
     */
    private static Activity sortScreen(Activity from, int type, int categoryId) {
        Intent i = new Intent(from, SWSortDetailActivity.class);
        i.putExtra("type", type);
        i.putExtra("categoryId", categoryId);
        return launch(i);
    }

    /**
     * Down time and event time are both the current uptime, with meta state 0.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    /** Drags the list's row at {@code from} by its handle onto the row at {@code to}, as a finger would. */
    private static void drag(RecyclerView list, int from, int to) {
        // A fixed 720 by 1200 measure and layout gives the children real positions. Without it
        // getTop and getHeight would read 0, and getChildAt would index unlaid rows; from and to
        // are child indexes, not adapter positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        View row = list.getChildAt(from);
        View target = list.getChildAt(to);
        // The finger starts 10 pixels from the left edge, at the row's vertical middle.
        float x = 10, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        // A long press on the row's handle view comes between the DOWN and the moves.
        row.findViewById(R.id.iv_item_sortsw_more).performLongClick();
        // The finger ends one pixel below the target's top so it lands inside the target row. For
        // example, a row with top 400 and height 200 gives y = 500; a target with top 0 gives endY
        // = 1, and the four moves go to 375.25, 250.5, 125.75 and 1.
        float endY = target.getTop() + 1;
        for (int step = 1; step <= 4; step++) {
            list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y + (endY - y) * step / 4));
            // The list is laid out again after each move, so rows that changed places have their
            // new positions before the next move is measured against them.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1200);
        }
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, endY));
        // One second of idle lets pending work from the drop run before the caller reads the rows.
        idleFor(1000);
    }

    /**
     * Blank entries from rowTexts are dropped, so indexes here count only rows that show text.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (String t : rowTexts(list)) if (!t.isEmpty()) out.add(t);
        return out;
    }

    @Test
    public void theMallsCategoriesAreReordered() {
        Activity signIn = signIn(backend, "13800340101", "secret0101", "橱窗排序店");
        int food = category("主粮");
        int toys = category("玩具");
        int care = category("洗护");

        Activity sort = sortScreen(signIn, 1, -1);
        assertEquals("橱窗分类顺序", ((android.widget.TextView) view(sort, R.id.tv_title)).getText().toString());
        RecyclerView list = view(sort, R.id.rv_sws_detail_list);
        // The three categories first show in the order they were inserted.
        idleUntil(() -> names(list).size() >= 3 && names(list).subList(0, 3).equals(List.of("主粮", "玩具", "洗护")), "the categories");

        // Dragging row 2 onto row 0 puts 洗护 first and moves the other two down one place each.
        drag(list, 2, 0);
        assertEquals(List.of("洗护", "主粮", "玩具"), names(list).subList(0, 3));
        // Toasts are reset so that the wait below can only match a toast shown by this save.
        ShadowToast.reset();
        click(sort, R.id.tv_title_right);
        idleUntil(() -> ShadowToast.showedToast("排序成功"), "the order saved");
        assertTrue(sort.isFinishing());
        // skin_sort is stored from 1 upward, following the dragged order.
        assertEquals(1, Json.integer(backend.store().table("categories").get(care), "skin_sort"));
        assertEquals(2, Json.integer(backend.store().table("categories").get(food), "skin_sort"));
        assertEquals(3, Json.integer(backend.store().table("categories").get(toys), "skin_sort"));

        // listed in the saved order when opened again
        Activity again = sortScreen(signIn, 1, -1);
        RecyclerView list2 = view(again, R.id.rv_sws_detail_list);
        idleUntil(() -> names(list2).size() >= 3 && names(list2).subList(0, 3).equals(List.of("洗护", "主粮", "玩具")), "the saved order");
    }

    @Test
    public void theGoodsOnTheShelfOfACategoryAreReordered() {
        Activity signIn = signIn(backend, "13800340102", "secret0102", "橱窗商品排序店");
        int food = category("猫粮");
        JsonObject a = product(food, "鸡肉猫粮", 1);
        JsonObject b = product(food, "鱼肉猫粮", 1);
        // Neither the off-shelf product (mall_status 0) nor the product in another category may be
        // listed.
        product(food, "下架猫粮", 0);
        product(category("猫砂"), "豆腐猫砂", 1);

        Activity sort = sortScreen(signIn, 2, food);
        assertEquals("橱窗商品顺序", ((android.widget.TextView) view(sort, R.id.tv_title)).getText().toString());
        RecyclerView list = view(sort, R.id.rv_sws_detail_list);
        idleUntil(() -> names(list).contains("鸡肉猫粮") && names(list).contains("鱼肉猫粮"), "the goods on the shelf");
        assertEquals(List.of("鸡肉猫粮", "鱼肉猫粮"), names(list).subList(0, 2));
        assertTrue(!names(list).contains("下架猫粮") && !names(list).contains("豆腐猫砂"));

        drag(list, 1, 0);
        ShadowToast.reset();
        click(sort, R.id.tv_title_right);
        idleUntil(() -> ShadowToast.showedToast("排序成功"), "the order saved");
        JsonObject savedA = backend.store().table("products").get(Json.integer(a, "product_id"));
        JsonObject savedB = backend.store().table("products").get(Json.integer(b, "product_id"));
        // Only the relative order is checked. Together with the reopened list below, where b comes
        // first, a higher mall_sort lists earlier on this screen.
        assertTrue(Json.integer(savedB, "mall_sort") > Json.integer(savedA, "mall_sort"));

        Activity again = sortScreen(signIn, 2, food);
        RecyclerView list2 = view(again, R.id.rv_sws_detail_list);
        idleUntil(() -> names(list2).size() >= 2 && names(list2).subList(0, 2).equals(List.of("鱼肉猫粮", "鸡肉猫粮")), "the saved order");
    }
}
