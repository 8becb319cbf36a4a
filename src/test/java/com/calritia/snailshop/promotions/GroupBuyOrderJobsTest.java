/*
 * Tests group-buy orders from both sides. A customer's order (in fight_group_orders, keyed by
 * customer_order_id) is seeded by order as awaiting delivery and opened by openOrder. It is
 * delivered either through the delivery form or by the shop itself, and a self-pick order is
 * handed over only against its pick-up code. The shop's own orders (in fight_group_shop_orders)
 * are seeded shipped and received from their detail. Under the order tabs, receiving one moves it
 * from on-the-way to completed. Each step is checked against the order's stored status.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.DeliverGoodsActivity;
import com.calritia.snailshop.view.activity.FgMyOrderDetailActivity;
import com.calritia.snailshop.view.activity.FgMyOrderActivity;
import com.calritia.snailshop.view.activity.FgOrderDetailActivity;
import com.calritia.snailshop.view.activity.FightGroupHomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/**
 * Group-buy orders: a customer's order delivered from its detail (by the shop itself, or handed
 * over against the pick-up code), the shop's own order received «店铺订单», and the shop's orders
 * under their status tabs (opened from the group-buy home).
 */
@RunWith(StartRunner.class)
public class GroupBuyOrderJobsTest {
    /**
     * dialogView finds the dialog by this class name.
     */
    private static final String PICK_UP_DIALOG = "com.calritia.snailshop.view.customview.PickUpCodeDialog";
    /**
     * Created fresh in setUp; the helpers insert into its store, and the tests read statuses back
     * from it.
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

    /**
     * Status 1 is awaiting delivery, selfPick 1 marks a buyer pick-up, and code is the pick-up
     * code the dialog checks against.
     */
    private JsonObject order(int selfPick, String code) {
        return backend.store().table("fight_group_orders").insert("customer_order_id", Json.obj(
                "shop_id", Integer.parseInt(CustomApp.shopId), "pin_id", 1, "status", 1, "status_name", "待发货",
                "is_self_pick", selfPick, "pick_code", code, "receive_name", "林先生", "receive_phone", "13911112222",
                "receive_province", "浙江省", "receive_city", "杭州市", "receive_address", "文一路1号",
                "pin_name", "猫砂三人团", "actual_price", 59, "pay_total", 59, "pay_num", 1));
    }

    private static Activity openOrder(Activity from, int orderId) {
        // as the list of the customers' orders opens a row
        Intent i = new Intent(from, FgOrderDetailActivity.class);
        i.putExtra("order_id", orderId);
        Activity d = launch(i);
        // The title carries the order's status name, so seeing 待发货 means the order has loaded.
        idleUntil(() -> text(d, R.id.title_name).equals("顾客订单[待发货]"), "the order's detail");
        return d;
    }

