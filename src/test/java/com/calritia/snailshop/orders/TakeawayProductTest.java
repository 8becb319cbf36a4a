/*
 * Tests the 饿了么 product edit screen and the bar code completion screen against rows put straight
 * into ele_shops and ele_products. The signIn field is set by bound, which signs a shop in and
 * records it as bound. Every test calls bound first, because product and edit read that field and
 * CustomApp.shopId. Each test then checks toasts, the screen's result code and the stored product
 * rows. The tests read the JsonObject returned at insert time after the screen acts, and expect
 * the new values in it.
 */
package com.calritia.snailshop.orders;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.ElmProductBarCodeCompletionActivity;
import com.calritia.snailshop.view.activity.ElmProductEditActivity;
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
 * Takeaway: a product of the bound 饿了么 store «商品编辑», as the store's product list opens
 * it — taken off sale; its price changed and put on sale (sent for review); one without a bar code
 * is not put on sale, and missing bar codes are filled in «批量补足条码».
 */
@RunWith(StartRunner.class)
public class TakeawayProductTest {
    private BackendServer backend;
    private Activity signIn;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    private void bound(String phone, String shop) {
        // The password is "secret" plus the phone from index 7, so 13903060091 gives secret0091.
        // The ele_shops row is inserted after sign-in because it needs the shop id.
        signIn = StartSupport.signIn(backend, phone, "secret" + phone.substring(7), shop);
        backend.store().table("ele_shops").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "status", 1, "phone", phone, "name", shop));
    }

    private JsonObject product(String name, String barCode, int status) {
        // Products are keyed by product_id. ele_price is in cents (8800 is 88.00), and the
        // caller's status becomes ele_status.
        return backend.store().table("ele_products").insert("product_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "bar_code", barCode, "category_name", "猫粮",
                "specifications", "2kg", "is_server", 0, "weight", 2, "ele_price", 8800, "ele_status", status));
    }

    /** «商品编辑» as the product list opens it: tag 1 = an off-sale product (上架), 2 = on sale (下架). */
    private Activity edit(JsonObject p, int tag) {
        Intent intent = new Intent(signIn, ElmProductEditActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("id", Json.integer(p, "product_id"));
        Activity screen = launch(intent);
        assertEquals("商品编辑", text(screen, R.id.title_name));
        // Waits until the loaded name fills the name field, so the product's details have arrived
        // before any tap.
        idleUntil(() -> Json.str(p, "name").equals(text(screen, R.id.tv_elm_product_edit_name_)), "the product shown");
        return screen;
    }

    @Test
    public void aProductOnSaleIsTakenOff() {
        bound("13903060091", "外卖下架店");
        JsonObject p = product("三文鱼猫粮", "6901234567890", 2);
        Activity screen = edit(p, 2);
        assertEquals("下架", text(screen, R.id.tv_elm_product_edit_btn));

        click(screen, R.id.tv_elm_product_edit_btn);
        idleUntil(screen::isFinishing, "the screen to close");
        assertTrue(ShadowToast.showedToast("下架成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Taking a product off sale asks no confirmation. The stored ele_status goes from 2 to 0
        // and the screen finishes with RESULT_OK.
        assertEquals(0, Json.integer(p, "ele_status"));
    }

    @Test
    public void aChangedPriceIsSavedAndTheProductSentForSale() {
        bound("13903060092", "外卖上架店");
        JsonObject p = product("鸡肉猫粮", "6901234567891", 0);
        // An empty bar code alone blocks putting a product on sale, while the screen stays open
        // and the stored status stays 0.
        JsonObject noCode = product("散装猫砂", "", 0);

        // no bar code: not put on sale, the screen stays
        Activity bare = edit(noCode, 1);
        click(bare, R.id.tv_elm_product_edit_btn);
        idleUntil(() -> ShadowToast.showedToast("请补全条码后上架"), "the refusal");
        assertFalse(bare.isFinishing());
        assertEquals(0, Json.integer(noCode, "ele_status"));

        Activity screen = edit(p, 1);
        assertEquals("上架", text(screen, R.id.tv_elm_product_edit_btn));
        click(screen, R.id.ll_elm_product_edit_price);
        // The price editor is a MaterialDialog; the test fills its input and presses the positive
        // button directly.
        MaterialDialog price = (MaterialDialog) ShadowDialog.getLatestDialog();
        price.getInputEditText().setText("95.5");
        price.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // 95.5 is shown with two decimals here, and is stored in cents only later.
        assertEquals("¥95.50", text(screen, R.id.tv_elm_product_edit_price));

        // 上架 after a change asks first: the change is saved, then the product goes for review
        click(screen, R.id.tv_elm_product_edit_btn);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("上架会保存你在本页面修改的商品信息，是否确认上架？"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(screen::isFinishing, "the screen to close");
        assertTrue(ShadowToast.showedToast("已提交上架申请，请耐心等待审核"));
        // Only after the confirmation is the edited price saved, 95.5 becoming 9550, with
        // ele_status set to 1 while the product awaits review.
        assertEquals(9550, Json.lng(p, "ele_price"));
        assertEquals(1, Json.integer(p, "ele_status"));
    }

    @Test
    public void missingBarCodesAreFilledIn() {
        bound("13903060093", "外卖补条码店");
        JsonObject sand = product("散装猫砂", "", 0);
        // One code is empty and one is null, and the screen is expected to treat both as missing.
        JsonObject treat = product("猫条", null, 0);

        // «批量补足条码» as the product list opens it for the products refused for want of a code
        Intent intent = new Intent(signIn, ElmProductBarCodeCompletionActivity.class);
        intent.putIntegerArrayListExtra("ids", new java.util.ArrayList<>(java.util.List.of(
                Json.integer(sand, "product_id"), Json.integer(treat, "product_id"))));
        Activity screen = launch(intent);
        android.view.View list = view(screen, R.id.rv_elm_pbcc_list);
        idleUntil(() -> listTexts(list).contains("猫条"), "the products");

        // Tapping a row's bar code field opens an input dialog; idle() lets it show before it is
        // fetched as the latest dialog.
        listRow(list, "散装猫砂").findViewById(R.id.tv_item_elm_pbcc_bar_code).performClick();
        idle();
        MaterialDialog code = (MaterialDialog) ShadowDialog.getLatestDialog();
        code.getInputEditText().setText("6900000000011");
        code.getActionButton(DialogAction.POSITIVE).performClick();
        idle();

        // one still without a code: named, nothing saved
        click(screen, R.id.tv_elm_pbcc_confirm);
        assertTrue(ShadowToast.showedToast("请补全商品'猫条'的条码"));
        // Saving is all or nothing. With 猫条 still empty, the code typed for 散装猫砂 is not written
        // and its stored code stays empty.
        assertEquals("", Json.str(sand, "bar_code"));

        listRow(list, "猫条").findViewById(R.id.tv_item_elm_pbcc_bar_code).performClick();
        idle();
        code = (MaterialDialog) ShadowDialog.getLatestDialog();
        code.getInputEditText().setText("6900000000028");
        code.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        click(screen, R.id.tv_elm_pbcc_confirm);
        idleUntil(screen::isFinishing, "the codes saved");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("6900000000011", Json.str(sand, "bar_code"));
        assertEquals("6900000000028", Json.str(treat, "bar_code"));
    }

    @Test
    public void missingBarCodesAreMadeBySystemAtOneTap() {
        bound("13800340701", "外卖生成条码店");
        JsonObject sand = product("豆腐猫砂", "", 0);
        JsonObject coded = product("冻干", "6900000000035", 0);

        Intent intent = new Intent(signIn, ElmProductBarCodeCompletionActivity.class);
        intent.putIntegerArrayListExtra("ids", new java.util.ArrayList<>(java.util.List.of(
                Json.integer(sand, "product_id"), Json.integer(coded, "product_id"))));
        Activity screen = launch(intent);
        android.view.View list = view(screen, R.id.rv_elm_pbcc_list);
        idleUntil(() -> listTexts(list).contains("豆腐猫砂"), "the products");

        // «一键生成», confirmed
        click(screen, R.id.title_right);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(screen::isFinishing, "the codes made");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String made = Json.str(sand, "bar_code");
        // A generated code is 13 digits beginning with 2. The product that already had a code
        // keeps it.
        assertTrue(made, made.matches("2\\d{12}"));
        assertEquals("6900000000035", Json.str(coded, "bar_code"));
    }
}
