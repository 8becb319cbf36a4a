/*
 * Covers the chooser in preview mode and the preview screen it hands off to. The first test picks
 * two of three seeded products and confirms, and the chooser starts the preview instead of
 * finishing. The test launches that intent itself and deletes one row there. It then feeds the
 * preview's confirm result back into the chooser with receiveResult, after which the chooser
 * finishes with the remaining product. The second test hands in a ready selection and checks how
 * the preview renders negative stock for a good and for a service.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.ProductChooseActivity;
import com.calritia.snailshop.view.activity.ProductChoosePreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Products: the chosen products' preview «已选择商品» (the chooser with a preview, as the
 * marketing product list asks) — a chosen product dropped there, the rest confirmed back to the caller.
 */
@RunWith(StartRunner.class)
public class ProductChoosePreviewJobTest {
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
     * Seeds a good (is_server 0) with stock 3 for the current shop and returns the product_id the
     * store assigned.
     */
    private int product(String name) {
        return Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "out_price", 15, "stocks", 3, "is_server", 0,
                "specifications", "")), "product_id");
    }

    @Test
    public void aChosenProductIsDroppedInThePreviewAndTheRestConfirmed() {
        Activity signIn = signIn(backend, "13903070041", "secret7041", "预览店");
        int chicken = product("鸡肉条");
        product("牛肉粒");
        product("鸭肉干");

        // as the marketing product list (a product discount) asks: a preview, nothing chosen yet
        Intent intent = new Intent(signIn, ProductChooseActivity.class);
        // The bundle carries the preview flag and an empty starting selection. An activity_id of 0
        // and a platform of -1 go along as the caller's other keys.
        Bundle b = new Bundle();
        b.putInt("activity_id", 0);
        b.putInt("platform", -1);
        b.putBoolean("is_preview", true);
        b.putParcelableArrayList("selected", new ArrayList<ProductBean>());
        intent.putExtras(b);
        Activity chooser = launch(intent);
        View list = view(chooser, R.id.rv_product_choose_products);
        idleUntil(() -> listTexts(list).contains("鸭肉干"), "the shop's products");
        // In preview mode the confirm button's text is the next string resource.
        assertEquals(chooser.getString(R.string.next), ((TextView) view(chooser, R.id.tv_product_choose_confirm)).getText().toString());

        listRow(list, "鸡肉条").performClick();
        idle();
        listRow(list, "鸭肉干").performClick();
        idle();
        click(chooser, R.id.tv_product_choose_confirm);
        // With the preview flag, confirming starts the preview instead of finishing, so the
        // chooser stays open to receive its result.
        assertFalse(chooser.isFinishing());
        Intent toPreview = nextIntent(chooser);
        assertEquals(ProductChoosePreviewActivity.class.getName(), toPreview.getComponent().getClassName());

        // the preview lists the two; 鸭肉干 is dropped from its row
        Activity preview = launch(toPreview);
        assertEquals("已选择商品", ((TextView) view(preview, R.id.title_name)).getText().toString());
        View rows = view(preview, R.id.rv_pcp);
        idleUntil(() -> listTexts(rows).contains("鸭肉干"), "the chosen products");
        assertTrue(listTexts(rows).contains("鸡肉条"));
        // Only the two picked rows are carried over, so the unpicked 牛肉粒 is absent.
        assertFalse(listTexts(rows).contains("牛肉粒"));
        listRow(rows, "鸭肉干").findViewById(R.id.tv_item_pcp_delete).performClick();
        idle();
        assertFalse(listTexts(rows).contains("鸭肉干"));

        // confirmed: the chooser hands the one product left to its caller
        click(preview, R.id.tv_pcp_confirm);
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // Delivers the preview's result intent to the chooser as the answer to the request that
        // started the preview. Handling it is what makes the chooser finish and set its own
        // result.
        shadowOf(chooser).receiveResult(toPreview, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        idle();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        ArrayList<ProductBean> chosen = shadowOf(chooser).getResultIntent().getParcelableArrayListExtra("product_list");
        List<Integer> ids = new ArrayList<>();
        for (ProductBean p : chosen) ids.add(p.getProduct_id());
        // Three seeded, two picked and one dropped leaves only chicken's id.
        assertEquals(List.of(chicken), ids);
    }

    @Test
    public void anOversoldStockKeepsItsSignAndAServiceCountDoesNot() {
        Activity signIn = signIn(backend, "13903070042", "secret7042", "超卖店");
        // These beans are built in memory and never stored, so no product ids are set. Only names,
        // stocks and the service flag matter here.
        ProductBean oversold = new ProductBean();
        oversold.setName("超卖猫条");
        oversold.setStocks(-2);
        ProductBean walk = new ProductBean();
        walk.setName("上门遛狗");
        walk.setStocks(-5);
        walk.setIs_server(1);

        // a selection handed in with a preview asked for: the preview opens at once
        Intent intent = new Intent(signIn, ProductChooseActivity.class).putExtra("is_preview", true)
                .putParcelableArrayListExtra("selected", new ArrayList<>(List.of(oversold, walk)));
        // With a non-empty selection and the preview flag, the chooser opens the preview at once,
        // so its first next intent is launched without any click.
        Activity preview = launch(nextIntent(launch(intent)));
        View rows = view(preview, R.id.rv_pcp);
        // A service's stock of -5 shows as 服务次数：5 without the sign, while the good's -2 shows as
        // 库存：-2.
        idleUntil(() -> listTexts(rows).contains("服务次数：5"), "the chosen products");
        assertTrue(listTexts(rows).toString(), listTexts(rows).contains("库存：-2"));
    }
}
