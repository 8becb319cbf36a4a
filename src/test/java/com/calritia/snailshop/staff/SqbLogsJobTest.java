package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.SqbLogDetailsActivity;
import com.calritia.snailshop.view.activity.SqbLogsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** P07 finance «收钱吧» payment logs: this month's takings and refunds, and one payment's details. */
@RunWith(StartRunner.class)
public class SqbLogsJobTest {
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

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theMonthsPaymentsAndARefundedOneAreShown() {
        Activity signIn = StartSupport.signIn(backend, "13740007031", "secret7031", "收款店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        backend.store().table("sqb_cards").insert("id", Json.obj("shop_id", shopId, "card_num", "6222 **** 3321", "fee", 0.0038));
        backend.store().table("sqb_orders").insert("id", Json.obj("shop_id", shopId, "client_sn", "SQB0001", "sn", "78900001",
                "sqb_status", 1, "payway", 3, "payway_name", "微信", "total_amount", "8800", "net_price", 8800,
                "created", now - 60, "refund_list", Json.arr(List.of())));
        backend.store().table("sqb_orders").insert("id", Json.obj("shop_id", shopId, "client_sn", "SQB0002", "sn", "78900002",
                "sqb_status", 3, "payway", 2, "payway_name", "支付宝", "total_amount", "5000", "net_price", 3000,
                "created", now - 30, "refund_list", Json.arr(List.of(Json.obj("id", 1, "client_sn", "SQB0002",
                        "refund_amount", "2000", "refund_price", 2000, "refund_success", 1, "payway_name", "支付宝",
                        "created", now - 10)))));

        // as the SQB notice opens it
        ActivityJump.pushJump(signIn, "sqb_notice", 0, null, false);
        Intent intent = nextIntent(signIn);
        assertEquals(SqbLogsActivity.class.getName(), intent.getComponent().getClassName());
        Activity logs = launch(intent);
        RecyclerView list = view(logs, R.id.rvSimple);
        idleUntil(() -> listTexts(list).contains("+50.00"), "this month's payments");
        View header = StartSupport.row(list, 0);
        assertEquals("118.00", text(header, R.id.tv_sqb_logs_actual_cash_in));
        assertEquals("20.00", text(header, R.id.tvtv_sqb_logs_refund_count));
        assertEquals("2", text(header, R.id.tvtv_sqb_logs_deal_done_num));
        assertEquals("1", text(header, R.id.tvtv_sqb_logs_refund_num));
        assertEquals("6222 **** 3321", text(header, R.id.tv_sqb_logs_bank));
        List<String> rows = listTexts(list);
        assertTrue(rows.toString(), rows.indexOf("+50.00") < rows.indexOf("+88.00"));

        // the refunded payment
        listRow(list, "+50.00").performClick();
        idle();
        Intent toDetails = nextIntent(logs);
        assertEquals(SqbLogDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        assertEquals("SQB0002", toDetails.getStringExtra("client_sn"));
        Activity details = launch(toDetails);
        RecyclerView detailList = view(details, R.id.rv_sqb_logs_details);
        idleUntil(() -> text(StartSupport.row(detailList, 0), R.id.tv_sqb_logs_details_price).endsWith("30.00"),
                "the payment's details");
        assertEquals(View.VISIBLE, StartSupport.row(detailList, 0).findViewById(R.id.tv_sqb_logs_details_has_refund).getVisibility());
    }
}
