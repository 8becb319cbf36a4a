/*
 * Exercises the punch tab of the attendance home, where a clerk punches in and out on the shop's
 * attendance Wi-Fi. connectTo sets the BSSID that the shadow WifiManager reports. Each test checks
 * both the button and status texts on screen and the attendance row in the backend. The home
 * activity is built through an ActivityController kept in a field, so tearDown can pause, stop and
 * destroy it before stopping the app. The first test starts off the Wi-Fi and punches in, then
 * out; the second seeds a record that has already punched in and shows that the next tap punches
 * out.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.event.EventTags;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Attendance «打卡»: a clerk punches in and out on the shop's attendance Wi-Fi. */
@RunWith(StartRunner.class)
public class AttendancePunchJobTest {
    /**
     * The BSSID listed as the group's attendance Wi-Fi; being connected to it is what lets a punch
     * through.
     */
    private static final String MAC = "a4:56:02:7c:11:e0";
    private BackendServer backend;
    /**
     * Null until a test builds the home screen, which is why tearDown checks it.
     */
    private ActivityController<? extends Activity> home;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // the punch screen's clock ticks until the screen goes
        if (home != null) home.pause().stop().destroy();
        stopApp();
    }

    private static void connectTo(String bssid) {
        WifiManager wm = (WifiManager) ApplicationProvider.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Only the BSSID is set; the punch below stores this same value as the Wi-Fi MAC.
        shadowOf(info).setBSSID(bssid);
        shadowOf(wm).setConnectionInfo(info);
    }

    private JsonObject record(int userId) {
        // The row for this user in the signed-in shop; the first test reads it before any punch,
        // so a record is expected to exist by then.
        return backend.store().table("attendances").first(a -> Json.integer(a, "user_id") == userId
                && Json.integer(a, "shop_id") == Integer.parseInt(CustomApp.shopId));
    }

    @Test
    public void aClerkPunchesInAndOutOnTheShopsWifi() {
        String phone = "13740008041";
        Activity signIn = StartSupport.signIn(backend, phone, "secret8041", "考勤店");
        int userId = Json.integer(backend.accounts().byPhone(phone), "user_id");
        // A group whose Wi-Fi list holds MAC under the name shown on screen, with the signed-in
        // user as its only member.
        backend.store().table("attendance_groups").insert("id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", "弹性组", "group_type", -1,
                "wifi_data", Json.arr(List.of(Json.obj("wifi_mac", MAC, "wifi_name", "店里WiFi"))),
                "attendance_user", Json.arr(List.of(Json.obj("user_id", userId, "user_name", "我")))));
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // A BSSID other than MAC, so the screen starts off the shop's Wi-Fi.
        connectTo("02:00:00:00:00:00");

        // the attendance home on its punch tab, as the attendance notice opens it
        ActivityJump.pushJump(signIn, "attendance_notice", 0, null, false);
        Intent intent = nextIntent(signIn);
        // Built through Robolectric.buildActivity rather than launch, so the controller can be
        // kept for tearDown; setup takes it through create, start and resume.
        home = Robolectric.buildActivity(activityClass(intent.getComponent().getClassName()), intent).setup();
        Activity a = home.get();
        TextView punch = view(a, R.id.tv_ap_punch);
        TextView wifi = view(a, R.id.tv_ap_wifi_status);
        // The button reads as the punch-in once today's attendance has loaded.
        idleUntil(() -> "上班打卡".equals(punch.getText().toString()), "today's attendance");
        assertEquals("考勤Wi-Fi：店里WiFi", ((TextView) view(a, R.id.tv_ap_wifi_name)).getText().toString());
        assertEquals("未连接打卡WiFi", wifi.getText().toString());

        // off the shop's Wi-Fi a punch is refused on the spot
        click(a, R.id.ll_ap_punch);
        assertTrue(ShadowToast.showedToast("请连接考勤wifi或进入考勤范围后打卡"));
        // The refused punch leaves the record's punch-in time at 0.
        assertEquals(0, Json.integer(record(userId), "actual_go_work_time"));

        connectTo(MAC);
        // The refresh event makes the screen check the Wi-Fi again, which the wait on the status
        // text confirms.
        EventBus.getDefault().post(new EventTags.AttendancePunchRefresh());
        idleUntil(() -> "已连接打卡WiFi".equals(wifi.getText().toString()), "the shop's Wi-Fi");
        click(a, R.id.ll_ap_punch);
        idleUntil(() -> ShadowToast.showedToast("打卡成功"), "the punch in");
        JsonObject r = record(userId);
        assertTrue(Json.lng(r, "actual_go_work_time") > 0);
        // A punch-in on the Wi-Fi stores status 1 and the MAC it was made on.
        assertEquals(1, Json.integer(r, "go_work_status"));
        assertEquals(MAC, Json.str(r, "go_work_wifi_mac"));
        // After the punch-in, the same button turns to punching out.
        idleUntil(() -> "下班打卡".equals(punch.getText().toString()), "the punch-out button");

        // leaving asks first
        click(a, R.id.ll_ap_punch);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认打卡下班？", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // r is the stored row object, so the wait polls it until the backend writes the punch-out
        // time.
        idleUntil(() -> Json.lng(r, "actual_after_work_time") > 0, "the punch out");
        assertEquals(1, Json.integer(r, "after_work_status"));
    }

    @Test
    public void aSecondPunchInTheGoWorkWindowPunchesOut() {
        String phone = "13740008042";
        Activity signIn = StartSupport.signIn(backend, phone, "secret8042", "定时考勤店");
        int userId = Json.integer(backend.accounts().byPhone(phone), "user_id");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // group_type 1 is the fixed-time case; the record below copies the group's type and Wi-Fi.
        backend.store().table("attendance_groups").insert("id", Json.obj("shop_id", shopId, "name", "早班组",
                "group_type", 1, "wifi_data", Json.arr(List.of(Json.obj("wifi_mac", MAC, "wifi_name", "店里WiFi"))),
                "attendance_user", Json.arr(List.of(Json.obj("user_id", userId, "user_name", "我")))));
        // today's fixed-time record: punched in already, still inside the go-work window
        long now = System.currentTimeMillis() / 1000, in = now - 600;
        backend.store().table("attendances").insert("id", Json.obj("shop_id", shopId, "user_id", userId,
                "date", now - Math.floorMod(now + 8 * 3600, 86400L), "name", "早班组", "group_type", 1,
                "working_status", 1, "wifi_data", MAC, "wifi_data_array", Json.arr(List.of(Json.obj("wifi_mac", MAC,
                "wifi_name", "店里WiFi"))), "go_work_start_default", 0, "go_work_buffer_default", 0,
                "go_work_time", now + 3600, "after_work_time", now + 7200, "actual_go_work_time", in,
                "actual_after_work_time", 0, "go_work_status", 1, "after_work_status", 0));
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The phone is connected from the start, so no refresh event is needed.
        connectTo(MAC);

        ActivityJump.pushJump(signIn, "attendance_notice", 0, null, false);
        Intent intent = nextIntent(signIn);
        home = Robolectric.buildActivity(activityClass(intent.getComponent().getClassName()), intent).setup();
        Activity a = home.get();
        TextView punch = view(a, R.id.tv_ap_punch);
        TextView wifi = view(a, R.id.tv_ap_wifi_status);
        // The test waits for both texts, since the tap must find the Wi-Fi already recognised.
        idleUntil(() -> "下班打卡".equals(punch.getText().toString())
                && "已连接打卡WiFi".equals(wifi.getText().toString()), "the punch-out button");

        // the button offers the punch out, so the tap leaves early (after asking), not in again
        click(a, R.id.ll_ap_punch);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Because now is before after_work_time, the confirmation warns that the off-work time has
        // not yet come.
        assertEquals("当前时间未到下班时间，是否确认打卡下班？", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        JsonObject r = record(userId);
        idleUntil(() -> Json.lng(r, "actual_after_work_time") > 0, "the punch out");
        // The punch-in time stays as seeded, so the tap did not punch in a second time.
        assertEquals(in, Json.lng(r, "actual_go_work_time"));
    }
}
