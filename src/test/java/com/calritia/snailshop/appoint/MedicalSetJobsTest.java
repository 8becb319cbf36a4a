/*
 * Tests the medicine settings screen and its reminder switch against the seeded backend. The first
 * test seeds one stored vaccine and one product, then adds the product through a hand-built
 * chooser answer. It sets the frequency through a numeric dialog, where 0 is refused, deletes the
 * stored vaccine and saves. It then checks that only the new medicine remains, with its rate in
 * seconds and the session's store id. The second test turns the automatic-start toggle on, then
 * off again, and reads the medical_settings row after each step.
 */
package com.calritia.snailshop.appoint;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MedicalSetActivity;
import com.calritia.snailshop.view.activity.MedicalSetAutoStartActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Medical: the shop's vaccines and medicines «疫苗、药品设置» — one added with its frequency, one deleted. */
@RunWith(StartRunner.class)
public class MedicalSetJobsTest {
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
     * Opens the named row's frequency dialog, checks the dialog's title, types the days and
     * confirms. The caller checks the outcome: a toast for a refused value, or the row's N天/次
     * text.
     */
    private static void frequency(RecyclerView rows, String name, String days) {
        listRow(rows, name).findViewById(R.id.ll_item_medical_setting_frequency).performClick();
        idle();
        // The latest dialog is the one the frequency tap has just opened; the cast relies on it
        // being a MaterialDialog with an input field.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("用药频次（天/次）", d.getTitleView().getText().toString());
        d.getInputEditText().setText(days);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** Waits for the screen's loading dialog (shown while the setting loads) to close. */
    private static void loaded() {
        // A dialog must have been shown and must no longer be showing; while the latest dialog is
        // still null, the wait goes on.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing(), "the setting loaded");
    }

    @Test
    public void aVaccineIsAddedWithItsFrequencyAndAnotherDeleted() {
        Activity signIn = signIn(backend, "13900097001", "secret0971", "疫苗设置店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // 7 * 86400 seconds is what the list is expected to show as 7天/次; this medicine carries
        // its own product name, with product_id 0.
        JsonObject old = backend.store().table("medicines").insert("m_id", Json.obj("shop_id", shopId,
                "store_id", CustomApp.storeId, "kind", 1, "rate", 7 * 86400, "product_id", 0,
                "product", Json.obj("name", "旧狂犬疫苗")));
        // A plain product (is_server 0) for the chooser to return; its product_id becomes the new
        // medicine's product_id.
        JsonObject vaccine = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "猫三联疫苗", "specifications", "1支", "out_price", 120, "is_server", 0));

        // as the medical home's «药品设置» opens it
        Activity set = launch(new Intent(signIn, MedicalSetActivity.class));
        RecyclerView rows = view(set, R.id.rv_medical_setting);
        idleUntil(() -> listTexts(rows).contains("旧狂犬疫苗"), "the shop's vaccines");
        assertTrue(listTexts(rows).contains("7天/次"));

        // the «+» below the list opens the product chooser for one product; it answers with the vaccine
        ((ViewGroup) row(rows, rows.getAdapter().getItemCount() - 1)).getChildAt(0).performClick();
        Intent toChoose = nextIntent(set);
        assertEquals("com.calritia.snailshop.view.activity.ProductsManageActivity", toChoose.getComponent().getClassName());
        assertTrue(toChoose.getBooleanExtra("is_single_choose", false));
        ProductBean chosen = new ProductBean();
        chosen.setProduct_id(Json.integer(vaccine, "product_id"));
        chosen.setName("猫三联疫苗");
        // The chooser's answer is built by hand: a ProductBean under the product extra, with only
        // its id and name set.
        shadowOf(set).receiveResult(toChoose, Activity.RESULT_OK, new Intent().putExtra("product", chosen));
        idle();
        assertTrue(listTexts(rows).contains("猫三联疫苗"));
        // A new row has no frequency yet and shows 点击修改 in its place.
        assertTrue(listTexts(rows).contains("点击修改"));

        // no frequency yet: not saved
        click(set, R.id.tv_drugSet_save);
        assertTrue(ShadowToast.showedToast("请完善药品信息"));
        assertFalse(set.isFinishing());

        // 0 days is refused with a toast. 30 is accepted, shown as 30天/次 and later saved as 30 *
        // 86400 = 2,592,000 seconds.
        frequency(rows, "猫三联疫苗", "0");
        assertTrue(ShadowToast.showedToast("用药频次不能小于0"));
        frequency(rows, "猫三联疫苗", "30");
        assertTrue(listTexts(rows).contains("30天/次"));

        // the old vaccine is swiped away and deleted
        listRow(rows, "旧狂犬疫苗").findViewById(R.id.tv_item_medical_setting_delete).performClick();
        idleUntil(() -> !listTexts(rows).contains("旧狂犬疫苗"), "the old vaccine gone");
        assertNull(backend.store().table("medicines").get(Json.integer(old, "m_id")));

        click(set, R.id.tv_drugSet_save);
        idleUntil(set::isFinishing, "the vaccines saved");
        assertTrue(ShadowToast.showedToast("药品保存成功！"));
        List<JsonObject> saved = backend.store().table("medicines").where("shop_id", shopId);
        // Only the added vaccine is left for the shop, with kind 1, the 30-day rate in seconds and
        // the signed-in store's id.
        assertEquals(1, saved.size());
        assertEquals(Json.integer(vaccine, "product_id"), Json.integer(saved.get(0), "product_id"));
        assertEquals(1, Json.integer(saved.get(0), "kind"));
        assertEquals(30L * 86400, Json.lng(saved.get(0), "rate"));
        assertEquals(CustomApp.storeId, Json.integer(saved.get(0), "store_id"));
    }

    @Test
    public void theCaresStartByThemselvesOnceSwitchedOn() {
        Activity signIn = signIn(backend, "13900097004", "secret0974", "疫苗设置店二");
        Activity set = launch(new Intent(signIn, MedicalSetActivity.class));
        // «提醒设置» opens the automatic start
        click(set, R.id.tv_drugSet_remind);
        Intent toAuto = nextIntent(set);
        assertEquals(MedicalSetAutoStartActivity.class.getName(), toAuto.getComponent().getClassName());
        Activity auto = launch(toAuto);
        // The wait for the loading dialog ensures the toggle acts on the loaded value.
        loaded();
        click(auto, R.id.tb_medical_auto);
        idleUntil(() -> ShadowToast.showedToast("设置成功"), "the setting saved");
        JsonObject row = backend.store().table("medical_settings").first(x -> Json.integer(x, "shop_id")
                == Integer.parseInt(CustomApp.shopId));
        // value 1 is the switched-on state.
        assertEquals(1, Json.integer(row, "value"));

        // opened again it shows on; switched off it is saved off
        Activity again = launch(toAuto);
        loaded();
        click(again, R.id.tb_medical_auto);
        idleUntil(() -> Json.integer(row, "value") == 0, "the setting switched off");
    }
}
