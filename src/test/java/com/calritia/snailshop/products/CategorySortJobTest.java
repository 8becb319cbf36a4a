/*
 * Exercises the sort page in both of its modes, each reached from the category management page. In
 * one mode big categories are renamed, dragged into a new order, deleted and saved with the save
 * button. In the other, the products of a small category are deleted, dragged and saved through
 * the prompt that appears on back. Fixtures go straight into the backend store, and the assertions
 * read the store rows for names, sort values and deletions. A drag is played as raw touch events
 * held past the long-press timeout, and waitRows polls the on-screen rows until they match.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.SortActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Products: the order page of «商品分类» (SortActivity) — the big categories renamed, dragged into
 * a new order and saved, one deleted; the products of a small category dragged and saved on leaving.
 */
@RunWith(StartRunner.class)
public class CategorySortJobTest {
    /**
     * A new backend for each test, made in setUp and handed to startApp.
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
     * Takes the same pairs of small id and name as flat varargs. It returns the inserted row, not
     * its id, so later asserts can read that row's name and sort and look it up by category_id.
     */
    private JsonObject category(String name, Object... small) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < small.length; i += 2) list.add(Json.obj("category_id", small[i], "name", small[i + 1]));
        return backend.store().table("categories").insert("category_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "list", list));
    }

    /**
     * Returns the product_id the store gave the product, so the test can look the row up after a
     * delete or a reorder.
     */
    private int product(String name, int categoryId) {
        return Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "category_id", categoryId, "out_price", 15,
                "stocks", 3, "is_server", 0)), "product_id");
    }

    /**
     * Pushes the category-management jump onto ActivityJump and launches the next intent started
     * from `from`. The call returns only once the big list shows `shown`, so callers pass a name
     * they expect to be loaded.
     */
    private static Activity openCategories(Activity from, String shown) {
        ActivityJump.pushJump(from, "category_management_notice", 0, null, false, false);
        Activity categories = launch(nextIntent(from));
        idleUntil(() -> listTexts(view(categories, R.id.lv_productcate_big)).contains(shown), "the shop's categories");
        return categories;
    }

    /**
     * Reads only the attached children, not the adapter, so the result is what is on screen; rows
     * scrolled off would be missing.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_itemSort_category)).getText().toString());
        }
        return out;
    }

    /** Waits until the list shows the rows (and names what it shows when it doesn't). */
    private static void waitRows(RecyclerView list, List<String> expected, String what) {
        // On a timeout the assertEquals runs first, so the failure names the item count and the
        // expected and shown rows. If the rows match by then, the original timeout is rethrown.
        try {
            idleUntil(() -> rows(list).equals(expected), what);
        } catch (AssertionError e) {
            assertEquals(what + " (" + list.getAdapter().getItemCount() + " items)", expected, rows(list));
            throw e;
        }
    }

    private static void confirm(String content) {
        assertTrue(dialogTexts().toString(), dialogTexts().contains(content));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** Long-presses the list's first row and drags it just below the second one, then lets go. */
    private static void dragFirstBelowSecond(RecyclerView list) {
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        // Centre of the first row in the list's own coordinates, since getTop is relative to the
        // list.
        float x = first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        // past the second row's bottom, but inside the list (outside it the list scrolls on and on)
        int dy = second.getBottom() - first.getBottom() + 2;
        String dims = "list " + list.getHeight() + ", rows " + first.getTop() + "-" + first.getBottom() + ", "
                + second.getTop() + "-" + second.getBottom();
        // The rows must have been laid out, and the moved row must end above the bottom padding.
        // dims gives the sizes in the failure message.
        assertTrue(dims, first.getHeight() > 0 && first.getBottom() + dy < list.getHeight() - list.getPaddingBottom());
        long down = SystemClock.uptimeMillis();
        // Every later event reuses `down` as its gesture start time, so the list reads them as one
        // gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding longer than the tap and long-press timeouts, with 100 ms to spare, is what turns
        // the press into a drag.
        idleFor(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
        // Four moves of a quarter of dy each, 20 ms apart, let the list see the row cross its
        // neighbour step by step rather than jump.
        for (int i = 1; i <= 4; i++) {
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
            idleFor(20);
        }
        long up = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Gives the drop and any adapter update time to finish before the rows are read.
        idleFor(1000);
    }

    @Test
    public void bigCategoriesAreRenamedReorderedAndOneDeleted() {
        Activity signIn = signIn(backend, "13903070011", "secret7011", "排序店");
        JsonObject snacks = category("零食", 9700, "磨牙棒");
        JsonObject food = category("主粮");
        JsonObject goods = category("用品");
        product("鸡肉条", 9700);

        // «商品分类» → its edit button opens the order page of the big categories
        Activity categories = openCategories(signIn, "用品");
        click(categories, R.id.tv_productcate_edit);
        Intent toSort = nextIntent(categories);
        assertEquals(SortActivity.class.getName(), toSort.getComponent().getClassName());
        Activity sort = launch(toSort);
        assertEquals("编辑大分类", ((TextView) view(sort, R.id.tv_sort_title)).getText().toString());
        RecyclerView list = view(sort, R.id.recyclerView_sort);
        waitRows(list, List.of("零食", "主粮", "用品"), "the big categories");
        // The save button stays hidden until the order changes; the drag below makes it visible.
        assertEquals(View.INVISIBLE, view(sort, R.id.tv_sort_save).getVisibility());

        // a row's edit icon renames the category
        list.getChildAt(1).findViewById(R.id.iv_sort_edit).performClick();
        idle();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("猫主粮");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> "猫主粮".equals(Json.str(food, "name")), "the rename");
        assertTrue(ShadowToast.showedToast("修改成功！"));
        assertEquals(List.of("零食", "猫主粮", "用品"), rows(list));

        // 零食 dragged below 猫主粮
        dragFirstBelowSecond(list);
        assertEquals(List.of("猫主粮", "零食", "用品"), rows(list));
        assertEquals(View.VISIBLE, view(sort, R.id.tv_sort_save).getVisibility());

        // a category that has products is not deleted; an empty one is
        list.getChildAt(1).findViewById(R.id.ll_sort_remove).performClick();
        idle();
        confirm("是否删除：零食");
        idleUntil(() -> ShadowToast.showedToast("此分类下已有商品，无法进行删除"), "the refusal");
        assertNotNull(backend.store().table("categories").get(Json.integer(snacks, "category_id")));
        // Position 2 is 用品, which has no products, so its deletion succeeds.
        list.getChildAt(2).findViewById(R.id.ll_sort_remove).performClick();
        idle();
        confirm("是否删除：用品");
        idleUntil(() -> ShadowToast.showedToast("分类删除成功"), "the deletion");
        assertNull(backend.store().table("categories").get(Json.integer(goods, "category_id")));
        waitRows(list, List.of("猫主粮", "零食"), "the list without 用品");

        // the order saved: the page closes, the backend lists 猫主粮 first
        click(sort, R.id.tv_sort_save);
        idleUntil(sort::isFinishing, "the order to be saved");
        // Sort values count down from the top: with two rows left, 猫主粮 gets 2 and 零食 gets 1.
        assertEquals(2, Json.integer(food, "sort"));
        assertEquals(1, Json.integer(snacks, "sort"));
        Activity again = openCategories(signIn, "零食");
        // The reopened page lists the big categories in the saved order.
        assertEquals(List.of("猫主粮", "零食"), listTexts(view(again, R.id.lv_productcate_big)).subList(0, 2));
    }

    @Test
    public void aSmallCategorysProductsAreReorderedAndSavedOnLeaving() {
        Activity signIn = signIn(backend, "13903070012", "secret7012", "商品排序店");
        category("零食", 9710, "磨牙棒");
        int chicken = product("鸡肉条", 9710);
        int beef = product("牛肉粒", 9710);
        int duck = product("鸭肉干", 9710);

        // the small category's row opens the order page of its products
        Activity categories = openCategories(signIn, "零食");
        View small = view(categories, R.id.lv_productcate_small);
        idleUntil(() -> listTexts(small).contains("磨牙棒"), "the small categories");
        // The choose control on the 磨牙棒 row opens the sort page for that small category's
        // products.
        listRow(small, "磨牙棒").findViewById(R.id.tv_itemfsc_choose).performClick();
        idle();
        Activity sort = launch(nextIntent(categories));
        assertEquals("编辑商品顺序", ((TextView) view(sort, R.id.tv_sort_title)).getText().toString());
        RecyclerView list = view(sort, R.id.recyclerView_sort);
        waitRows(list, List.of("鸡肉条", "牛肉粒", "鸭肉干"), "the category's products");

        // one product deleted from its row
        list.getChildAt(2).findViewById(R.id.ll_sort_remove).performClick();
        idle();
        confirm("是否删除：鸭肉干");
        idleUntil(() -> ShadowToast.showedToast("商品删除成功"), "the deletion");
        assertNull(backend.store().table("products").get(duck));
        waitRows(list, List.of("鸡肉条", "牛肉粒"), "the list without 鸭肉干");

        // dragged, then the back button: the unsaved order is offered for saving and saved
        dragFirstBelowSecond(list);
        assertEquals(List.of("牛肉粒", "鸡肉条"), rows(list));
        click(sort, R.id.rl_sort_back);
        // Back does not finish the page while the order is unsaved; it shows a prompt.
        assertFalse(sort.isFinishing());
        // Confirming the prompt leads to the page finishing with the order stored, as the sort
        // values checked below show.
        confirm("您的改动尚未保存，是否放弃改动？");
        idleUntil(sort::isFinishing, "the order to be saved");
        // The same counting down: 牛肉粒, now first of two, gets 2 and 鸡肉条 gets 1.
        assertEquals(2, Json.integer(backend.store().table("products").get(beef), "sort"));
        assertEquals(1, Json.integer(backend.store().table("products").get(chicken), "sort"));
    }
}
