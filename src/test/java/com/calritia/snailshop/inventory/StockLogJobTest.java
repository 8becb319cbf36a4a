package com.calritia.snailshop.inventory;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Json;

/** P12 stock: a stock change's detail «入库详情» and the shelf life set on it. */
@RunWith(StartRunner.class)
public class StockLogJobTest {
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

    private static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    @Test
    public void aStockInGetsItsShelfLife() {
        Activity signIn = StartSupport.signIn(backend, "13800001271", "secret1271", "进货店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        JsonObject product = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "鸡肉猫粮", "specifications", "2kg", "stocks", 20, "in_price", 10.0));
        JsonObject in = backend.store().table("stock_logs").insert("id", Json.obj("shop_id", shopId, "product_id",
                Json.integer(product, "product_id"), "number", 10, "in_price", 12, "out_of_price", 0, "mark", "补货",
                "supplier_id", 0, "created", backend.now(), "before_in_price", 8, "avg_in_price", 10,
                "current_stock", 20, "shelf_life", 0, "production_time", 0, "exp_time", 0));

        ActivityJump.pushJump(signIn, "shelf_life_notice", Json.integer(in, "id"), null, false);
        Activity detail = launch(nextIntent(signIn));
        idleUntil(() -> "入库详情".equals(text(detail, R.id.title_name)), "the stock change");
        assertEquals("10", text(detail, R.id.tv_stock_detail_stock));
        assertEquals("鸡肉猫粮 2kg", text(detail, R.id.tv_stock_detail_storage_name));
        assertEquals("20", text(detail, R.id.tv_stock_detail_storage_remaining));
        assertEquals("补货", text(detail, R.id.tv_stock_detail_storage_mark));
        assertEquals("点击设置", text(detail, R.id.tv_stock_detail_storage_shelf_life));

        click(detail, R.id.ll_stock_detail_storage_shelf_life);
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("180");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> Json.integer(in, "shelf_life") == 180, "the shelf life to be saved");

        assertEquals("180", text(detail, R.id.tv_stock_detail_storage_shelf_life));
        assertEquals(0, Json.lng(in, "production_time"));
    }
}
