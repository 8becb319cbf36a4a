/*
 * Tests the product chooser and confirmation screens as a free-combination group takes its
 * products. The group form collects a name and count, and saving is refused until products are
 * chosen. The chooser and the confirmation screen are launched from the intents each screen
 * produces. Confirming closes both and fills the group's list. The group's saved result is then
 * read back as a FreeCombinationBean from its result intent.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.AddFreeCombinationActivity;
import com.calritia.snailshop.view.activity.MarketChoseProductActivity;
import com.calritia.snailshop.view.activity.MarketConfirmProductActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Market: the product chooser «选择商品» and its confirmation «已选择商品», as a free-combination group takes its products. */
@RunWith(StartRunner.class)
public class MarketProductChooserJobTest {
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

    /**
     * Inserts a product for this shop in the given category, with stock 8 and mall_status 1; only
     * the name and price vary.
     */
    private void product(int category, String name, double price) {
        backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "category_id", category, "name", name, "out_price", price, "stocks", 8, "is_server", 0, "mall_status", 1));
    }

    @Test
    public void chosenProductsAreConfirmedIntoTheGroup() {
        Activity home = signIn(backend, "13800134111", "secret4111", "自选搭配店");
        int category = Json.integer(backend.store().table("categories").insert("category_id",
                Json.obj("shop_id", shopId(), "name", "零食", "list", new ArrayList<>())), "category_id");
        product(category, "鸡肉条", 15);
        product(category, "牛肉粒", 22);
        product(category, "羊奶棒", 9);

        // as the group-buy form opens a new free combination (its platform)
        Activity group = launch(new Intent(home, AddFreeCombinationActivity.class).putExtra("platform", 1));
        assertEquals("设置分组自选", ((TextView) view(group, R.id.title_name)).getText().toString());
        click(group, R.id.tv_afc_name);
        answer("零食任选");
        click(group, R.id.tv_afc_count);
        answer("2");
        // With a name and a count but no products, the save is refused.
        click(group, R.id.tv_afc_save);
        assertTrue(ShadowToast.showedToast("请选择商品"));

        click(group, R.id.tv_afc_add);
        Activity chooser = launch(nextIntent(group));
        assertTrue(chooser instanceof MarketChoseProductActivity);
        RecyclerView rows = view(chooser, R.id.rv_market_chose);
        idleUntil(() -> listTexts(rows).contains("羊奶棒"), "the shop's products");
        // Adding with nothing ticked is refused; at least one product is needed.
        click(chooser, R.id.tv_marketChose_add);
        assertTrue(ShadowToast.showedToast("请至少选择1种商品"));

        // Tapping each row's ll_marketProduct view ticks that product, and the counter shows 2
        // chosen.
        listRow(rows, "鸡肉条").findViewById(R.id.ll_marketProduct).performClick();
        listRow(rows, "羊奶棒").findViewById(R.id.ll_marketProduct).performClick();
        idle();
        assertEquals("已选2件商品", ((TextView) view(chooser, R.id.tv_marketChose_number)).getText().toString());
        click(chooser, R.id.tv_marketChose_add);
        Activity confirm = launch(nextIntent(chooser));
        assertTrue(confirm instanceof MarketConfirmProductActivity);
        assertEquals("已选择商品", ((TextView) view(confirm, R.id.tv_title)).getText().toString());
        RecyclerView chosen = view(confirm, R.id.rv_market_confirm);
        idle();
        List<String> shown = listTexts(chosen);
        // Only the two ticked products reach the confirmation list; the unticked one is left out.
        assertTrue(shown.toString(), shown.contains("鸡肉条") && shown.contains("羊奶棒") && !shown.contains("牛肉粒"));

        click(confirm, R.id.tv_market_confirm);
        // One confirm tap closes both the confirmation screen and the chooser and passes the two
        // products back to the group form.
        assertTrue(confirm.isFinishing());
        assertTrue(chooser.isFinishing());
        RecyclerView inGroup = view(group, R.id.rv_afc_products);
        idleUntil(() -> inGroup.getAdapter().getItemCount() == 2, "the products in the group");
        // The tip text shows the choice count of 2 that was entered earlier.
        assertEquals("2种商品任选：", ((TextView) view(group, R.id.tv_afc_count_tip)).getText().toString());

        click(group, R.id.tv_afc_save);
        assertTrue(group.isFinishing());
        Intent result = shadowOf(group).getResultIntent();
        // The saved group comes back as a FreeCombinationBean under the "data" extra, holding the
        // entered name, the count and both products.
        FreeCombinationBean bean = result.getParcelableExtra("data");
        assertEquals("零食任选", bean.getName());
        assertEquals(2, bean.getChoice_number());
        assertEquals(2, bean.getMarketing_activity_product().size());
        assertFalse(bean.getMarketing_activity_product().get(0).getProduct().getName().isEmpty());
    }
}
