/*
 * Robolectric test of deleting an attendance group by long press in the attendance home's settings
 * list. Two groups are inserted through the group helper, and the list is awaited with
 * waitForRows. A long press on the first row opens a confirmation dialog. Its negative button must
 * leave the group in the store. Its positive button must remove the group, show the success toast
 * and shrink the list, leaving the other group in row 0.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Attendance «考勤设置»: deleting an attendance group by a long press on its row. */
@RunWith(StartRunner.class)
public class AttendanceGroupDeleteJobTest {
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
     * Inserts a flexible group with an address, a 100 distance and one member, and returns its
     * generated id. It reads CustomApp.shopId, so the test calls it only after signIn.
     */
    private int group(String name) {
        return Json.integer(backend.store().table("attendance_groups").insert("id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "group_type", -1, "address", "人民路1号",
                "effective_distance", 100, "go_work", "09:00", "after_work", "18:00",
                "attendance_user", Json.arr(List.of(Json.obj("user_id", 8, "user_name", "小刘"))))), "id");
    }

    /** The settings list, once it shows the groups and the add footer. */
    private static void waitForRows(RecyclerView list, int rows) {
        // The adapter holds one item per group plus the add footer, so two groups mean three
        // items; each poll advances the clock 16 ms.
        idleUntil(() -> {
            idleFor(16);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == rows + 1;
        }, rows + " attendance groups");
    }

    @Test
    public void aLongPressDeletesTheGroup() {
        Activity signIn = StartSupport.signIn(backend, "13740008001", "secret8001", "考勤店");
        int early = group("早班组");
        int late = group("晚班组");

        // the attendance home on its settings tab, as the attendance notice opens it
        ActivityJump.pushJump(signIn, "attendance_notice", 2, null, false);
        Activity home = launch(nextIntent(signIn));
        RecyclerView list = view(home, R.id.rv_attendance_setting);
        waitForRows(list, 2);
        View first = row(list, 0);
        // The rows here follow insertion order, so the first row's text begins with the first
        // group's name.
        assertTrue(texts(first).toString(), texts(first).get(0).startsWith("早班组"));

        // a press on the first row asks first; cancelling keeps the group
        first.performLongClick();
        idle();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertTrue(ask.getContentView().getText().toString().startsWith("是否确认删除考勤组"));
        // Cancelling must not delete: the store still holds the row afterwards.
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertNotNull(backend.store().table("attendance_groups").get(early));

        // Row 0 is looked up again rather than reusing first, since the list may have rebound its
        // views in the meantime.
        row(list, 0).performLongClick();
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("删除成功"), "the group to be deleted");
        // Waiting for one group plus the footer confirms that the list reloaded after the
        // deletion.
        waitForRows(list, 1);

        // get returns null for the deleted id, while the other group stays in the store.
        assertEquals(null, backend.store().table("attendance_groups").get(early));
        assertNotNull(backend.store().table("attendance_groups").get(late));
        assertTrue(texts(row(list, 0)).get(0).startsWith("晚班组"));
    }
}
