/*
 * Checks that an open appointment's details screen leads to the editor and that saving there
 * updates the same backend task instead of adding one. Before each test, setUp builds a backend
 * and starts the app against it; tearDown stops the app afterwards. The helper task() writes a
 * tasks row straight into the backend's store for the signed-in user's shop, so it works only
 * after signIn has filled CustomApp.shopId and the user id. The test then walks the details
 * screen, the editor and the save, checking both the screens and the stored row.
 */
package com.calritia.snailshop.appoint;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.AppointmentCreateActivity;
import com.calritia.snailshop.view.activity.AppointmentDetailsActivity;
import com.google.gson.JsonObject;
import com.snail.shop.common.util.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import backend.BackendServer;
import backend.Json;

/** Appointments: editing an appointment «编辑预约» from its details. */
@RunWith(StartRunner.class)
public class AppointEditTest {
    /**
     * Replaced in setUp before each test; task() and the test seed and read its store.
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
     * Inserts a task with the given status, customer and mark, and fixed values for the rest:
     * 10:00 to 11:00 tomorrow, kind 2, type 1, one hour, with the signed-in user as both operator
     * and sole assigned user. Returns the id the store put under task_id; parseInt throws if
     * CustomApp.shopId is not numeric.
     */
    private int task(int status, String customer, String mark) {
        int owner = UserHelper.INSTANCE.getUserid();
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Tomorrow keeps the 10:00 slot in the future at any hour the test runs: started at 15:00
        // on one day, this still gives 10:00 the next day, as epoch seconds in the device's zone.
        long tomorrow = java.time.LocalDate.now().plusDays(1).atTime(10, 0)
                .atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        JsonObject t = backend.store().table("tasks").insert("task_id", Json.obj("shop_id", shopId,
                "action_time", tomorrow, "kind", 2, "type", 1, "status", status, "from_clock", "10:00",
                "end_clock", "11:00", "customer_name", customer, "customer_phone", "13900000931",
                "customer_pet_name", "团团", "customer_pet_species", "比熊", "time_long", "1小时", "mark", mark,
                "opt_user_id", owner, "users", java.util.List.of(Json.obj("user_id", owner)),
                "created", backend.now()));
        return Json.integer(t, "task_id");
    }

    /**
     * Reads the shared title bar text; used to tell which state a details or editor screen is in.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title_name)).getText().toString();
    }

    @Test
    public void anOpenAppointmentIsEditedFromItsDetails() {
        Activity home = signIn(backend, "13800009931", "secret9931", "编辑预约店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // An all-day schedule of 30-minute slots with no rest day; AppointmentCreateActivity,
        // which also serves as the editor, asks for the appointment times first when the shop has
        // none, as AppointTest shows.
        backend.store().table("appoint_times").insert("id", Json.obj("shop_id", shopId, "begin", "00:00",
                "end", "24:00", "interval", 30, "rest_day", ""));
        // Status 1 is the state the details title shows as 未完成预约, the one that offers 编辑.
        int id = task(1, "冯编辑", "原备注");

        // the details' title button 编辑 opens the editor for this task
        Intent intent = new Intent(home, AppointmentDetailsActivity.class);
        Bundle b = new Bundle();
        b.putInt("task_id", id);
        intent.putExtras(b);
        Activity details = launch(intent);
        // The details load asynchronously, so the title is polled before the edit button is
        // checked.
        idleUntil(() -> "未完成预约".equals(title(details)), "the open appointment");
        TextView edit = view(details, R.id.title_right_name);
        assertEquals(View.VISIBLE, edit.getVisibility());
        click(details, R.id.title_right_name);
        // The editor is only requested, not started; the test launches the captured intent itself
        // and checks it carries this task's id.
        Intent next = nextIntent(details);
        assertEquals(AppointmentCreateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getExtras().getInt("task_id"));

        Activity editor = launch(next);
        assertEquals("编辑预约", title(editor));
        TextView begin = view(editor, R.id.tv_apm_begin_time);
        // Waits on the customer name because the editor fills in the task after a load; the time,
        // length and mark are read only after it appears.
        idleUntil(() -> "冯编辑".equals(((TextView) view(editor, R.id.tv_header_apm_name)).getText().toString()),
                "the task in the editor");
        assertEquals("10:00", begin.getText().toString());
        assertEquals("1小时", ((TextView) view(editor, R.id.tv_apm_duration)).getText().toString());
        assertEquals("原备注", ((TextView) view(editor, R.id.ed_apm_mark)).getText().toString());

        type(editor, R.id.ed_apm_mark, "改成剪毛");
        click(editor, R.id.btn_apm_confirm);
        // Finishing the editor marks the save as done, so the stored row can be read after this.
        idleUntil(editor::isFinishing, "the saved edit");
        JsonObject saved = backend.store().table("tasks").get(id);
        assertEquals("改成剪毛", Json.str(saved, "mark"));
        assertEquals("冯编辑", Json.str(saved, "customer_name"));
        assertEquals(1, Json.integer(saved, "type"));
        assertEquals(1, Json.integer(saved, "status"));
        assertEquals("10:00", Json.str(saved, "from_clock"));
        assertEquals("11:00", Json.str(saved, "end_clock"));
        // Saving sets the operator to the signed-in user, the same one task() stored.
        assertEquals(UserHelper.INSTANCE.getUserid(), Json.integer(saved, "opt_user_id"));
        // no second task was made
        assertEquals(1, backend.store().table("tasks").find(t -> Json.integer(t, "shop_id") == shopId).size());
        // The editor hands the task id back with RESULT_OK, while the details screen stays open to
        // receive it.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());
        assertEquals(id, Shadows.shadowOf(editor).getResultIntent().getIntExtra("task_id", 0));
        assertFalse(details.isFinishing());
    }
}
