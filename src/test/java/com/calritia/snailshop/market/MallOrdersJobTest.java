/*
 * Exercises the mini program order screens against seeded "mall_orders" rows: the monthly list,
 * search, details, shipping by express or pick-up, closing, courier traces and activity goods. The
 * order helper writes a full row, with buyer, address and one product, so every screen finds what
 * it reads. Tests change stored rows in place to add courier records or to play a payment made
 * behind an open screen. The status numbers used are: 1 awaiting payment and closable, 2 awaiting
 * shipping, 3 on its way, 4 completed, and 6 after closing. Screens are launched directly or from
 * captured intents, and results are passed back with receiveResult.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.ExpressCompanyActivity;
import com.calritia.snailshop.view.activity.SWDeliverGoodsActivity;
import com.calritia.snailshop.view.activity.SWFreightActivity;
import com.calritia.snailshop.view.activity.SWOrderDetailActivity;
import com.google.gson.JsonObject;
import com.snail.shop.mvvm.ui.activity.SmallProgramOrderAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Mini program mall: the orders «小程序订单管理», searching them, an order's details «订单详情», shipping «发货信息» and closing. */
@RunWith(StartRunner.class)
public class MallOrdersJobTest {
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
     * Inserts with "order_id" as the key column. orderTime fills both order_time and created, and
     * price fills the order's price and actual_price and the single product's actual_price.
     * deliveryKind is 0 for express and 1 for pick-up. The returned object is the stored row
     * itself, which is why later tests can change it in place.
     */
    private JsonObject order(int shop, String buyer, int status, int deliveryKind, double price, long orderTime) {
        return backend.store().table("mall_orders").insert("order_id", Json.obj("shop_id", shop, "member_id", 9,
                "member", Json.obj("name", buyer, "phone", "13966667777"), "status", status, "pay_way", 14,
                "delivery_kind", deliveryKind, "order_time", orderTime, "created", orderTime, "price", price,
                "actual_price", price, "order_product_number", 1, "mark", "",
                "order_address", Json.obj("name", buyer, "phone", "13966667777", "zone", "上海市徐汇区", "address", "漕溪路2号"),
                "products", Json.arr(List.of(Json.obj("product_id", 3, "name", "猫罐头", "specifications", "85g",
                        "actual_price", price, "order_number", 1)))));
    }

    /**
     * Reads the row back by order_id, so assertions see what the app's requests changed.
     */
    private JsonObject stored(JsonObject order) {
        return backend.store().table("mall_orders").get(Json.integer(order, "order_id"));
    }

    /** Presses the latest dialog's positive button; returns its content. */
    private static String confirm() {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        String content = d.getContentView().getText().toString();
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return content;
    }

