/*
 * Drives the product chooser's category filter against an in-process backend. The test seeds one
 * big category with two small ones, one big category without any, and one product in each, all
 * written straight into the backend store, then signs in and launches the chooser. The filter
 * popup is found through Robolectric's latest popup window, and its big and small lists are read
 * with names, which lays out each row before reading it. Taps on those lists are checked against
 * the product list that the chooser reloads.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.ProductChooseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Products: the category filter of the product chooser (CategoryFilterPopup) — «全部分类» lists
 * every small category and the categories without small ones; a small category chosen narrows the
 * products to it.
 */
@RunWith(StartRunner.class)
public class CategoryFilterJobTest {
    /**
     * A new backend for each test, made in setUp and handed to startApp; the fixture helpers write
     * into its store.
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
     * Small categories come as flat pairs of id and name, so ("零食", 9730, "磨牙棒", 9731, "冻干")
     * stores two entries in "list"; the varargs must have an even count. It reads
     * CustomApp.shopId, so the test calls it after signIn, and it returns the id the store gave
     * the big category.
     */
    private int category(String name, Object... small) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < small.length; i += 2) list.add(Json.obj("category_id", small[i], "name", small[i + 1]));
        return Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "list", list)), "category_id");
    }

    /**
     * Price, stock and empty specifications are fixed; only the name and category matter to the
     * filter.
     */
    private void product(String name, int categoryId) {
        backend.store().table("products").insert("product_id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "name", name, "category_id", categoryId, "out_price", 15, "stocks", 3, "is_server", 0, "specifications", ""));
    }

    /**
     * A RecyclerView only binds holders for positions it has laid out. Each position is scrolled
     * to, then measured and laid out at a fixed 1080x1920, before findViewHolderForAdapterPosition
     * is called, so rows below the first screen still yield a holder.
     */
    private static List<String> names(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
            out.add(texts(h.itemView).get(0));
        }
        return out;
    }

    @Test
    public void aSmallCategoryNarrowsTheChooser() {
        Activity signIn = signIn(backend, "13903070081", "secret7081", "筛选店");
        category("零食", 9730, "磨牙棒", 9731, "冻干");
        int food = category("主粮");
        product("鸡肉条", 9730);
        product("鸭肉冻干", 9731);
        product("猫粮", food);

        Intent intent = new Intent(signIn, ProductChooseActivity.class);
        intent.putExtra("filter_repurchase_product", true);
        Activity chooser = launch(intent);
        View list = view(chooser, R.id.rv_product_choose_products);
        // The chooser loads products asynchronously, so the test waits for both big categories'
        // products before opening the filter.
        idleUntil(() -> listTexts(list).contains("猫粮") && listTexts(list).contains("鸡肉条"), "the shop's products");

        // the filter: «全部分类» first, its small list has every small category and 主粮
        click(chooser, R.id.ll_product_choose_filter);
        // The popup is not part of the activity's views, so Robolectric's application shadow
        // supplies the last popup window shown.
        PopupWindow popup = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView big = popup.getContentView().findViewById(R.id.rv_popup_category_big);
        RecyclerView small = popup.getContentView().findViewById(R.id.rv_popup_category_small);
        // Three rows: «全部分类» followed by the two seeded big categories.
        idleUntil(() -> big.getAdapter().getItemCount() == 3, "the categories");
        assertEquals(List.of("全部分类", "零食", "主粮"), names(big));
        assertEquals(List.of("全部", "磨牙棒", "冻干", "主粮"), names(small));

        // 零食 → 冻干: only its product
        tapRow(big, 1);
        // Tapping 零食 at position 1 narrows the small list to «全部» and that category's own small
        // ones.
        assertEquals(List.of("全部", "磨牙棒", "冻干"), names(small));
        // Position 2 is 冻干, after «全部» and 磨牙棒, so only 鸭肉冻干 should stay in the product list.
        tapRow(small, 2);
        idleUntil(() -> listTexts(list).contains("鸭肉冻干") && !listTexts(list).contains("猫粮"), "the small category's products");
        assertFalse(listTexts(list).contains("鸡肉条"));

        // Choosing a small category closes the popup.
        assertFalse(popup.isShowing());

        // opened again: «全部分类» (every product again) → 主粮, a category without small ones
        click(chooser, R.id.ll_product_choose_filter);
        // The same popup object shows again, so big and small still point at its lists.
        assertTrue(popup.isShowing());
        tapRow(big, 0);
        idleUntil(() -> listTexts(list).contains("鸡肉条") && listTexts(list).contains("猫粮"), "every product");
        // With «全部分类» chosen again, position 3 of the small list is 主粮, after «全部», 磨牙棒 and 冻干.
        tapRow(small, 3);
        idleUntil(() -> listTexts(list).contains("猫粮") && !listTexts(list).contains("鸭肉冻干"), "主粮's products");
        assertFalse(listTexts(list).contains("鸡肉条"));
    }
}
