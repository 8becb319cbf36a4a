/*
 * Drives two attendance screens of the signed-in shop against the local backend: adding a group
 * from the settings tab, and correcting one half of a day's attendance record. Each test signs in
 * and seeds rows straight into the backend's store. It opens the screen with the intent the app
 * itself would send, then checks both what the user sees (toasts, closing, result code) and the
 * stored rows. setUp must run first, since every helper reads the backend field it fills, and
 * tearDown stops the app after each test.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.AttendanceBean;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.AttendanceGroupAddActivity;
import com.calritia.snailshop.view.activity.AttendanceModifyActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Attendance: the groups of «考勤设置», and correcting an attendance result «修改考勤结果». */
@RunWith(StartRunner.class)
public class AttendanceJobTest {
    /**
     * Made fresh for each test in setUp; the helpers and tests seed and read its store.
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

    private JsonObject group(String name, int type) {
        return backend.store().table("attendance_groups").insert("id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "group_type", type, "address", "人民路1号",
                "effective_distance", 100, "go_work", "09:00", "after_work", "18:00",
                "attendance_user", Json.arr(List.of(Json.obj("user_id", 8, "user_name", "小刘")))));
    }

    /** The attendance home on its settings tab, as the attendance notice opens it (initPage 2). */
    private Activity openSettings(Activity from, int rows) {
        // ActivityJump only queues the home screen's intent, so nextIntent picks it up and launch
        // starts it under test; page 2 is the settings tab.
        ActivityJump.pushJump(from, "attendance_notice", 2, null, false);
        Activity home = launch(nextIntent(from));
        RecyclerView list = view(home, R.id.rv_attendance_setting);
        // the groups, then the footer with the add button
        idleUntil(() -> {
            idleFor(16);
            // The list ends with a footer, hence rows + 1. Checking the child count as well waits
            // until the items are laid out, not just loaded, so later clicks find their views.
            // With rows 0 only the footer holding the add button is there.
            return list.getAdapter().getItemCount() == rows + 1 && list.getChildCount() == rows + 1;
        }, "the shop's attendance groups");
        return home;
    }

    @Test
    public void aNewGroupNeedsANameAndMembers() {
        Activity signIn = StartSupport.signIn(backend, "13800000812", "secret812", "考勤店");
        // A newly signed-in shop has no groups, so only the footer appears.
        Activity home = openSettings(signIn, 0);

        click(home, R.id.iv_footer_as_add);
        Intent toAdd = nextIntent(home);
        assertEquals(AttendanceGroupAddActivity.class.getName(), toAdd.getComponent().getClassName());
        Activity add = launch(toAdd);
        // Saving with nothing filled in stops at the first check, the name.
        click(add, R.id.tv_aga_save);
        assertEquals("请设置考勤名称", lastToast());

        click(add, R.id.ll_aga_name);
        // The name row opens a MaterialDialog with a text input; setting its text and pressing the
        // positive button stands in for typing.
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("早班组");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        click(add, R.id.tv_aga_save);
        // With a name but no members, the save is refused at the next check.
        assertEquals("请选择考勤组员", lastToast());

        assertFalse(add.isFinishing());
        // Neither refusal closed the screen or wrote a group for the shop.
        assertTrue(backend.store().table("attendance_groups").where("shop_id", CustomApp.shopId).isEmpty());
    }

    @Test
    public void aMissedPunchIsCorrectedToNormal() {
        Activity signIn = StartSupport.signIn(backend, "13800000813", "secret813", "考勤店");
        long nine = 1765846800L; // 2025-12-16 09:00 (+08:00)
        // The tip check below expects go_work_status 2 to show as a missed punch. The after-work
        // half is left at 1, so the test can show that only the going-to-work half changes.
        JsonObject record = backend.store().table("attendances").insert("id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "user_id", 8, "user_name", "小刘", "go_work_time", nine,
                "go_work_status", 2, "after_work_time", nine + 9 * 3600, "after_work_status", 1));
        // The screen takes the record as an AttendanceBean extra, so the stored row goes through
        // Gson the way the app's own data would.
        AttendanceBean bean = new com.google.gson.Gson().fromJson(record, AttendanceBean.class);

        // as the punch calendar opens it for the going-to-work half
        Intent intent = new Intent(signIn, AttendanceModifyActivity.class);
        intent.putExtra("isGoWork", true);
        intent.putExtra("attendance", bean);
        Activity modify = launch(intent);
        String tip = ((TextView) view(modify, R.id.tv_am_tip)).getText().toString();
        // The tip starts with the clerk's name and ends with the current result, the missed punch.
        assertTrue(tip, tip.startsWith("小刘") && tip.endsWith("考勤结果缺卡"));

        ((android.widget.RadioButton) view(modify, R.id.rb_am_status_one)).performClick();
        idle();
        type(modify, R.id.ed_am_mark, "忘记打卡");
        click(modify, R.id.tv_am_save);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(modify::isFinishing, "the screen to close after the change");

        assertEquals("修改成功", lastToast());
        // The screen closes with RESULT_OK so that its opener can reload.
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // These checks read the object returned by insert and expect the backend to update it in
        // place. The status is now 1, the typed remark is stored, the modified flag is set, and
        // the after-work status is left as it was.
        assertEquals(1, Json.integer(record, "go_work_status"));
        assertEquals("忘记打卡", Json.str(record, "go_work_mark"));
        assertEquals(1, Json.integer(record, "go_work_status_is_modify"));
        assertEquals(1, Json.integer(record, "after_work_status"));
    }
}