    @Test
    public void aPaidOrderIsFoundInTheListAndShippedByExpress() {
        Activity signIn = signIn(backend, "13800204001", "secret4001", "小程序商城");
        // A second shop's order is seeded to prove the list shows only the signed-in shop's
        // orders.
        int other = backend.accounts().create("13800204002", "secret4002", "别家商城").shopId();
        long now = backend.now();
        // Times are in seconds: 60 and 30 seconds ago, and 400 days ago (400 × 24 × 3600 =
        // 34,560,000, computed as a long). Only the first two fall in the list's range, hence 2
        // rows.
        JsonObject paid = order(shopId(), "小周", 2, 0, 88, now - 60);
        order(shopId(), "小吴", 1, 0, 20, now - 30);
        order(shopId(), "去年的", 4, 0, 50, now - 400L * 24 * 3600);
        order(other, "别家客人", 2, 0, 66, now - 10);

        Activity orders = launch(new Intent(signIn, SmallProgramOrderAct.class));
        RecyclerView list = view(orders, R.id.rvSimple);
        idleUntil(() -> list.getAdapter().getItemCount() == 2, "this month's orders");
        List<String> rows = listTexts(list);
        // Newer first: the order from 30 seconds ago is listed before the one from 60 seconds ago.
        assertTrue(rows.toString(), rows.indexOf("小吴") >= 0 && rows.indexOf("小吴") < rows.indexOf("小周"));
        assertTrue(rows.toString(), rows.contains("待发货") && rows.contains("待付款"));
        assertFalse(rows.toString(), rows.contains("别家客人") || rows.contains("去年的"));
        // The total is ¥88.00, so the unpaid ¥20 order is not counted. One order is awaiting
        // delivery.
        assertEquals("¥88.00", text(orders, R.id.tv_order_total_price));
        assertEquals("1", text(orders, R.id.tv_no_delivery_num));

        listRow(list, "小周").performClick();
        Intent toDetail = nextIntent(orders);
        assertEquals(SWOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The list passes the order's status to the details screen as the "status" extra.
        assertEquals(2, toDetail.getIntExtra("status", 0));
        Activity detail = launch(toDetail);
        idleUntil(() -> texts(detail).contains("上海市徐汇区漕溪路2号"), "the order's details");
        assertEquals("待发货订单", text(detail, R.id.tv_title));
        assertEquals("发货", text(detail, R.id.tv_sw_order_detail_status));

        click(detail, R.id.tv_sw_order_detail_status);
        Intent toDeliver = nextIntent(detail);
        assertEquals(SWDeliverGoodsActivity.class.getName(), toDeliver.getComponent().getClassName());
        Activity deliver = launch(toDeliver);

        // nothing filled in: asked to confirm, and "重新填写" goes back to the form
        click(deliver, R.id.tv_sw_deliver_goods_submit);
        assertEquals("快递公司与快递单号未填写，确认发货吗？", confirm());
        // Confirming with nothing filled in still leaves the form open and the stored status at 2.
        assertFalse(deliver.isFinishing());
        assertEquals(2, Json.integer(stored(paid), "status"));

        click(deliver, R.id.cl_sw_deliver_goods_freight_type);
        Intent toCompanies = nextIntent(deliver);
        Activity companies = launch(toCompanies);
        assertEquals(ExpressCompanyActivity.class, companies.getClass());
        RecyclerView all = view(companies, R.id.rv_express_company_all);
        idleUntil(() -> all.getAdapter().getItemCount() > 0, "the express companies");
        listRow(all, "顺丰速运").performClick();
        idle();
        // The company list's result code and intent are forwarded by hand, since the test launched
        // both screens itself.
        shadowOf(deliver).receiveResult(toCompanies, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        idle();
        assertEquals("顺丰速运", text(deliver, R.id.tv_sw_deliver_goods_freight_type));
        click(deliver, R.id.cl_sw_deliver_goods_freight_no);
        // The tracking-number row opens an input, which answer fills in.
        answer("SF7788");
        assertEquals("SF7788", text(deliver, R.id.tv_sw_deliver_goods_freight_no));

        click(deliver, R.id.tv_sw_deliver_goods_submit);
        idleUntil(deliver::isFinishing, "the delivery form to close");
        assertTrue(ShadowToast.showedToast("发货成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(deliver).getResultCode());
        JsonObject shipped = stored(paid);
        // A completed express shipment moves the order to status 3 and stores the company name and
        // number under order_distribution.
        assertEquals(3, Json.integer(shipped, "status"));
        assertEquals("顺丰速运", Json.str(shipped.getAsJsonObject("order_distribution"), "exp_name"));
        assertEquals("SF7788", Json.str(shipped.getAsJsonObject("order_distribution"), "no"));

        // Handing RESULT_OK back to the details screen makes it finish.
        shadowOf(detail).receiveResult(toDeliver, Activity.RESULT_OK, null);
        idle();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aPickUpOrderIsHandedOverAndAnUnpaidOneClosed() {
        Activity signIn = signIn(backend, "13800204003", "secret4003", "小程序商城二");
        long now = backend.now();
        // A pick-up order (delivery kind 1) in status 2 is shown with a buyer-pickup line and
        // needs no shipping form.
        JsonObject pickUp = order(shopId(), "小郑", 2, 1, 45, now - 60);
        JsonObject unpaid = order(shopId(), "小王", 1, 0, 12, now - 30);

        Intent i = new Intent(signIn, SWOrderDetailActivity.class);
        i.putExtra("order_id", Json.integer(pickUp, "order_id"));
        i.putExtra("status", 2);
        Activity detail = launch(i);
        idleUntil(() -> listTexts(view(detail, R.id.rv_sw_order_detail_orders)).contains("买家自取"), "the pick-up order");
        click(detail, R.id.tv_sw_order_detail_status);
        // For pick-up, the status button only asks for confirmation; no company or number is
        // collected.
        assertEquals("是否确认发货？", confirm());
        idleUntil(() -> Json.integer(stored(pickUp), "status") == 3, "the order handed over");
        assertTrue(ShadowToast.showedToast("发货成功"));
        // A pick-up handover stores no order_distribution.
        assertNull(stored(pickUp).get("order_distribution"));
        idleUntil(() -> "配送中订单".equals(text(detail, R.id.tv_title)), "the order shown on its way");

        // putExtra replaces the earlier values, so the same intent opens the second order.
        i.putExtra("order_id", Json.integer(unpaid, "order_id"));
        i.putExtra("status", 1);
        Activity second = launch(i);
        idleUntil(() -> texts(second).contains("上海市徐汇区漕溪路2号"), "the unpaid order");
        assertEquals("关闭订单", text(second, R.id.tv_sw_order_detail_status));
        click(second, R.id.tv_sw_order_detail_status);
        assertEquals("确定要关闭当前订单吗？", confirm());
        idleUntil(second::isFinishing, "the closed order to close");
        assertTrue(ShadowToast.showedToast("已关闭订单"));
        // Closing stores status 6 and finishes the screen.
        assertEquals(6, Json.integer(stored(unpaid), "status"));
    }

    @Test
    public void anOrderPaidWhileItsDetailsAreOpenIsNotTakenAsClosed() {
        Activity signIn = signIn(backend, "13800204009", "secret4009", "小程序商城五");
        JsonObject unpaid = order(shopId(), "小冯", 1, 0, 12, backend.now() - 30);

        Intent i = new Intent(signIn, SWOrderDetailActivity.class);
        i.putExtra("order_id", Json.integer(unpaid, "order_id"));
        i.putExtra("status", 1);
        Activity detail = launch(i);
        idleUntil(() -> texts(detail).contains("上海市徐汇区漕溪路2号"), "the unpaid order");
        // the buyer pays in the mini program meanwhile
        stored(unpaid).addProperty("status", 2);
        click(detail, R.id.tv_sw_order_detail_status);
        assertEquals("确定要关闭当前订单吗？", confirm());
        // The backend refuses the close with a toast. The screen stays open and the stored status
        // stays 2.
        idleUntil(() -> ShadowToast.showedToast("只有待付款订单可以关闭"), "the refusal");
        assertFalse(ShadowToast.showedToast("已关闭订单"));
        assertFalse(detail.isFinishing());
        assertEquals(2, Json.integer(stored(unpaid), "status"));
    }
    @Test
    public void ordersAreSearchedByBuyerAndNumber() {
        Activity signIn = signIn(backend, "13800204005", "secret4005", "小程序商城三");
        int other = backend.accounts().create("13800204006", "secret4006", "别家商城二").shopId();
        long now = backend.now();
        JsonObject zhou = order(shopId(), "老周", 2, 0, 30, now - 90);
        // The second order is completed, picked up and 400 days old, so only a search by number
        // can reach it.
        JsonObject wu = order(shopId(), "老吴", 4, 1, 40, now - 400L * 24 * 3600);
        // The other shop's buyer has the same name, and the single result checked below shows it
        // is excluded.
        order(other, "老周", 2, 0, 50, now - 10);
        // the number search also finds phones holding the number: 老周's must not hold 老吴's
        // (the order numbers depend on the orders other tests of this JVM made)
        String wuNo = String.valueOf(Json.integer(wu, "order_id"));
        // Picks an 11-digit phone made of one repeated digit from 2 to 9 that does not contain the
        // order number as text. For example, an id of 7 keeps the first choice of all 2s, while an
        // id of 2 moves on to all 3s. A number can fit inside at most one such run of a single
        // digit, so one of the eight always qualifies, and break stops at the first.
        for (char d = '2'; d <= '9'; d++) {
            String phone = String.valueOf(d).repeat(11);
            if (!phone.contains(wuNo)) {
                zhou.getAsJsonObject("member").addProperty("phone", phone);
                break;
            }
        }

        Activity search = launch(new Intent(signIn, com.snail.shop.mvvm.ui.activity.WeChatMallOrderSearchAct.class));
        RecyclerView list = view(search, R.id.rvSimple);

        type(search, R.id.ed_wx_mall_order_search, "老周");
        click(search, R.id.tv_wx_mall_order_search);
        idleUntil(() -> listTexts(list).contains("老周"), "the buyer's orders");
        // The name search returns exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(listTexts(list).contains("待发货"));

        // an order of an earlier year is found by its number
        type(search, R.id.ed_wx_mall_order_search, String.valueOf(Json.integer(wu, "order_id")));
        click(search, R.id.tv_wx_mall_order_search);
        idleUntil(() -> listTexts(list).contains("老吴"), "the order of that number");
        // The number search shows the completed order and not the other buyer's.
        assertTrue(listTexts(list).toString(), listTexts(list).contains("已完成") && !listTexts(list).contains("老周"));
        listRow(list, "老吴").performClick();
        Intent toDetail = nextIntent(search);
        assertEquals(SWOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The details intent carries the searched order's id and its status 4.
        assertEquals(Json.integer(wu, "order_id"), toDetail.getIntExtra("order_id", 0));
        assertEquals(4, toDetail.getIntExtra("status", 0));

        type(search, R.id.ed_wx_mall_order_search, "没有这个人");
        click(search, R.id.tv_wx_mall_order_search);
        // An unknown term empties the list, and searching never changes a stored status.
        idleUntil(() -> !listTexts(list).contains("老吴"), "no order found");
        assertFalse(listTexts(list).contains("老周"));
        assertEquals(2, Json.integer(backend.store().table("mall_orders").get(Json.integer(zhou, "order_id")), "status"));
    }
    @Test
    public void aShippedOrdersCourierRecordIsShown() {
        Activity signIn = signIn(backend, "13800204007", "secret4007", "小程序商城四");
        JsonObject shipped = order(shopId(), "小冯", 3, 0, 66, backend.now() - 3600);
        // The courier record and two traces, newest first, are added to the stored status-3 order
        // before its details open.
        shipped.add("order_distribution", Json.obj("exp_name", "中通快递", "exp_code", "ZTO", "no", "ZT777"));
        shipped.add("exp_traces", Json.arr(List.of(
                Json.obj("context", "【上海】快件已到达徐汇营业部", "time", "2026-12-16 08:30:00"),
                Json.obj("context", "【杭州】中通快递已揽收", "time", "2026-12-15 18:05:00"))));

        Intent i = new Intent(signIn, SWOrderDetailActivity.class);
        i.putExtra("order_id", Json.integer(shipped, "order_id"));
        i.putExtra("status", 3);
        Activity detail = launch(i);
        RecyclerView rows = view(detail, R.id.rv_sw_order_detail_orders);
        idleUntil(() -> listTexts(rows).contains("快递单号：ZT777"), "the shipped order");
        assertEquals("配送中订单", text(detail, R.id.tv_title));

        // Only the freight footer inside the order's row opens the courier screen.
        listRow(rows, "快递单号：ZT777").findViewById(R.id.cl_footer_sw_order_detail_freight).performClick();
        Intent toFreight = nextIntent(detail);
        assertEquals(SWFreightActivity.class.getName(), toFreight.getComponent().getClassName());
        Activity freight = launch(toFreight);
        assertEquals("物流信息", text(freight, R.id.tv_title));
        // The address is shown behind a bracketed prefix, as zone and street joined.
        assertEquals("[收货地址]上海市徐汇区漕溪路2号", text(freight, R.id.tv_sw_freight_address));
        RecyclerView traces = view(freight, R.id.rv_sw_freight_detail);
        idleUntil(() -> traces.getAdapter().getItemCount() == 2, "the courier's record");
        List<String> shown = listTexts(traces);
        // Traces keep their stored order. Each trace's time is reformatted to month-day and
        // hour-minute on two lines.
        assertTrue(shown.toString(), shown.indexOf("【上海】快件已到达徐汇营业部") < shown.indexOf("【杭州】中通快递已揽收"));
        assertTrue(shown.toString(), shown.contains("12-16\n08:30"));
    }

    @Test
    public void anOrdersActivityShowsTheGoodsBoughtUnderIt() {
        Activity signIn = signIn(backend, "15200800091", "secret0091", "小程序活动单店");
        JsonObject o = order(shopId(), "小冯", 2, 1, 58, backend.now() - 60);
        // The kind 5 activity holds two goods. The first was ordered twice with both still
        // refundable; the second was ordered once with none refundable.
        o.add("activities", Json.arr(List.of(Json.obj("kind", 5, "combination_type", 2, "name", "猫罐头三件套",
                "actual_price", 58, "member_order_products", List.of(
                        Json.obj("product_id", 3, "name", "金枪鱼罐头", "order_number", 2, "refundable_number", 2, "out_price", 12, "actual_price", 20),
                        Json.obj("product_id", 4, "name", "鸡肉罐头", "order_number", 1, "refundable_number", 0, "out_price", 15, "actual_price", 10))))));

        Intent i = new Intent(signIn, SWOrderDetailActivity.class);
        i.putExtra("order_id", Json.integer(o, "order_id"));
        i.putExtra("status", 2);
        Activity detail = launch(i);
        RecyclerView rows = view(detail, R.id.rv_sw_order_detail_orders);
        idleUntil(() -> listTexts(rows).contains("买家自取"), "the order");

        // the activity's row (after the header) opens its goods
        tapRow(rows, 1);
        List<String> goods = dialogTexts();
        assertEquals(goods.toString(), "猫罐头三件套", goods.get(0));
        // The expected texts show no refund note for 2 ordered with 2 refundable. For 1 ordered
        // with 0 refundable, the note reads one refunded.
        assertTrue(goods.toString(), goods.contains("金枪鱼罐头*2") && goods.contains("鸡肉罐头*1（已退款*1）"));
        // the price crossed out (12 × 2) and the price paid, apart by non-breaking spaces
        assertTrue(goods.toString(), goods.stream().anyMatch(t -> t.replace('\u00a0', ' ').equals("¥24.00    ¥20.00")));
    }
}
