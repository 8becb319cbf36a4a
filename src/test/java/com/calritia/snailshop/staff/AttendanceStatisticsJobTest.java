/*
 * Seeds a shop with two clerks in one group and a record of today for each. It then reads the
 * attendance home's statistics tab for the day and, after switching, for the month. The app
 * computes the day tip, the counters and the month rows from these two records, so every number
 * expected below traces back to them. The last step checks only the intent that the late counter
 * builds, without launching it.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.AttendanceHomeActivity;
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

/** Attendance «统计»: the team's day (who came, late, absent) and month (each clerk's days and hours). */
@RunWith(StartRunner.class)
public class AttendanceStatisticsJobTest {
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
    public void theTeamsDayAndMonthAreCounted() {
        Activity signIn = StartSupport.signIn(backend, "15300748041", "secret8041", "考勤统计店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int storeId = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shopId), "store_id");
        int late = backend.accounts().create("15300748042", "secret8042", "别家店").userId();
        backend.accounts().user(late).addProperty("truename", "钱店员");
        // The title set on this membership is the one the month row shows for the clerk.
        backend.shops().join(late, shopId, storeId, Shops.CLERK, "").addProperty("title", "美容师");
        int absent = backend.accounts().create("15300748043", "secret8043", "别家店").userId();
        backend.accounts().user(absent).addProperty("truename", "孙店员");
        backend.shops().join(absent, shopId, storeId, Shops.CLERK, "");
        // Both clerks are group members, so two people are expected, while only the late one has
        // punch times.
        backend.store().table("attendance_groups").insert("id", Json.obj("shop_id", shopId, "name", "早班组", "group_type", 1,
                "attendance_user", Json.arr(List.of(Json.obj("user_id", late), Json.obj("user_id", absent)))));
        // Midnight today in the device's zone, in epoch seconds; both records use it as their
        // date.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        // The tip and the late counter expect go_work_status 3 to count as late. In at 09:30 and
        // out at 18:00 gives 8.5 hours.
        backend.store().table("attendances").insert("id", Json.obj("shop_id", shopId, "user_id", late, "date", today,
                "go_work_status", 3, "after_work_status", 1, "actual_go_work_time", today + 9 * 3600 + 1800,
                "actual_after_work_time", today + 18 * 3600));
        // The tip expects status 5 on both halves to count as absent, so this clerk is expected
        // but not present.
        backend.store().table("attendances").insert("id", Json.obj("shop_id", shopId, "user_id", absent, "date", today,
                "go_work_status", 5, "after_work_status", 5));

        // the attendance home on its statistics tab (initPage 1), as the attendance notice opens it
        ActivityJump.pushJump(signIn, "attendance_notice", 1, null, false);
        Intent intent = nextIntent(signIn);
        assertEquals(AttendanceHomeActivity.class.getName(), intent.getComponent().getClassName());
        Activity home = launch(intent);
        // Two expected from the group, one present, one late, one absent, and none in any other
        // state.
        idleUntil(() -> "应到2人，实到1人，迟到1人，早退0人，旷工1人，缺卡0人，请假0人".equals(text(home, R.id.tv_ar_day_tip)),
                "today's attendance");
        assertEquals("1", text(home, R.id.tv_ar_late));
        assertEquals("1", text(home, R.id.tv_ar_completion));
        assertEquals("0", text(home, R.id.tv_ar_miss));

        // the month: each clerk's days and hours
        view(home, R.id.rb_ar_type_month).performClick();
        idle();
        View list = view(home, R.id.rv_ar_month_time);
        // Waits until the month list has a row for the late clerk.
        idleUntil(() -> listTexts(list).contains("钱店员（店员）"), "the month's clerks");
        assertEquals("排班人数：2", text(home, R.id.tv_ar_month_tip));
        List<String> row = texts(listRow(list, "钱店员（店员）"));
        // One day attended and 8.5 hours, from 09:30 to 18:00 on the single record.
        assertTrue(row.toString(), row.containsAll(List.of("美容师", "本月出勤总天数：1 天", "本月出勤总时长：8.5 小时")));
        // The absent clerk has no days attended.
        assertTrue(texts(listRow(list, "孙店员（店员）")).contains("本月出勤总天数：0 天"));

        // the late ones of the month
        click(home, R.id.progress_ar_late);
        Intent toLate = nextIntent(home);
        assertEquals(AttendanceStatusListActivity.class.getName(), toLate.getComponent().getClassName());
        // The late list is opened with type 2 and status 3, the same status the late record
        // carries.
        assertEquals(2, toLate.getIntExtra("type", 0));
        assertEquals(3, toLate.getIntExtra("status", 0));
    }
}
