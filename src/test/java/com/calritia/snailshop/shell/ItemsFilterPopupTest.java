/*
 * Drives the product list's tag filter end to end. After sign-in, the test seeds two tags and
 * three products, opens ProductsManageActivity, and opens the filter popup from the third sort
 * chip. It picks the first tag, confirms, and waits for the untagged product to leave the list;
 * then it clears, confirms again and waits for that product to return. tag and product write rows
 * for CustomApp.shopId, so they must run after sign-in has set it.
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
 * Shared pickers: the tag filter (ItemsFilterPopup) of the product list — the shop's tags offered,
 * a tag chosen and confirmed narrows the products to those having it; cleared, every product again.
 */
@RunWith(StartRunner.class)
public class ItemsFilterPopupTest {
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
     * Inserts a product_tags row keyed on tag_id and returns the id the store assigned, which
     * product then lists in tag_ids.
     */
    private int tag(String name) {
        return Json.integer(backend.store().table("product_tags").insert("tag_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "product_num", 0, "product_name_desc", "")), "tag_id");
    }

    /**
     * The varargs become tag_ids; called with none, the list is empty and the product has no tag,
     * as 牛肉粒 does here.
     */
    private void product(String name, Integer... tags) {
        backend.store().table("products").insert("product_id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "name", name, "out_price", 15, "stocks", 3, "is_server", 0, "specifications", "", "tag_ids", List.of(tags)));
    }

    /** Lays the list out on a screen of its own and answers the row at the position. */
    private static View rowAt(RecyclerView list, int position) {
        // Measuring and laying out at an exact 1080×1920 makes the RecyclerView bind its visible
        // rows; without a layout, findViewHolderForAdapterPosition finds no holder and this throws
        // AssertionError naming the position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("no row at " + position);
        return h.itemView;
    }

    @Test
    public void aTagNarrowsTheProducts() {
        // Sign-in comes first because tag and product parse CustomApp.shopId, which it sets.
        Activity signIn = StartSupport.signIn(backend, "13903070101", "secret7101", "标签筛选店");
        int cats = tag("猫用");
        tag("狗用");
        product("鸡肉条", cats);
        product("牛肉粒");
        product("鸭肉干", cats);

        Activity manage = launch(new Intent(signIn, ProductsManageActivity.class));
        View list = view(manage, R.id.rv_product_manage);
        idleUntil(() -> listTexts(list).contains("牛肉粒"), "the shop's products");

        // the third chip opens the tag filter with the shop's tags
        tapRow(view(manage, R.id.rv_product_manage_sort), 2);
        // The popup is read from the application's shadow as the most recently shown PopupWindow.
        PopupWindow popup = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView topics = popup.getContentView().findViewById(R.id.rv_popup_items_filter);
        // The outer list holds one topic row, titled 标签, whose inner list holds the shop's two
        // tags in insertion order.
        idleUntil(() -> topics.getAdapter().getItemCount() == 1, "the tags");
        View topic = rowAt(topics, 0);
        assertEquals("标签", texts(topic).get(0));
        RecyclerView tags = topic.findViewById(R.id.rv_item_items_filter_sub);
        assertEquals(2, tags.getAdapter().getItemCount());

        // 猫用 chosen and confirmed: the products having it
        View cat = rowAt(tags, 0);
        assertEquals("猫用", texts(cat).get(0));
        // The click is followed by idle, and the chip is looked up again through rowAt before its
        // selected state is checked.
        cat.performClick();
        idle();
        assertTrue(rowAt(tags, 0).findViewById(R.id.tv_item_vip_filter_sub).isSelected());
        popup.getContentView().findViewById(R.id.tv_popup_items_filter_confirm).performClick();
        idle();
        assertFalse(popup.isShowing());
        // Waits for the untagged product to disappear, then checks that both products tagged 猫用
        // remain.
        idleUntil(() -> !listTexts(list).contains("牛肉粒"), "the tagged products");
        assertTrue(listTexts(list).contains("鸡肉条"));
        assertTrue(listTexts(list).contains("鸭肉干"));

        // cleared: every product again
        tapRow(view(manage, R.id.rv_product_manage_sort), 2);
        // The same PopupWindow instance is used again after the chip is tapped; clear and confirm
        // run back to back with no idle between them.
        popup.getContentView().findViewById(R.id.tv_popup_items_filter_clear).performClick();
        popup.getContentView().findViewById(R.id.tv_popup_items_filter_confirm).performClick();
        idleUntil(() -> listTexts(list).contains("牛肉粒"), "every product");
    }
}
