/*
 * Drives the batch stock-in screen against the in-process backend. A category and a cloud product
 * are seeded, and the product is handed to the screen as a parcelable extra. The test checks that
 * submitting without a category is refused with nothing stored. It then picks the category, enters
 * a count and a purchase price through dialogs, and confirms. Once the screen finishes, the
 * backend's products and stock_logs tables are read to check what was stored. setUp must run
 * before any helper, because the helpers read the backend field it assigns.
 */
package com.calritia.snailshop.inventory;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.CloudProductStorageActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Stock: cloud products taken into the shop's stock «批量入库». */
@RunWith(StartRunner.class)
public class CloudStockInJobTest {
    /**
     * Backend for the current test, assigned in setUp; the helpers seed and query its tables
     * through store().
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

    /** The batch stock-in of one chosen cloud product, as the cloud product library opens it. */
    private Activity openStorage(Activity from, JsonObject cloud) {
        // The bean is built with Gson from a JSON object that copies id, name and specifications
        // from the seeded cloud row and fixes the category name, the prices 20 and 39 and a chosen
        // count of 0; the out_price of 39 is what the stored product is later expected to keep.
        ArrayList<ProductBean> chosen = new ArrayList<>();
        chosen.add(new Gson().fromJson(Json.obj("id", Json.integer(cloud, "id"), "name", Json.str(cloud, "name"),
                "specifications", Json.str(cloud, "specifications"), "category_name", "猫粮", "in_price", 20,
                "out_price", 39, "chooseCount", 0).toString(), ProductBean.class));
        Intent intent = new Intent(from, CloudProductStorageActivity.class);
        // The screen reads its chosen products from the "products" extra, so this key has to match
        // what it looks up.
        intent.putParcelableArrayListExtra("products", chosen);
        return launch(intent);
    }

    private List<JsonObject> shopProducts(int shopId) {
        // Queries the table live, so a call made after a step sees the rows that step created.
        return backend.store().table("products").where("shop_id", shopId);
    }

    @Test
    public void aCloudProductIsTakenIntoStockInItsCategory() {
        // Signing in sets CustomApp.shopId, which the next line parses, so it has to come first.
        Activity signIn = StartSupport.signIn(backend, "13800001281", "secret1281", "进货店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // The generated category_id of this row is what the stored product must carry at the end.
        JsonObject category = backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId,
                "name", "猫粮", "list", null));
        JsonObject cloud = backend.store().table("cloud_products").insert("id", Json.obj("name", "冻干鸡肉",
                "specifications", "500g", "bar_code", "6901234500012"));
        Activity storage = openStorage(signIn, cloud);
        View rows = view(storage, R.id.rv_cps_products);
        // One chosen product gives "已选择1款商品" in the header, and its row shows "暂未选择" until a
        // category is picked.
        assertEquals("已选择1款商品", ((android.widget.TextView) view(storage, R.id.tv_cps_product_num)).getText().toString());
        assertTrue(listTexts(rows).contains("暂未选择"));

        // Submitting before a category is chosen must only toast about the missing category and
        // leave the products table empty.
        click(storage, R.id.tv_cps_submit);
        assertTrue(ShadowToast.showedToast("请选择商品'冻干鸡肉'的分类信息"));
        assertTrue(shopProducts(shopId).isEmpty());

        // Opens the category picker; idle() lets the dialog appear before "确定" confirms it, and
        // the row then shows the category path.
        listRow(rows, "冻干鸡肉").findViewById(R.id.ll_item_cps_category).performClick();
        idle();
        clickText(storage, "确定");
        assertTrue(listTexts(rows).contains("猫粮>猫粮"));
        // The count and the purchase price are typed into input dialogs that answer() fills: 12
        // pieces at 18.5.
        listRow(rows, "冻干鸡肉").findViewById(R.id.tv_item_cps_count).performClick();
        idle();
        answer("12");
        listRow(rows, "冻干鸡肉").findViewById(R.id.tv_item_cps_in_price).performClick();
        idle();
        answer("18.5");
        // Submitting now opens a confirmation dialog, whose positive button is pressed on the next
        // line.
        click(storage, R.id.tv_cps_submit);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The stock-in request completes asynchronously, so the test waits for the screen to
        // finish before reading results.
        idleUntil(storage::isFinishing, "the stock-in to be made");

        assertEquals(Activity.RESULT_OK, shadowOf(storage).getResultCode());
        // Exactly one product is expected, with the seeded category, stocks 12 and in_price 18.5
        // from the dialogs, and out_price 39 carried over unchanged from the bean.
        assertEquals(1, shopProducts(shopId).size());
        JsonObject made = shopProducts(shopId).get(0);
        assertEquals("冻干鸡肉", Json.str(made, "name"));
        assertEquals(Json.integer(category, "category_id"), Json.integer(made, "category_id"));
        assertEquals(12, Json.integer(made, "stocks"));
        assertEquals(18.5, Json.dbl(made, "in_price"), 0.001);
        assertEquals(39.0, Json.dbl(made, "out_price"), 0.001);
        // A stock log entry must exist for the new product_id.
        assertFalse(backend.store().table("stock_logs").where("product_id", Json.integer(made, "product_id")).isEmpty());
    }
}
