/*
 * Drives a foster order's detail screen from start to finish against an in-process backend, with
 * one test for each action on the basic-information tab. Each test signs in as a new shop and
 * inserts a foster_tasks row through order(). It then opens that row with open(), the same jump a
 * foster notice makes, and taps through the screen and its dialogs. Afterwards the test reads the
 * JsonObject that insert returned, both to add fields after insertion and to see the server's
 * changes, so it depends on that object being the stored row. setUp and tearDown give every test
 * its own backend and app run.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.view.activity.RefuseBespokeActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Foster care: a boarding order's basic information «基本信息» — closing a stay without the
 * cashier, accepting or refusing a booking, moving the stay's start, extending an overdue stay.
 */
@RunWith(StartRunner.class)
public class FosterBasicInfoJobTest {
    /**
     * Replaced in setUp before every test; order() and each sign-in write to it.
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

    /** A walk-in's dog's boarding order of that status, with the times given (s). */
    private JsonObject order(int status, long begin, long end) {
        // Each caller signs in first, so CustomApp.shopId already holds the signed-in shop. begin
        // and end are Unix seconds, worked out by callers as currentTimeMillis / 1000 plus or
        // minus whole days of 86400.
        return backend.store().table("foster_tasks").insert("task_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "memberId", -1, "kind", 3, "type", 2, "actionTime", begin,
                "endTime", end, "customerName", "周先生", "customerPhone", "15500950909", "customerPetName", "球球",
                "customerPetSpecies", "泰迪", "customerPetSex", 1, "customerPetKind", 1, "status", status));
    }

    /** The order's details as the foster notice opens them, once its basic information shows. */
    private static Activity open(Activity from, JsonObject order) {
        // Queues the jump with the task_id as the notice would, then launches the intent it left
        // on the sign-in screen. The wait checks for the name line built from customerPetName and
        // customerPetSpecies, so the details have loaded before callers read any other field.
        ActivityJump.pushJump(from, "foster_notice", Json.integer(order, "task_id"), null, false);
        Activity detail = launch(nextIntent(from));
        idleUntil(() -> detail.findViewById(R.id.tv_fcn_info_name) != null
                && "球球(泰迪)".equals(((TextView) detail.findViewById(R.id.tv_fcn_info_name)).getText().toString()),
                "the order's basic information");
        return detail;
    }

    @Test
    public void aStayIsClosedAndItsDepositReturned() {
        Activity signIn = signIn(backend, "15500950002", "secret0002", "寄养关闭店");
        long now = System.currentTimeMillis() / 1000;
        // The stay started two days ago and ends two days ahead, so unlike the overdue case its
        // end is still in the future.
        JsonObject order = order(1, now - 2 * 86400, now + 2 * 86400);
        // These fields are added after insert and still show on the screen, because the object is
        // the stored row. pay_way 1 is what refund_pay_way is later compared with.
        order.addProperty("deposit", 100);
        order.addProperty("deposit_status", 1);
        order.addProperty("pay_way", 1);

        Activity detail = open(signIn, order);
        assertEquals("100.00 >", text(detail, R.id.tv_fcn_info_deposit));
        assertEquals("关闭寄养", text(detail, R.id.btn_fcn_info_add_cost));
        // On an order of status 1 this button reads 关闭寄养; on a booking of status 4 the same id
        // reads 拒绝预约.
        click(detail, R.id.btn_fcn_info_add_cost);
        assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("关闭寄养将绕过收银结账结束该寄养"));
        clickText(detail, "确认");
        idleUntil(detail::isFinishing, "the closed order's screen to close");
        idleUntil(() -> "已完成寄养".equals(lastToast()), "the closing's message");
        // Closing moves status from 1 to 6 without a cash cart. Ending a stay in
        // FosterCheckOutJobTest writes one cart instead.
        assertEquals(6, Json.integer(order, "status"));
        // the deposit goes back the way it was paid
        assertEquals(3, Json.integer(order, "deposit_status"));
        assertEquals(1, Json.integer(order, "refund_pay_way"));
        // The refund is stored as a negative amount: a deposit of 100 gives -100.
        assertEquals(-100, Json.dbl(order, "refund_price"), 0.001);
        assertTrue(backend.store().table("cash_carts").where("shop_id", CustomApp.shopId).isEmpty());
    }

    @Test
    public void aBookingIsAcceptedButCannotEndBeforeItBegins() {
        Activity signIn = signIn(backend, "15500950003", "secret0003", "寄养预约店");
        // The booking starts three days ahead, so the picker's default of today falls before the
        // start.
        long begin = System.currentTimeMillis() / 1000 + 3 * 86400;
        JsonObject booking = order(4, begin, begin + 2 * 86400);

        Activity detail = open(signIn, booking);
        assertEquals("确认预约", text(detail, R.id.btn_fcn_info_close));
        assertEquals("拒绝预约", text(detail, R.id.btn_fcn_info_add_cost));

        // the picker opens at today, before the booked start: refused by the screen
        click(detail, R.id.tv_fcn_info_end_time);
        // Confirms the picker at its default date.
        clickText(detail, "确定");
        idleUntil(() -> "结束时间不能小于开始时间！".equals(lastToast()), "the screen's refusal");
        // endTime is unchanged, so the screen refused the date before sending anything.
        assertEquals(begin + 2 * 86400, Json.lng(booking, "endTime"));

        click(detail, R.id.btn_fcn_info_close);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("是否要确认此预约任务 ?"));
        clickText(detail, "确认");
        idleUntil(detail::isFinishing, "the accepted booking's screen to close");
        // Accepting moves the booking from status 4 to 1 and closes the screen.
        assertEquals(1, Json.integer(booking, "status"));
    }

    @Test
    public void theStaysStartIsMovedToToday() {
        Activity signIn = signIn(backend, "15500950004", "secret0004", "寄养改期店");
        long now = System.currentTimeMillis() / 1000;
        // The stay started three days ago and ends two days ahead, so moving the start to today
        // shortens it.
        JsonObject order = order(1, now - 3 * 86400, now + 2 * 86400);

        Activity detail = open(signIn, order);
        click(detail, R.id.tv_fcn_info_start_time);
        clickText(detail, "确定");
        // The expected date is formatted with the app's own DataUtils, so it matches the dialog's
        // yyyy/MM/dd text.
        assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("修改寄养开始时间为 "
                + DataUtils.stampToDate("yyyy/MM/dd", now)));
        clickText(detail, "确认修改");
        String shown = DataUtils.stampToDate("yyyy/MM/dd", now);
        idleUntil(() -> text(detail, R.id.tv_fcn_info_date).startsWith(shown), "the new start on the screen");

        long start = Json.lng(order, "actionTime");
        // The new start must lie between a minute before now and the current clock, which allows
        // for the time the test takes to run up to this point.
        assertTrue(start + " is today", start >= now - 60 && start <= System.currentTimeMillis() / 1000);
        assertEquals(now + 2 * 86400, Json.lng(order, "endTime"));
        // The new start is today and the end is 2 × 86400 seconds after the original now, so the
        // date line counts 2 days.
        assertTrue(text(detail, R.id.tv_fcn_info_date), text(detail, R.id.tv_fcn_info_date).contains("（共2天）"));
        // Unlike accepting or closing, changing the start leaves the screen open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aBookingIsRefusedAndItsScreenCloses() {
        Activity signIn = signIn(backend, "15500950006", "secret0006", "寄养拒绝店");
        long begin = System.currentTimeMillis() / 1000 + 86400;
        JsonObject booking = order(4, begin, begin + 86400);

        Activity detail = open(signIn, booking);
        click(detail, R.id.btn_fcn_info_add_cost);
        Intent toRefuse = nextIntent(detail);
        assertEquals(RefuseBespokeActivity.class.getName(), toRefuse.getComponent().getClassName());
        // The refuse screen receives the order's task_id under the taskId extra.
        assertEquals(Json.integer(booking, "task_id"), toRefuse.getIntExtra("taskId", 0));
        Activity refuse = launch(toRefuse);
        // The confirm tap opens a MaterialDialog, and its positive button sends the refusal.
        click(refuse, R.id.tv_refuse_bespoke_confirm);
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(refuse::isFinishing, "the refusal to be sent");
        assertEquals(5, Json.integer(booking, "status"));
        // The stored reason is the text the refuse screen showed.
        assertEquals(text(refuse, R.id.tv_refuse_bespoke_reason), Json.str(booking, "reason"));

        // The refuse screen was started by launch() on its own, so its result is handed back to
        // the details with receiveResult. Only then does the details screen finish.
        shadowOf(detail).receiveResult(toRefuse, Activity.RESULT_OK, shadowOf(refuse).getResultIntent());
        idle();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anOverdueStayIsExtended() {
        Activity signIn = signIn(backend, "15500950007", "secret0007", "寄养延期店");
        long now = System.currentTimeMillis() / 1000;
        // The stay ended an hour ago, and that is shown as 逾期1天: part of a day late counts as one
        // day.
        JsonObject order = order(1, now - 5 * 86400, now - 3600);

        Activity detail = open(signIn, order);
        assertEquals("逾期1天", text(detail, R.id.tv_fcn_info_status));
        // This dialog appears on opening, without any tap.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("寄养已过期，是否结束寄养？"));
        clickText(detail, "延长寄养");

        // the picker opens at today; the first of next month is turned to
        LocalDate next = LocalDate.now().plusMonths(1).withDayOfMonth(1);
        // Indices 0, 1 and 2 are taken as the year, month and day wheels, in the order they are
        // found in the dialog's views.
        List<WheelView> wheels = wheels(latestDialog().getWindow().getDecorView(), new ArrayList<>());
        // The year wheel moves by the year difference from today's position. In December the
        // target is January of the next year, so it moves by 1; in any other month it moves by 0.
        wheels.get(0).setCurrentItem(wheels.get(0).getCurrentItem() + next.getYear() - LocalDate.now().getYear());
        // Month items are zero-based, so month m is item m − 1.
        wheels.get(1).setCurrentItem(next.getMonthValue() - 1);
        // Item 0 is day 1.
        wheels.get(2).setCurrentItem(0);
        clickText(detail, "确定");
        String day = next.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("修改寄养结束时间为 " + day));
        clickText(detail, "确认修改");
        // The status line reads 无 once the end lies in the future again.
        idleUntil(() -> "无".equals(text(detail, R.id.tv_fcn_info_status)), "the stay no longer overdue");

        assertEquals(day, DataUtils.stampToDate("yyyy/MM/dd", Json.lng(order, "endTime")));
        // Extending the stay changes only endTime; actionTime and status stay as inserted.
        assertEquals(now - 5 * 86400, Json.lng(order, "actionTime"));
        assertEquals(1, Json.integer(order, "status"));
    }

    @Test
    public void aStayIsEditedFromItsDetails() {
        Activity signIn = signIn(backend, "15500950008", "secret0008", "寄养编辑店");
        long now = System.currentTimeMillis() / 1000;
        // The stay began 3.5 days ago and ends 2 days ahead, 5.5 days in all, which the edit
        // screen shows as 6天. Moving the end to now leaves 3.5 days, shown as 4天.
        JsonObject order = order(1, now - 3 * 86400 - 43200, now + 2 * 86400);
        order.addProperty("productId", 7);
        order.addProperty("eatingHabits", "一日两餐");
        order.addProperty("bowelHabits", "早上");

        // «编辑» of the details opens the order's edit screen with its days
        Activity detail = open(signIn, order);
        // title_right_second is the details' «编辑» action.
        click(detail, R.id.title_right_second);
        Intent toEdit = nextIntent(detail);
        assertEquals(com.calritia.snailshop.view.activity.AddFosterCareActivity.class.getName(), toEdit.getComponent().getClassName());
        Activity edit = launch(toEdit);
        assertEquals("6天", text(edit, R.id.tv_add_fc_duration));

        // the end moved to now: the days are counted anew
        click(edit, R.id.ll_add_fc_end);
        clickText(edit, "确定");
        // The new count comes after a request to the days endpoint, which is checked below in
        // backend.calls().
        idleUntil(() -> "4天".equals(text(edit, R.id.tv_add_fc_duration)), "the stay's days counted again");
        assertEquals("4天", text(edit, R.id.tv_add_fc_current_duration));
        assertTrue(backend.calls().contains("POST v2/foster/statistical/days"));

        type(edit, R.id.ed_add_fc_mark, "晚上加餐");
        click(edit, R.id.tv_add_fc_save);
        idleUntil(edit::isFinishing, "the edited order saved");
        assertEquals("保存成功", lastToast());
        assertEquals("晚上加餐", Json.str(order, "mark"));
        // The picker's default end is the current time, so endTime must be within two minutes of
        // now.
        assertTrue(Json.lng(order, "endTime") + " is now", Math.abs(Json.lng(order, "endTime") - now) < 120);
        // Saving the edit leaves actionTime, the habits and the status as inserted, and changes
        // only the end and the mark.
        assertEquals(now - 3 * 86400 - 43200, Json.lng(order, "actionTime"));
        assertEquals("早上", Json.str(order, "bowelHabits"));
        assertEquals(1, Json.integer(order, "status"));
    }
}
