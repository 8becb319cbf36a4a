/*
 * Checks that the freight link on a shop's own group-buy order opens the tracking screen, filled
 * either from a seeded courier record or with an empty "no record" state. Each test gets a fresh
 * backend and app from setUp, which tearDown stops. sentOrder seeds a shipped order and opens its
 * detail the way the order list does, then waits for the title before returning. The first test
 * seeds an express_tracks row whose code and number match the order's courier fields. The second
 * seeds no such row, so the backend has nothing for that number.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.FgFreightActivity;
import com.calritia.snailshop.view.activity.FgMyOrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** A sent group-buy order's tracking «物流信息», opened from the shop's own order «店铺订单». */
@RunWith(StartRunner.class)
public class GroupBuyFreightJobsTest {
    /**
     * Replaced before every test, and shared by the helpers so that seeding and assertions use the
     * same store.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend must exist before startApp, which is handed it.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Stopping after each test keeps one test's app state from leaking into the next.
        stopApp();
    }

    private Activity sentOrder(Activity from, String number) {
        // Sent one hour ago and created a day before sending, so both timestamps lie in the past.
        long sent = System.currentTimeMillis() / 1000 - 3600;
        // Reads CustomApp.shopId, so signIn must run before this helper. Status 2 with 待收货 is what
        // the detail's title shows, and exp_code with exp_order_number is what the first test's
        // tracking row matches.
        JsonObject order = backend.store().table("fight_group_shop_orders").insert("id", Json.obj(
                "shop_id", Integer.parseInt(CustomApp.shopId), "status", 2, "status_name", "待收货",
                "receive_user_name", "店长", "receive_user_phone", "13800017603", "receive_province", "江苏省",
                "receive_city", "南京市", "receive_user_address", "中山路8号", "exp_name", "中通快递",
                "exp_order_number", number, "exp_code", "ZTO", "send_time", sent, "created", sent - 86400,
                "pin_info", Json.obj("title", "宠物湿巾团", "pin_price", "19.9", "origin_price", "29.9"),
                "shop_order_profit", Json.obj("total_pay", "39.8", "refund_pay", "0", "total_award_price", "2")));
        // as the shop's orders open a row
        Intent i = new Intent(from, FgMyOrderDetailActivity.class);
        // The id is read back from the inserted row because insert assigns the "id" key.
        i.putExtra("order_id", Json.integer(order, "id"));
        Activity d = launch(i);
        // Returning only after the title shows status 待收货 means the caller's click acts on a
        // loaded order.
        idleUntil(() -> text(d, R.id.title_name).equals("店铺订单[待收货]"), "the shop's order");
        return d;
    }

    @Test
    public void aSentOrdersTrackingShowsTheCouriersSteps() {
        // Signing in first sets the shop id that sentOrder stores on the order.
        Activity signIn = signIn(backend, "15700000003", "secret0003", "拼团物流店");
        // Steps are listed newest first, and status 4 is the case the screen is expected to show
        // as 已签收.
        backend.store().table("express_tracks").insert("id", Json.obj("code", "ZTO", "no", "ZT901234",
                "status", 4, "name", "中通快递", "tel", "95311", "data", Json.arr(List.of(
                        Json.obj("time", "2026-12-15 18:20:00", "context", "已签收，签收人：店长"),
                        Json.obj("time", "2026-12-15 08:00:00", "context", "南京中山路网点派送中"),
                        Json.obj("time", "2026-12-14 09:30:00", "context", "上海转运中心已发出")))));
        Activity detail = sentOrder(signIn, "ZT901234");

        // The click does not start the next screen by itself; nextIntent captures the intent it
        // fired, and the test launches it.
        click(detail, R.id.tv_fgmo_detail_freight);
        Intent toFreight = nextIntent(detail);
        assertEquals(FgFreightActivity.class.getName(), toFreight.getComponent().getClassName());
        Activity freight = launch(toFreight);
        assertEquals("物流信息", text(freight, R.id.title_name));
        // Tracking loads asynchronously, so the test waits for the status text before reading the
        // other fields.
        idleUntil(() -> text(freight, R.id.tv_fg_freight_status).equals("已签收"), "the tracking");
        assertEquals("快递公司：中通快递", text(freight, R.id.tv_fg_freight_name));
        assertEquals("快递单号：ZT901234", text(freight, R.id.tv_fg_freight_num));
        assertEquals("官方电话：95311", text(freight, R.id.tv_fg_freight_tel));
        RecyclerView steps = view(freight, R.id.rv_fg_freight_progress);
        List<String> shown = listTexts(steps);
        // Each step's time is expected to show as a separate date text and clock text, so both
        // parts are listed alongside the step texts.
        assertTrue(shown.toString(), shown.containsAll(List.of("已签收，签收人：店长", "南京中山路网点派送中",
                "上海转运中心已发出", "2026-12-14", "09:30:00")));
        // Exactly one row for each of the three seeded steps.
        assertEquals(3, steps.getAdapter().getItemCount());
        // The recorded call list holds method and path, which proves the data came from the
        // exp_info request.
        assertTrue(backend.calls().toString(), backend.calls().contains("GET public/exp_info"));
    }

    @Test
    public void aShipmentTheCourierDoesNotKnowHasNoRecord() {
        Activity signIn = signIn(backend, "15700000004", "secret0004", "拼团物流店二");
        // No express_tracks row carries this number.
        Activity detail = sentOrder(signIn, "ZT000000");
        click(detail, R.id.tv_fgmo_detail_freight);
        Activity freight = launch(nextIntent(detail));
        idleUntil(() -> text(freight, R.id.tv_fg_freight_status).equals("暂无记录"), "the empty tracking");
        RecyclerView steps = view(freight, R.id.rv_fg_freight_progress);
        // getData counts only the bound steps, whereas a BaseQuickAdapter's item count can include
        // extra rows such as an empty view.
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) steps.getAdapter()).getData().size());
    }
}
