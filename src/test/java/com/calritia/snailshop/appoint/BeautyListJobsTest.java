/*
 * Checks the care report list and the order history reached from it, against the test backend.
 * Before each test, setUp builds the backend and starts the app, and tearDown stops it afterwards.
 * report() stores a care report for a non-member customer with fixed eye and ear findings. The
 * first test lists two such reports and deletes one through its row button and a confirm dialog,
 * checking both the store and the list. The second stores a member, a pet and two cash orders,
 * opens the history from the list, and makes a report from the order that has a service product.
 */
package com.calritia.snailshop.appoint;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.BeautyDiyActivity;
import com.calritia.snailshop.view.activity.BeautyListActivity;
import com.calritia.snailshop.view.activity.NursingHomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/**
 * Care: the care report list «护理号列表» shows the shop's reports and deletes one; its history of
 * service orders (NursingHomeActivity) makes an order's report in one tap.
 */
@RunWith(StartRunner.class)
public class BeautyListJobsTest {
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
     * Returns the inserted row, from which the test reads cosmetology_id; created uses the
     * device's wall clock in seconds, not the backend's clock.
     */
    private JsonObject report(int shopId, String customer, String pet, String species, String mark) {
        return backend.store().table("cosmetology").insert("cosmetology_id", Json.obj("shop_id", shopId,
                "member_id", -1, "customer_name", customer, "customer_phone", "16700091901", "customer_pet_name", pet,
                "customer_pet_species", species, "customer_pet_kind", 1, "customer_pet_sex", 1, "mark", mark,
                "eyes", "正常", "ears", "有耳垢", "created", System.currentTimeMillis() / 1000));
    }

    @Test
    public void theShopsCareReportsAreListedAndOneDeleted() {
        Activity signIn = signIn(backend, "16700091001", "secret9101", "护理列表店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // An empty mark shows as 无备注 in its row.
        JsonObject wangcai = report(shopId, "冯女士", "旺财", "泰迪", "");
        report(shopId, "陈先生", "咪咪", "英短", "剪指甲");

        // as Android starts it from the manifest: no pet given
        Activity list = launch(new Intent(signIn, BeautyListActivity.class));
        RecyclerView rows = view(list, R.id.rv_beauty_list);
        idleUntil(() -> listTexts(rows).contains("旺财(泰迪)"), "the shop's care reports");
        assertTrue(listTexts(rows).contains("咪咪(英短)"));
        assertTrue(texts(listRow(rows, "旺财(泰迪)")).contains("无备注"));
        assertTrue(texts(listRow(rows, "咪咪(英短)")).contains("剪指甲"));

        // The delete control sits inside the row, so it is clicked directly, not through a row
        // click.
        listRow(rows, "旺财(泰迪)").findViewById(R.id.tv_item_beauty_list_del).performClick();
        idle();
        // The question names both the customer and the pet of the report.
        assertTrue(dialogTexts().contains("是否删除冯女士的旺财的健康报告？"));
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("删除成功"), "the report deleted");
        assertNull(backend.store().table("cosmetology").get(Json.integer(wangcai, "cosmetology_id")));
        assertFalse(listTexts(rows).contains("旺财(泰迪)"));
        assertTrue(listTexts(rows).contains("咪咪(英短)"));
        // Only the other report is left for this shop.
        assertEquals(1, backend.store().table("cosmetology").where("shop_id", shopId).size());
    }

    @Test
    public void aServiceOrdersReportIsMadeInOneTapFromTheHistory() {
        Activity signIn = signIn(backend, "16700091004", "secret9104", "护理历史店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "韩女士", "phone", "16700091904", "sex", 2)), "member_id");
        backend.store().table("member_pets").insert("member_pet_id", Json.obj("shop_id", shopId,
                "member_id", member, "name", "可乐", "sex", 1, "species_id", 0, "weight", "4.5"));
        long now = System.currentTimeMillis() / 1000;
        // One hour ago: one service product (is_server 1) and one goods item, so the order counts
        // as a service order.
        int bath = Json.integer(backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId,
                "member_id", member, "order_time", now - 3600, "products", Json.arr(java.util.List.of(
                        Json.obj("name", "洗澡", "num", 1, "is_server", 1), Json.obj("name", "狗粮", "num", 1, "is_server", 0))))),
                "order_id");
        // Half an hour ago, with only a goods item; the history must leave it out.
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", member,
                "order_time", now - 1800, "products", Json.arr(java.util.List.of(Json.obj("name", "猫砂", "num", 1, "is_server", 0)))));

        // the list's «历史»: the service orders of the last week
        Activity list = launch(new Intent(signIn, BeautyListActivity.class));
        idle();
        click(list, R.id.fl_beauty_list_history);
        Activity history = follow(list);
        assertEquals(NursingHomeActivity.class.getName(), name(history));
        RecyclerView orders = view(history, R.id.rv_nursing_home_list);
        idleUntil(() -> listTexts(orders).contains("洗澡"), "the service orders");
        assertFalse(listTexts(orders).contains("猫砂"));
        assertTrue(texts(listRow(orders, "洗澡")).contains("一键生成"));

        listRow(orders, "洗澡").findViewById(R.id.tv_item_nh_create).performClick();
        // The new report is matched to the bath order by order_id and polled, since it is made
        // after a request.
        idleUntil(() -> backend.store().table("cosmetology").first(c -> Json.integer(c, "order_id") == bath) != null,
                "the report made");
        JsonObject report = backend.store().table("cosmetology").first(c -> Json.integer(c, "order_id") == bath);
        assertEquals(shopId, Json.integer(report, "shop_id"));
        assertEquals(member, Json.integer(report, "member_id"));
        assertEquals("韩女士", Json.str(report, "customer_name"));
        assertEquals("可乐", Json.str(report, "customer_pet_name"));
        // A one-tap report takes the member's and pet's names, with 一键生成 as its mark and 正常 for
        // the eyes.
        assertEquals("一键生成", Json.str(report, "mark"));
        assertEquals("正常", Json.str(report, "eyes"));
        idle();
        // After making the report, the history asks to open it in BeautyDiyActivity.
        assertEquals(BeautyDiyActivity.class.getName(), nextIntent(history).getComponent().getClassName());
    }
}
