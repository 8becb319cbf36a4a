/*
 * Checks the screens that show stock changes: the detail of one stock-in and the shelf life set on
 * it, the records list with its sums, search and kind filter, and one supplier's purchase log.
 * Each test signs in and writes products, suppliers and stock_logs rows straight into the backend
 * store. It then opens the screen either through ActivityJump.pushJump with a notice key or with
 * an explicit intent. It waits for the rows to appear before comparing the sums, which follow from
 * the seeded counts and prices. setUp and tearDown start and stop the app around each test.
 */
package com.calritia.snailshop.inventory;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.StockDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Json;

/** Stock: a stock change's detail «入库详情» and the shelf life set on it. */
@RunWith(StartRunner.class)
public class StockLogJobTest {
    /**
     * Built by setUp before each test; the seeded rows go into its store, and the shelf-life check
     * reads its change back from there.
     */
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
    public void aStockInGetsItsShelfLife() {
        // CustomApp.shopId is parsed after signing in and stamped on each seeded row, so the rows
        // carry the shop id the app holds at that point.
        Activity signIn = StartSupport.signIn(backend, "13800001271", "secret1271", "进货店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        JsonObject product = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "鸡肉猫粮", "specifications", "2kg", "stocks", 20, "in_price", 10.0));
        // A stock-in of 10 at 12 that left 20 in stock, with shelf life and dates at zero, so the
        // detail starts with no shelf life set.
        JsonObject in = backend.store().table("stock_logs").insert("id", Json.obj("shop_id", shopId, "product_id",
                Json.integer(product, "product_id"), "number", 10, "in_price", 12, "out_of_price", 0, "mark", "补货",
                "supplier_id", 0, "created", backend.now(), "before_in_price", 8, "avg_in_price", 10,
                "current_stock", 20, "shelf_life", 0, "production_time", 0, "exp_time", 0));

        // The shelf_life_notice jump with the log's id opens its detail screen; nextIntent picks
        // up the intent that jump started.
        ActivityJump.pushJump(signIn, "shelf_life_notice", Json.integer(in, "id"), null, false);
        Activity detail = launch(nextIntent(signIn));
        idleUntil(() -> "入库详情".equals(text(detail, R.id.title_name)), "the stock change");
        assertEquals("10", text(detail, R.id.tv_stock_detail_stock));
        // The name line joins name and specifications with a space.
        assertEquals("鸡肉猫粮 2kg", text(detail, R.id.tv_stock_detail_storage_name));
        assertEquals("20", text(detail, R.id.tv_stock_detail_storage_remaining));
        assertEquals("补货", text(detail, R.id.tv_stock_detail_storage_mark));
        // A shelf life of 0 shows the «点击设置» prompt instead of a number.
        assertEquals("点击设置", text(detail, R.id.tv_stock_detail_storage_shelf_life));

        click(detail, R.id.ll_stock_detail_storage_shelf_life);
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        // 180 is typed into the input dialog and its positive button pressed. The wait then polls
        // the stored row until its shelf_life becomes 180.
        input.getInputEditText().setText("180");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> Json.integer(in, "shelf_life") == 180, "the shelf life to be saved");

        assertEquals("180", text(detail, R.id.tv_stock_detail_storage_shelf_life));
        assertEquals(0, Json.lng(in, "production_time"));
    }

    /**
     * Seeds one stock_logs row of the given type. number is signed, negative for a change taken
     * out, and after becomes current_stock. before_in_price and avg_in_price are both set to
     * inPrice, with the mark left empty and no supplier.
     */
    private JsonObject change(JsonObject product, int type, int number, double inPrice, double outPrice, int after) {
        return backend.store().table("stock_logs").insert("id", Json.obj("shop_id", Json.integer(product, "shop_id"),
                "type", type, "product_id", Json.integer(product, "product_id"), "number", number, "in_price", inPrice,
                "out_of_price", outPrice, "mark", "", "supplier_id", 0, "created", backend.now(), "before_in_price", inPrice,
                "avg_in_price", inPrice, "current_stock", after, "shelf_life", 0, "production_time", 0, "exp_time", 0));
    }

    @Test
    public void theStockChangesAreListedWithTheirSumsAndOpenTheirDetail() {
        Activity signIn = StartSupport.signIn(backend, "13800001272", "secret1272", "进货店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        JsonObject cat = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "鸡肉猫粮", "specifications", "2kg", "stocks", 7, "in_price", 12.0));
        JsonObject dog = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "牛肉狗粮", "specifications", "5kg", "stocks", 4, "in_price", 30.0));
        // Cat: 10 in at 12, then 3 out at 20, leaving 7. Dog: 4 in at 30. Taken in: 10 + 4 = 14
        // pieces costing 10×12 + 4×30 = 240. Taken out: 3 pieces, shown unsigned, costing 3×20 =
        // 60.
        JsonObject in = change(cat, 0, 10, 12, 0, 10);
        change(cat, 1, -3, 0, 20, 7);
        change(dog, 0, 4, 30, 0, 4);

