/*
 * Checks the rota of a fixed-time group. It opens the rota from the group's row on the settings
 * tab, then shows that a cycle is refused for a fixed group and that one day can be set to work at
 * custom hours. cellText finds a person's row by their name and reads the status text of the child
 * at the given index, so the rota's text can be checked against the stored arrangement. The
 * dialogs open one after another, each taken as the latest dialog: first the day dialog, then the
 * work options, then the hour wheels.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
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
import com.calritia.snailshop.view.activity.AttendanceSchedulingActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/** Attendance: the rota's day dialog on a fixed group: no cycle, a work day at the hours chosen. */
@RunWith(StartRunner.class)
public class AttendanceSchedulingWorkTest {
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

    private static String cellText(RecyclerView table, String person, int day) {
        // day is a child index within the person's row view; the test reads index 1.
        return ((TextView) ((ViewGroup) listRow(table, person)).getChildAt(day).findViewById(R.id.tv_excel_as_status))
                .getText().toString();
    }

    @Test
    public void aFixedGroupsDayIsWorkedAtChosenHours() {
        Activity signIn = StartSupport.signIn(backend, "16900074201", "secret4201", "固定班店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // The owner's membership row gives the store id for joining the clerk.
        int storeId = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shopId), "store_id");
        int clerk = backend.accounts().create("16900074202", "secret4202", "别家店").userId();
        backend.accounts().user(clerk).addProperty("truename", "吴店员");
        backend.shops().join(clerk, shopId, storeId, Shops.CLERK, "");
        // Seven 1s in fixed_work_time with default hours 09:00:00 to 18:00:00; the rota is
        // expected to show these as 09:00-18:00 for the clerk.
        backend.store().table("attendance_groups").insert("id", Json.obj("shop_id", shopId,
                "name", "固定组", "group_type", 1, "go_work", "09:00:00", "after_work", "18:00:00",
                "fixed_work_time", Json.arr(List.of(1, 1, 1, 1, 1, 1, 1)),
                "attendance_user", Json.arr(List.of(Json.obj("user_id", clerk, "user_name", "吴店员")))));

        ActivityJump.pushJump(signIn, "attendance_notice", 2, null, false);
        Activity home = launch(nextIntent(signIn));
        RecyclerView groups = view(home, R.id.rv_attendance_setting);
        idleUntil(() -> {
            idleFor(16);
            return groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2;
        }, "the group");
        // The row's scheduling button opens the rota for this group.
        row(groups, 0).findViewById(R.id.tv_item_as_scheduling).performClick();
        Intent toRota = nextIntent(home);
        assertEquals(AttendanceSchedulingActivity.class.getName(), toRota.getComponent().getClassName());
        Activity rota = launch(toRota);
        RecyclerView table = AttendanceCycleJobTest.rows(view(rota, R.id.table_attendance_scheduling));
        // Waits until the table's row list holds two items before reading the clerk's row.
        idleUntil(() -> table.getAdapter().getItemCount() == 2, "the rota");
        assertEquals("09:00-18:00", cellText(table, "吴店员", 1));

        // a fixed group has no cycle
        ((ViewGroup) listRow(table, "吴店员")).getChildAt(1).findViewById(R.id.ll_excel_as_root).performClick();
        idle();
        // Tapping the clerk's cell at index 1 opened the day dialog.
        Dialog day = latestDialog();
        day.findViewById(R.id.tv_dialog_as_cycle_type).performClick();
        // For a fixed group the cycle option is refused with a toast, and its section stays
        // hidden.
        assertTrue(ShadowToast.showedToast("固定制不支持按周期排班"));
        assertEquals(View.GONE, day.findViewById(R.id.ll_dialog_as_cycle).getVisibility());

        // work, at hours of its own: 10:30 to 20:00
        day.findViewById(R.id.tv_dialog_as_work).performClick();
        idle();
        MaterialDialog options = (MaterialDialog) latestDialog();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("默认时间(09:00-18:00)"));
        RecyclerView items = options.getRecyclerView();
        // Waits until the options list has laid out at least two children, so that item 1 exists
        // to be tapped.
        idleUntil(() -> items.getChildCount() > 1, "the dialog's items");
        items.getChildAt(1).performClick();
        idle();
        Dialog hours = latestDialog();
        ((WheelView) hours.findViewById(R.id.wv_start_hour)).setCurrentItem(10);
        ((WheelView) hours.findViewById(R.id.wv_start_minute)).setCurrentItem(30);
        ((WheelView) hours.findViewById(R.id.wv_end_hour)).setCurrentItem(20);
        // Here each wheel index equals its value. Start hour 10, start minute 30 and end hour 20,
        // with the end minute left at its first item, give 10:30-20:00 for both the cell and the
        // stored work_time.
        hours.findViewById(R.id.tv_confirm).performClick();
        // The cell changes once the backend has saved the day.
        idleUntil(() -> "10:30-20:00".equals(cellText(table, "吴店员", 1)), "the day's hours in the rota");
        assertTrue(ShadowToast.showedToast("设置成功"));
        JsonObject arranged = backend.store().table("attendance_arrangements").first(a -> Json.integer(a, "user_id") == clerk);
        // The day is stored as a work day, working_status 1, with the chosen hours as text.
        assertEquals(1, Json.integer(arranged, "working_status"));
        assertEquals("10:30-20:00", Json.str(arranged, "work_time"));
    }
}
