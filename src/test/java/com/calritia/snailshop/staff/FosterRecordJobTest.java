/*
 * Posts one daily care record for a walk-in boarding task and checks the stored foster_comments
 * row. The row must hold the typed intake, the picked eating and mood options, the untouched bowel
 * default, the mark, no images and the push flag. The record screen is opened directly, with the
 * task id as the int extra taskId.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.FosterRecordActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Foster care «记录»: a care record of a boarding pet's day. */
@RunWith(StartRunner.class)
public class FosterRecordJobTest {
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
    public void aCareRecordIsPosted() {
        Activity signIn = StartSupport.signIn(backend, "13740010021", "secret10021", "寄养店");
        // Only the fields the record screen needs are seeded, and the saved record is found again
        // through this task_id.
        int taskId = Json.integer(backend.store().table("foster_tasks").insert("task_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "memberId", -1, "customerName", "散客", "customerPetName", "球球",
                "status", 1)), "task_id");

        // as the day tab of the foster order opens it
        Intent intent = new Intent(signIn, FosterRecordActivity.class);
        intent.putExtra("taskId", taskId);
        Activity record = launch(intent);
        assertEquals("记录", ((TextView) view(record, R.id.title_name)).getText().toString());

        // 150 is typed bare, and the stored foodIntake must read 食量150g.
        type(record, R.id.ed_fosterRecord_intake, "150");
        // Each option row opens a choice list, and the wanted entry is then clicked by its text.
        click(record, R.id.tv_fosterRecord_eat);
        clickText(record, "食欲减退");
        click(record, R.id.tv_fosterRecord_mood);
        clickText(record, "精神沉郁");
        type(record, R.id.ed_fosterRecord_mark, "下午有点打喷嚏");
        click(record, R.id.tv_fosterRecord_save);
        // Posting goes through the backend, so the test waits for the screen to finish.
        idleUntil(record::isFinishing, "the record to be posted");

        assertTrue(ShadowToast.showedToast("发布成功！"));
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        List<JsonObject> saved = backend.store().table("foster_comments").where("task_id", taskId);
        assertEquals(1, saved.size());
        JsonObject r = saved.get(0);
        assertEquals("食量150g", Json.str(r, "foodIntake"));
        assertEquals("食欲减退", Json.str(r, "eating"));
        // Bowel was never picked, so its default 排便正常 is stored.
        assertEquals("排便正常", Json.str(r, "bowel"));
        assertEquals("精神沉郁", Json.str(r, "mood"));
        assertEquals("下午有点打喷嚏", Json.str(r, "mark"));
        // With no photos, images is stored as an empty string.
        assertEquals("", Json.str(r, "images"));
        assertEquals(1, Json.integer(r, "is_push")); // the owner is told by default
    }
}
