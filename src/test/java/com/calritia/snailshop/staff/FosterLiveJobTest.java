/*
 * Checks the live tab of a single boarding order. One order is tied to a stored device and another
 * has device_id 0. liveTab opens an order the way a foster notice does, selects its third tab and
 * returns the FosterCareNewLiveFragment's view, remembering the opened screen in detail. The order
 * with a device shows the player titled with the device name. The other shows the empty panel,
 * whose tip opens AddFosterCareActivity with that order.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.fragment.FosterCareNewLiveFragment;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** Foster care: a boarding order's live picture «寄养直播», or the way to give it a device. */
@RunWith(StartRunner.class)
public class FosterLiveJobTest {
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
     * Stores an order with status 1 for shopId, spanning a day before and a day after now.
     * deviceId 0 leaves it without a device. Returns the generated task_id.
     */
    private int task(int shopId, String pet, int deviceId) {
        long now = backend.now();
        return Json.integer(backend.store().table("foster_tasks").insert("task_id", Json.obj("shop_id", shopId,
                "memberId", -1, "kind", 3, "type", 2, "actionTime", now - 86400, "endTime", now + 86400,
                "customerName", "周先生", "customerPhone", "13740010059", "customerPetName", pet,
                "customerPetSpecies", "泰迪", "customerPetSex", 1, "customerPetKind", 1, "status", 1,
                "device_id", deviceId)), "task_id");
    }

    /** The order's screen last opened. */
    private Activity detail;

    /** The order's «寄养直播» tab, as the foster notice opens the order. */
    private View liveTab(Activity signIn, int taskId) {
        // Each call opens a new order screen and overwrites detail. The nextIntent check at the
        // end therefore reads the screen of the last order opened, the one without a device.
        ActivityJump.pushJump(signIn, "foster_notice", taskId, null, false);
        detail = launch(nextIntent(signIn));
        TabLayout tabs = view(detail, R.id.tbl_fcn_detail);
        // Tab index 2 can only be read once all four tabs exist, hence the wait first.
        idleUntil(() -> tabs.getTabCount() == 4, "the order's tabs");
        assertEquals("寄养直播", String.valueOf(tabs.getTabAt(2).getText()));
        tabs.getTabAt(2).select();
        idle();
        // Returns the view of the first FosterCareNewLiveFragment among the manager's fragments.
        // If none is found, the test fails with an AssertionError.
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof FosterCareNewLiveFragment) return f.getView();
        }
        throw new AssertionError("no live tab");
    }

    @Test
    public void anOrdersDeviceIsPlayedAndOneWithoutIsOfferedADevice() {
        Activity signIn = signIn(backend, "15100000022", "secret0022", "寄养直播店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int device = Json.integer(backend.store().table("live_devices").insert("id", Json.obj("shop_id", shopId,
                "name", "猫舍一号", "zb_hls_url", "http://live.example/cat.m3u8", "zb_rtmp_url", "")), "id");
        int watched = task(shopId, "球球", device);
        int unwatched = task(shopId, "豆豆", 0);

        View live = liveTab(signIn, watched);
        StandardGSYVideoPlayer player = live.findViewById(R.id.pl_fcl_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("猫舍一号", player.getTitleTextView().getText().toString());
        assertEquals(View.GONE, live.findViewById(R.id.ll_fcl_empty).getVisibility());

        // device_id 0 counts as no device: the player is hidden, and the empty panel with an
        // enabled tip is shown instead.
        View none = liveTab(signIn, unwatched);
        assertEquals(View.GONE, none.findViewById(R.id.pl_fcl_player).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_fcl_empty).getVisibility());
        TextView tips = none.findViewById(R.id.tv_fcl_tips);
        assertTrue(tips.getText().toString(), tips.getText().toString().startsWith("您还未添加直播设备"));
        assertTrue(tips.isEnabled());

        // «前去添加»: the order's edit screen, where a device is chosen
        tips.performClick();
        idle();
        android.content.Intent toEdit = nextIntent(detail);
        assertEquals("com.calritia.snailshop.view.activity.AddFosterCareActivity", toEdit.getComponent().getClassName());
        // The order travels as a parcelable TasksBean under the key task, carrying the id of the
        // order without a device.
        com.calritia.snailshop.bean.FosterCareListBean.TasksBean sent = toEdit.getParcelableExtra("task");
        assertEquals(unwatched, sent.getTask_id());
    }
}
