/*
 * Follows a monitoring camera through the UI from binding to renaming to unbinding, checking the
 * live_devices rows in the fake backend after each step. The list is opened as the monitoring
 * notice would open it, and with no camera yet it offers to bind one. The same setup screen
 * validates input, saves and deletes. It is started for a result each time, and the test hands
 * that result back to the list by hand before waiting for the list to refresh.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.LiveDeviceListActivity;
import com.calritia.snailshop.view.activity.LiveDeviceSetupActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Live monitoring: a camera is bound «智能监控设备», renamed and unbound again. */
@RunWith(StartRunner.class)
public class LiveDeviceSetupJobTest {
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

    /** The setup screen the list started for a result. */
    private static ShadowActivity.IntentForResult setupFrom(Activity list) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        idleFramesUntil(() -> {
            ShadowActivity.IntentForResult r;
            while ((r = shadowOf(list).getNextStartedActivityForResult()) != null) {
                if (LiveDeviceSetupActivity.class.getName().equals(r.intent.getComponent().getClassName())) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        }, "the device setup");
        return found[0];
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    @Test
    public void aCameraIsBoundRenamedAndUnbound() {
        Activity signIn = StartSupport.signIn(backend, "13740010504", "secret10504", "监控店");
        // The shop id comes from the app-wide value set at sign-in, and it is parsed because
        // backend rows hold it as an integer.
        int shopId = Integer.parseInt(CustomApp.shopId);

        // as the monitoring notice opens the list: no camera yet, so it offers to bind one
        ActivityJump.pushJump(signIn, "foster_care_monitoring_notice", 0, null, false);
        Intent toList = nextIntent(signIn);
        assertEquals(LiveDeviceListActivity.class.getName(), toList.getComponent().getClassName());
        Activity list = launch(toList);
        // The offer only appears once the list's empty result has arrived, so the test waits on
        // the dialog texts rather than checking at once.
        idleFramesUntil(() -> String.join("", dialogTexts()).contains("未检测到您绑定的设备，是否立即绑定？"), "the offer to bind");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult toBind = setupFrom(list);
        Activity bind = launch(toBind.intent);
        // When binding a new camera the title's right-hand action is hidden; the same view is
        // expected to be visible when an existing camera is edited.
        assertEquals(View.GONE, view(bind, R.id.tv_title_right).getVisibility());

        // Validation runs in a fixed order: an empty name is rejected first, then a missing stream
        // address. The HLS address alone is enough for the save to go through.
        click(bind, R.id.btn_edit_device_confirm);
        assertTrue(ShadowToast.showedToast("请填写设备名称"));
        fill(bind, R.id.ed_device_name, "猫舍一号");
        click(bind, R.id.btn_edit_device_confirm);
        assertTrue(ShadowToast.showedToast("请填写HLS直播地址或RTMP直播地址"));
        fill(bind, R.id.ed_device_hls_url, "https://live.example/cat1.m3u8");
        click(bind, R.id.btn_edit_device_confirm);
        idleFramesUntil(bind::isFinishing, "the camera to be bound");
        List<JsonObject> devices = backend.store().table("live_devices").where("shop_id", shopId);
        assertEquals(1, devices.size());
        JsonObject device = devices.get(0);
        assertEquals("猫舍一号", Json.str(device, "name"));
        assertEquals("https://live.example/cat1.m3u8", Json.str(device, "zb_hls_url"));
        // The setup screen's result is not delivered to the list automatically here, so it is
        // passed over explicitly; only then does the list reload and show the new camera.
        shadowOf(list).receiveResult(toBind.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        RecyclerView rows = view(list, R.id.rvSimple);
        idleFramesUntil(() -> listTexts(rows).contains("猫舍一号"), "the bound camera in the list");

        // its settings: renamed
        listRow(rows, "猫舍一号").findViewById(R.id.fl_item_ld_setting).performClick();
        idle();
        ShadowActivity.IntentForResult toEdit = setupFrom(list);
        Activity edit = launch(toEdit.intent);
        // Opened from a row's settings icon, the setup screen comes pre-filled with the stored
        // name and shows the delete action.
        assertEquals("猫舍一号", ((EditText) view(edit, R.id.ed_device_name)).getText().toString());
        assertEquals(View.VISIBLE, view(edit, R.id.tv_title_right).getVisibility());
        fill(edit, R.id.ed_device_name, "猫舍大厅");
        click(edit, R.id.btn_edit_device_confirm);
        idleFramesUntil(edit::isFinishing, "the camera to be renamed");
        // This reads the object fetched before the rename, so the check expects the store to
        // update the row in place; the count check below confirms that no second row was added.
        assertEquals("猫舍大厅", Json.str(device, "name"));
        assertEquals(1, backend.store().table("live_devices").where("shop_id", shopId).size());
        shadowOf(list).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idleFramesUntil(() -> listTexts(rows).contains("猫舍大厅"), "the new name in the list");

        // unbound, after a confirmation
        listRow(rows, "猫舍大厅").findViewById(R.id.fl_item_ld_setting).performClick();
        idle();
        // No result is handed back after removal; the test only checks that the backend row is
        // gone.
        Activity remove = launch(setupFrom(list).intent);
        click(remove, R.id.tv_title_right);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认删除该设备？", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        idleFramesUntil(remove::isFinishing, "the camera to be unbound");
        assertTrue(backend.store().table("live_devices").where("shop_id", shopId).isEmpty());
    }
}
