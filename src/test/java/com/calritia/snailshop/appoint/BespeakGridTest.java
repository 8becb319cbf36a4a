/*
 * Drives the appointment day grid against the test backend: setUp starts the app on the backend
 * from backend() before each test, and tearDown stops it. The test seeds opening hours and three
 * tasks straight into the backend store, then signs in and opens the appointment list. It follows
 * the list's calendar button to the grid and checks which tasks the grid renders. Last, it checks
 * that tapping a cell opens the appointment details for that task's id. The task helper lets the
 * test control exactly which rows the grid's request can return.
 */
package com.calritia.snailshop.appoint;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.AppointmentDetailsActivity;
import com.calritia.snailshop.view.activity.BespeakActivity;
import com.calritia.snailshop.view.activity.BespeakGridActivity;
import com.google.gson.JsonObject;
import com.snail.shop.common.util.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Appointments: the day grid «预约网格»: the day's slots by staff member, a task opens. */
@RunWith(StartRunner.class)
public class BespeakGridTest {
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
     * Inserts one task for the signed-in shop and returns the id the store assigned under task_id.
     * Only the hour of from is parsed, so "10:00" gives 10 and action_time is that day at 10:00 in
     * the system zone as epoch seconds. It reads CustomApp.shopId and the current user id, so it
     * must run after signIn.
     */
    private int task(LocalDate day, String from, String to, String customer, int status) {
        int shopId = Integer.parseInt(CustomApp.shopId);
        int h = Integer.parseInt(from.substring(0, 2));
        JsonObject t = backend.store().table("tasks").insert("task_id", Json.obj("shop_id", shopId,
                "action_time", day.atTime(h, 0).atZone(ZoneId.systemDefault()).toEpochSecond(), "kind", 2, "type", 5,
                "type_name", "洗澡", "status", status, "from_clock", from, "end_clock", to, "customer_name", customer,
                "customer_pet_name", "豆豆", "customer_pet_species", "泰迪", "time_long", "1小时",
                "opt_user_id", UserHelper.INSTANCE.getUserid()));
        return Json.integer(t, "task_id");
    }

    @Test
    public void theDayGridShowsTheDaysTasksAndOpensOne() {
        Activity home = signIn(backend, "13800009951", "secret9951", "网格店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Opening hours 09:00 to 12:00 in 60-minute steps, which should give the grid the rows
        // 09:00, 10:00 and 11:00 asserted below.
        backend.store().table("appoint_times").insert("id", Json.obj("shop_id", shopId, "begin", "09:00",
                "end", "12:00", "interval", 60, "rest_day", ""));
        // Only this task should appear: the next one is on another day, and the one after it is
        // today but has status 3. Only this id is kept because the details intent must carry it.
        int today = task(LocalDate.now(), "10:00", "11:00", "陈网格", 1);
        task(LocalDate.now().plusDays(1), "09:00", "10:00", "明天的", 1);
        task(LocalDate.now(), "11:00", "12:00", "已取消的", 3);

        // the list's calendar button opens the grid
        Activity list = launch(new Intent(home, BespeakActivity.class));
        click(list, R.id.title_right);
        Intent next = nextIntent(list);
        assertEquals(BespeakGridActivity.class.getName(), next.getComponent().getClassName());
        Activity grid = launch(next);
        assertEquals("预约网格", ((TextView) view(grid, R.id.title_name)).getText().toString());
        // The grid fills in after launch, so the test waits for the cell text (customer name plus
        // "/散客") before it takes the snapshot of shown texts.
        idleUntil(() -> texts(grid).contains("陈网格/散客"), "the day's task in the grid");
        List<String> shown = texts(grid);
        assertTrue(shown.toString(), shown.contains("豆豆(泰迪/洗澡)"));
        assertTrue(shown.toString(), shown.contains("09:00") && shown.contains("10:00") && shown.contains("11:00"));
        // Both other tasks must be absent: tomorrow's is filtered by day, and the status-3 task is
        // filtered by status.
        assertFalse(shown.toString(), shown.contains("明天的/散客"));
        assertFalse(shown.toString(), shown.contains("已取消的/散客"));

        // a tap on its cell opens the appointment
        clickText(grid.getWindow().getDecorView(), "陈网格/散客");
        Intent open = nextIntent(grid);
        assertEquals(AppointmentDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The details screen receives the tapped task's id under the extra key task_id.
        assertEquals(today, open.getExtras().getInt("task_id"));
    }
}
