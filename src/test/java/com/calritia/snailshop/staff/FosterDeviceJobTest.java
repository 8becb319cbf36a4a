/*
 * Drives the shop's live-device screens end to end against an in-process backend. Each test signs
 * in, either seeds the live_devices table or leaves it empty, and opens LiveDeviceListActivity. It
 * then follows the intents the list fires into the device editor. A screen launched from an intent
 * does not report back to the list on its own, so the tests hand results to the list themselves,
 * then check both the rows shown and the stored rows. setUp starts the app on a fresh backend
 * before every test and tearDown stops it, so no table contents carry over between tests.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.LiveDeviceListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Foster care: binding, editing and unbinding a monitoring device («智能监控设备»). */
@RunWith(StartRunner.class)
public class FosterDeviceJobTest {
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
     * Rows of live_devices for the current shop. CustomApp.shopId is read on each call, so it
     * follows whichever shop the test signed in as; every test here calls this only after signIn.
     */
    private List<JsonObject> devices() {
        return backend.store().table("live_devices").where("shop_id", CustomApp.shopId);
    }

    @Test
    public void bindingADeviceFromTheListStoresItAndReloadsTheList() {
        Activity signIn = StartSupport.signIn(backend, "13800001011", "secret1011", "寄养店");
        // Seeding the device before the list opens makes the first load show exactly one row,
        // which the wait below depends on.
        backend.store().table("live_devices").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "name", "猫舍一号", "zb_hls_url", "http://cam/1.m3u8", "zb_rtmp_url", ""));
        Activity list = launch(new Intent(signIn, LiveDeviceListActivity.class));
        RecyclerView rows = view(list, R.id.rvSimple);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1, "the bound device");

        // The title's right image leads to the setup screen. Its intent is kept so that the same
        // request can be answered on the list later.
        click(list, R.id.title_right_img);
        Intent toSetup = nextIntent(list);
        Activity setup = launch(toSetup);
        type(setup, R.id.ed_device_name, "狗舍二号");
        type(setup, R.id.ed_device_rtmp_url, "rtmp://cam/2");
        click(setup, R.id.btn_edit_device_confirm);
        idleUntil(setup::isFinishing, "the setup screen to close");

        // The editor finishes with RESULT_OK once saved. Index 1 is taken as the new row, with the
        // seeded device first.
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        assertEquals(2, devices().size());
        JsonObject added = devices().get(1);
        assertEquals("狗舍二号", Json.str(added, "name"));
        assertEquals("rtmp://cam/2", Json.str(added, "zb_rtmp_url"));

        // The launched editor does not deliver its result to the list by itself, so the result is
        // handed over here. The list reloads on it, and the wait below expects two rows.
        shadowOf(list).receiveResult(toSetup, Activity.RESULT_OK, null);
        idleUntil(() -> rows.getAdapter().getItemCount() == 2, "the list reloaded with the new device");
        assertTrue(texts(list).contains("狗舍二号"));
    }

    @Test
    public void aDeviceIsRenamedAndUnboundFromItsSettings() {
        Activity signIn = StartSupport.signIn(backend, "13800001012", "secret1012", "寄养店");
        int id = Json.integer(backend.store().table("live_devices").insert("id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", "猫舍一号", "zb_hls_url", "http://cam/1.m3u8",
                "zb_rtmp_url", "")), "id");
        Activity list = launch(new Intent(signIn, LiveDeviceListActivity.class));
        RecyclerView rows = view(list, R.id.rvSimple);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1, "the bound device");

        // the row's settings: the device's editor, filled in
        rows.getChildAt(0).findViewById(R.id.fl_item_ld_setting).performClick();
        // The editor opens with the stored name filled in. After the rename the device count stays
        // at one, so saving updates the row rather than adding one.
        Activity edit = launch(nextIntent(list));
        assertEquals("猫舍一号", ((android.widget.EditText) view(edit, R.id.ed_device_name)).getText().toString());
        type(edit, R.id.ed_device_name, "猫舍一号（新）");
        click(edit, R.id.btn_edit_device_confirm);
        idleUntil(edit::isFinishing, "the editor to close");
        assertEquals("猫舍一号（新）", Json.str(backend.store().table("live_devices").get(id), "name"));
        assertEquals(1, devices().size());

        // again, and unbind it from the title's delete
        rows.getChildAt(0).findViewById(R.id.fl_item_ld_setting).performClick();
        Activity del = launch(nextIntent(list));
        // The title's right text asks for confirmation in a MaterialDialog. Its positive button
        // removes the row and closes the editor with RESULT_OK.
        click(del, R.id.tv_title_right);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(del::isFinishing, "the editor to close after unbinding");
        assertEquals(Activity.RESULT_OK, shadowOf(del).getResultCode());
        assertTrue(devices().isEmpty());
    }

    @Test
    public void aDeviceNeedsANameAndAStreamAddress() {
        Activity signIn = StartSupport.signIn(backend, "13800001013", "secret1013", "寄养店");
        Activity list = launch(new Intent(signIn, LiveDeviceListActivity.class));
        // no device yet: the list asks to bind one at once
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(),
                "the bind-now question");
        // With no device stored, the list asks at once whether to bind one. The positive button
        // leads to the same setup screen that the title image opens.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        Activity setup = launch(nextIntent(list));

        // Validation runs name first, then stream address. With both fields empty only the name
        // toast shows, and a name alone still needs an HLS or RTMP address. Neither attempt closes
        // the screen or stores a row.
        click(setup, R.id.btn_edit_device_confirm);
        assertEquals("请填写设备名称", lastToast());
        type(setup, R.id.ed_device_name, "前台");
        click(setup, R.id.btn_edit_device_confirm);
        assertEquals("请填写HLS直播地址或RTMP直播地址", lastToast());
        assertFalse(setup.isFinishing());
        assertTrue(devices().isEmpty());
    }
}
