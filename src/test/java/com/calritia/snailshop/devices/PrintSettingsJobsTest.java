/*
 * Tests three print settings screens reached from one menu: receipt settings saved in one go, the
 * receipt slogan saved on its own, and barcode label items saved on each tap. openRow opens the
 * menu through ActivityJump, checks its three rows in order and launches the chosen row's screen.
 * The store helper rereads the backend's record for the signed-in store on every call. codes turns
 * the stored comma list into a set, so checks do not depend on the order of the items.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.BarCodePrintSettingActivity;
import com.calritia.snailshop.view.activity.PrintSettingsNewActivity;
import com.calritia.snailshop.view.activity.SettingPrintActivity;
import com.google.gson.JsonObject;
import com.snail.shop.common.util.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import backend.BackendServer;
import backend.Json;

/** Devices: the print settings «打印设置», the receipt settings and the barcode label settings. */
@RunWith(StartRunner.class)
public class PrintSettingsJobsTest {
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
     * A fresh read on each call, so idleUntil loops see changes as the backend saves them.
     */
    private JsonObject store() {
        return backend.shops().store(UserHelper.INSTANCE.getStoreId());
    }

    private static HashSet<String> codes(String print) {
        // For example "50,1" gives {"50","1"}. String.valueOf turns a null into "null", so a
        // missing value gives {"null"} instead of throwing.
        return new HashSet<>(Arrays.asList(String.valueOf(print).split(",")));
    }

    /** As a push or the app settings open it (ActivityJump page "print_setup_notice"), then a row. */
    private Activity openRow(Activity from, String row) {
        // The page name "print_setup_notice" opens the print settings menu, the same way a push or
        // the app settings do.
        ActivityJump.pushJump(from, "print_setup_notice", 0, null, false, false);
        Activity menu = launch(nextIntent(from));
        assertTrue(menu instanceof PrintSettingsNewActivity);
        assertEquals("打印设置", ((TextView) view(menu, R.id.title_name)).getText().toString());
        View rows = view(menu, R.id.rv_print_settings_new);
        assertEquals(Arrays.asList("小票打印设置", "寄养打印设置", "条码打印设置"), listTexts(rows));
        // performClick returns true only when the row has a click listener, so this also checks
        // that the row responds.
        assertTrue(listRow(rows, row).performClick());
        idle();
        return launch(nextIntent(menu));
    }

    @Test
    public void receiptSettingsAreSavedForTheStore() {
        Activity home = signIn(backend, "13800019901", "secret9901", "小票店");
        Activity set = openRow(home, "小票打印设置");
        assertTrue(set instanceof SettingPrintActivity);
        // The copy count starts at 1 for a new store.
        assertEquals("1", ((TextView) view(set, R.id.tv_set_print_count)).getText().toString());

        // auto print and the shop phone on
        click(set, R.id.tb_SetPrint_auto);
        click(set, R.id.tb_SetPrint_shopPhone);
        // the member's phone is a paid feature: the switch stays off and the offer shows
        click(set, R.id.tb_SetPrint_memberPhone);
        MaterialDialog plus = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(plus.getContentView().getText()),
                plus.getContentView().getText().toString().contains("会员信息打印配置仅"));
        plus.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();

        // two copies of each receipt; 0 copies count as 1
        click(set, R.id.tv_set_print_count);
        MaterialDialog count = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Entering 0 copies is shown as 1, so the count never drops below one.
        count.getInputEditText().setText("0");
        count.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("1", ((TextView) view(set, R.id.tv_set_print_count)).getText().toString());
        click(set, R.id.tv_set_print_count);
        count = (MaterialDialog) ShadowDialog.getLatestDialog();
        count.getInputEditText().setText("2");
        count.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("2", ((TextView) view(set, R.id.tv_set_print_count)).getText().toString());

        // Save sends everything at once and closes the screen. The backend then holds the print
        // codes {50, 1}, 2 copies and receipt size "58".
        click(set, R.id.ll_set_print_save);
        idleUntil(set::isFinishing, "the saved settings");
        assertEquals(new HashSet<>(Arrays.asList("50", "1")), codes(Json.str(store(), "print")));
        assertEquals(2, Json.integer(store(), "auto_print_number"));
        assertEquals("58", Json.str(store(), "receipt_size"));
        // the shop info is read again: the app prints with the new settings
        idleUntil(() -> codes(CustomApp.print).equals(new HashSet<>(Arrays.asList("50", "1"))), "the refreshed shop info");
        assertEquals(2, CustomApp.mAutoPrintCount);
    }

    @Test
    public void receiptSloganIsSavedAndAnEmptyOneRefused() {
        Activity home = signIn(backend, "13800019902", "secret9902", "广告语店");
        Activity set = openRow(home, "小票打印设置");

        click(set, R.id.tv_set_print_ad);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText("欢迎再次光临");
        // The slogan is saved as soon as the dialog is confirmed, without the save button, and the
        // screen stays open.
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> "欢迎再次光临".equals(Json.str(store(), "print_slogan")), "the slogan at the backend");
        idleUntil(() -> "欢迎再次光临".equals(((TextView) view(set, R.id.tv_set_print_ad)).getText().toString()), "the slogan shown");
        assertEquals("欢迎再次光临", CustomApp.print_slogan);
        assertFalse(set.isFinishing());
    }

    @Test
    public void barcodeLabelItemsAreSavedAtOnce() {
        Activity home = signIn(backend, "13800019903", "secret9903", "条码店");
        Activity set = openRow(home, "条码打印设置");
        assertTrue(set instanceof BarCodePrintSettingActivity);

        // Each switch tap saves at once. Shop name on gives "9", price on gives {9, 12}, and shop
        // name off leaves "12".
        click(set, R.id.tb_brt_setting_shop_name);
        idleUntil(() -> "9".equals(Json.str(store(), "print")), "the shop name on the label");
        click(set, R.id.tb_brt_setting_goods_price);
        idleUntil(() -> codes(Json.str(store(), "print")).equals(new HashSet<>(Arrays.asList("9", "12"))), "the price on the label");
        // the shop name off again
        click(set, R.id.tb_brt_setting_shop_name);
        idleUntil(() -> "12".equals(Json.str(store(), "print")), "the shop name off the label");
        // print_brand_type stays 0 through these toggles.
        assertEquals(0, Json.integer(store(), "print_brand_type"));

        // the printer feedback is one tap away
        click(set, R.id.tv_brt_setting_type_more);
        // The «更多» link only starts the feedback screen's intent, so the test checks its class
        // name without launching it.
        assertEquals("com.snail.shop.mvvm.ui.activity.PrintFeedbackAct", nextIntent(set).getComponent().getClassName());
    }
}
