/*
 * Tests putting a product on the market from its detail screen and taking it off again. The seeded
 * product has no category, stock or price, so each missing field is refused in turn before the
 * listing succeeds. The same intent is then relaunched with tag 2 to take the product off. Every
 * step is checked against the market_products row.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MPMProductDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Market: putting one of the shop's products on the market «商品详情» and taking it off. */
@RunWith(StartRunner.class)
public class MarketProductListingJobTest {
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
     * Resets the toasts so only this tap's message can match, taps the main button, waits for the
     * message, and checks that the screen stays open.
     */
    private void refused(Activity a, String message) {
        ShadowToast.reset();
        click(a, R.id.tv_msm_product_detail_btn);
        idleUntil(() -> ShadowToast.showedToast(message), message);
        assertFalse(a.isFinishing());
    }

    @Test
    public void aProductIsPutOnTheMarketAndTakenOff() {
        Activity signIn = signIn(backend, "13800134031", "secret4031", "集市上架店");
        // Category 0, stock 0 and price 0 are the three gaps the refusals below go through, and
        // status 0 keeps the product off the market.
        JsonObject product = backend.store().table("market_products").insert("product_id", Json.obj("shop_id", shopId(),
                "name", "渴望六种鱼", "bar_code", "6900001", "specifications", "1.8kg", "brand_name", "渴望",
                "weight", 1.8, "category_id", 0, "category_name", "", "out_price", 0, "stocks", 0, "detail", "",
                "status", 0));
        int id = Json.integer(product, "product_id");

        Intent open = new Intent(signIn, MPMProductDetailActivity.class);
        // Tag 1 opens the screen for listing; its button reads "上架".
        open.putExtra("tag", 1);
        open.putExtra("id", id);
        Activity detail = launch(open);
        idleUntil(() -> "渴望六种鱼".equals(text(detail, R.id.tv_msm_product_detail_name_)), "the product");
        // The stored weight 1.8 is shown with two decimals and a unit, as "1.80kg".
        assertEquals("1.80kg", text(detail, R.id.tv_msm_product_detail_weight_));
        assertEquals("上架", text(detail, R.id.tv_msm_product_detail_btn));

        refused(detail, "请选择集市分类");
        click(detail, R.id.ll_msm_product_detail_category);
        // Confirming the category picker on its first selection gives "主粮>猫粮", stored below as
        // category_id 11.
        TextView ok = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNotNull("the category picker", ok);
        ok.performClick();
        idle();
        assertEquals("主粮>猫粮", text(detail, R.id.tv_msm_product_detail_category));

        // The refusals follow a fixed order: category first, then stock, then price.
        refused(detail, "集市库存必须大于0");
        click(detail, R.id.ll_msm_product_detail_stock);
        answer("50");
        assertEquals("50", text(detail, R.id.tv_msm_product_detail_stock));

        // no price yet: the stand-in refuses it, and the product stays off the market
        refused(detail, "出售价格必须大于0");
        assertEquals(0, Json.integer(backend.store().table("market_products").get(id), "status"));

        click(detail, R.id.ll_msm_product_detail_sale_price);
        answer("168");
        // With all three fields set, the tap lists the product, and the row holds status 1 with
        // the chosen category, stock and price.
        click(detail, R.id.tv_msm_product_detail_btn);
        idleUntil(detail::isFinishing, "the product screen to close");
        assertTrue(ShadowToast.showedToast("操作成功"));
        JsonObject listed = backend.store().table("market_products").get(id);
        assertEquals(1, Json.integer(listed, "status"));
        assertEquals(11, Json.integer(listed, "category_id"));
        assertEquals(50, Json.integer(listed, "stocks"));
        assertEquals(168, Json.dbl(listed, "out_price"), 0.001);

        // on the market it is opened with tag 2: taken off from the title
        open.putExtra("tag", 2);
        Activity onMarket = launch(open);
        idleUntil(() -> "主粮>猫粮".equals(text(onMarket, R.id.tv_msm_product_detail_category)), "the listed product");
        // In this form the button saves instead of listing, and taking the product off is reached
        // from the title's right text.
        assertEquals("保存", text(onMarket, R.id.tv_msm_product_detail_btn));
        assertEquals("下架", text(onMarket, R.id.title_right));
        click(onMarket, R.id.title_right);
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认下架商品？", sure.getContentView().getText().toString());
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(onMarket::isFinishing, "the product screen to close");
        // Confirming the prompt sets the status back to 0.
        assertEquals(0, Json.integer(backend.store().table("market_products").get(id), "status"));
    }
}
