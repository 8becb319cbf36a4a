/*
 * Checks the «寄养日常» tab of a foster order's details: the list of daily records, deleting one by
 * long press, and where the add button leads. record() inserts foster_comments rows for one task
 * with fixed food, eating and bowel values and a given mood, mark and creation time. The test
 * makes an older and a newer record and opens the task through the foster notice jump. It then
 * selects the fourth tab and finds its FosterCareNewDayFragment to reach the list inside it.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.fragment.FosterCareNewDayFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Json;

/** Foster care: a boarding order's daily care records «寄养日常»: listed, one deleted, a new one asked for. */
@RunWith(StartRunner.class)
public class FosterDailyLogJobTest {
    /**
     * Replaced in setUp for every test.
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
     * Returns the new row's id so the test can look the row up after deleting it; created is in
     * seconds.
     */
    private int record(int shopId, int taskId, String mood, String mark, long created) {
        return Json.integer(backend.store().table("foster_comments").insert("id", Json.obj("shop_id", shopId,
                "task_id", taskId, "user_id", 1, "foodIntake", "食量150g", "eating", "食欲正常", "bowel", "排便正常",
                "mood", mood, "mark", mark, "images", "", "is_push", 1, "created", created)), "id");
    }

    @Test
    public void theDailyRecordsAreListedAndOneDeleted() {
        Activity signIn = signIn(backend, "15100000018", "secret0018", "寄养日常店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Times are taken from the backend's clock, not the device's.
        long now = backend.now();
        int taskId = Json.integer(backend.store().table("foster_tasks").insert("task_id", Json.obj("shop_id", shopId,
                "memberId", -1, "kind", 3, "type", 2, "actionTime", now - 2 * 86400, "endTime", now + 86400,
                "customerName", "周先生", "customerPhone", "13740010059", "customerPetName", "球球",
                "customerPetSpecies", "泰迪", "customerPetSex", 1, "customerPetKind", 1, "status", 1)), "task_id");
        // One record is a day old, the other an hour old, so the list order can be checked.
        int sneeze = record(shopId, taskId, "精神沉郁", "下午有点打喷嚏", now - 86400);
        record(shopId, taskId, "精神良好", "玩得很开心", now - 3600);

        // as the foster notice opens the order; its «寄养日常» tab
        ActivityJump.pushJump(signIn, "foster_notice", taskId, null, false);
        Activity detail = launch(nextIntent(signIn));
        TabLayout tabs = view(detail, R.id.tbl_fcn_detail);
        // The tab strip is filled after the order loads, so the test waits for all four tabs.
        idleUntil(() -> tabs.getTabCount() == 4, "the order's tabs");
        assertEquals("寄养日常", String.valueOf(tabs.getTabAt(3).getText()));
        tabs.getTabAt(3).select();
        idle();
        // Keeps the last FosterCareNewDayFragment found. If there is none, day stays null and the
        // next line throws.
        Fragment day = null;
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof FosterCareNewDayFragment) day = f;
        }
        View list = day.getView().findViewById(R.id.rvSimple);
        idleUntil(() -> listTexts(list).contains("下午有点打喷嚏"), "the daily records");
        // The newer record is listed first.
        assertTrue(listTexts(list).indexOf("玩得很开心") < listTexts(list).indexOf("下午有点打喷嚏"));
        // The summary line joins eating, bowel, mood and food intake with spaces, in that order.
        assertTrue(listTexts(list).contains("食欲正常 排便正常 精神沉郁 食量150g"));

        // a long press: «删除»
        listRow(list, "下午有点打喷嚏").performLongClick();
        idle();
        // The long press opens a list dialog, and row 0 is «删除».
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 0);
        idleUntil(() -> !listTexts(list).contains("下午有点打喷嚏"), "the record deleted");
        // The row is gone from the store, not just from the list.
        assertNull(backend.store().table("foster_comments").get(sneeze));
        assertTrue(listTexts(list).contains("玩得很开心"));

        // «添加记录» asks for a new record of this order
        day.getView().findViewById(R.id.btn_fcn_day_add).performClick();
        // The add button belongs to the fragment's own view, not the activity's.
        idle();
        Intent toRecord = nextIntent(detail);
        assertEquals("com.calritia.snailshop.activity.FosterRecordActivity", toRecord.getComponent().getClassName());
        assertEquals(taskId, toRecord.getIntExtra("taskId", 0));
        // Asking for a new record leaves the details open.
        assertFalse(detail.isFinishing());
    }
}