    @Test
    public void aCustomersOrderIsDeliveredByTheShop() {
        Activity signIn = signIn(backend, "13800017601", "secret17601", "拼团配送店");
        JsonObject order = order(0, "5521");
        Activity d = openOrder(signIn, Json.integer(order, "customer_order_id"));
        assertEquals("林先生 13911112222", text(d, R.id.tv_fgo_detail_name));
        assertEquals("浙江省杭州市文一路1号", text(d, R.id.tv_fgo_detail_adress));
        // A non-self-pick order offers a choice of delivery method.
        assertEquals(View.VISIBLE, view(d, R.id.rg_fgo_detail_delivery).getVisibility());

        // by express (the default): the delivery form opens for this order
        click(d, R.id.tv_fgo_detail_confirm);
        Intent deliver = nextIntent(d);
        assertEquals(DeliverGoodsActivity.class.getName(), deliver.getComponent().getClassName());
        // The delivery form gets the same order id and the group-buy type.
        assertEquals(Json.integer(order, "customer_order_id"), deliver.getIntExtra("order_id", 0));
        assertEquals(DeliverGoodsActivity.DELIVER_TYPE_FG, deliver.getIntExtra("type", -1));

        // by the shop itself
        view(d, R.id.rb_fgo_detail_pick_up).performClick();
        idle();
        click(d, R.id.tv_fgo_detail_confirm);
        assertTrue(dialogTexts().contains("是否确认由商家自己配送？"));
        confirmDialog();
        idleUntil(d::isFinishing, "the detail to close after delivering");
        assertTrue(ShadowToast.showedToast("发货成功"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(d).getResultCode());
        // Status 2 with an empty tracking number: shipped without a courier.
        assertEquals(2, Json.integer(order, "status"));
        assertEquals("", Json.str(order, "exp_order_number"));
    }

    @Test
    public void aSelfPickOrderIsHandedOverAgainstItsCode() {
        Activity signIn = signIn(backend, "13800017602", "secret17602", "拼团自提店");
        JsonObject order = order(1, "7788");
        Activity d = openOrder(signIn, Json.integer(order, "customer_order_id"));
        // A self-pick order shows 买家自取, and its confirm button opens the code dialog instead.
        assertEquals("买家自取", text(d, R.id.tv_fgo_detail_delivery));

        // a wrong code is refused and the order stays to deliver
        click(d, R.id.tv_fgo_detail_confirm);
        EditText code = (EditText) dialogView(d, PICK_UP_DIALOG, R.id.ed_dialog_puc_code);
        // 1234 does not match the seeded 7788.
        code.setText("1234");
        dialogView(d, PICK_UP_DIALOG, R.id.tv_dialog_puc_confirm).performClick();
        idleUntil(() -> ShadowToast.showedToast("提货码错误"), "the refusal");
        assertFalse(d.isFinishing());
        // A refused code leaves the order at status 1.
        assertEquals(1, Json.integer(order, "status"));

        click(d, R.id.tv_fgo_detail_confirm);
        // Looked up again, because confirming opens a new dialog.
        code = (EditText) dialogView(d, PICK_UP_DIALOG, R.id.ed_dialog_puc_code);
        code.setText("7788");
        dialogView(d, PICK_UP_DIALOG, R.id.tv_dialog_puc_confirm).performClick();
        idleUntil(d::isFinishing, "the detail to close after handing over");
        assertTrue(ShadowToast.showedToast("发货成功"));
        // A handover completes the order at status 3, not the shipped status 2.
        assertEquals(3, Json.integer(order, "status"));

        // the scanner opens an order by its code: one confirmation hands it over
        JsonObject scanned = order(1, "9911");
        Intent i = new Intent(signIn, FgOrderDetailActivity.class);
        // Opening by code instead of order_id makes confirmation a plain dialog, with no code to
        // enter.
        i.putExtra("code", "9911");
        Activity s = launch(i);
        idleUntil(() -> text(s, R.id.title_name).equals("顾客订单[待发货]"), "the scanned order");
        click(s, R.id.tv_fgo_detail_confirm);
        assertTrue(dialogTexts().contains("是否确认发货？"));
        confirmDialog();
        idleUntil(s::isFinishing, "the scanned order to close");
        assertEquals(3, Json.integer(scanned, "status"));
    }

    @Test
    public void theShopsOwnOrderIsReceived() {
        Activity signIn = signIn(backend, "13800017603", "secret17603", "拼团收货店");
        long sent = System.currentTimeMillis() / 1000 - 3600;
        // Status 2 means shipped and awaiting receipt; total_pay "39.8" shows on the detail as
        // ¥39.80.
        JsonObject order = backend.store().table("fight_group_shop_orders").insert("id", Json.obj(
                "shop_id", Integer.parseInt(CustomApp.shopId), "status", 2, "status_name", "待收货",
                "receive_user_name", "店长", "receive_user_phone", "13800017603", "receive_province", "江苏省",
                "receive_city", "南京市", "receive_user_address", "中山路8号", "exp_name", "中通快递",
                "exp_order_number", "ZT556677", "exp_code", "ZTO", "send_time", sent, "created", sent - 86400,
                "pin_info", Json.obj("title", "宠物湿巾团", "pin_price", "19.9", "origin_price", "29.9"),
                "shop_order_profit", Json.obj("total_pay", "39.8", "refund_pay", "0", "total_award_price", "2")));

        // the shop's orders «店铺订单» (as the group-buy home opens them): a row opens its detail
        Activity orders = launch(new Intent(signIn, com.calritia.snailshop.view.activity.FgMyOrderActivity.class));
        assertEquals("店铺订单", text(orders, R.id.title_name));
        androidx.viewpager.widget.ViewPager pager = view(orders, R.id.vp_mfg_orders);
        idle();
        // The list is read from the view of the pager's current page.
        androidx.recyclerview.widget.RecyclerView all = find(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem()).getView(), androidx.recyclerview.widget.RecyclerView.class);
        idleUntil(() -> listTexts(all).contains("宠物湿巾团"), "the shop's orders");
        assertTrue(listTexts(all).toString(), listTexts(all).contains("待收货"));
        // The row click starts the detail; nextIntent captures it so that its order_id can be
        // checked.
        listRow(all, "宠物湿巾团").performClick();
        idle();
        Intent i = nextIntent(orders);
        assertEquals(FgMyOrderDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Json.integer(order, "id"), i.getIntExtra("order_id", 0));
        Activity d = launch(i);
        idleUntil(() -> text(d, R.id.title_name).equals("店铺订单[待收货]"), "the shop's order");
        assertEquals("中通快递", text(d, R.id.tv_fgmo_detail_company));
        assertEquals("ZT556677", text(d, R.id.tv_fgmo_detail_tracking_number));
        assertEquals("¥39.80", text(d, R.id.tv_fgmo_detail_price));
        // The receive button shows for a shipped order.
        assertEquals(View.VISIBLE, view(d, R.id.tv_fgmo_detail_confirm).getVisibility());

        click(d, R.id.tv_fgmo_detail_confirm);
        assertTrue(dialogTexts().contains("是否确认收货？"));
        confirmDialog();
        idleUntil(d::isFinishing, "the detail to close after receiving");
        assertTrue(ShadowToast.showedToast("收货成功"));
        // Receiving sets the order to status 3.
        assertEquals(3, Json.integer(order, "status"));

        // opened again it shows as done, with the time it was received
        Activity again = launch(i);
        idleUntil(() -> text(again, R.id.title_name).equals("店铺订单[已完成]"), "the received order");
        assertEquals(View.VISIBLE, view(again, R.id.tv_fgmo_detail_receive_time).getVisibility());
    }

