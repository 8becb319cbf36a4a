/*
 * Exercises two group-buy screens under Robolectric against a fresh in-process backend.
 * DeliverGoodsActivity sends a group-buy order by express and refuses a second send of the same
 * order. FightGroupDetailActivity takes a running group buy off. Rows are seeded straight into the
 * store, the screens are started as their callers would start them, and the tests read the same
 * row objects afterwards to see the backend's updates. The express company pick comes back through
 * a hand-delivered activity result.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.DeliverGoodsActivity;
import com.calritia.snailshop.view.activity.ExpressCompanyActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Group buys: a customer's order sent by express «发货信息»; a running group buy taken off «拼团详情». */
@RunWith(StartRunner.class)
public class GroupBuyDeliveryJobsTest {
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
    public void aGroupBuyOrderIsSentByExpress() {
        Activity signIn = signIn(backend, "13800017301", "secret17301", "拼团发货店");
        // The order is seeded with status 1; the send moves it to 2, and the row object returned
        // here is read again later to see that change.
        JsonObject order = backend.store().table("fight_group_orders").insert("customer_order_id",
                Json.obj("shop_id", Integer.parseInt(CustomApp.shopId), "pin_id", 1, "status", 1, "pick_code", "8261"));
        int orderId = Json.integer(order, "customer_order_id");

        // as the order's detail opens it on «确认发货» with express delivery
        DeliverGoodsActivity.startForResult(signIn, orderId, DeliverGoodsActivity.DELIVER_TYPE_FG, 0);
        Activity deliver = follow(signIn);
        assertEquals("发货信息", text(deliver, R.id.tv_title));

        // nothing filled: the shop is asked, and «重新填写» sends nothing
        click(deliver, R.id.tv_deliver_goods_submit);
        assertTrue(dialogTexts().contains("快递公司与快递单号未填写，确认发货吗？"));
        confirmDialog();
        // The status is unchanged, so answering the empty-fields prompt this way sent nothing.
        assertEquals(1, Json.integer(order, "status"));

        click(deliver, R.id.cl_deliver_goods_freight_type);
        Intent companies = nextIntent(deliver);
        assertEquals(ExpressCompanyActivity.class.getName(), companies.getComponent().getClassName());
        // The company screen's result is delivered by hand with id, name and code extras; the send
        // later stores the name as exp_name and the code as exp_code.
        Shadows.shadowOf(deliver).receiveResult(companies, Activity.RESULT_OK, new Intent()
                .putExtra("express_company_id", 3).putExtra("express_company", "顺丰速运").putExtra("express_company_code", "SF"));
        idle();
        assertEquals("顺丰速运", text(deliver, R.id.tv_deliver_goods_freight_type));
        click(deliver, R.id.tv_deliver_goods_submit);
        assertTrue(dialogTexts().contains("快递单号未填写，确认发货吗？"));
        confirmDialog();
        // With only the number missing, the prompt still appears, and confirming it keeps the
        // screen open.
        assertFalse(deliver.isFinishing());

        click(deliver, R.id.cl_deliver_goods_freight_no);
        typeInDialog("请输入快递单号", "SF1234567890");
        confirmDialog();
        assertEquals("SF1234567890", text(deliver, R.id.tv_deliver_goods_freight_no));
        // With both company and number set, the send goes without a prompt, closes with RESULT_OK,
        // and writes the number, code and name onto the order.
        click(deliver, R.id.tv_deliver_goods_submit);
        idleUntil(deliver::isFinishing, "the screen to close after sending");
        assertTrue(ShadowToast.showedToast("发货成功"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(deliver).getResultCode());
        assertEquals(2, Json.integer(order, "status"));
        assertEquals("SF1234567890", Json.str(order, "exp_order_number"));
        assertEquals("SF", Json.str(order, "exp_code"));
        assertEquals("顺丰速运", Json.str(order, "exp_name"));

        // a second send of the same order is refused
        DeliverGoodsActivity.startForResult(signIn, orderId, DeliverGoodsActivity.DELIVER_TYPE_FG, 0);
        Activity again = follow(signIn);
        click(again, R.id.tv_deliver_goods_submit);
        MaterialDialog ask = (MaterialDialog) shownDialog();
        // In this prompt the negative action is the one that sends; the backend refuses the order
        // because it was already sent, shown by a toast while the screen stays open.
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("该订单已发货"), "the refusal");
        assertFalse(again.isFinishing());
    }

    @Test
    public void aRunningGroupBuyIsTakenOff() {
        Activity signIn = signIn(backend, "13800017302", "secret17302", "拼团下架店");
        int shop = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        // The group buy runs from one day before now to three days after (86400 seconds a day), so
        // the detail shows it as running.
        JsonObject group = backend.store().table("fight_groups").insert("id", Json.obj("shop_id", shop,
                "title", "狗粮五人团", "pin_price", 199, "origin_price", 259, "status", 1, "brand_id", 0,
                "shop_current_num", 4, "total_profit", 796, "start_time", now - 86400, "end_time", now + 86400 * 3,
                "products", Json.arr(java.util.List.of(Json.obj("product_id", 9, "name", "狗粮10kg", "num", 1)))));
        // An order for this group with status 1 gives the detail's member list one member.
        backend.store().table("fight_group_orders").insert("customer_order_id", Json.obj("shop_id", shop,
                "pin_id", Json.integer(group, "id"), "status", 1, "member_name", "陈女士", "actual_price", 199, "pay_num", 1));

        // as the list of own group buys opens a row
        Intent i = new Intent(signIn, com.calritia.snailshop.view.activity.FightGroupDetailActivity.class);
        i.putExtra("pin_id", Json.integer(group, "id"));
        Activity d = launch(i);
        // Waits until the detail has loaded; its title carries the running state in brackets.
        idleUntil(() -> texts(d).contains("自建拼团详情[拼团中]"), "the group buy's detail");
        assertTrue(texts(d).toString(), texts(d).contains("【自建】狗粮五人团"));
        androidx.recyclerview.widget.RecyclerView members = view(d, R.id.rv_fg_detail_person);
        idleUntil(() -> listTexts(members).contains("陈女士"), "the group's members");

        click(d, R.id.title_right);
        assertTrue(dialogTexts().contains("是否确认下架拼团活动？"));
        confirmDialog();
        // After confirming, the screen closes with RESULT_OK once the backend answers.
        idleUntil(d::isFinishing, "the detail to close after taking the group buy off");
        assertTrue(ShadowToast.showedToast("下架成功"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(d).getResultCode());
        assertEquals(2, Json.integer(group, "status"));
        // end_time must now be at most one second past the test's current time, so it has moved
        // from three days ahead to about now.
        assertTrue(Json.lng(group, "end_time") <= System.currentTimeMillis() / 1000 + 1);

        // opened again it shows as ended, with nothing to take off
        Activity again = launch(i);
        idleUntil(() -> texts(again).contains("自建拼团详情[已结束]"), "the ended group buy");
        // The take-off action is hidden once the group has ended.
        assertEquals(android.view.View.GONE, view(again, R.id.title_right).getVisibility());
    }
}
