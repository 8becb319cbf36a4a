/*
 * Seeds a shop with two clerks and attendance records dated from the first day of the current
 * month, then checks the late-arrival list end to end. The screen is started as the statistics tab
 * starts it and must list only the clerk with late records, with per-clerk totals. A click on that
 * clerk replaces the list with the clerk's late days, and a click on one day opens the punch
 * calendar for that clerk. setUp and tearDown give each test a fresh backend and app, so seeded
 * rows never carry over between runs.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.AttendancePunchCalendarActivity;
import com.calritia.snailshop.view.activity.AttendanceStatusListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/** Attendance: the month's late arrivals «迟到», per clerk, each day's lateness, on to the clerk's calendar. */
@RunWith(StartRunner.class)
public class AttendanceStatusListJobTest {
    /**
     * The in-process backend the app talks to, created anew before each test and written to
     * directly to seed its tables.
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

    /**
     * Inserts one attendance row for the day that starts at the epoch second date. The scheduled
     * start is 09:00 and the actual start is lateBy seconds later; the scheduled end is 18:00, and
     * when after is 4 the actual end is 1200 seconds earlier. For example, lateBy 600 puts the
     * actual start at date + 32400 + 600.
     */
    private void record(int shopId, int uid, long date, int go, long lateBy, int after) {
        backend.store().table("attendances").insert("id", Json.obj("shop_id", shopId, "user_id", uid, "date", date,
                "go_work_time", date + 9 * 3600, "actual_go_work_time", date + 9 * 3600 + lateBy, "go_work_status", go,
                "after_work_time", date + 18 * 3600, "actual_after_work_time", date + 18 * 3600 - (after == 4 ? 1200 : 0),
                "after_work_status", after, "working_status", 1));
    }

    @Test
    public void theMonthsLateArrivalsAreListedByClerk() {
        Activity signIn = StartSupport.signIn(backend, "13740008509", "secret8509", "考勤统计店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int storeId = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shopId), "store_id");
        int wu = backend.accounts().create("13740008510", "secret8510", "别家店").userId();
        backend.accounts().user(wu).addProperty("truename", "吴店员");
        backend.shops().join(wu, shopId, storeId, Shops.CLERK, "");
        int he = backend.accounts().create("13740008511", "secret8511", "别家店").userId();
        backend.accounts().user(he).addProperty("truename", "何店员");
        backend.shops().join(he, shopId, storeId, Shops.CLERK, "");
        ZoneId zone = ZoneId.systemDefault();
        // Midnight on the first of this month in the default zone, in epoch seconds; the first and
        // second day both fall inside the month being listed.
        long first = LocalDate.now().withDayOfMonth(1).atStartOfDay(zone).toEpochSecond();
        // wu is late 600 s and then 1500 s, which must add up to 2100 s, shown as "35分钟" over
        // "2次". he's single record has go status 1 and no lateness, only the end status 4.
        record(shopId, wu, first, 3, 600, 1);
        record(shopId, wu, first + 86400, 3, 1500, 1);
        record(shopId, he, first, 1, 0, 4);

        // as the statistics tab opens it for the month's late arrivals
        AttendanceStatusListActivity.start(signIn, 2, 3, first);
        // start only queues an intent on signIn; it is read back here and launched by hand.
        Intent toList = nextIntent(signIn);
        assertEquals(AttendanceStatusListActivity.class.getName(), toList.getComponent().getClassName());
        Activity late = launch(toList);
        assertEquals("迟到", ((TextView) view(late, R.id.title_name)).getText().toString());
        RecyclerView list = view(late, R.id.rv_asl_clerks);
        // The list fills only after the backend answers, so frames are run until wu's name is
        // rendered.
        idleFramesUntil(() -> listTexts(list).contains("吴店员"), "the late clerks");
        List<String> shown = listTexts(list);
        // The header row counts late clerks; only wu qualifies, so it reads "迟到共1人".
        assertTrue(shown.toString(), shown.get(0).endsWith("迟到共1人"));
        assertTrue(shown.toString(), shown.containsAll(List.of("2次", "35分钟", "店员")));
        assertFalse("leaving early is not late", shown.contains("何店员"));

        // the clerk's days
        listRow(list, "吴店员").performClick();
        idle();
        // The same RecyclerView now shows the clerk's days, each with its own lateness in minutes:
        // 1500 s as 25 and 600 s as 10.
        idleFramesUntil(() -> listTexts(list).contains("上班迟到25分钟"), "the clerk's late days");
        assertTrue(listTexts(list).contains("上班迟到10分钟"));
        // Drains every intent already queued on this activity, so the next one read is the one
        // produced by the day click.
        while (nextStarted(late) != null) {
            // screens started before this one
        }
        listRow(list, "上班迟到10分钟").performClick();
        idle();
        Intent toCalendar = nextIntent(late);
        assertEquals(AttendancePunchCalendarActivity.class.getName(), toCalendar.getComponent().getClassName());
        // The calendar must open for wu, not for the signed-in owner; 0 is the fallback when the
        // extra is absent.
        assertEquals(wu, toCalendar.getIntExtra("user_id", 0));
    }
}
