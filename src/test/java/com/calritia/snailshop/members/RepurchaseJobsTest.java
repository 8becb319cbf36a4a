/*
 * Drives the repurchase reminder detail screen end to end against a fake backend: a reminder row
 * is seeded, opened through the same jump a push uses, checked field by field, and then deleted
 * through its confirm dialog. Each test gets a fresh backend and started app in setUp, and stopApp
 * runs in tearDown, so rows seeded here stay in this test. The delete is tried twice in a set
 * order: first cancelled, to prove nothing is removed, then confirmed, to prove the row is gone
 * and the screen returns RESULT_OK.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.RepurchaseDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Repurchase reminders: a reminder's detail «待提醒回购» and deleting it. */
@RunWith(StartRunner.class)
public class RepurchaseJobsTest {
    /**
     * Fake server whose store the test seeds before acting and inspects afterwards; it is replaced
     * before each test.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend must exist before startApp, because the app is started against it.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * CustomApp.shopId is held as a string, so this parse only works once sign-in has set a
     * numeric id. Rows seeded with it belong to the shop the signed-in app is showing.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    @Test
    public void aReminderIsShownAndDeletedAfterConfirming() {
        // Sign-in has to come first, because the shopId() calls just below read the id it sets.
        Activity signIn = signIn(backend, "13900140010", "secret1410", "回购店");
        long date = 1893456000L; // 2030-01-01 08:00 in China
        JsonObject reminder = backend.store().table("repurchase_reminders").insert("id", Json.obj("shop_id", shopId(),
                "member_id", 0, "member_name", "散客", "phone", "13912340007", "pet_name", "豆豆", "species_name", "柯基",
                "reminder_date", date, "to_member", 1, "is_expired", 0,
                "product_list", List.of(Json.obj("product_id", 11, "name", "处方猫粮", "out_price", 168)),
                "user_list", List.of()));

        // as a repurchase push opens it (ActivityJump page "repurchase_reminder", the reminder)
        ActivityJump.pushJump(signIn, "repurchase_reminder", Json.integer(reminder, "id"), null, false, false);
        // The jump only produces a start intent, so the test takes that intent, checks its target
        // class and launches the activity itself.
        Intent i = nextIntent(signIn);
        assertEquals(RepurchaseDetailsActivity.class.getName(), i.getComponent().getClassName());
        Activity details = launch(i);
        TextView title = view(details, R.id.title_name);
        // The title is the value waited on, so the header and status fields asserted next are read
        // only after the reminder has been shown.
        idleUntil(() -> "待提醒回购".equals(title.getText().toString()), "the reminder");
        assertEquals("散客", ((TextView) view(details, R.id.tv_header_apm_name)).getText().toString());
        assertEquals("电话：13912340007", ((TextView) view(details, R.id.tv_header_apm_phone)).getText().toString());
        assertEquals("豆豆：柯基", ((TextView) view(details, R.id.tv_header_apm_pet)).getText().toString());
        assertEquals("待提醒", ((TextView) view(details, R.id.tv_rpd_status)).getText().toString());
        // The seeded to_member value of 1 must be shown as «是».
        assertEquals("是", ((TextView) view(details, R.id.tv_rpd_to_customer)).getText().toString());
        assertTrue(listTexts(view(details, R.id.rv_rpd_product)).contains("处方猫粮"));

        // «删除», then cancelled: kept
        click(details, R.id.title_right_name_left);
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认删除？", sure.getContentView().getText().toString());
        // The negative button cancels the delete. The next two checks prove the screen stays open
        // and the row is still in the store.
        sure.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertFalse(details.isFinishing());
        assertNotNull(backend.store().table("repurchase_reminders").get(Json.integer(reminder, "id")));

        click(details, R.id.title_right_name_left);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the positive button, the delete is asynchronous, so the test waits for the screen
        // to finish before it checks the result code.
        idleUntil(details::isFinishing, "the detail to close");
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        // A confirmed delete must remove the reminder row from the backend store.
        assertNull(backend.store().table("repurchase_reminders").get(Json.integer(reminder, "id")));
    }
}
