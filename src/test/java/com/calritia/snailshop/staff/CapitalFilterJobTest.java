package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CapitalAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** P07 finance: the capital account's payments narrowed by the filter «支付类型» / «支付时间». */
@RunWith(StartRunner.class)
public class CapitalFilterJobTest {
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

    private void paid(int shopId, int kind, String body, long created) {
        backend.store().table("order_funds").insert("id", Json.obj("shop_id", shopId, "amount", 1000, "fee", 0,
                "trade_no", "T-" + body, "status", 2, "platform", "wechat", "for", kind, "body", body, "created", created));
    }

    /** The filter popup's list of options (of the group on show). */
    private static View openFilter(Activity account) {
        click(account, R.id.ll_capitalAccount_filter);
        PopupWindow popup = Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void thePaymentsAreNarrowedToTodaysCashierOnes() {
        Activity signIn = StartSupport.signIn(backend, "15300748001", "secret8001", "资金店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = backend.now();
        long yesterday = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - 7200;
        paid(shopId, 1, "收银-猫粮", now);
        paid(shopId, 2, "橱窗-狗绳", now);
        paid(shopId, 1, "收银-猫砂", yesterday);

        ActivityJump.pushJump(signIn, "fund_account_notice", 0, null, false);
        Intent intent = nextIntent(signIn);
        assertEquals(CapitalAccountActivity.class.getName(), intent.getComponent().getClassName());
        Activity account = launch(intent);
        View records = view(account, R.id.recycler_tradeDetail);
        idleUntil(() -> listTexts(records).containsAll(List.of("收银-猫粮", "橱窗-狗绳", "收银-猫砂")), "all payments");

        // the cashier's payments
        View filter = openFilter(account);
        listRow(filter.findViewById(R.id.recycler_item), "收银支付").findViewById(R.id.cl_capitalItem).performClick();
        idle();
        idleUntil(() -> !listTexts(records).contains("橱窗-狗绳"), "the cashier's payments");
        assertTrue(listTexts(records).containsAll(List.of("收银-猫粮", "收银-猫砂")));

        // ... of today
        filter = openFilter(account);
        listRow(filter.findViewById(R.id.recycler_type), "支付时间").findViewById(R.id.tv_capitalType_time).performClick();
        idle();
        listRow(filter.findViewById(R.id.recycler_item), "今天").findViewById(R.id.cl_capitalItem).performClick();
        idle();
        idleUntil(() -> !listTexts(records).contains("收银-猫砂"), "today's cashier payments");
        assertTrue(listTexts(records).contains("收银-猫粮"));
        assertFalse(listTexts(records).contains("橱窗-狗绳"));
    }
}
