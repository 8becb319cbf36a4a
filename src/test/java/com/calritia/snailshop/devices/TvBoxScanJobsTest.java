/*
 * Binds TV boxes by feeding codes straight into the scan screen's camera view instead of a real
 * camera. The first test reaches the scanner from the box list and shows that a code already bound
 * to another shop is refused while the scanner stays open, and that a new code is bound. The
 * second test reaches it from a box's details and shows that rebinding changes the row's uuid in
 * place. openScan grants the camera and checks that the scanner is the activity started, and scan
 * delivers one code and reports whether the view took it.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.TvBoxDetailActivity;
import com.calritia.snailshop.view.activity.TvBoxManagerActivity;
import com.calritia.snailshop.view.activity.TvBoxScanActivity;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/** Devices: a TV box bound to the shop by scanning its code, and a box rebound to a new one. */
@RunWith(StartRunner.class)
public class TvBoxScanJobsTest {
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

    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    private Store.Table boxes() {
        return backend.store().table("tv_boxes");
    }

    /** The scan screen (camera allowed) and the code its camera sees. */
    private static boolean scan(Activity scan, String code) {
        // The camera view is the first child of fl_scan. onScanned is given a HmsScan holding the
        // code, as a camera read would be, and idle lets the app's response run.
        FrameLayout frame = view(scan, R.id.fl_scan);
        boolean taken = ((RemoteView) frame.getChildAt(0)).onScanned(new HmsScan(code));
        idle();
        return taken;
    }

    private static Activity openScan(Activity from) {
        Application app = ApplicationProvider.getApplicationContext();
        // The camera permission is granted before the scanner launches, so it opens without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent i = nextIntent(from);
        assertEquals(TvBoxScanActivity.class.getName(), i.getComponent().getClassName());
        Activity scan = launch(i);
        idle();
        return scan;
    }

    @Test
    public void aScannedBoxIsBoundAndABoundOneRefused() {
        Activity home = signIn(backend, "13800019961", "secret9961", "猫盒新店");
        backend.accounts().create("13800019962", "secret9962", "别家猫盒店");
        // This box already belongs to another shop id (999998), so its code should be refused for
        // the signed-in shop.
        boxes().insert("id", Json.obj("shop_id", 999998, "uuid", "BOX-TAKEN-01", "name", "别家盒子", "status", 1));

        // the box list of a shop with none: its add tile opens the scanner
        Activity manager = launch(new Intent(home, TvBoxManagerActivity.class));
        idle();
        click(manager, R.id.rl_tv_box_manager_scan);
        Activity scan = openScan(manager);

        // a box bound elsewhere is refused and the scanner goes on
        assertTrue(scan(scan, "BOX-TAKEN-01"));
        idleUntil(() -> ShadowToast.showedToast("该盒子已被绑定"), "the refusal");
        assertFalse(scan.isFinishing());
        // The refusal must not have bound anything to this shop.
        assertEquals(0, boxes().where("shop_id", shopId()).size());
        // Lets 3000 ms of scheduled work run before the second code is scanned.
        idleFor(3000);

        assertTrue(scan(scan, "BOX-NEW-42"));
        idleUntil(scan::isFinishing, "the box bound");
        assertTrue(ShadowToast.showedToast("绑定成功"));
        // The scanner returns RESULT_OK to the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        JsonObject bound = boxes().first(b -> Json.integer(b, "shop_id") == shopId());
        assertNotNull(bound);
        assertEquals("BOX-NEW-42", Json.str(bound, "uuid"));
    }

    @Test
    public void aBoxIsReboundFromItsDetails() {
        Activity home = signIn(backend, "13800019963", "secret9963", "猫盒换新店");
        // The old box has poster_count 3, so the checks below can show that rebinding keeps the
        // row's other fields.
        int id = Json.integer(boxes().insert("id", Json.obj("shop_id", shopId(), "uuid", "BOX-OLD-07",
                "name", "门口猫盒", "status", 0, "broadcast_status", 0, "poster_count", 3, "last_connect_time", 0)), "id");

        Activity detail = launch(new Intent(home, TvBoxDetailActivity.class).putExtra("box_id", id));
        idleUntil(() -> "门口猫盒".equals(((android.widget.TextView) view(detail, R.id.tv_tv_box_detail_name)).getText().toString()),
                "the box's details");
        // On the detail screen the title's right action opens the scanner for rebinding.
        click(detail, R.id.title_right);
        Activity scan = openScan(detail);
        assertTrue(scan(scan, "BOX-NEW-08"));
        idleUntil(scan::isFinishing, "the box rebound");
        assertTrue(ShadowToast.showedToast("重新绑定成功"));
        JsonObject box = boxes().get(id);
        assertEquals("BOX-NEW-08", Json.str(box, "uuid"));
        assertEquals("门口猫盒", Json.str(box, "name"));
        assertEquals(3, Json.integer(box, "poster_count"));
        // Still one box for this shop, which means the rebind updated the existing row rather than
        // adding one.
        assertEquals(1, boxes().where("shop_id", shopId()).size());
    }
}
