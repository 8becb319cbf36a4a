/*
 * Robolectric test creating a flexible attendance group from an empty settings list. It prepares a
 * clerk account joined to the shop and a fake Wi-Fi scan. It then drives
 * AttendanceGroupAddActivity through its name dialog, type picker, clerk chooser and Wi-Fi
 * chooser, returning each sub-screen's result by hand. Two refusals are checked on the way: saving
 * without a Wi-Fi or location, and confirming the Wi-Fi screen with nothing selected. The final
 * save must create exactly one group for the shop, with group_type -1, the chosen clerk and the
 * scanned network's MAC and name.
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
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.AttendanceChooseClerkActivity;
import com.calritia.snailshop.view.activity.AttendanceWifiActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/** Attendance «新增考勤组»: a flexible group of chosen clerks on the shop's office Wi-Fi. */
@RunWith(StartRunner.class)
public class AttendanceGroupCreateJobTest {
    /**
     * BSSID of the fake network; the saved group's wifi_mac must equal it.
     */
    private static final String MAC = "a4:56:02:7c:11:e1";
    /**
     * Fresh fake server for each test, passed to startApp and used for all seeding and store
     * checks.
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

    /** The phone sees the shop's network (location on, as the Wi-Fi scan needs). */
    private static void inRangeOf(String ssid, String bssid) {
        Application app = ApplicationProvider.getApplicationContext();
        // Both coarse and fine location are granted, so a check for either permission passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The GPS provider is switched on so that location counts as enabled for the scan.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        // A single WPA2 network with a strong -40 dBm signal on 2412 MHz (channel 1);
        // setScanResults makes it the only network the scan returns.
        ScanResult r = ShadowScanResult.newInstance(ssid, bssid, "[WPA2-PSK-CCMP][ESS]", -40, 2412);
        shadowOf(wm).setScanResults(List.of(r));
    }

    @Test
    public void aFlexibleGroupIsCreated() {
        Activity signIn = StartSupport.signIn(backend, "13740008061", "secret8061", "考勤店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int storeId = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shopId), "store_id");
        int clerk = backend.accounts().create("13740008062", "secret8062", "别家店").userId();
        backend.accounts().user(clerk).addProperty("truename", "孙前台");
        backend.shops().join(clerk, shopId, storeId, Shops.CLERK, "");
        // Set up before the Wi-Fi screen opens, so that its scan already returns this network.
        inRangeOf("店里WiFi", MAC);

        // the settings tab's add button
        ActivityJump.pushJump(signIn, "attendance_notice", 2, null, false);
        Activity home = launch(nextIntent(signIn));
        RecyclerView groups = view(home, R.id.rv_attendance_setting);
        // One item means no groups yet, only the add footer.
        idleUntil(() -> groups.getAdapter().getItemCount() == 1, "the empty settings list");
        click(home, R.id.iv_footer_as_add);
        Activity add = launch(nextIntent(home));

        click(add, R.id.ll_aga_name);
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("前台组");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        click(add, R.id.tv_aga_type);
        // The type option is chosen by its visible text; the saved group_type of -1 below results
        // from this choice.
        clickText(add, "弹性制");
        assertEquals("弹性制", ((TextView) view(add, R.id.tv_aga_type)).getText().toString());

        // the members, chosen on their own screen
        click(add, R.id.ll_aga_person);
        Intent toClerks = nextIntent(add);
        assertEquals(AttendanceChooseClerkActivity.class.getName(), toClerks.getComponent().getClassName());
        Activity clerks = launch(toClerks);
        RecyclerView clerkList = view(clerks, R.id.rv_acc_clerks);
        // The chooser loads the shop's clerks asynchronously, so the test waits for the joined
        // clerk's name to appear.
        idleUntil(() -> listTexts(clerkList).contains("孙前台"), "the shop's clerks");
        listRow(clerkList, "孙前台").performClick();
        idle();
        click(clerks, R.id.tv_acc_confirm);
        assertTrue(clerks.isFinishing());
        // The chooser's result is delivered to the editor by hand with RESULT_OK, after checking
        // that the chooser finished.
        shadowOf(add).receiveResult(toClerks, Activity.RESULT_OK, shadowOf(clerks).getResultIntent());
        idle();
        assertTrue(((TextView) view(add, R.id.tv_aga_person)).getText().toString().contains("孙前台"));

        click(add, R.id.tv_aga_save);
        // With name, type and members set, saving is still refused until a Wi-Fi or a location is
        // chosen.
        assertTrue(ShadowToast.showedToast("请选择考勤wifi或考勤地点至少一种"));

        // the office Wi-Fi, chosen from the networks in range
        click(add, R.id.ll_aga_wifi);
        Intent toWifi = nextIntent(add);
        assertEquals(AttendanceWifiActivity.class.getName(), toWifi.getComponent().getClassName());
        Activity wifi = launch(toWifi);
        RecyclerView wifis = view(wifi, R.id.rv_aw_wifis);
        idleUntil(() -> listTexts(wifis).contains("店里WiFi"), "the networks in range");
        click(wifi, R.id.tv_aw_confirm);
        // Confirming with no network selected is refused with a toast.
        assertTrue(ShadowToast.showedToast("请选择办公wifi"));
        listRow(wifis, "店里WiFi").performClick();
        idle();
        click(wifi, R.id.tv_aw_confirm);
        // The Wi-Fi screen's result intent is passed back the same way as the clerk chooser's.
        shadowOf(add).receiveResult(toWifi, Activity.RESULT_OK, shadowOf(wifi).getResultIntent());
        idle();
        assertEquals("店里WiFi", ((TextView) view(add, R.id.tv_aga_wifi)).getText().toString());

        click(add, R.id.tv_aga_save);
        idleUntil(add::isFinishing, "the group to be saved");
        assertTrue(ShadowToast.showedToast("设置成功"));
        // Filtering by shop and expecting one row shows that the save created a single group.
        List<JsonObject> saved = backend.store().table("attendance_groups").where("shop_id", shopId);
        assertEquals(1, saved.size());
        JsonObject g = saved.get(0);
        assertEquals("前台组", Json.str(g, "name"));
        assertEquals(-1, Json.integer(g, "group_type"));
        assertEquals(clerk, g.getAsJsonArray("user_id").get(0).getAsInt());
        // Wi-Fi entries are stored as objects holding both the MAC and the network name.
        JsonObject w = g.getAsJsonArray("wifi_data").get(0).getAsJsonObject();
        assertEquals(MAC, Json.str(w, "wifi_mac"));
        assertEquals("店里WiFi", Json.str(w, "wifi_name"));
    }
}
