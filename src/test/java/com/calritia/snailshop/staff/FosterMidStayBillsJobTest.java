/*
 * Covers the second tab of a boarding order's screen in two cases. When bills are stored in
 * cash_orders, the tab lists only those whose out_id is the order. Its add button then hands the
 * cashier this order by setting Constant.CASH_CART_TYPE and CASH_OUT_ID before opening
 * CashActivity. When rows are stored in foster_costs, the tab lists booked products instead, and
 * its add button opens GoodsChooseActivity, whose chosen goods are merged into those rows. A long
 * press deletes a row after confirmation. Both tests reach the tab the way a foster notice does
 * and find the FosterCareNewCostFragment among the screen's fragments.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.view.activity.GoodsChooseActivity;
import com.calritia.snailshop.view.fragment.FosterCareNewCostFragment;
import com.google.gson.JsonArray;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/**
 * Foster care: a boarding order's mid-stay bills «中途消费», and a new one taken at the cashier;
 * an older order's booked products added to and dropped.
 */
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

    /**
     * Stores a cash order for one product at price, paid in full by a single pay way. It is tied
     * to taskId through out_id so it shows on that order's tab.
     */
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
        // A bill for another task id must not appear on this order's tab, which the last list
        // check confirms.
        bill(shopId, taskId + 1000, "别家的消费", 99, now - 3600);

        // as the foster notice opens the order; its «中途消费» tab
        ActivityJump.pushJump(signIn, "foster_notice", taskId, null, false);
        Activity detail = launch(nextIntent(signIn));
        TabLayout tabs = view(detail, R.id.tbl_fcn_detail);
        idleUntil(() -> tabs.getTabCount() == 4, "the order's tabs");
        // Tab index 1 is the 中途消费 tab. It is read only after all four tabs exist.
        assertEquals("中途消费", String.valueOf(tabs.getTabAt(1).getText()));
        tabs.getTabAt(1).select();
        idle();
        Fragment cost = null;
        // The loop keeps the last matching fragment. If none is present, cost stays null and the
        // next line fails.
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof FosterCareNewCostFragment) cost = f;
        }
        View list = cost.getView().findViewById(R.id.rvSimple);
        // Rows show the single price with two decimals and the operator's name alongside the
        // product.
        idleUntil(() -> listTexts(list).contains("宠物洗澡"), "the order's bills");
        assertTrue(listTexts(list).contains("60.00"));
        assertTrue(listTexts(list).contains("店长"));
        assertTrue(!listTexts(list).contains("别家的消费"));

        // «添加»: the cashier, its cart this order's
        cost.getView().findViewById(R.id.btn_fcn_cost_add).performClick();
        idle();
        Intent toCash = nextIntent(detail);
        assertEquals("com.calritia.snailshop.view.activity.CashActivity", toCash.getComponent().getClassName());
        // The add button leaves the cashier's cart in static fields, set to type 6 and out id
        // taskId, which is why tearDown resets them.
        assertEquals(6, Constant.CASH_CART_TYPE);
        assertEquals(taskId, Constant.CASH_OUT_ID);
    }

    /**
     * A chooser result entry holding only a product id and a chosen count, the only two fields the
     * test sets.
     */
    private ProductBean chosen(int productId, int number) {
        ProductBean p = new ProductBean();
        p.setProduct_id(productId);
        p.setChosenNumber(number);
        return p;
    }

    @Test
    public void anOlderOrdersBookedProductsAreAddedToAndOneDropped() {
        Activity signIn = signIn(backend, "15500950005", "secret0005", "寄养加购店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = backend.now();
        int food = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "狗粮", "out_price", 30)), "product_id");
        int treat = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "磨牙棒", "out_price", 12)), "product_id");
        int taskId = Json.integer(backend.store().table("foster_tasks").insert("task_id", Json.obj("shop_id", shopId,
                "memberId", -1, "kind", 3, "type", 2, "actionTime", now - 86400, "endTime", now + 86400,
                "customerName", "周先生", "customerPhone", "15500950909", "customerPetName", "球球",
                "customerPetSpecies", "泰迪", "customerPetSex", 1, "customerPetKind", 1, "status", 1)), "task_id");
        // booked the older way: the tab lists the products instead of the cashier's bills
        Store.Table costs = backend.store().table("foster_costs");
        // A foster_costs row for the order makes the tab show booked products. Its price is stored
        // as the string "30".
        costs.insert("id", Json.obj("shop_id", shopId, "foster_care_id", taskId, "product_id", food,
                "product_name", "狗粮", "number", 1, "price", "30", "img", ""));

        ActivityJump.pushJump(signIn, "foster_notice", taskId, null, false);
        Activity detail = launch(nextIntent(signIn));
        TabLayout tabs = view(detail, R.id.tbl_fcn_detail);
        idleUntil(() -> tabs.getTabCount() == 4, "the order's tabs");
        tabs.getTabAt(1).select();
        idle();
        Fragment cost = null;
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof FosterCareNewCostFragment) cost = f;
        }
        View list = cost.getView().findViewById(R.id.rvSimple);
        // The wait is on the seeded 狗粮 row, which also shows the tab is listing booked products.
        idleUntil(() -> listTexts(list).contains("狗粮"), "the order's booked products");

        // «添加»: the goods chooser answers one more 狗粮 and two 磨牙棒
        cost.getView().findViewById(R.id.btn_fcn_cost_add).performClick();
        idle();
        Intent choose = nextIntent(detail);
        assertEquals(GoodsChooseActivity.class.getName(), choose.getComponent().getClassName());
        // The chooser's result is delivered by hand: one more food and two treats. Food already
        // has a row, so its number goes from 1 to 2, and the table keeps one row per product, two
        // in all.
        shadowOf(detail).receiveResult(choose, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                GoodsChooseActivity.EXTRA_GOODS_CHOOSE_RESULT, new ArrayList<>(List.of(chosen(food, 1), chosen(treat, 2)))));
        idleUntil(() -> listTexts(list).contains("磨牙棒"), "the added products");
        assertTrue(texts(listRow(list, "狗粮")).contains("x2"));
        assertTrue(texts(listRow(list, "磨牙棒")).contains("x2"));
        assertEquals(2, costs.where("foster_care_id", taskId).size());

        // a long press drops one
        listRow(list, "磨牙棒").performLongClick();
        idle();
        // 删除 opens a confirmation whose text is checked below. 确定 then removes the treat row,
        // leaving food as the order's only booked product.
        clickText(detail, "删除");
        assertTrue(dialogTexts().contains("是否删除该条中途消费"));
        clickText(detail, "确定");
        idleUntil(() -> !listTexts(list).contains("磨牙棒"), "the product dropped");
        assertEquals(List.of(food), costs.where("foster_care_id", taskId).stream().map(c -> Json.integer(c, "product_id")).toList());
    }
}
