/*
 * Checks the payment detail screen. A single order row is seeded, the screen is opened through its
 * ARouter path with the extras the payment list passes, and its detail rows are read. Tapping the
 * order-number row must start the member order screen with the linked order id as a string extra.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.MemberOrderNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Finance: a Ping An payment's details «交易详情», on to the order that holds it. */
@RunWith(StartRunner.class)
public class YqbOrderDetailJobTest {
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
    public void aPaymentShowsItsAmountAndNumbersAndLeadsToItsOrder() {
        Activity signIn = StartSupport.signIn(backend, "13740007706", "secret7706", "平安付店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        // The insert returns the stored row, and its generated id is what the detail screen is
        // given as INT.
        int id = Json.integer(backend.store().table("yqb_orders").insert("id", Json.obj("shop_id", shopId, "amount", 9950,
                "pay_way", "wechat", "time", now - 60, "subject", "收银", "trade_order_no", "YQB9001", "trade_type", 0,
                "out_kind", 2, "order_id", 321, "mark", "两袋猫粮", "store_name", "总店", "operate_user_name", "小王")), "id");

        // as the payment log's row opens it
        ARouter.getInstance().build("/SaaS/YQBOrderDetailActivity").withInt("INT", id).withString("STRING", "0").navigation();
        // navigation() queues the start, and launching the next intent from sign-in creates the
        // detail screen.
        Activity detail = launch(nextIntent(signIn));
        assertEquals("交易详情", ((TextView) view(detail, R.id.title_name)).getText().toString());
        RecyclerView rows = view(detail, R.id.rv_yqb_order_detail);
        idleFramesUntil(() -> listTexts(rows).contains("YQB9001"), "the payment's details");
        List<String> shown = listTexts(rows);
        // 9950 fen shows as ¥99.5, and 321 is the order_id the row links to.
        assertTrue(shown.toString(), shown.containsAll(List.of("入账金额", "\u00A599.5", "收款", "321", "总店", "小王", "两袋猫粮")));

        // Drains the intents already queued, so the intent read after the tap belongs to the tap.
        while (nextStarted(detail) != null) {
            // screens started before this one
        }
        listRow(rows, "蜗牛订单号").performClick();
        idle();
        Intent toOrder = nextIntent(detail);
        assertEquals(MemberOrderNewActivity.class.getName(), toOrder.getComponent().getClassName());
        // The order id travels as the string "321", not as an int.
        assertEquals("321", toOrder.getStringExtra("order_id"));
    }
}
