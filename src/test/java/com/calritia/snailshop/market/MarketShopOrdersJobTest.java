/*
 * Checks the seller side of market orders. Each test seeds orders between the signed-in shop and a
 * second shop created through the backend's accounts. It then opens the order list or detail
 * screen and follows the shipping, refund or cancel flow through the app's own dialogs. Results
 * between screens are passed on by hand: the test reads the finished child's result through
 * Robolectric's shadows and hands it to the parent with receiveResult. Each flow ends by reading
 * the changed order back from the market_orders table.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.DeliverGoodsActivity;
import com.calritia.snailshop.view.activity.ExpressCompanyActivity;
import com.calritia.snailshop.view.activity.MarketManagerOrderDetailActivity;
import com.calritia.snailshop.view.activity.MarketManagerOrderListActivity;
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

/** Market: the orders the shop's market shop sold «订单列表» / «订单详情»: shipping, refunding, cancelling. */
@RunWith(StartRunner.class)
public class MarketShopOrdersJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test keeps seeded orders from leaking between tests.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    private int shopId() {
        // Parsed on each call from the app's static shop id string, so it follows the shop signed
        // in last.
        return Integer.parseInt(CustomApp.shopId);
    }

    private JsonObject order(int seller, int buyer, int status, String product, String receiver) {
        // Seeded orders differ only in shops, status, product name and receiver. Price 300 plus
        // freight 12.5 gives actual_price 312.5, shown as ¥312.50 and later refunded in full.
        // Three products at 100 each match product_number 3 and the list's 共3件.
        return backend.store().table("market_orders").insert("order_id", Json.obj("sell_shop_id", seller,
                "buy_shop_id", buyer, "action", 1, "status", status, "is_read", 0, "price", 300, "actual_price", 312.5,
                "freight_price", 12.5, "product_number", 3, "total_weight", 6, "order_time", 1765843200, "mark", "尽快发",
                "pay_way", 1, "pay_way_name", "支付宝",
                "order_address", Json.obj("name", receiver, "phone", "13955556666", "province", "江苏省",
                        "city", "南京市", "district", "鼓楼区", "address", "中山路8号"),
                "products", Json.arr(List.of(Json.obj("product_id", 7, "name", product, "number", 3, "price", 100)))));
    }

    private JsonObject stored(JsonObject order) {
        // Looks the order up again by its generated order_id, so the test reads the row as the
        // backend holds it now.
        return backend.store().table("market_orders").get(Json.integer(order, "order_id"));
    }

    @Test
    public void aSoldOrderIsOpenedFromTheListAndShipped() {
        Activity signIn = signIn(backend, "13800134011", "secret4011", "集市卖家");
        // A second shop acts as buyer. In the mirrored order below the signed-in shop is the
        // buyer, and that order must stay out of the seller's list.
        int buyer = backend.accounts().create("13800134012", "secret4012", "买家店").shopId();
        JsonObject sold = order(shopId(), buyer, 2, "冻干鸡胸", "李买家");
        order(buyer, shopId(), 2, "别家进的货", "自己");

        Activity list = launch(new Intent(signIn, MarketManagerOrderListActivity.class));
        RecyclerView rows = view(list, R.id.rv_msol_list);
        // Exactly one row proves the list holds only what the signed-in shop sold; the bought
        // order would make it two.
        idleUntil(() -> rows.getAdapter().getItemCount() == 1, "the shop's sold orders");
        List<String> shown = listTexts(rows);
        // Status 2 shows as 待发货; receiver, product and pay way come straight from the seeded row.
        assertTrue(shown.toString(), shown.contains("李买家") && shown.contains("冻干鸡胸") && shown.contains("待发货"));
        assertTrue(shown.toString(), shown.contains("支付宝 集市订单") && shown.contains("共3件"));
        assertFalse(shown.toString(), shown.contains("别家进的货"));

        listRow(rows, "李买家").performClick();
        Intent toDetail = nextIntent(list);
        assertEquals(Json.integer(sold, "order_id"), toDetail.getIntExtra("order_id", 0));
        // Opening a row also sets is_read to 1 in the backend, and the test waits for that to
        // land.
        idleUntil(() -> Json.integer(stored(sold), "is_read") == 1, "the order marked read");

        Activity detail = launch(toDetail);
        idleUntil(() -> "李买家".equals(text(detail, R.id.tv_order_detail_name)), "the order's details");
        assertEquals("订单状态：待发货", text(detail, R.id.tv_order_detail_status));
        // The address is province, city, district and street joined without separators.
        assertEquals("江苏省南京市鼓楼区中山路8号", text(detail, R.id.tv_order_detail_address));
        assertEquals("订单类型：集市订单", text(detail, R.id.tv_order_detail_type));
        assertEquals("¥312.50", text(detail, R.id.tv_order_detail_pay));
        assertEquals("发货", text(detail, R.id.tv_order_detail_yellow));

        click(detail, R.id.tv_order_detail_yellow);
        Intent toDeliver = nextIntent(detail);
        assertEquals(DeliverGoodsActivity.class.getName(), toDeliver.getComponent().getClassName());
        Activity deliver = launch(toDeliver);

        // The express company is picked on its own screen. Robolectric does not pass activity
        // results on by itself, so the test lets that screen finish and delivers its result to the
        // deliver screen by hand.
        click(deliver, R.id.cl_deliver_goods_freight_type);
        Intent toCompanies = nextIntent(deliver);
        Activity companies = launch(toCompanies);
        assertEquals(ExpressCompanyActivity.class, companies.getClass());
        RecyclerView all = view(companies, R.id.rv_express_company_all);
        idleUntil(() -> all.getAdapter().getItemCount() > 0, "the express companies");
        listRow(all, "中通快递").performClick();
        idle();
        assertTrue(companies.isFinishing());
        shadowOf(deliver).receiveResult(toCompanies, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        idle();
        assertEquals("中通快递", text(deliver, R.id.tv_deliver_goods_freight_type));

        click(deliver, R.id.cl_deliver_goods_freight_no);
        // The tracking number is typed into the dialog the row opens and confirmed before
        // submitting.
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("ZT20261216");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        click(deliver, R.id.tv_deliver_goods_submit);
        assertTrue(deliver.isFinishing());

        // Handing the deliver screen's result to the detail screen makes it finish and toast 发货成功.
        // The stored order then has status 3 and an order_distribution with the chosen company,
        // its code and the typed number.
        shadowOf(detail).receiveResult(toDeliver, shadowOf(deliver).getResultCode(), shadowOf(deliver).getResultIntent());
        idleUntil(detail::isFinishing, "the shipped order to close");
        assertTrue(ShadowToast.showedToast("发货成功"));
        JsonObject shipped = stored(sold);
        assertEquals(3, Json.integer(shipped, "status"));
        JsonObject way = shipped.getAsJsonObject("order_distribution");
        assertEquals("中通快递", Json.str(way, "exp_name"));
        assertEquals("ZTO", Json.str(way, "exp_code"));
        assertEquals("ZT20261216", Json.str(way, "no"));
    }

    /** Confirms the latest dialog with its positive button; returns its content. */
    private static String confirm() {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The text is read before the positive click, then idle runs what the confirmation starts.
        String content = d.getContentView().getText().toString();
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return content;
    }

    @Test
    public void aPaidOrderIsRefundedAndAnUnpaidOneCancelled() {
        Activity signIn = signIn(backend, "13800134013", "secret4013", "集市卖家二");
        int buyer = backend.accounts().create("13800134014", "secret4014", "买家店二").shopId();
        // Status 4 opens as 已完成, with the yellow button hidden and 退款 on the orange one. Status 1
        // opens as 待付款, with 取消订单 there instead.
        JsonObject paid = order(shopId(), buyer, 4, "猫抓板", "赵买家");
        JsonObject unpaid = order(shopId(), buyer, 1, "狗绳", "钱买家");

        // The detail screen is opened straight from an intent carrying order_id, without the list.
        Intent i = new Intent(signIn, MarketManagerOrderDetailActivity.class);
        i.putExtra("order_id", Json.integer(paid, "order_id"));
        Activity detail = launch(i);
        idleUntil(() -> "订单状态：已完成".equals(text(detail, R.id.tv_order_detail_status)), "the finished order");
        assertEquals(View.GONE, view(detail, R.id.tv_order_detail_yellow).getVisibility());
        assertEquals("退款", text(detail, R.id.tv_order_detail_orange));
        click(detail, R.id.tv_order_detail_orange);
        // Refunding asks for confirmation first; afterwards the order has status 8 and
        // refund_price equal to the full 312.5.
        assertTrue(confirm().startsWith("退款后订单所有金额将按买家原支付路径全款退回"));
        idleUntil(detail::isFinishing, "the refunded order to close");
        assertTrue(ShadowToast.showedToast("退款成功"));
        assertEquals(8, Json.integer(stored(paid), "status"));
        assertEquals(312.5, Json.dbl(stored(paid), "refund_price"), 0.001);

        // an order not yet paid offers a cancel instead
        i.putExtra("order_id", Json.integer(unpaid, "order_id"));
        // The reused intent now carries the unpaid order's id, so the second detail screen loads
        // that order.
        Activity second = launch(i);
        idleUntil(() -> "订单状态：待付款".equals(text(second, R.id.tv_order_detail_status)), "the unpaid order");
        // An unpaid order labels its amount 需付款; once cancelled, the order is stored with status
        // 5.
        assertEquals("需付款", text(second, R.id.tv_order_detail_pay_tip));
        assertEquals("取消订单", text(second, R.id.tv_order_detail_orange));
        click(second, R.id.tv_order_detail_orange);
        assertEquals("是否确认取消订单？", confirm());
        idleUntil(second::isFinishing, "the cancelled order to close");
        assertTrue(ShadowToast.showedToast("取消订单成功"));
        assertEquals(5, Json.integer(stored(unpaid), "status"));
    }
}
