/*
 * Seeds three products with distinct sale prices and opens product management. sortBy opens the
 * sort popup from the first chip and picks up that window through the application's shadow. It
 * lays out the popup's rows by hand to find the row carrying the sort's name, then presses that
 * row's up or down button. names keeps only the three product names in list order, so each
 * resulting order can be compared with an expected list.
 */
package com.calritia.snailshop.shell;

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
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.ProductsManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Shared pickers: the sort choice (SortPopup) of the product list — by sale price up, then down;
 * the chip takes the sort's name.
 */
@RunWith(StartRunner.class)
public class SortPopupTest {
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
     * Inserts a product for the signed-in shop with 3 in stock, so sign-in must have set
     * CustomApp.shopId first.
     */
    private void product(String name, double price) {
        backend.store().table("products").insert("product_id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "name", name, "out_price", price, "stocks", 3, "is_server", 0));
    }

    /** Lays the list out on a screen of its own and answers the row at the position. */
    private static View rowAt(RecyclerView list, int position) {
        // Nothing lays out the popup's list here, so a 1080 by 1920 exact measure and layout gives
        // the RecyclerView a size to bind rows into.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A second pass after scrolling binds the row at that position; without it,
        // findViewHolderForAdapterPosition can return null for a row off the first screen.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("no row at " + position);
        return h.itemView;
    }

    /** The product names in list order. */
    private static List<String> names(View list) {
        List<String> out = new java.util.ArrayList<>();
        // Only the three product names are kept, so prices and other texts in the list do not
        // disturb the order comparison.
        for (String t : listTexts(list)) if (t.equals("鸡肉条") || t.equals("牛肉粒") || t.equals("鸭肉干")) out.add(t);
        return out;
    }

    /** Opens the sort choice from the first chip and presses up or down on the row of the sort. */
    private static PopupWindow sortBy(Activity manage, String sort, int button) {
        // The sort chip is the first row of the chip list.
        tapRow(view(manage, R.id.rv_product_manage_sort), 0);
        PopupWindow popup = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv_popup_single_filter);
        // Walks every row, and the first one whose texts include the sort gets the button click.
        // Idling then lets the popup dismiss and the reload start.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rowAt(rows, i);
            if (texts(row).contains(sort)) {
                row.findViewById(button).performClick();
                idle();
                return popup;
            }
        }
        // Reached only when no row carries the sort's name.
        throw new AssertionError("no sort " + sort);
    }

    @Test
    public void theProductsAreSortedBySalePrice() {
        Activity signIn = StartSupport.signIn(backend, "13903070111", "secret7111", "排序筛选店");
        product("鸡肉条", 15);
        product("牛肉粒", 30);
        product("鸭肉干", 8);

        Activity manage = launch(new Intent(signIn, ProductsManageActivity.class));
        View list = view(manage, R.id.rv_product_manage);
        // Waits until all three products have been loaded.
        idleUntil(() -> names(list).size() == 3, "the shop's products");

        PopupWindow popup = sortBy(manage, "售价", R.id.tv_asc);
        assertFalse(popup.isShowing());
        // Ascending prices 8, 15, 30 give 鸭肉干, 鸡肉条, 牛肉粒.
        idleUntil(() -> names(list).equals(List.of("鸭肉干", "鸡肉条", "牛肉粒")), "cheapest first");
        // The chip now shows the chosen sort's name.
        assertTrue(listTexts(view(manage, R.id.rv_product_manage_sort)).contains("售价"));

        sortBy(manage, "售价", R.id.tv_desc);
        // Descending prices 30, 15, 8 reverse the order.
        idleUntil(() -> names(list).equals(List.of("牛肉粒", "鸡肉条", "鸭肉干")), "dearest first");
    }
}
