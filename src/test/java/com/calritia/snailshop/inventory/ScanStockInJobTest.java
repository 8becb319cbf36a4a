/*
 * Drives the batch stock-in screen end to end against a fake backend: each test seeds `products`
 * rows, signs a shop in, opens `ScanStorageActivity` through the `batch_stock_in` jump and then
 * checks both the screen and the backend's tables. The first test covers the whole flow: looking
 * up codes, repeats and unknown codes, the row buttons, the count limit, and the remark that goes
 * with the final submit. The second test covers the one-tap add of recently created products. Each
 * test runs on a new backend and app, built in `setUp` and stopped in `tearDown`.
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

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.ScanStorageActivity;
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

/** Stock: taking in several products at once by their bar codes «批量入库». */
@RunWith(StartRunner.class)
public class ScanStockInJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend has to exist before `startApp`, which is handed it.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * Reads `CustomApp.shopId`, so it only works after `signIn` has set that id;
     * `Integer.parseInt` would throw on a null or non-numeric id. Sets `out_price` to twice the
     * cost, so 20 gives 40.0. `is_server` 0 marks an ordinary product.
     */
    private JsonObject product(String name, String barCode, int stocks, double inPrice) {
        return backend.store().table("products").insert("product_id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "name", name, "bar_code", barCode, "specifications", "1袋", "category_name", "主粮", "stocks", stocks,
                "in_price", inPrice, "out_price", inPrice * 2, "is_server", 0));
    }

    /** Types the code into the search box and presses the search icon, as a typed-in bar code is looked up. */
    private static void lookUp(Activity scan, String code) {
        type(scan, R.id.ed_scan_storage_search, code);
        click(scan, R.id.iv_scan_storage_search);
    }

    /**
     * Finds the row whose texts include the product name and returns that row's count label as
     * shown.
     */
    private static String count(RecyclerView rows, String name) {
        return ((TextView) listRow(rows, name).findViewById(R.id.tv_item_scan_storage_count)).getText().toString();
    }

    @Test
    public void scannedProductsAreTakenInTogetherWithARemark() {
        Activity signIn = signIn(backend, "13900127001", "secret1271", "批量入库店");
        JsonObject food = product("鸭肉狗粮", "6901234500011", 5, 20);
        // The litter starts at zero stock, so its final stock equals the count taken in.
        JsonObject litter = product("豆腐猫砂", "6901234500028", 0, 15);

        // as the batch stock-in push and the products screen open it (ActivityJump page "batch_stock_in")
        ActivityJump.pushJump(signIn, "batch_stock_in", 0, null, false, false);
        Intent i = nextIntent(signIn);
        assertEquals(ScanStorageActivity.class.getName(), i.getComponent().getClassName());
        Activity scan = launch(i);
        assertEquals("批量入库", ((TextView) view(scan, R.id.title_name)).getText().toString());
        RecyclerView rows = view(scan, R.id.rv_scan_storage_products);
        TextView added = view(scan, R.id.tv_scan_storage_product_num);

        lookUp(scan, "6901234500011");
        idleUntil(() -> "已添加1款商品".equals(added.getText().toString()), "the first product");
        // A new code adds a row with a count of 1.
        assertEquals("1", count(rows, "鸭肉狗粮"));
        // the same code again counts one more, and the average cost is worked out again
        lookUp(scan, "6901234500011");
        idleUntil(() -> "2".equals(count(rows, "鸭肉狗粮")), "the second of the same");
        // Repeating a code raises the count on the existing row and adds no second product.
        assertEquals("已添加1款商品", added.getText().toString());

        // a code the shop does not know: the screen offers to add it; declined
        lookUp(scan, "6909999999999");
        idleUntil(() -> dialogTexts().contains("您所扫码的商品不存在，是否立即添加此商品？"), "the unknown code");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        // Declining the add dialog leaves only the dog food row.
        assertEquals(1, rows.getAdapter().getItemCount());

        lookUp(scan, "6901234500028");
        idleUntil(() -> "已添加2款商品".equals(added.getText().toString()), "the second product");
        // «+» on the litter's row
        listRow(rows, "豆腐猫砂").findViewById(R.id.iv_item_scan_storage_add).performClick();
        idleUntil(() -> "2".equals(count(rows, "豆腐猫砂")), "one more litter");
        // the litter's count typed in: more than 10000 is refused
        listRow(rows, "豆腐猫砂").findViewById(R.id.tv_item_scan_storage_count).performClick();
        idle();
        MaterialDialog amount = (MaterialDialog) ShadowDialog.getLatestDialog();
        amount.getInputEditText().setText("20000");
        amount.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("您输入的库存过大！"));
        // The refused value leaves the earlier count of 2 unchanged.
        assertEquals("2", count(rows, "豆腐猫砂"));

        // «入库» asks for a remark, then takes everything in
        click(scan, R.id.tv_scan_storage_submit);
        MaterialDialog remark = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("输入备注", remark.getTitleView().getText().toString());
        remark.getInputEditText().setText("年前备货");
        remark.getActionButton(DialogAction.POSITIVE).performClick();
        // The screen finishes itself once the stock-in succeeds, so the test waits on
        // `isFinishing`.
        idleUntil(scan::isFinishing, "the stock taken in");
        assertTrue(ShadowToast.showedToast("入库成功!"));

        // Food started at 5 and took in 2, so 5 + 2 = 7; the litter started at 0 and took in 2,
        // giving 2.
        assertEquals(7, Json.integer(backend.store().table("products").get(Json.integer(food, "product_id")), "stocks"));
        assertEquals(2, Json.integer(backend.store().table("products").get(Json.integer(litter, "product_id")), "stocks"));
        List<JsonObject> logs = backend.store().table("stock_logs").where("shop_id", Integer.parseInt(CustomApp.shopId));
        // One log per product, each carrying the remark and the count taken in.
        assertEquals(2, logs.size());
        for (JsonObject log : logs) {
            assertEquals("年前备货", Json.str(log, "mark"));
            assertEquals(2, Json.integer(log, "number"));
        }
        // The two logs are different rows, not one row found twice.
        assertFalse(logs.get(0).equals(logs.get(1)));
    }

    @Test
    public void theProductsOfTheLastThreeDaysAreAddedAtOnce() {
        Activity signIn = signIn(backend, "13900127004", "secret1274", "批量入库店二");
        JsonObject fresh = product("新到冻干", "6901234500035", 0, 30);
        // Dated 86400 before `backend.now()`, inside the three-day window the dialog names; the
        // old product is 30 times that, outside it.
        fresh.addProperty("created", backend.now() - 86400);
        JsonObject old = product("老款零食", "6901234500042", 3, 12);
        old.addProperty("created", backend.now() - 30 * 86400);
        JsonObject service = product("洗澡", "", 0, 0);
        service.addProperty("created", backend.now());
        // A service row (`is_server` 1) with an empty bar code, created now, which the test
        // expects to be left out even though it is new.
        service.addProperty("is_server", 1);

        ActivityJump.pushJump(signIn, "batch_stock_in", 0, null, false, false);
        Activity scan = launch(nextIntent(signIn));
        RecyclerView rows = view(scan, R.id.rv_scan_storage_products);
        click(scan, R.id.ll_scan_storage_add_new);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否一键添加店铺近三天新增商品？", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        TextView added = view(scan, R.id.tv_scan_storage_product_num);
        // Only the fresh product qualifies, so the label reads one product.
        idleUntil(() -> "已添加1款商品".equals(added.getText().toString()), "the new products");
        assertTrue(listTexts(rows).contains("新到冻干"));
        assertFalse(listTexts(rows).contains("老款零食"));
        assertFalse(listTexts(rows).contains("洗澡"));
        // Products added this way start with a count of 1.
        assertEquals("1", count(rows, "新到冻干"));
    }
}
