/*
 * Drives the stock screen, StockActivity, against the test backend and checks how taking a product
 * in or out changes its stored stock, average price and log rows. openStock signs in, seeds a
 * product with 10 in stock at 8, launches the screen with that product's id as the productId extra
 * and waits for the stock line to load. Each test then answers the fields' dialogs, confirms, and
 * compares the screen's result with the rows in the backend store. setUp and tearDown start and
 * stop the app around every test.
 */
package com.calritia.snailshop.inventory;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.StockActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Stock: taking a product in and out of stock «出入库», as the product editor opens it. */
@RunWith(StartRunner.class)
public class StockJobTest {
    /**
     * Set by setUp before each test; its store holds the products and stock_logs tables that the
     * tests seed and read back.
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

    /** The stock screen of a product with 10 in stock bought at 8 each, as toSetStock opens it. */
    private Activity openStock(String phone, JsonObject[] product) {
        // The product's shop_id is read from CustomApp.shopId only after signing in.
        Activity signIn = StartSupport.signIn(backend, phone, "secret", "进货店");
        // The inserted row goes into product[0], a one-element array that hands it back to the
        // caller beside the returned activity. Stock 10 at an in_price of 8 is the base every
        // test's numbers start from, with shelf life and dates at zero.
        product[0] = backend.store().table("products").insert("product_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", "鸡肉猫粮", "stocks", 10, "in_price", 8.0,
                "shelf_life", 0, "production_time", 0, "exp_time", 0));
        Intent intent = new Intent(signIn, StockActivity.class);
        intent.putExtra("productId", String.valueOf(Json.integer(product[0], "product_id")));
        Activity stock = launch(intent);
        TextView num = view(stock, R.id.tv_stock_num);
        // Waiting for the stock line to read 10 makes sure the product has loaded before any field
        // is touched.
        idleUntil(() -> "当前商品库存：10".equals(num.getText().toString()), "the product's stock");
        return stock;
    }

    /**
     * All stock_logs rows of the product, looked up by its product_id; each confirmed change is
     * expected to add one.
     */
    private List<JsonObject> logs(JsonObject product) {
        return backend.store().table("stock_logs").where("product_id", Json.integer(product, "product_id"));
    }

    @Test
    public void takingInRaisesTheStockAndAveragesThePrice() {
        JsonObject[] p = new JsonObject[1];
        Activity stock = openStock("13800001221", p);

        // Taking in 10 at 12 onto 10 at 8 gives an average of (10×8 + 10×12) / 20 = 200 / 20 = 10,
        // which the screen must show before confirming.
        click(stock, R.id.tv_stoke_storage_count);
        answer("10");
        click(stock, R.id.tv_stock_cost);
        answer("12");
        TextView average = view(stock, R.id.tv_stock_average_cost);
        idleUntil(() -> "10".equals(average.getText().toString()), "the average cost after taking in");
        click(stock, R.id.tv_stock_confirm);
        idleUntil(stock::isFinishing, "the stock screen to close");

        assertEquals("入库成功", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(stock).getResultCode());
        // The result hands the new stock back as a string, 10 + 10 = 20. The row must agree: stock
        // 20, in_price the averaged 10, and a log number of +10.
        assertEquals("20", shadowOf(stock).getResultIntent().getStringExtra("stock"));
        assertEquals(20, Json.integer(p[0], "stocks"));
        assertEquals(10.0, Json.dbl(p[0], "in_price"), 0.001);
        assertEquals(10, Json.integer(logs(p[0]).get(0), "number"));
    }

    @Test
    public void takingOutLowersTheStock() {
        JsonObject[] p = new JsonObject[1];
        Activity stock = openStock("13800001222", p);

        ((android.widget.RadioButton) view(stock, R.id.rb_stock_outbound)).performClick();
        // Idling after the outbound radio's click lets the screen switch to its outbound fields
        // before they are clicked.
        idle();
        click(stock, R.id.tv_stoke_outbound_count);
        answer("4");
        click(stock, R.id.tv_stock_outbound_per_price);
        answer("22");
        // 4 taken out at 22 each leaves 10 − 4 = 6 and costs 4 × 22 = 88.
        click(stock, R.id.tv_stock_confirm);
        idleUntil(stock::isFinishing, "the stock screen to close");

        assertEquals("出库成功", lastToast());
        assertEquals("6", shadowOf(stock).getResultIntent().getStringExtra("stock"));
        assertEquals(6, Json.integer(p[0], "stocks"));
        // A change taken out is logged with a negative number.
        assertEquals(-4, Json.integer(logs(p[0]).get(0), "number"));

        // the record of it costs what the sum above it counts
        com.calritia.snailshop.utils.ActivityJump.pushJump(stock, "in_and_out_records_notice", 0, null, false);
        // The records screen, opened through the same jump its notice uses, must count this one
        // change: nothing taken in, and 4 out costing 88, with ¥88 on its row.
        Activity records = launch(nextIntent(stock));
        android.view.View list = view(records, R.id.rv_stock_record_list);
        idleUntil(() -> listTexts(list).contains("操作出库"), "the stock change");
        assertEquals("入库数量：0，入库总成本：0，出库数量：4，出库总成本：88",
                ((TextView) view(records, R.id.tv_stock_record_tip)).getText().toString());
        assertTrue(listTexts(list).toString(), listTexts(list).contains("¥88"));
    }

    @Test
    public void outboundCountsAreChecked() {
        JsonObject[] p = new JsonObject[1];
        Activity stock = openStock("13800001223", p);
        ((android.widget.RadioButton) view(stock, R.id.rb_stock_outbound)).performClick();
        idle();

        // Each rejection shows its toast and changes nothing: confirming with no count, a count
        // above the 10 in stock (which also empties the field), and a count of 0.
        click(stock, R.id.tv_stock_confirm);
        assertEquals("请输入出库数量", lastToast());
        click(stock, R.id.tv_stoke_outbound_count);
        answer("11");
        assertEquals("出库数量不能大于当前库存", lastToast());
        assertEquals("", ((TextView) view(stock, R.id.tv_stoke_outbound_count)).getText().toString());
        click(stock, R.id.tv_stoke_outbound_count);
        answer("0");
        assertEquals("出库数量不能为0", lastToast());

        assertFalse(stock.isFinishing());
        assertEquals(10, Json.integer(p[0], "stocks"));
        assertTrue(logs(p[0]).isEmpty());
    }

    @Test
    public void aDatePickedWhenTheProductFailedToLoadIsIgnored() {
        Activity signIn = StartSupport.signIn(backend, "13800001224", "secret", "进货店");
        // No product is seeded here, so id 0 finds nothing and loading fails with «商品不存在».
        // Confirming the production-date picker on that screen must then neither close it nor
        // change the date text it had.
        Activity stock = launch(new Intent(signIn, StockActivity.class).putExtra("productId", "0"));
        idleUntil(() -> "商品不存在".equals(lastToast()), "the product's failure");
        TextView date = view(stock, R.id.tv_stock_production_date);
        String before = date.getText().toString();

        click(stock, R.id.ll_stock_production_date);
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        idle();
        assertFalse(stock.isFinishing());
        assertEquals(before, date.getText().toString());
    }
}
