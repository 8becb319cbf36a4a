package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.view.fragment.FosterCareNewCostFragment;
import com.google.gson.JsonArray;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** P10 foster care: a boarding order's mid-stay bills «中途消费», and a new one taken at the cashier. */
@RunWith(StartRunner.class)
public class FosterMidStayBillsJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // the cashier's cart is the counter's again (as after a payment) for the tests that follow
        Constant.resetCashCart(0, 0);
        stopApp();
    }

    private void bill(int shopId, int taskId, String product, double price, long time) {
        JsonArray products = new JsonArray();
        products.add(Json.obj("name", product, "single_price", price, "num", 1));
        JsonArray ways = new JsonArray();
        ways.add(Json.obj("way", 3, "price", price));
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", 0,
                "cart_type", 1, "out_id", taskId, "total_price", price, "pay_ways", ways, "order_time", time,
                "mark", "", "products", products, "opt_user_name", "店长"));
    }

    @Test
    public void theMidStayBillsAreListedAndANewOneGoesToTheCashier() {
        Activity signIn = signIn(backend, "15100000019", "secret0019", "寄养消费店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = backend.now();
        int taskId = Json.integer(backend.store().table("foster_tasks").insert("task_id", Json.obj("shop_id", shopId,
                "memberId", -1, "kind", 3, "type", 2, "actionTime", now - 2 * 86400, "endTime", now + 86400,
                "customerName", "周先生", "customerPhone", "13740010059", "customerPetName", "球球",
                "customerPetSpecies", "泰迪", "customerPetSex", 1, "customerPetKind", 1, "status", 1)), "task_id");
        bill(shopId, taskId, "宠物洗澡", 60, now - 3600);
        bill(shopId, taskId + 1000, "别家的消费", 99, now - 3600);

        // as the foster notice opens the order; its «中途消费» tab
        ActivityJump.pushJump(signIn, "foster_notice", taskId, null, false);
        Activity detail = launch(nextIntent(signIn));
        TabLayout tabs = view(detail, R.id.tbl_fcn_detail);
        idleUntil(() -> tabs.getTabCount() == 4, "the order's tabs");
        assertEquals("中途消费", String.valueOf(tabs.getTabAt(1).getText()));
        tabs.getTabAt(1).select();
        idle();
        Fragment cost = null;
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof FosterCareNewCostFragment) cost = f;
        }
        View list = cost.getView().findViewById(R.id.rvSimple);
        idleUntil(() -> listTexts(list).contains("宠物洗澡"), "the order's bills");
        assertTrue(listTexts(list).contains("60.00"));
        assertTrue(listTexts(list).contains("店长"));
        assertTrue(!listTexts(list).contains("别家的消费"));

        // «添加»: the cashier, its cart this order's
        cost.getView().findViewById(R.id.btn_fcn_cost_add).performClick();
        idle();
        Intent toCash = nextIntent(detail);
        assertEquals("com.calritia.snailshop.view.activity.CashActivity", toCash.getComponent().getClassName());
        assertEquals(6, Constant.CASH_CART_TYPE);
        assertEquals(taskId, Constant.CASH_OUT_ID);
    }
}
