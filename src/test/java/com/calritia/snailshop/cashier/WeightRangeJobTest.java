/*
 * Seeds one recommended product for the mini-program appointment items list of type 5. Through the
 * row's menu, it sets the product's suitable weight in the range input dialog, then sets it back
 * to the general range. Each change is checked both in the store's recommend_products row
 * (weight_begin, weight_end) and in the row's text. The row starts at -1 to 999, the same pair
 * 通用范围 writes back, and the list shows that pair as 通用.
 */
package com.calritia.snailshop.cashier;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.WxMiniAppointmentItemsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/**
 * The range input (RangeNumberInputDialog) where it is used: the weight a mini-program
 * appointment product suits «选择产品适用体重(KG)» is set (a range whose end is not above its start
 * refused), then set back to every weight «通用范围».
 */
@RunWith(StartRunner.class)
public class WeightRangeJobTest {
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

    @Test
    public void aProductsWeightRangeIsSetAndMadeGeneralAgain() {
        Activity home = signIn(backend, "13907070034", "secret7034", "体重范围店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // weight_begin -1 and weight_end 999 make up the general range. Later the test checks that
        // 通用范围 writes exactly this pair back.
        JsonObject shampoo = backend.store().table("recommend_products").insert("id", Json.obj("shop_id", shopId,
                "kind", 2, "type", 5, "pet_kind", 1, "weight_begin", -1, "weight_end", 999, "product_id", 61,
                "product", Json.obj("product_id", 61, "name", "小型犬香波", "out_price", 48)));

        // The bundle's type 5 matches the row's type, which brings this product into the list.
        Intent intent = new Intent(home, WxMiniAppointmentItemsActivity.class);
        Bundle b = new Bundle();
        b.putInt("type", 5);
        intent.putExtras(b);
        Activity items = launch(intent);
        View rows = view(items, R.id.rvSimple);
        idleUntil(() -> listTexts(rows).contains("小型犬香波"), "the product");

        // 自定义体重适用范围: the range input, empty for a general product
        listRow(rows, "小型犬香波").findViewById(R.id.ll_item_wxmini_apm_items_content).performClick();
        // Tapping the row opens a choice list, and its 自定义体重适用范围 item opens the range input.
        idle();
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        listRow(choice.getRecyclerView(), "自定义体重适用范围").performClick();
        idle();
        Dialog range = ShadowDialog.getLatestDialog();
        assertTrue(texts(range.getWindow().getDecorView()).contains("选择产品适用体重(KG)"));
        EditText begin = range.findViewById(R.id.ed_rnd_begin), end = range.findViewById(R.id.ed_rnd_end);
        // For a general product the start field opens empty rather than showing -1.
        assertEquals("", begin.getText().toString());

        // 10 to 5 is no range
        begin.setText("10");
        end.setText("5");
        // An end of 5 below a start of 10 is refused with a toast, and the dialog stays open for
        // correction.
        range.findViewById(R.id.btn_rnd_confirm).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("请正确填写数据范围"));
        assertTrue(range.isShowing());

        // 0.5 to 8: saved and shown
        begin.setText("0.5");
        end.setText("8");
        range.findViewById(R.id.btn_rnd_confirm).performClick();
        // The range is saved as the doubles 0.5 and 8.0 and shown with two decimals as
        // "0.50~8.00kg".
        idleUntil(() -> Json.dbl(shampoo, "weight_end") == 8.0, "the range saved");
        assertEquals(0.5, Json.dbl(shampoo, "weight_begin"), 0.001);
        idleUntil(() -> listTexts(rows).contains("0.50~8.00kg"), "the range shown");

        // 通用范围: every weight again
        listRow(rows, "小型犬香波").findViewById(R.id.ll_item_wxmini_apm_items_content).performClick();
        idle();
        MaterialDialog again = (MaterialDialog) ShadowDialog.getLatestDialog();
        listRow(again.getRecyclerView(), "通用范围").performClick();
        // 通用范围 writes -1 and 999 back without opening the range input.
        idleUntil(() -> Json.dbl(shampoo, "weight_end") == 999.0, "the general range saved");
        assertEquals(-1.0, Json.dbl(shampoo, "weight_begin"), 0.001);
        idleUntil(() -> listTexts(rows).contains("通用"), "the general range shown");
    }
}
