/*
 * Two Robolectric tests of scheduled (group_type 0) attendance groups. Each signs in, creates a
 * second account joined to the shop as a clerk, and inserts a group containing that clerk. It then
 * opens the attendance home on its settings tab through the attendance_notice push. The first test
 * builds a work cycle from a template in AttendanceCycleAddActivity, hands it back to the group
 * editor, saves, and checks the stored cycle and the rota that opens next. The second edits single
 * days in AttendanceSchedulingActivity's table: leave, then rest, then back to the cycle. The
 * rows, cell and cellText helpers dig the row list and day cells out of the rota table.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.AttendanceCycleAddActivity;
import com.calritia.snailshop.view.activity.AttendanceGroupAddActivity;
import com.calritia.snailshop.view.activity.AttendanceSchedulingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/** Attendance: a scheduling group's work cycle «新增排班周期», then its rota «点击表格修改排班». */
@RunWith(StartRunner.class)
public class AttendanceCycleJobTest {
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

    /** The list inside the rota table (one row per person, the dates on top). */
    static RecyclerView rows(View panel) {
        // Depth-first search that returns panel itself if it is a RecyclerView, else the first one
        // found beneath it, or null when there is none.
        if (panel instanceof RecyclerView) return (RecyclerView) panel;
        if (panel instanceof ViewGroup) {
            // Children are visited in index order, so a list earlier in the tree wins over any
            // later one.
            for (int i = 0; i < ((ViewGroup) panel).getChildCount(); i++) {
                RecyclerView r = rows(((ViewGroup) panel).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void aCycleOfWorkAndRestDaysIsSetForTheGroup() {
        Activity signIn = StartSupport.signIn(backend, "13740008501", "secret8501", "排班店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // The store id is read from the signed-in user's user_shops row for this shop; joining the
        // clerk below needs it.
        int storeId = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shopId), "store_id");
        // The clerk gets an account of their own under a different shop name, then is joined to
        // this shop with the Shops.CLERK role.
        int clerk = backend.accounts().create("13740008502", "secret8502", "别家店").userId();
        backend.accounts().user(clerk).addProperty("truename", "孙店员");
        backend.shops().join(clerk, shopId, storeId, Shops.CLERK, "");
        // The group has fixed 09:00-18:00 times, one Wi-Fi entry and one member, but no cycle
        // fields, which is why the first save below is refused.
        JsonObject group = backend.store().table("attendance_groups").insert("id", Json.obj("shop_id", shopId,
                "name", "排班组", "group_type", 0, "go_work", "09:00:00", "after_work", "18:00:00",
                "wifi_data", Json.arr(List.of(Json.obj("wifi_mac", "a4:56:02:7c:11:e2", "wifi_name", "店里WiFi"))),
                "attendance_user", Json.arr(List.of(Json.obj("user_id", clerk, "user_name", "孙店员")))));

        // the group's edit button on the settings tab
        ActivityJump.pushJump(signIn, "attendance_notice", 2, null, false);
        // The push only records an intent; launch then starts it as the attendance home.
        Activity home = launch(nextIntent(signIn));
        RecyclerView groups = view(home, R.id.rv_attendance_setting);
        // Each poll advances the clock 16 ms so posted work runs. The expected count of 2 is the
        // single group plus the list's footer item.
        idleUntil(() -> {
            idleFor(16);
            return groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2;
        }, "the group");
        // Row 0 is the inserted group; its edit button starts the group editor.
        row(groups, 0).findViewById(R.id.tv_item_as_edit).performClick();
        Intent toEdit = nextIntent(home);
        assertEquals(AttendanceGroupAddActivity.class.getName(), toEdit.getComponent().getClassName());
        Activity edit = launch(toEdit);

        // Saving before a cycle exists is refused with a toast asking for one.
        click(edit, R.id.tv_aga_save);
        assertTrue(ShadowToast.showedToast("请设置排班周期"));

        // the cycle: a new one is a work day and a rest day
        click(edit, R.id.ll_aga_cycle);
        Intent toCycle = nextIntent(edit);
        assertEquals(AttendanceCycleAddActivity.class.getName(), toCycle.getComponent().getClassName());
        Activity cycle = launch(toCycle);
        assertEquals("新增排班周期", ((TextView) view(cycle, R.id.title_name)).getText().toString());
        RecyclerView days = view(cycle, R.id.rv_aca_days);
        // A new cycle starts with two days, a work day with the group's hours and a rest day;
        // listTexts flattens each row's texts in order.
        assertEquals(List.of("第1天", "09:00:00-18:00:00", "第2天", "休息"), listTexts(days));
        click(cycle, R.id.tv_aca_save);
        assertTrue(ShadowToast.showedToast("请设置周期名称"));

        // from the «做三休一» template, the second day made a rest day, named and planned 3 times
        click(cycle, R.id.tv_aca_template2);
        assertEquals("4", ((TextView) view(cycle, R.id.tv_aca_days)).getText().toString());
        tapRow(days, 1);
        clickText(cycle, "休息");
        assertEquals(List.of("第1天", "09:00:00-18:00:00", "第2天", "休息", "第3天", "09:00:00-18:00:00", "第4天", "休息"),
                listTexts(days));
        click(cycle, R.id.ll_aca_name);
        answer("隔天班");
        click(cycle, R.id.ll_aca_count);
        // The count typed here is 3, yet the stored cycle_times below is 4, the number of days in
        // the cycle.
        answer("3");
        click(cycle, R.id.tv_aca_save);
        assertTrue(cycle.isFinishing());
        // The cycle screen's result is handed to the editor by hand, with whatever code and intent
        // it set when finishing.
        shadowOf(edit).receiveResult(toCycle, shadowOf(cycle).getResultCode(), shadowOf(cycle).getResultIntent());
        idle();
        assertEquals("隔天班", ((TextView) view(edit, R.id.tv_aga_cycle)).getText().toString());

        // saved, the group's rota opens
        click(edit, R.id.tv_aga_save);
        idleUntil(edit::isFinishing, "the group to be saved");
        assertTrue(ShadowToast.showedToast("设置成功"));
        // These checks read the inserted group object without fetching it again, so they depend on
        // the store updating that instance in place.
        assertEquals("隔天班", Json.str(group, "cycle_name"));
        assertEquals(4, Json.integer(group, "cycle_times"));
        JsonArray saved = group.getAsJsonArray("work_time");
        assertEquals(4, saved.size());
        // Indexes 1 and 2 are days 2 and 3 of the cycle: rest (0), then work (1).
        assertEquals(0, Json.integer(saved.get(1).getAsJsonObject(), "is_working"));
        assertEquals(1, Json.integer(saved.get(2).getAsJsonObject(), "is_working"));

        // A successful save also starts the rota screen from the editor.
        Intent toRota = nextIntent(edit);
        assertEquals(AttendanceSchedulingActivity.class.getName(), toRota.getComponent().getClassName());
        Activity rota = launch(toRota);
        RecyclerView table = rows(view(rota, R.id.table_attendance_scheduling));
        // Two items are expected for a group with one member.
        idleUntil(() -> table.getAdapter().getItemCount() == 2, "the rota");
        List<String> week = texts(listRow(table, "孙店员"));
        long rest = week.stream().filter("休息"::equals).count();
        long work = week.stream().filter("09:00-18:00"::equals).count();
        // The row holds the name plus seven day cells. With a two-day alternation a week has 3 or
        // 4 rest days, depending on which day it starts on, so the bounds accept both.
        assertTrue(week.toString(), rest >= 3 && rest <= 4 && rest + work == 7 && week.contains("孙店员"));
    }
    /** The person's cell of the day (1 = the first shown) in the rota. */
    private static View cell(RecyclerView table, String person, int day) {
        // day is used directly as the child index, so day 1 is child 1 and child 0 is never
        // treated as a day; the clickable part is ll_excel_as_root inside it.
        return ((ViewGroup) listRow(table, person)).getChildAt(day).findViewById(R.id.ll_excel_as_root);
    }

    private static String cellText(RecyclerView table, String person, int day) {
        // Same child lookup as cell, reading that day's status text.
        return ((TextView) ((ViewGroup) listRow(table, person)).getChildAt(day).findViewById(R.id.tv_excel_as_status))
                .getText().toString();
    }

    @Test
    public void aClerksDaysAreArrangedInTheRota() {
        Activity signIn = StartSupport.signIn(backend, "13740008503", "secret8503", "排班店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int storeId = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shopId), "store_id");
        int clerk = backend.accounts().create("13740008504", "secret8504", "别家店").userId();
        backend.accounts().user(clerk).addProperty("truename", "钱店员");
        backend.shops().join(clerk, shopId, storeId, Shops.CLERK, "");
        // A one-day cycle working every day from 10:00 to 19:00. It differs from the group's
        // 09:00-18:00, so cell values can be told apart from the header's time.
        backend.store().table("attendance_groups").insert("id", Json.obj("shop_id", shopId,
                "name", "排班组", "group_type", 0, "go_work", "09:00:00", "after_work", "18:00:00",
                "cycle_name", "天天班", "cycle_times", 1, "plan_times", 1,
                "work_time", Json.arr(List.of(Json.obj("actual_go_work", "10:00:00", "actual_after_work", "19:00:00", "is_working", 1))),
                "attendance_user", Json.arr(List.of(Json.obj("user_id", clerk, "user_name", "钱店员")))));

        // the group's rota button on the settings tab
        ActivityJump.pushJump(signIn, "attendance_notice", 2, null, false);
        Activity home = launch(nextIntent(signIn));
        RecyclerView groups = view(home, R.id.rv_attendance_setting);
        idleUntil(() -> {
            idleFor(16);
            return groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2;
        }, "the group");
        row(groups, 0).findViewById(R.id.tv_item_as_scheduling).performClick();
        Intent toRota = nextIntent(home);
        assertEquals(AttendanceSchedulingActivity.class.getName(), toRota.getComponent().getClassName());
        Activity rota = launch(toRota);
        assertEquals("点击表格修改排班", ((TextView) view(rota, R.id.title_name)).getText().toString());
        RecyclerView table = rows(view(rota, R.id.table_attendance_scheduling));
        idleUntil(() -> table.getAdapter().getItemCount() == 2, "the rota");
        // Cells show the cycle's times cut to minutes, while the header line shows the group's own
        // times.
        assertEquals("10:00-19:00", cellText(table, "钱店员", 1));
        assertTrue(((TextView) view(rota, R.id.tv_attendance_scheduling_time)).getText().toString().contains("09:00-18:00"));

        // the first day: leave, with its reason
        cell(table, "钱店员", 1).performClick();
        // Lets the day dialog appear before ShadowDialog fetches it.
        idle();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_dialog_as_leave).performClick();
        ((TextView) d.findViewById(R.id.ed_dialog_as_leave)).setText("家里有事");
        // Confirming the leave stores one arrangement row for this clerk and shows the success
        // toast.
        d.findViewById(R.id.tv_dialog_as_leave_confirm).performClick();
        idleUntil(() -> ShadowToast.showedToast("设置成功"), "the leave to be arranged");
        idleUntil(() -> "请假".equals(cellText(table, "钱店员", 1)), "the leave in the rota");
        // Exactly one arrangement exists, with working_status 2 for leave and the typed reason.
        List<JsonObject> arranged = backend.store().table("attendance_arrangements").where("user_id", clerk);
        assertEquals(1, arranged.size());
        assertEquals(2, Json.integer(arranged.get(0), "working_status"));
        assertEquals("家里有事", Json.str(arranged.get(0), "ask_leave_mark"));

        // the second day: rest
        cell(table, "钱店员", 2).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_as_rest).performClick();
        idleUntil(() -> "休息".equals(cellText(table, "钱店员", 2)), "the rest day in the rota");
        // Day 3 still shows the cycle's times, so changing day 2 leaves the following day
        // untouched.
        assertEquals("10:00-19:00", cellText(table, "钱店员", 3));

        // the first day back on the cycle: the days after it follow the cycle again
        cell(table, "钱店员", 1).performClick();
        idle();
        d = ShadowDialog.getLatestDialog();
        // The cycle option lists the group's cycle by name; choosing it puts day 1 back on the
        // cycle.
        d.findViewById(R.id.tv_dialog_as_cycle_type).performClick();
        assertEquals("天天班", ((TextView) d.findViewById(R.id.tv_dialog_as_cycle)).getText().toString());
        d.findViewById(R.id.tv_dialog_as_cycle).performClick();
        // The test waits on day 2, not day 1, so the check also covers the rest day after it
        // returning to the cycle's times.
        idleUntil(() -> "10:00-19:00".equals(cellText(table, "钱店员", 2)), "the cycle to be restored");
        assertEquals("10:00-19:00", cellText(table, "钱店员", 1));
    }
}
