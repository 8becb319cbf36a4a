/*
 * Checks that confirming a stay's end on the foster details screen does not settle the stay but
 * opens the cashier with a cart for it. The test seeds a service product and a status-1 walk-in
 * task that uses it. It also seeds a cash order tied to the task with 45 owing, and a counter
 * order with 30 owing. It opens the task through the foster notice jump and follows the
 * confirmation to the cashier intent. Then it checks the single cash_carts row written for the
 * task and its foster block, and launches the cashier to see the arrears it lists.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.FosterCareDetailNewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Foster care: ending a boarding stay «确认该宠物已完成寄养» hands its bill to the cashier. */
@RunWith(StartRunner.class)
public class FosterCheckOutJobTest {
    /**
     * Replaced in setUp for every test.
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

    @Test
    public void aFinishedStayGoesToTheCashier() {
        Activity signIn = StartSupport.signIn(backend, "13740010051", "secret10051", "寄养店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // out_price 80 is the value foster.price must carry later.
        int product = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "中型犬寄养", "out_price", 80, "in_price", 0, "is_server", 1)), "product_id");
        // actionTime is ten minutes after three days ago, so 3 × 86400 − 600 seconds have passed,
        // and that counts as day 3. endTime is ten minutes short of one day ahead.
        long now = System.currentTimeMillis() / 1000;
        // a walk-in's dog, in care for three days of four, as «添加寄养» stored it
        JsonObject order = backend.store().table("foster_tasks").insert("task_id", Json.obj("shop_id", shopId,
                "memberId", -1, "kind", 3, "type", 2, "actionTime", now - 3 * 86400 + 600, "endTime", now + 86400 - 600,
                "customerName", "周先生", "customerPhone", "13740010059", "customerPetName", "球球",
                "customerPetSpecies", "泰迪", "customerPetSex", 1, "customerPetKind", 1, "eatingHabits", "一日两餐",
                "bowelHabits", "早上", "productId", product, "status", 1));
        int taskId = Json.integer(order, "task_id");
        // a bill taken during the stay, 45 of it left owing, and another shop order's arrears
        JsonObject bill = backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId,
                "member_id", 0, "cart_type", 1, "out_id", taskId, "total_price", 60, "order_time", now - 3600));
        // Arrears of 45 on the bill tied to the stay, which is linked to the task by cart_type 1
        // and out_id taskId.
        backend.store().table("arrears").insert("id", Json.obj("shop_id", shopId, "order_id", Json.integer(bill, "order_id"),
                "member_id", 0, "price", 45, "status", 0));
        // A counter sale with cart_type 0 and out_id 0, so it is not linked to the stay. Its 30
        // owing sets up the check on the cashier screen.
        JsonObject counter = backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId,
                "member_id", 0, "cart_type", 0, "out_id", 0, "total_price", 30, "order_time", now - 3600));
        backend.store().table("arrears").insert("id", Json.obj("shop_id", shopId, "order_id", Json.integer(counter, "order_id"),
                "member_id", 0, "price", 30, "status", 0));

        // as the foster notice opens the order
        ActivityJump.pushJump(signIn, "foster_notice", taskId, null, false);
        Intent intent = nextIntent(signIn);
        assertEquals(FosterCareDetailNewActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = launch(intent);
        idleUntil(() -> detail.findViewById(R.id.tv_fcn_info_name) != null
                && "球球(泰迪)".equals(((TextView) detail.findViewById(R.id.tv_fcn_info_name)).getText().toString()),
                "the order's basic information");

        click(detail, R.id.btn_fcn_info_close);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("确认该宠物已完成寄养？"));
        clickText(detail, "确定");
        // Confirming starts the cashier instead of closing the order here.
        Intent toCashier = nextIntent(detail);

        assertEquals("com.calritia.snailshop.view.activity.CashOrderActivity", toCashier.getComponent().getClassName());
        // The task's memberId of -1 arrives at the cashier as member_id 0.
        assertEquals(0, toCashier.getIntExtra("member_id", -1));
        assertEquals("周先生", toCashier.getStringExtra("name"));
        assertEquals("球球", toCashier.getStringExtra("pet_name"));
        List<JsonObject> carts = backend.store().table("cash_carts").where("shop_id", shopId);
        // Exactly one cart is written for the shop, and it refers to the task through cart_type 1
        // and out_id.
        assertEquals(1, carts.size());
        JsonObject cart = carts.get(0);
        assertEquals(1, Json.integer(cart, "cart_type"));
        assertEquals(taskId, Json.integer(cart, "out_id"));
        JsonObject foster = cart.getAsJsonObject("foster");
        assertEquals(product, Json.integer(foster, "product_id"));
        // The nearly three days that have passed give day 3.
        assertEquals(3, Json.integer(foster, "day"));
        // a walk-in has no member discount, and the order no pricing discount: the service's own price
        assertEquals(80, Json.dbl(foster, "price"), 0.001);
        assertEquals(10, Json.dbl(foster, "discount"), 0.001);
        assertEquals(10, Json.dbl(foster, "price_discount"), 0.001);

        // the cashier's bill shows what the stay's bills still owe
        Activity cashier = launch(toCashier);
        // The line reads 45, not 75, so only the arrears of bills tied to this stay are counted.
        idleUntil(() -> listTexts(view(cashier, R.id.rv_cash_order_products)).contains("共45.00元欠款（不参与总价优惠折扣）"),
                "the stay's arrears");
    }
}
