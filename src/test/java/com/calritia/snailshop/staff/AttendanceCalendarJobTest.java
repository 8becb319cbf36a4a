/*
 * Robolectric test of the attendance calendar reached through the attendance_abnormal push. One
 * attendance row for today is inserted with its clock-in marked 2, and the push opens
 * AttendancePunchCalendarActivity for that user, whose summary shows one missed day and zero
 * normal. Tapping the clock-in card's edit control opens AttendanceModifyActivity with isGoWork
 * true. Choosing the first status, adding a remark and confirming updates the stored row. Feeding
 * the modify screen's result back to the calendar makes it reload, moving the day from missed to
 * normal and showing the remark.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.AttendanceModifyActivity;
import com.calritia.snailshop.view.activity.AttendancePunchCalendarActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Json;

/**
 * Attendance «员工考勤»: a clerk's month (as the abnormal-attendance notice opens it), and
 * correcting today's missed punch from there «修改考勤结果».
 */
@RunWith(StartRunner.class)
public class AttendanceCalendarJobTest {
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
    public void aMissedPunchIsSeenAndCorrected() {
        Activity signIn = StartSupport.signIn(backend, "13740008071", "secret8071", "考勤店");
        // Epoch seconds. The row's date and punch times derive from it: go_work_time is now -
        // 3600, after_work_time is now + 3600, and the actual clock-out is now.
        long now = System.currentTimeMillis() / 1000;
        // The final status check reads this same object, so the test relies on insert returning
        // the stored instance that the backend later updates.
        JsonObject today = backend.store().table("attendances").insert("id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "user_id", 71, "user_name", "小周", "date", now, "group_type", 1,
                "name", "早班组", "working_status", 1, "go_work_time", now - 3600, "after_work_time", now + 3600,
                "go_work_status", 2, "after_work_status", 1, "actual_after_work_time", now));

        Bundle b = new Bundle();
        // The payload is today's timestamp as a string, and the push id 71 equals the inserted
        // row's user_id.
        b.putString("url", String.valueOf(now));
        ActivityJump.pushJump(signIn, "attendance_abnormal", 71, b, false);
        Intent intent = nextIntent(signIn);
        assertEquals(AttendancePunchCalendarActivity.class.getName(), intent.getComponent().getClassName());
        Activity calendar = launch(intent);
        // The title includes the user's name only once the month has loaded, so it serves as the
        // load signal.
        idleUntil(() -> text(calendar, R.id.title_name).equals("员工考勤（小周）"), "the clerk's month");
        assertEquals("0", text(calendar, R.id.tv_apc_ormal));
        assertEquals("1", text(calendar, R.id.tv_apc_miss));
        assertEquals(View.VISIBLE, view(calendar, R.id.cl_vas_root).getVisibility());
        assertEquals("早班组", text(calendar, R.id.tv_vas_up_group_name));

        // the missed punch in is corrected to normal
        View edit = view(calendar, R.id.tv_vas_up_status_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        click(calendar, R.id.tv_vas_up_status_edit);
        Intent toModify = nextIntent(calendar);
        assertEquals(AttendanceModifyActivity.class.getName(), toModify.getComponent().getClassName());
        // isGoWork true means the correction targets the clock-in punch, not the clock-out.
        assertTrue(toModify.getBooleanExtra("isGoWork", false));
        Activity modify = launch(toModify);
        ((android.widget.RadioButton) view(modify, R.id.rb_am_status_one)).performClick();
        // Lets the status selection take effect before the remark is typed.
        idle();
        type(modify, R.id.ed_am_mark, "外出采购");
        click(modify, R.id.tv_am_save);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The confirmation's positive button sends the change; the screen finishes only after the
        // save returns.
        idleUntil(modify::isFinishing, "the correction to be saved");
        assertEquals(1, Json.integer(today, "go_work_status"));

        // Robolectric does not route results between activities started this way. The modify
        // screen's result is therefore delivered by hand with RESULT_OK, which is what makes the
        // calendar reload.
        shadowOf(calendar).receiveResult(toModify, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        idleUntil(() -> "1".equals(text(calendar, R.id.tv_apc_ormal)), "the month to be reloaded");
        // Before the correction the summary read zero normal and one missed; after it, the same
        // day counts as one normal and zero missed.
        assertEquals("0", text(calendar, R.id.tv_apc_miss));
        assertEquals("外出采购", text(calendar, R.id.tv_vas_up_mark));
    }
}