    /** The order list of the shop's orders' tab, once the tab is chosen. */
    private static androidx.recyclerview.widget.RecyclerView tab(Activity orders, int tab) {
        // The page is chosen on the pager directly, and idle lets it build.
        androidx.viewpager.widget.ViewPager pager = view(orders, R.id.vp_mfg_orders);
        pager.setCurrentItem(tab);
        idle();
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView()
                .findViewById(R.id.rv_fg_my_order_groups);
    }

    private JsonObject shopOrder(int status, String statusName, String title) {
        // Created a day ago and sent an hour later. Each order's tracking number is derived from
        // its status, for example "ZT2".
        long created = System.currentTimeMillis() / 1000 - 86400;
        return backend.store().table("fight_group_shop_orders").insert("id", Json.obj(
                "shop_id", Integer.parseInt(CustomApp.shopId), "status", status, "status_name", statusName,
                "exp_name", "中通快递", "exp_order_number", "ZT" + status, "exp_code", "ZTO", "created", created,
                "send_time", created + 3600, "pin_info", Json.obj("title", title, "pin_price", "19.9", "origin_price", "29.9"),
                "shop_order_profit", Json.obj("total_pay", "39.8", "refund_pay", "0", "total_award_price", "2")));
    }

    @Test
    public void theShopsOrdersShowUnderTheirStatusTabs() {
        Activity signIn = signIn(backend, "14600017002", "secret17002", "拼团订单店");
        shopOrder(1, "待发货", "猫砂三人团");
        JsonObject sent = shopOrder(2, "待收货", "宠物湿巾团");

        // the group-buy home's «店铺订单»
        com.calritia.snailshop.utils.ActivityJump.pushJump(signIn, "pin_square_notice", 0, null, false);
        Activity home = follow(signIn);
        assertEquals(FightGroupHomeActivity.class, home.getClass());
        click(home, R.id.tv_fgh_my_order);
        Activity orders = follow(home);
        assertEquals(FgMyOrderActivity.class, orders.getClass());

        // Pages 5, 6 and 7 are expected to hold to-send, on-the-way and completed orders.
        androidx.recyclerview.widget.RecyclerView toSend = tab(orders, 5);
        idleUntil(() -> listTexts(toSend).contains("猫砂三人团"), "the orders to be sent");
        assertFalse(listTexts(toSend).contains("宠物湿巾团"));
        androidx.recyclerview.widget.RecyclerView onTheWay = tab(orders, 6);
        idleUntil(() -> listTexts(onTheWay).contains("宠物湿巾团"), "the orders on their way");
        assertFalse(listTexts(onTheWay).contains("猫砂三人团"));

        // received in its detail, the order leaves «配送中» for «已完成»
        listRow(onTheWay, "宠物湿巾团").performClick();
        idle();
        Activity d = follow(orders);
        assertEquals(FgMyOrderDetailActivity.class, d.getClass());
        idleUntil(() -> text(d, R.id.title_name).equals("店铺订单[待收货]"), "the shop's order");
        click(d, R.id.tv_fgmo_detail_confirm);
        confirmDialog();
        idleUntil(d::isFinishing, "the detail to close after receiving");
        assertEquals(3, Json.integer(sent, "status"));
        // The on-the-way page reloads after the detail closes, so the test waits for the received
        // order to leave it.
        idleUntil(() -> !listTexts(onTheWay).contains("宠物湿巾团"), "the orders on their way to reload");
        androidx.recyclerview.widget.RecyclerView done = tab(orders, 7);
        idleUntil(() -> listTexts(done).contains("宠物湿巾团"), "the completed orders");
        assertTrue(listTexts(done).contains("已完成"));

        // back on «待发货», its page built again
        androidx.recyclerview.widget.RecyclerView again = tab(orders, 5);
        idleUntil(() -> listTexts(again).contains("猫砂三人团"), "the orders to be sent again");
    }
}
