/*
 * Robolectric test that edits an existing attendance group. A row is inserted directly into the
 * fake backend's attendance_groups table, and a matching AttendanceGroupBean is passed to
 * AttendanceGroupAddActivity as the "group" extra. The test changes the name through a
 * MaterialDialog input. Saving must then write the new name to that same row, keep its address and
 * member ids, and show the success toast.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.AttendanceGroupBean;
import com.calritia.snailshop.view.activity.AttendanceGroupAddActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.calritia.snailshop.start.StartRunner;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Staff attendance: editing an attendance group «编辑考勤组» from the attendance settings. */
@RunWith(StartRunner.class)
public class AttendTest {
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
    public void renamingAnAttendanceGroupSavesItAtTheBackend() {
        Activity home = signIn(backend, "13800000801", "secret801", "考勤店");
        // Parsed from the string CustomApp.shopId after signIn; the inserted row uses it as
        // shop_id.
        int shopId = Integer.parseInt(CustomApp.shopId);
        // insert returns the stored object including its generated "id", which is read back here.
        int id = Json.integer(backend.store().table("attendance_groups").insert("id", Json.obj("shop_id", shopId,
                "name", "早班组", "group_type", -1)), "id");

        // the group as the settings list hands it over
        AttendanceGroupBean group = new AttendanceGroupBean();
        // The bean carries the row's generated id, which is how the later get(id) finds the saved
        // values.
        group.setId(id);
        group.setName("早班组");
        group.setGroup_type(-1);
        List<AttendanceGroupBean.AttendanceUserBean> users = new ArrayList<>();
        // Member id 8 is expected later as the first entry of the stored user_id array.
        users.add(new AttendanceGroupBean.AttendanceUserBean(8, "小刘"));
        group.setAttendance_user(users);
        group.setAddress("人民路1号");
        group.setEffective_distance(100);
        Intent intent = new Intent(home, AttendanceGroupAddActivity.class);
        intent.putExtra("group", group);
        Activity edit = launch(intent);

        click(edit, R.id.ll_aga_name);
        // The name row opens a MaterialDialog with an input field; its positive button confirms
        // the typed name.
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("晚班组");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        click(edit, R.id.tv_aga_save);
        // Saving completes asynchronously, so the test idles until the editor finishes before
        // reading the store.
        idleUntil(edit::isFinishing, "the editor to close after saving");

        JsonObject saved = backend.store().table("attendance_groups").get(id);
        assertEquals("晚班组", Json.str(saved, "name"));
        assertEquals("人民路1号", Json.str(saved, "address"));
        // Members are stored as an array of plain user ids, not as objects with names.
        assertEquals(8, saved.getAsJsonArray("user_id").get(0).getAsInt());
        // lastToast() only supplies the failure message; the check is whether the success toast
        // was shown at all.
        assertTrue(String.valueOf(lastToast()), org.robolectric.shadows.ShadowToast.showedToast("设置成功"));
    }
}
