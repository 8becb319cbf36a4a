/*
 * Tests the market freight screen in by-weight mode. It checks that saving is refused until a base
 * weight is entered, that a complete setting is stored, and that reopening the screen shows the
 * stored values. A fresh backend and app are started for the test and stopped after it.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketFreightActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Market: the market shop's freight «运费设置» set by weight, from the market management. */
@RunWith(StartRunner.class)
public class MarketFreightJobTest {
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
     * Taps a row that opens an input MaterialDialog, types the value, confirms, and waits. This
     * assumes the tap shows the dialog at once, because the latest dialog is read straight after
     * it.
     */
    private static void input(Activity a, int id, String value) {
        click(a, id);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText(value);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /**
     * Returns the first market_freights row whose shop_id matches this shop; the assertNull below
     * relies on it being null when no row exists.
     */
    private JsonObject freight() {
        return backend.store().table("market_freights").first(f -> Json.integer(f, "shop_id") == shopId());
    }

    @Test
    public void theFreightIsSetByWeightOnceItHasABaseWeight() {
        Activity signIn = signIn(backend, "13800134041", "secret4041", "集市运费店");
        Activity freight = launch(new Intent(signIn, MarketFreightActivity.class));
        assertEquals("运费设置", text(freight, R.id.title_name));
        idle();

        Switch byWeight = view(freight, R.id.switch_market_freight_weight), fixed = view(freight, R.id.switch_market_freight_fix);
        // Turning on the by-weight switch leaves the fixed switch off, so the two modes exclude
        // each other.
        byWeight.performClick();
        idle();
        assertTrue(byWeight.isChecked());
        assertFalse(fixed.isChecked());
        input(freight, R.id.ll_market_freight_min_price, "30");
        assertEquals("30", text(freight, R.id.tv_market_freight_min_price));

        // no base weight yet: the stand-in refuses it
        ShadowToast.reset();
        // ShadowToast.reset just before this means showedToast can only match a toast raised by
        // this save.
        click(freight, R.id.tv_market_freight_save);
        idleUntil(() -> ShadowToast.showedToast("请输入基础重量"), "the refusal");
        assertFalse(freight.isFinishing());
        // The refused save wrote no freight row.
        assertNull(freight());

        // Sets 1 kg of base weight at a freight of 6, and each further 0.5 kg at 2.
        input(freight, R.id.tv_vfw_basic_kg, "1");
        input(freight, R.id.tv_vfw_basic_freight, "6");
        input(freight, R.id.tv_vfw_add_kg, "0.5");
        input(freight, R.id.tv_vfw_add_freight, "2");
        assertEquals("6", text(freight, R.id.tv_vfw_basic_freight));
        click(freight, R.id.tv_market_freight_save);
        // The screen finishing is the sign that the save went through; the stored row is read only
        // after that.
        idleUntil(freight::isFinishing, "the setting to close after saving");
        assertTrue(ShadowToast.showedToast("保存成功"));
        JsonObject saved = freight();
        // The by-weight choice is stored as freight_price_type 1, and each entered figure lands in
        // its own column.
        assertEquals(1, Json.integer(saved, "freight_price_type"));
        assertEquals(30, Json.dbl(saved, "lowest_price"), 0.001);
        assertEquals(1, Json.dbl(saved, "basic_weight"), 0.001);
        assertEquals(6, Json.dbl(saved, "basic_freight_price"), 0.001);
        assertEquals(0.5, Json.dbl(saved, "unit_weight"), 0.001);
        assertEquals(2, Json.dbl(saved, "unit_freight_price"), 0.001);

        // opened again, it shows what was saved
        Activity again = launch(new Intent(signIn, MarketFreightActivity.class));
        // After the reload, values come back with two decimals: "30" entered shows as "30.00" and
        // "0.5" as "0.50".
        idleUntil(() -> "30.00".equals(text(again, R.id.tv_market_freight_min_price)), "the saved setting");
        assertTrue(((Switch) view(again, R.id.switch_market_freight_weight)).isChecked());
        assertEquals("0.50", text(again, R.id.tv_vfw_add_kg));
    }
}
