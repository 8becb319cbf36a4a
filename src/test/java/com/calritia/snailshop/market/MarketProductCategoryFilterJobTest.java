/*
 * Tests the category drop-down in the product chooser that a free-combination group opens. Two
 * categories with one product each are seeded. The test waits for both products to be listed,
 * picks one category from the popup, and then waits for only that category's product to remain.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.AddFreeCombinationActivity;
import com.calritia.snailshop.view.activity.MarketChoseProductActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;

import backend.BackendServer;
import backend.Json;

/**
 * The product chooser's category filter (MallProductsCategoryPopup), as a free-combination
 * group chooses its goods: a category picked from the drop-down narrows the goods to it.
 */
@RunWith(StartRunner.class)
public class MarketProductCategoryFilterJobTest {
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
     * Inserts a category for the signed-in shop and returns the id the table assigns, so it must
     * run after signIn.
     */
    private int category(String name) {
        return Json.integer(backend.store().table("categories").insert("category_id",
                Json.obj("shop_id", Integer.parseInt(CustomApp.shopId), "name", name, "list", new ArrayList<>())), "category_id");
    }

    /**
     * Each product is given stock and a mall_status of 1, matching the row the chooser listed;
     * only the category and name vary.
     */
    private void product(int category, String name) {
        backend.store().table("products").insert("product_id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "category_id", category, "name", name, "out_price", 12, "stocks", 8, "is_server", 0, "mall_status", 1));
    }

    @Test
    public void aCategoryPickedFromTheDropDownNarrowsTheGoods() {
        Activity home = signIn(backend, "18100818071", "secret8071", "分类筛选店");
        int snacks = category("零食");
        int litter = category("猫砂");
        product(snacks, "鸭肉干");
        product(litter, "豆腐猫砂");

        // as the group-buy form opens the chooser
        Activity group = launch(new Intent(home, AddFreeCombinationActivity.class).putExtra("platform", 1));
        click(group, R.id.tv_afc_add);
        // Robolectric does not start the next activity by itself, so the intent the tap produced
        // is launched here.
        Activity chooser = launch(nextIntent(group));
        assertTrue(chooser instanceof MarketChoseProductActivity);
        View rows = view(chooser, R.id.rv_market_chose);
        idleUntil(() -> listTexts(rows).contains("鸭肉干") && listTexts(rows).contains("豆腐猫砂"), "all the goods");

        click(chooser, R.id.ll_market_chose_filter);
        // The popup is read as the latest PopupWindow that the application's shadow recorded after
        // the filter tap.
        PopupWindow pop = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View categories = pop.getContentView().findViewById(R.id.rv_bigClass);
        idleUntil(() -> listTexts(categories).contains("猫砂"), "the categories");
        // The click goes to the row's cons_mall_product_category view rather than the row itself.
        listRow(categories, "猫砂").findViewById(R.id.cons_mall_product_category).performClick();
        // Picking a category both narrows the list to its goods and dismisses the popup.
        idleUntil(() -> listTexts(rows).contains("豆腐猫砂") && !listTexts(rows).contains("鸭肉干"), "the litter only");
        assertFalse(pop.isShowing());
    }
}
