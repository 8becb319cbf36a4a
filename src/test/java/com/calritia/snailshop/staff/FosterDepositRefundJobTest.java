/*
 * Returns a held deposit from TaskDepositDetailsActivity, opened as the deposit notice would open
 * it, for two kinds of task. For a foster_tasks row staff pick the refund pay way. For an
 * appointment in the tasks table the deposit goes back the way it was paid, after one
 * confirmation. Each test waits for the held amount to show and works through the refund dialogs.
 * It then waits for the title_right refund action to be hidden and checks deposit_status 3, the
 * refund pay way, a negative refund_price and the 已退还 state.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.TaskDepositDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** Foster care: returning a boarding order's deposit «押金详情 / 退押金». */
@RunWith(StartRunner.class)
public class FosterDepositRefundJobTest {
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
    public void aHeldDepositIsReturnedInCash() {
        Activity signIn = StartSupport.signIn(backend, "13740010031", "secret10031", "寄养店");
        // 200 is held, paid with pay_way 2.
        JsonObject task = backend.store().table("foster_tasks").insert("task_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "memberId", -1, "customerName", "李先生", "customerPetName", "旺财",
                "status", 1, "deposit", 200, "deposit_status", 1, "pay_way", 2, "deposit_time", 1765846800L,
                "opt_user", "店长"));
        int taskId = Json.integer(task, "task_id");

        // as the deposit notice opens it
        ActivityJump.pushJump(signIn, "deposit_details", taskId, null, false);
        Intent intent = nextIntent(signIn);
        assertEquals(TaskDepositDetailsActivity.class.getName(), intent.getComponent().getClassName());
        Activity details = launch(intent);
        View refund = view(details, R.id.title_right);
        TextView money = view(details, R.id.tv_fc_deposit_money);
        // Only the end of the text is matched, because the amount follows a prefix.
        idleFramesUntil(() -> money.getText().toString().endsWith("200"), "the held deposit");
        // The refund action shows while the deposit is held.
        assertEquals(View.VISIBLE, refund.getVisibility());
        assertTrue(listTexts(view(details, R.id.rv_fc_deposit)).toString(),
                listTexts(view(details, R.id.rv_fc_deposit)).contains("未抵扣"));

        // the return asks for a pay way, then for a confirmation
        // (the shop's pay ways load beside the details: until they are there a tap offers none)
        idleFramesUntil(() -> {
            // Taps only while the choice dialog is not showing, so a dialog that is already open
            // is not opened a second time.
            if (!dialogTexts().contains("选择退款方式")) {
                click(details, R.id.title_right);
            }
            return dialogTexts().contains("现金");
        }, "the refund pay ways");
        clickText(details, "现金");
        // The texts are joined first because the method and the amount may sit in separate views.
        assertTrue(dialogTexts().toString(), String.join("", dialogTexts()).contains("退回方式：现金200"));
        clickText(details, "确定");
        idleFramesUntil(() -> refund.getVisibility() == View.GONE, "the deposit to be returned");

        assertEquals(3, Json.integer(task, "deposit_status"));
        // refund_pay_way 3 is the cash choice made here, not the pay_way 2 the deposit was paid
        // with.
        assertEquals(3, Json.integer(task, "refund_pay_way"));
        // The refund is stored as a negative amount: a deposit of 200 gives -200.
        assertEquals(-200, Json.dbl(task, "refund_price"), 0.001);
        idleFramesUntil(() -> listTexts(view(details, R.id.rv_fc_deposit)).contains("已退还"), "the returned state");
        assertTrue(listTexts(view(details, R.id.rv_fc_deposit)).contains("退款金额"));
        assertTrue(listTexts(view(details, R.id.rv_fc_deposit)).contains("200"));
    }

    @Test
    public void anAppointmentsDepositIsReturnedTheWayItWasPaid() {
        Activity signIn = StartSupport.signIn(backend, "13740010032", "secret10032", "预约押金店");
        // an appointment whose customer paid a deposit of 50 by WeChat when booking
        JsonObject task = backend.store().table("tasks").insert("task_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "kind", 2, "type", 1, "status", 1, "customer_name", "赵女士",
                "customer_pet_name", "咪咪", "deposit", 50, "deposit_status", 1, "pay_way", 2, "deposit_time", 1765846800L,
                "opt_user", "店长"));

        // The same jump serves an appointment's task_id from the tasks table.
        ActivityJump.pushJump(signIn, "deposit_details", Json.integer(task, "task_id"), null, false);
        Activity details = launch(nextIntent(signIn));
        View refund = view(details, R.id.title_right);
        TextView money = view(details, R.id.tv_fc_deposit_money);
        idleFramesUntil(() -> money.getText().toString().endsWith("50"), "the held deposit");

        // an appointment's deposit goes back the way it was paid, once confirmed
        click(details, R.id.title_right);
        // No pay-way dialog appears for an appointment, only this confirmation.
        assertTrue(dialogTexts().toString(), String.join("", dialogTexts()).contains("是否确认退押金？"));
        clickText(details, "Confirm");
        idleFramesUntil(() -> refund.getVisibility() == View.GONE, "the deposit to be returned");
        assertEquals(3, Json.integer(task, "deposit_status"));
        // refund_pay_way 2 equals the pay_way 2 recorded at booking.
        assertEquals(2, Json.integer(task, "refund_pay_way"));
        // The whole 50 is stored as -50.
        assertEquals(-50, Json.dbl(task, "refund_price"), 0.001);
        idleFramesUntil(() -> listTexts(view(details, R.id.rv_fc_deposit)).contains("已退还"), "the returned state");
    }
}