        ActivityJump.pushJump(signIn, "in_and_out_records_notice", 0, null, false);
        Activity records = launch(nextIntent(signIn));
        android.view.View list = view(records, R.id.rv_stock_record_list);
        idleUntil(() -> listTexts(list).contains("牛肉狗粮 5kg"), "the stock changes");
        assertEquals("入库数量：14，入库总成本：240，出库数量：3，出库总成本：60", text(records, R.id.tv_stock_record_tip));
        // The total stock of 11 is the two products' 7 + 4.
        assertEquals("11", text(records, R.id.tv_stock_record_total_stock));
        java.util.List<String> shown = listTexts(list);
        assertTrue(shown.toString(), shown.contains("操作入库") && shown.contains("操作出库") && shown.contains("鸡肉猫粮 2kg"));

        // Searching «狗粮» keeps only the dog food, so the sums fall to its one stock-in of 4
        // costing 120. Clearing the search brings the cat rows back.
        type(records, R.id.ed_stock_record_search, "狗粮");
        idleUntil(() -> !listTexts(list).contains("鸡肉猫粮 2kg"), "the search");
        assertEquals("入库数量：4，入库总成本：120，出库数量：0，出库总成本：0", text(records, R.id.tv_stock_record_tip));
        type(records, R.id.ed_stock_record_search, "");
        idleUntil(() -> listTexts(list).contains("鸡肉猫粮 2kg"), "all changes again");

        // The row showing «10» is the cat's stock-in of 10, the only row with that text. Clicking
        // it must start StockDetailActivity with that log's id as the int extra stock_id.
        listRow(list, "10").performClick();
        idle();
        android.content.Intent toDetail = nextIntent(records);
        assertEquals(StockDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(Json.integer(in, "id"), toDetail.getExtras().getInt("stock_id"));
    }

    @Test
    public void aSearchWithAnAmpersandFindsItsProduct() {
        Activity signIn = StartSupport.signIn(backend, "13800001279", "secret1279", "进货店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        JsonObject both = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "猫&狗两用粮", "specifications", "1kg", "stocks", 5, "in_price", 20.0));
        JsonObject cat = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "鸡肉猫粮", "specifications", "2kg", "stocks", 6, "in_price", 12.0));
        change(both, 0, 5, 20, 0, 5);
        change(cat, 0, 6, 12, 0, 6);

        ActivityJump.pushJump(signIn, "in_and_out_records_notice", 0, null, false);
        Activity records = launch(nextIntent(signIn));
        android.view.View list = view(records, R.id.rv_stock_record_list);
        idleUntil(() -> listTexts(list).contains("鸡肉猫粮 2kg"), "the stock changes");

