/*
 * Walks single stocktakings through the app's screens against a test backend that is started
 * before each test and stopped after it. The screens covered are the list, the counting screen,
 * the completion sheet, the fill screen, the copy form and the email export. Each test seeds
 * stocktakings and their products straight into the backend store and drives the screens by
 * clicks, dialogs and launched intents. It then checks both what the screens show and the rows the
 * backend holds afterwards. The checks that read seeded objects poll their fields to observe the
 * app's writes, such as status, now_stocks and is_filled.
 */
package com.calritia.snailshop.inventory;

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
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.InventoryCompleteActivity;
import com.calritia.snailshop.view.activity.InventoryEditActivity;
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

/** Stock: a stocktaking «盘点单» — deleting it, counting its products «盘点数量», finishing it. */
@RunWith(StartRunner.class)
public class StocktakingJobTest {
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
     * Seeds an unfinished stocktaking (status 1) with the mark «猫粮区» and no filled counts.
     * notFilled sets how many products the app treats as not yet filled. A nonzero value is what
     * makes the finish dialog warn about unfilled products.
     */
    private JsonObject taking(String name, int notFilled) {
        return backend.store().table("stocktakings").insert("stocktaking_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "user_id", Integer.parseInt(CustomApp.userId), "name", name,
                "mark", "猫粮区", "status", 1, "created", String.valueOf(backend.now()), "not_filled_product_num", notFilled,
                "product_count_filled", 0, "price_filled", 0, "maker_info", Json.obj("truename", "店长")));
    }

    /** A product on the stocktaking: 10 in stock, bought at 8, not yet counted. */
    private JsonObject counted(JsonObject taking, String name) {
        // The product id defaults to 1. Tests that fill stock or copy a stocktaking repoint it at
        // a seeded product, so the app can read that product's stock.
        return backend.store().table("stocktaking_products").insert("id", Json.obj("stocktaking_id",
                Json.integer(taking, "stocktaking_id"), "shop_id", Integer.parseInt(CustomApp.shopId), "product_id", 1,
                "name", name, "specifications", "2kg", "pre_stocks", 10, "now_stocks", 10, "stocks_deviation", 0,
                "price_deviation", "0", "in_price", "8", "is_filled", 0));
    }

    private List<JsonObject> takings() {
        // Lists the shop's stocktakings as the backend holds them, so it reflects deletes and
        // copies made through the app.
        return backend.store().table("stocktakings").where("shop_id", CustomApp.shopId);
    }

    /** The stocktaking list as the inventory notice opens it. */
    private Activity openList(Activity from) {
        ActivityJump.pushJump(from, "inventory_notice", 0, null, false);
        return launch(nextIntent(from));
    }

    private static View listed(Activity list, String name) {
        View rows = view(list, R.id.recycler_inventoryList);
        // The list loads asynchronously, so the test waits for the row before it looks it up by
        // its text.
        idleUntil(() -> listTexts(rows).contains(name), "the stocktaking " + name);
        return listRow(rows, name);
    }

    /** The counting screen of the stocktaking, as a tap on its row in the list opens it. */
    private Activity openCounting(Activity from, String name) {
        Activity list = openList(from);
        listed(list, name).findViewById(R.id.ll_inventory_item).performClick();
        idle();
        Intent toEdit = nextIntent(list);
        assertEquals(InventoryEditActivity.class.getName(), toEdit.getComponent().getClassName());
        Activity edit = launch(toEdit);
        TextView count = view(edit, R.id.tv_inventoryEdit_count);
        // Waiting for exactly «1种商品» means this helper only fits stocktakings seeded with a single
        // product.
        idleUntil(() -> "1种商品".equals(count.getText().toString()), "the stocktaking's products");
        return edit;
    }

    private static View productRow(Activity edit, String text) {
        return listRow(view(edit, R.id.recycler_inventory_edit), text);
    }

    private static void positive() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @Test
    public void aStocktakingIsExportedToAnEmail() {
        String phone = "13800340401";
        Activity signIn = StartSupport.signIn(backend, phone, "secret0401", "盘点导出店");
        JsonObject taking = taking("一月盘点", 1);
        counted(taking, "鸡肉猫粮");
        Activity edit = openCounting(signIn, "一月盘点");

        click(edit, R.id.tv_inventoryEdit_export);
        Activity export = launch(nextIntent(edit));
        click(export, R.id.ll_data_export_email);
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("boss@shop.example");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        click(export, R.id.tv_data_export_code);
        // The code only exists in the backend once the app has asked for it, so the test polls
        // until it is there.
        idleUntil(() -> backend.accounts().smsCode(phone) != null, "the code to be sent");
        String code = backend.accounts().smsCode(phone);

        // a wrong code is refused
        type(export, R.id.ed_data_export_code, "000000".equals(code) ? "111111" : "000000");
        // Clearing earlier toasts ensures that the refusal seen below comes from this submit.
        ShadowToast.reset();
        click(export, R.id.tv_data_export_submit);
        idleUntil(() -> ShadowToast.showedToast("验证码错误"), "the refusal");
        // A refused code must queue no export for the shop.
        assertTrue(backend.store().table("stocktaking_exports").where("shop_id", CustomApp.shopId).isEmpty());

        type(export, R.id.ed_data_export_code, code);
        click(export, R.id.tv_data_export_submit);
        idleUntil(() -> !backend.store().table("stocktaking_exports").where("shop_id", CustomApp.shopId).isEmpty(), "the export queued");
        JsonObject queued = backend.store().table("stocktaking_exports").where("shop_id", CustomApp.shopId).get(0);
        assertEquals("boss@shop.example", Json.str(queued, "email"));
        // The queued export names the seeded stocktaking as the first of its ids.
        assertEquals(Json.integer(taking, "stocktaking_id"), queued.getAsJsonArray("stocktaking_ids").get(0).getAsInt());
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains("boss@shop.example"), "the success note");
    }

    @Test
    public void aStocktakingIsDeletedFromTheList() {
        Activity signIn = StartSupport.signIn(backend, "13800001261", "secret1261", "进货店");
        taking("十一月盘点", 0);
        taking("十二月盘点", 0);
        Activity list = openList(signIn);

        // The delete control sits inside the stocktaking's list row and asks for confirmation
        // before anything is removed.
        listed(list, "十一月盘点").findViewById(R.id.tv_delete_inventory).performClick();
        idle();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除该盘点单？", ask.getContentView().getText().toString());
        positive();
        // Deletion reaches the backend asynchronously, so the test waits for one stocktaking to
        // remain.
        idleUntil(() -> takings().size() == 1, "the stocktaking to be deleted");

        assertEquals("十二月盘点", Json.str(takings().get(0), "name"));
        List<String> shown = listTexts(view(list, R.id.recycler_inventoryList));
        assertFalse(shown.toString(), shown.contains("十一月盘点"));
        assertTrue(shown.contains("十二月盘点"));
    }

    @Test
    public void aProductIsCountedAndTheDraftSaved() {
        Activity signIn = StartSupport.signIn(backend, "13800001262", "secret1262", "进货店");
        JsonObject taking = taking("十二月盘点", 1);
        JsonObject food = counted(taking, "鸡肉猫粮");
        Activity edit = openCounting(signIn, "十二月盘点");

        // Tapping the count opens an input dialog, and the number typed there becomes the counted
        // stock.
        productRow(edit, "鸡肉猫粮 2kg").findViewById(R.id.tv_inventoryEdit_number).performClick();
        idle();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("7");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> Json.integer(food, "now_stocks") == 7, "the counted stock");

        // The deviation is the count minus the stock before: 7 − 10 = −3.
        assertEquals(-3, Json.integer(food, "stocks_deviation"));
        assertEquals("7", ((TextView) productRow(edit, "鸡肉猫粮 2kg").findViewById(R.id.tv_inventoryEdit_number)).getText().toString());

        // A draft save closes the counting screen but keeps the stocktaking unfinished, with
        // status 1.
        click(edit, R.id.tv_inventoryEdit_draft);
        idleUntil(edit::isFinishing, "the counting screen to close");
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertEquals(1, Json.integer(taking, "status"));
    }

    @Test
    public void aProductIsTakenOffTheStocktaking() {
        Activity signIn = StartSupport.signIn(backend, "13800001263", "secret1263", "进货店");
        JsonObject taking = taking("十二月盘点", 1);
        counted(taking, "鸡肉猫粮");
        Activity edit = openCounting(signIn, "十二月盘点");

        productRow(edit, "鸡肉猫粮 2kg").findViewById(R.id.tv_inventoryEdit_delete).performClick();
        TextView count = view(edit, R.id.tv_inventoryEdit_count);
        // Removal is confirmed by the product count dropping from 1 to 0.
        idleUntil(() -> "0种商品".equals(count.getText().toString()), "the product to be taken off");

        assertTrue(ShadowToast.showedToast("移除成功"));
        // The product row is gone from the backend as well as from the screen.
        assertTrue(backend.store().table("stocktaking_products").where("stocktaking_id",
                Json.integer(taking, "stocktaking_id")).isEmpty());
    }

    @Test
    public void aCountedStocktakingIsFinished() {
        Activity signIn = StartSupport.signIn(backend, "13800001264", "secret1264", "进货店");
        JsonObject taking = taking("十二月盘点", 1);
        counted(taking, "鸡肉猫粮");
        Activity edit = openCounting(signIn, "十二月盘点");
        // The next action leads to the completion sheet for this stocktaking.
        click(edit, R.id.tv_inventoryEdit_next);
        Intent toComplete = nextIntent(edit);
        assertEquals(InventoryCompleteActivity.class.getName(), toComplete.getComponent().getClassName());
        Activity complete = launch(toComplete);
        TextView profit = view(complete, R.id.tv_inventoryComplete_profit);
        // The seeded product was counted at its stock of 10, so the gain reads +0件. The title
        // shows the sheet still offers filling.
        idleUntil(() -> profit.getText().toString().startsWith("+0件"), "the stocktaking's counts");
        assertEquals("盘点补齐", ((TextView) view(complete, R.id.tv_inventoryComplete_title)).getText().toString());

        click(complete, R.id.tv_inventoryComplete_confirm);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        // This warning appears because the stocktaking was seeded with one product not yet filled.
        assertEquals("当前盘点单存在未补齐商品，完成盘点单后无法补齐。是否确认完成？", ask.getContentView().getText().toString());
        positive();
        idleUntil(() -> Json.integer(taking, "status") == 2, "the stocktaking to be finished");

        idleUntil(() -> ShadowToast.showedToast("盘点完成"), "the finished toast");
        // Once the stocktaking is finished, the sheet switches its title to the plain stocktaking
        // title and the counting screen behind it is closed.
        assertEquals("盘点单", ((TextView) view(complete, R.id.tv_inventoryComplete_title)).getText().toString());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aFinishedStocktakingIsCopied() {
        Activity signIn = StartSupport.signIn(backend, "13800001265", "secret1265", "进货店");
        JsonObject old = taking("十一月盘点", 0);
        // The status is set after insert, so the list opens this stocktaking on its completion
        // sheet rather than on the counting screen.
        old.addProperty("status", 2);
        JsonObject product = backend.store().table("products").insert("product_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", "鸡肉猫粮", "stocks", 12, "in_price", 8.0));
        // Links the counted product to a real product with 12 in stock, so the copy can read
        // current stock.
        counted(old, "鸡肉猫粮").addProperty("product_id", Json.integer(product, "product_id"));
        Activity list = openList(signIn);
        listed(list, "十一月盘点").findViewById(R.id.ll_inventory_item).performClick();
        idle();
        Intent toSheet = nextIntent(list);
        assertEquals(InventoryCompleteActivity.class.getName(), toSheet.getComponent().getClassName());
        Activity sheet = launch(toSheet);

        // Copying opens the set-up form in copy mode, prefilled with the old name.
        click(sheet, R.id.tv_inventoryComplete_copy);
        Activity set = launch(nextIntent(sheet));
        assertEquals("复制盘点单", ((TextView) view(set, R.id.tv_inventorySet_title)).getText().toString());
        assertEquals("十一月盘点", ((TextView) view(set, R.id.ed_inventorySet_name)).getText().toString());
        type(set, R.id.ed_inventorySet_name, "十二月盘点");
        click(set, R.id.ll_inventorySet_begin);
        idleUntil(set::isFinishing, "the copy to be made");

        assertTrue(sheet.isFinishing());
        assertEquals(2, takings().size());
        JsonObject copy = takings().stream().filter(t -> "十二月盘点".equals(Json.str(t, "name"))).findFirst().get();
        assertEquals(1, Json.integer(copy, "status"));
        assertEquals("猫粮区", Json.str(copy, "mark"));
        List<JsonObject> copied = backend.store().table("stocktaking_products").where("stocktaking_id",
                Json.integer(copy, "stocktaking_id"));
        assertEquals(1, copied.size());
        // The copy takes its before-stock from the product's current 12, not from the old
        // stocktaking's 10.
        assertEquals(12, Json.integer(copied.get(0), "pre_stocks"));
        // The finished original stays finished after it is copied.
        assertEquals(2, Json.integer(old, "status"));
    }

    @Test
    public void aCountedProductIsFilledIntoTheStock() {
        Activity signIn = StartSupport.signIn(backend, "13800001266", "secret1266", "进货店");
        JsonObject taking = taking("十二月盘点", 1);
        JsonObject product = backend.store().table("products").insert("product_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", "鸡肉猫粮", "stocks", 10, "in_price", 8.0));
        JsonObject food = counted(taking, "鸡肉猫粮");
        food.addProperty("product_id", Json.integer(product, "product_id"));
        // The product is counted at 7 against a stock of 10, so filling should move the stock down
        // by 3.
        food.addProperty("now_stocks", 7);
        Activity edit = openCounting(signIn, "十二月盘点");
        click(edit, R.id.tv_inventoryEdit_next);
        Activity complete = launch(nextIntent(edit));
        click(complete, R.id.tv_inventoryComplete_complete);
        Activity fill = launch(nextIntent(complete));
        View rows = view(fill, R.id.rvSimple);
        idleUntil(() -> listTexts(rows).contains("鸡肉猫粮"), "the products to fill");

        // Confirming with nothing ticked is refused and leaves the stock untouched.
        click(fill, R.id.tv_editComplete_confirm);
        assertTrue(ShadowToast.showedToast("未选择商品"));
        assertEquals(10, Json.integer(product, "stocks"));

        listRow(rows, "鸡肉猫粮").performClick();
        idle();
        assertEquals("1 种商品", ((TextView) view(fill, R.id.tv_editComplete_total)).getText().toString());
        click(fill, R.id.tv_editComplete_confirm);
        positive();
        Intent toSheet = nextIntent(fill);

        // Filling sets the stock to the counted 7 and logs the change as 7 − 10 = −3.
        assertEquals(7, Json.integer(product, "stocks"));
        assertEquals(1, Json.integer(food, "is_filled"));
        assertEquals(-3, Json.integer(backend.store().table("stock_logs").where("product_id",
                Json.integer(product, "product_id")).get(0), "number"));
        assertEquals(InventoryCompleteActivity.class.getName(), toSheet.getComponent().getClassName());
        // After filling, the sheet reopens with activityKind 3, and all three screens before it
        // close.
        assertEquals(3, toSheet.getIntExtra("activityKind", 0));
        assertTrue(fill.isFinishing());
        assertTrue(edit.isFinishing());
        assertTrue(complete.isFinishing());
    }

    @Test
    public void aProductUntickedAfterSelectAllIsNotFilled() {
        Activity signIn = StartSupport.signIn(backend, "13800001277", "secret1277", "进货店");
        JsonObject taking = taking("二月盘点", 2);
        JsonObject quail = counted(taking, "鹌鹑猫粮");
        JsonObject pigeon = counted(taking, "鸽子猫粮");
        // The fill screen is opened directly, with only the stocktaking id as its extra.
        Activity fill = launch(new Intent(signIn, com.snail.shop.mvp.ui.activity.InventoryEditCompleteActivity.class)
                .putExtra("inventoryId", Json.integer(taking, "stocktaking_id")));
        View rows = view(fill, R.id.rvSimple);
        idleUntil(() -> listTexts(rows).contains("鸽子猫粮"), "the products to fill");

        // all ticked, then one unticked: only the other is filled
        view(fill, R.id.cb_edComplete_all).performClick();
        // After select-all, tapping a row unticks that one product.
        listRow(rows, "鹌鹑猫粮").performClick();
        idle();
        click(fill, R.id.tv_editComplete_confirm);
        positive();
        assertEquals(1, Json.integer(pigeon, "is_filled"));
        assertEquals(0, Json.integer(quail, "is_filled"));
    }

    @Test
    public void theCountingListIsSearched() {
        Activity signIn = StartSupport.signIn(backend, "13800001267", "secret1267", "进货店");
        JsonObject taking = taking("十二月盘点", 2);
        counted(taking, "鸡肉猫粮");
        counted(taking, "牛肉狗粮");
        Activity list = openList(signIn);
        listed(list, "十二月盘点").findViewById(R.id.ll_inventory_item).performClick();
        idle();
        Activity edit = launch(nextIntent(list));
        TextView count = view(edit, R.id.tv_inventoryEdit_count);
        idleUntil(() -> "2种商品".equals(count.getText().toString()), "the stocktaking's products");

        TextView search = view(edit, R.id.ed_inventoryEdit_search);
        search.setText("狗粮");
        // The search runs on the editor's search action, not on each change of text.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> "1种商品".equals(count.getText().toString()), "the search");
        List<String> shown = listTexts(view(edit, R.id.recycler_inventory_edit));
        assertTrue(shown.toString(), shown.contains("牛肉狗粮 2kg") && !shown.contains("鸡肉猫粮 2kg"));

        // Clearing the text alone brings every product back, with no search action needed.
        search.setText("");
        idleUntil(() -> "2种商品".equals(count.getText().toString()), "all products again");
    }

    @Test
    public void theOldFillScreenOpenedWithoutAStocktakingFillsNothing() {
        // the older (Java) fill screen: nothing starts it, so it is opened as Android would from
        // the manifest, with no stocktaking in its intent
        Activity signIn = StartSupport.signIn(backend, "15600612002", "secret612002", "进货店");
        counted(taking("十二月盘点", 1), "鸡肉猫粮");
        // The number of calls made before the screen opens marks where this screen's own requests
        // begin.
        int before = backend.calls().size();
        Activity fill = launch(new Intent(signIn, com.calritia.snailshop.view.activity.InventoryEditCompleteActivity.class));
        idleUntil(() -> backend.calls().subList(before, backend.calls().size()).stream()
                .anyMatch(c -> c.startsWith("GET v2/shop/stocktaking/product/list")), "the products of the stocktaking asked for");
        // A further idle lets the product list response be handled before the screen is checked.
        idle();
        assertFalse(listTexts(view(fill, R.id.recycler_edit_complete)).contains("鸡肉猫粮"));

        // With no stocktaking in the intent, confirming is refused: no confirm dialog, no filled
        // request and the screen stays open.
        click(fill, R.id.tv_editComplete_confirm);
        assertTrue(ShadowToast.showedToast("未选择商品"));
        assertFalse(dialogTexts().contains("是否确认补齐？"));
        List<String> calls = backend.calls();
        assertFalse(calls.subList(before, calls.size()).contains("POST v2/shop/stocktaking/product/filled"));
        assertFalse(fill.isFinishing());
    }
}
