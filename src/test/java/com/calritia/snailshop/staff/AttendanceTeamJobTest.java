/*
 * Seeds a shop with one clerk who belongs to an attendance group and has one record for today,
 * then opens the team screen. The clerk's row must show the title, the days attended with the
 * group name, and an anomaly flag, while the owner, who has no records, is shown without one.
 * Clicking the clerk's row must open the punch calendar for the clerk's user id. A fresh backend
 * and app are started before the test and stopped after it.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.AttendanceMyGroupActivity;
import com.calritia.snailshop.view.activity.AttendancePunchCalendarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/** Attendance «我的团队»: each person's month at a glance, and one clerk's attendance opened. */
@RunWith(StartRunner.class)
public class AttendanceTeamJobTest {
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
    public void theTeamsMonthIsShownAndAClerkOpened() {
        Activity signIn = StartSupport.signIn(backend, "13740008081", "secret8081", "考勤店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int storeId = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shopId), "store_id");
        int clerk = backend.accounts().create("13740008082", "secret8082", "别家店").userId();
        backend.accounts().user(clerk).addProperty("truename", "钱店员");
        // join returns the membership row, and the title set on it is the "美容师" the row is
        // expected to show.
        backend.shops().join(clerk, shopId, storeId, Shops.CLERK, "").addProperty("title", "美容师");
        // The group lists the clerk by id and name; the row's "出勤：1天(早班组)" takes its group name
        // from here.
        backend.store().table("attendance_groups").insert("id", Json.obj("shop_id", shopId, "name", "早班组",
                "group_type", 1, "attendance_user", Json.arr(List.of(Json.obj("user_id", clerk, "user_name", "钱店员")))));
        // The current time in seconds keeps the single record inside the month shown. Its go
        // status 3 is expected to be reported as "考勤有异常".
        long now = System.currentTimeMillis() / 1000;
        backend.store().table("attendances").insert("id", Json.obj("shop_id", shopId, "user_id", clerk, "date", now,
                "go_work_status", 3, "after_work_status", 1));

        // as the attendance statistics open it
        Activity team = launch(new Intent(signIn, AttendanceMyGroupActivity.class));
        RecyclerView list = view(team, R.id.rv_amg_clerks);
        // Rows are found by their visible text: the name followed by the role in full-width
        // brackets.
        idleUntil(() -> listTexts(list).contains("钱店员（店员）"), "the team");
        List<String> row = texts(listRow(list, "钱店员（店员）"));
        assertTrue(row.toString(), row.contains("美容师"));
        assertTrue(row.toString(), row.contains("出勤：1天(早班组)"));
        assertTrue(row.toString(), row.contains("考勤有异常"));
        assertTrue(listTexts(list).contains("考勤无异常")); // the owner, with no records

        View clerkRow = listRow(list, "钱店员（店员）");
        clerkRow.performClick();
        idle();
        // The click only queues an intent, which nextIntent reads back from the team activity.
        Intent toCalendar = nextIntent(team);
        assertEquals(AttendancePunchCalendarActivity.class.getName(), toCalendar.getComponent().getClassName());
        assertEquals(clerk, toCalendar.getIntExtra("user_id", 0));
    }
}
