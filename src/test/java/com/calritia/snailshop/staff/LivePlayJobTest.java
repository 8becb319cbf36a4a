/*
 * Seeds two devices for the signed-in shop, opens the device list as the monitoring notice would,
 * and taps the second device. It follows the resulting intent to the live player and checks that
 * the device travels as a parcelable extra. It also checks that the player shows the device's name
 * with full screen hidden and that the title bar's back control finishes the screen.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.LiveDeviceBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.LivePlayActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** Foster care: a monitoring device's live picture «智能监控设备», opened from the shop's devices. */
@RunWith(StartRunner.class)
public class LivePlayJobTest {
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
    public void aDevicesLivePictureIsPlayed() {
        Activity signIn = signIn(backend, "15100000013", "secret0013", "寄养监控店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // The first device has an empty RTMP address and the second has both addresses, so the
        // tapped row carries a real RTMP value to compare on the extra.
        backend.store().table("live_devices").insert("id", Json.obj("shop_id", shopId, "name", "猫舍一号",
                "zb_hls_url", "http://live.example/cat.m3u8", "zb_rtmp_url", ""));
        backend.store().table("live_devices").insert("id", Json.obj("shop_id", shopId, "name", "狗舍二号",
                "zb_hls_url", "http://live.example/dog.m3u8", "zb_rtmp_url", "rtmp://live.example/dog"));

        // as the monitoring notice opens the devices (ActivityJump page "foster_care_monitoring_notice")
        ActivityJump.pushJump(signIn, "foster_care_monitoring_notice", 0, null, false, false);
        // The jump is not launched by itself: nextIntent takes the intent that the sign-in screen
        // started, and launch brings it up.
        Activity devices = launch(nextIntent(signIn));
        View list = view(devices, R.id.rvSimple);
        // The wait is on the tapped device's name, because listRow needs that row to exist before
        // it can be clicked.
        idleUntil(() -> listTexts(list).contains("狗舍二号"), "the shop's devices");

        listRow(list, "狗舍二号").performClick();
        idle();
        Intent toPlay = nextIntent(devices);
        assertEquals(LivePlayActivity.class.getName(), toPlay.getComponent().getClassName());
        // The whole device, not just an id, reaches the player; the RTMP address checked here is
        // the second device's.
        LiveDeviceBean device = toPlay.getParcelableExtra("device");
        assertEquals("rtmp://live.example/dog", device.getZb_rtmp_url());

        Activity play = launch(toPlay);
        // With a valid device extra, the player stays open after launch.
        assertFalse(play.isFinishing());
        assertEquals("智能监控设备", ((TextView) view(play, R.id.title_name)).getText().toString());
        StandardGSYVideoPlayer player = view(play, R.id.pl_live_play);
        assertEquals("狗舍二号", player.getTitleTextView().getText().toString());
        // no way to full screen: the title bar is the only way out
        assertEquals(View.GONE, player.getFullscreenButton().getVisibility());

        click(play, R.id.title_left);
        assertTrue(play.isFinishing());
    }
}