        // The search text holds an ampersand. It must still match «猫&狗两用粮» alone, whose 5 at 20
        // sum to 100.
        type(records, R.id.ed_stock_record_search, "猫&狗");
        idleUntil(() -> !listTexts(list).contains("鸡肉猫粮 2kg"), "the search");
        assertTrue(listTexts(list).contains("猫&狗两用粮 1kg"));
        assertEquals("入库数量：5，入库总成本：100，出库数量：0，出库总成本：0", text(records, R.id.tv_stock_record_tip));
    }

    @Test
    public void theStockChangesAreFilteredByTheirKind() {
        Activity signIn = StartSupport.signIn(backend, "18800000611", "secret611", "进货店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        JsonObject cat = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "鸡肉猫粮", "specifications", "2kg", "stocks", 9, "in_price", 12.0));
        // Three changes on one product: 5 taken in at 12, 6 of type 4 at 10, and 2 taken out at
        // 20.
        change(cat, 0, 5, 12, 0, 5);
        change(cat, 4, 6, 10, 0, 11);
        change(cat, 1, -2, 0, 20, 9);

        ActivityJump.pushJump(signIn, "in_and_out_records_notice", 0, null, false);
        Activity records = launch(nextIntent(signIn));
        android.view.View list = view(records, R.id.rv_stock_record_list);
        idleUntil(() -> listTexts(list).containsAll(java.util.List.of("操作入库", "采购入库", "操作出库")), "the stock changes");

        // the kinds: «入库记录» lists the kinds taken in, and one of them is chosen
        click(records, R.id.title_right);
        // The popup is fetched from the application's shadow, which records the last popup window
        // shown.
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf((android.app.Application)
                androidx.test.core.app.ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        android.view.View kinds = pop.getContentView().findViewById(R.id.rv_filter_category);
        android.view.View filters = pop.getContentView().findViewById(R.id.rv_filter);
        // The popup's lists are laid out before their texts are read or clicked.
        layOut(pop);
        assertEquals(java.util.List.of("全部", "出库记录", "入库记录"), texts(kinds));
        // Before a kind is chosen, the filter list starts with «全部出库». Choosing «入库记录» replaces it
        // with the seven kinds taken in.
        assertEquals("全部出库", texts(filters).get(0));
        clickText(kinds, "入库记录");
        layOut(pop);
        assertEquals(java.util.List.of("全部入库", "操作入库", "库存盘点", "采购入库", "调拨入库", "自用退回", "报损退回"), texts(filters));
        // Choosing a kind closes the popup and puts its name in the title. It leaves only the type
        // 4 change: 6 in at 10, which is 60 in all.
        clickText(filters, "采购入库");
        assertTrue(!pop.isShowing());
        assertEquals("采购入库", text(records, R.id.title_right));
        idleUntil(() -> !listTexts(list).contains("操作入库"), "the purchases");
        assertTrue(listTexts(list).contains("采购入库") && !listTexts(list).contains("操作出库"));
        assertEquals("入库数量：6，入库总成本：60，出库数量：0，出库总成本：0", text(records, R.id.tv_stock_record_tip));

        // «全部出库» keeps every change taken out
        click(records, R.id.title_right);
        layOut(pop);
        clickText(kinds, "出库记录");
        layOut(pop);
        // The sums then hold only the change taken out: 2 at 20, which is 40 in all.
        clickText(filters, "全部出库");
        idleUntil(() -> listTexts(list).contains("操作出库") && !listTexts(list).contains("采购入库"), "the changes taken out");
        assertEquals("入库数量：0，入库总成本：0，出库数量：2，出库总成本：40", text(records, R.id.tv_stock_record_tip));

        // «全部» shows them all again
        click(records, R.id.title_right);
        layOut(pop);
        // Choosing «全部» among the kinds applies at once, with no filter row clicked, and puts «全部»
        // back in the title.
        clickText(kinds, "全部");
        idleUntil(() -> listTexts(list).containsAll(java.util.List.of("操作入库", "采购入库", "操作出库")), "all changes");
        assertEquals("全部", text(records, R.id.title_right));
    }

    /** A layout pass of the popup's rows (its window is given no height here). */
    private static void layOut(android.widget.PopupWindow pop) {
        android.view.View root = pop.getContentView();
        // The width is fixed at 1080, and the height may grow up to 1920. The root is then laid
        // out at the size it measured, which gives its lists room for their rows.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    @Test
    public void aSuppliersPurchasesAreListed() {
        Activity signIn = StartSupport.signIn(backend, "13800001273", "secret1273", "进货店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        JsonObject wholesaler = backend.store().table("suppliers").insert("supplier_id", Json.obj("shop_id", shopId,
                "name", "宠粮批发", "phone", "13800001274"));
        JsonObject other = backend.store().table("suppliers").insert("supplier_id", Json.obj("shop_id", shopId,
                "name", "别家批发", "phone", "13800001275"));
        JsonObject cat = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "鸡肉猫粮", "specifications", "2kg", "stocks", 18, "in_price", 12.0));
        JsonObject dog = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "牛肉狗粮", "specifications", "5kg", "stocks", 7, "in_price", 30.0));
        // supplier_id is written onto the returned row after the insert, replacing the 0 that
        // change() puts in.
        change(cat, 4, 10, 12, 0, 10).addProperty("supplier_id", Json.integer(wholesaler, "supplier_id"));
        change(dog, 4, 5, 30, 0, 5).addProperty("supplier_id", Json.integer(wholesaler, "supplier_id"));
        // The wholesaler has two purchases, 10 at 12 and 5 at 30. The cat's type 0 change has no
        // supplier, and the 2 at 28 belong to the other supplier, so neither counts.
        change(cat, 0, 3, 12, 0, 13);
        change(dog, 4, 2, 28, 0, 7).addProperty("supplier_id", Json.integer(other, "supplier_id"));

        android.content.Intent intent = new android.content.Intent(signIn, com.snail.shop.mvp.ui.activity.ProcurementLogsActivity.class);
        android.os.Bundle bundle = new android.os.Bundle();
        // The supplier id goes in as an int under supplier_id in the extras bundle.
        bundle.putInt("supplier_id", Json.integer(wholesaler, "supplier_id"));
        intent.putExtras(bundle);
        Activity logs = launch(intent);
        android.view.View list = view(logs, R.id.rvSimple);
        idleUntil(() -> listTexts(list).contains("牛肉狗粮 5kg"), "the supplier's purchases");

        assertEquals("采购记录", text(logs, R.id.title_name));
        // The wholesaler's totals: 10 + 5 = 15 pieces and 120 + 150 = 270, shown with two
        // decimals.
        assertEquals("15", text(logs, R.id.tv_procurement_record_storage));
        assertEquals("270.00", text(logs, R.id.tv_procurement_record_price));
        java.util.List<String> shown = listTexts(list);
        // Exactly two rows are purchases, the wholesaler's, and the cat's row is among them.
        assertEquals(shown.toString(), 2, java.util.Collections.frequency(shown, "采购入库"));
        assertTrue(shown.contains("鸡肉猫粮 2kg"));
    }
}
