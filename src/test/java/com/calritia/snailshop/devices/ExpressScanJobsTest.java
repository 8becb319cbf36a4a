/*
 * Covers three scanner entry points: shipping a mall order with a scanned express number, a
 * Flutter page's scan request, and scanning in the shop's receipt QR code. In each test a scan is
 * simulated by calling onScanned on the RemoteView that the scan screen puts as the first child of
 * fl_scan. Every screen is launched on its own, so a finished screen's result is passed back to
 * its caller by hand with receiveResult, and idle lets the caller handle it. The camera permission
 * is granted before any scan tap, so the tap is expected to lead straight to the scanner intent
 * the test checks.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.calritia.snailshop.view.activity.ScanQRCodeActivity;
import com.calritia.snailshop.view.activity.SWDeliverGoodsActivity;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Scanners: «扫一扫» reads a parcel's express number into a mall order's delivery; «扫码» answers a Flutter page's scan; the shop's receipt QR code «店铺二维码» is scanned in. */
@RunWith(StartRunner.class)
public class ExpressScanJobsTest {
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

    @Test
    public void aScannedExpressNumberShipsTheOrder() {
        Activity home = signIn(backend, "13800019941", "secret9941", "扫码发货店");
        long now = backend.now();
        // The order is seeded as paid with status 2 and a delivery address, and should come back
        // as status 3 after shipping. It is keyed on "order_id" so the returned row carries the id
        // that opens the delivery form.
        JsonObject paid = backend.store().table("mall_orders").insert("order_id", Json.obj("shop_id", shopId(), "member_id", 9,
                "member", Json.obj("name", "小林", "phone", "13966665555"), "status", 2, "pay_way", 14,
                "delivery_kind", 0, "order_time", now, "created", now, "price", 45, "actual_price", 45,
                "order_product_number", 1, "mark", "",
                "order_address", Json.obj("name", "小林", "phone", "13966665555", "zone", "杭州市西湖区", "address", "文三路8号"),
                "products", Json.arr(List.of(Json.obj("product_id", 5, "name", "猫砂", "specifications", "10L",
                        "actual_price", 45, "order_number", 1)))));
        int orderId = Json.integer(paid, "order_id");

        // as the order's details open the delivery form
        Activity deliver = launch(new Intent(home, SWDeliverGoodsActivity.class).putExtra("order_id", orderId));
        // The freight type tap opens the express company picker. The picked company reaches the
        // delivery form only once the picker's result code and intent are handed back at 228.
        click(deliver, R.id.cl_sw_deliver_goods_freight_type);
        Intent toCompanies = nextIntent(deliver);
        Activity companies = launch(toCompanies);
        RecyclerView all = view(companies, R.id.rv_express_company_all);
        // The company list loads after the picker opens, so the test waits for at least one row
        // before looking up «圆通速递».
        idleUntil(() -> all.getAdapter().getItemCount() > 0, "the express companies");
        listRow(all, "圆通速递").performClick();
        idle();
        shadowOf(deliver).receiveResult(toCompanies, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        idle();

        // the scan button: the camera allowed, the scanner reads the parcel's code
        Application app = ApplicationProvider.getApplicationContext();
        // Granted on the application's shadow so the scan tap does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(deliver, R.id.iv_sw_deliver_goods_freight_no_scan);
        Intent toScan = nextIntent(deliver);
        assertEquals(ScanQRCodeActivity.class.getName(), toScan.getComponent().getClassName());
        Activity scan = launch(toScan);
        assertEquals("扫一扫", text(scan, R.id.title_name));
        // The light toggle flips its label to «关闭闪光灯», showing the flash is now treated as on.
        click(scan, R.id.tv_scan_code_light);
        assertEquals("关闭闪光灯", text(scan, R.id.tv_scan_code_light));
        FrameLayout frame = view(scan, R.id.fl_scan);
        // onScanned returns true when the scanner takes the code. Taking it finishes the scan
        // screen with RESULT_OK.
        assertTrue(((RemoteView) frame.getChildAt(0)).onScanned(new HmsScan("YT9876543210")));
        idle();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // Passing the scan screen's result intent back fills the freight number field. The form
        // stays open until it is submitted.
        shadowOf(deliver).receiveResult(toScan, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        idle();
        assertEquals("YT9876543210", text(deliver, R.id.tv_sw_deliver_goods_freight_no));
        assertFalse(deliver.isFinishing());

        // Submitting ships the order and closes the form. The store row then holds status 3 and an
        // order_distribution object with the company name and the scanned number.
        click(deliver, R.id.tv_sw_deliver_goods_submit);
        idleUntil(deliver::isFinishing, "the order shipped");
        assertTrue(ShadowToast.showedToast("发货成功"));
        JsonObject shipped = backend.store().table("mall_orders").get(orderId);
        assertEquals(3, Json.integer(shipped, "status"));
        assertEquals("圆通速递", Json.str(shipped.getAsJsonObject("order_distribution"), "exp_name"));
        assertEquals("YT9876543210", Json.str(shipped.getAsJsonObject("order_distribution"), "no"));
    }

    @Test
    public void aFlutterPageGetsTheScannedCode() {
        Activity top = signIn(backend, "13800019942", "secret9942", "扫码店");
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        // what a Flutter page asks for: the "native" route "public_scan", its request code
        java.util.Map<String, Object> args = new java.util.HashMap<>();
        // The Flutter page asks for the "native" page name, with its own pageName argument
        // "public_scan" and request code 9. FlutterBoost's plugin turns this into an intent
        // started from the top activity.
        args.put("pageName", "public_scan");
        com.idlefish.flutterboost.FlutterBoost.instance().getPlugin().pushNativeRoute(
                new com.idlefish.flutterboost.FlutterBoostRouteOptions.Builder().pageName("native").arguments(args)
                        .requestCode(9).build());
        idle();
        Intent toScan = nextIntent(top);
        assertEquals(com.snail.shop.mvvm.ui.activity.CommonScanAct.class.getName(), toScan.getComponent().getClassName());
        Activity scan = launch(toScan);
        assertEquals("扫码", text(scan, R.id.title_name));
        FrameLayout frame = view(scan, R.id.fl_scan);
        assertTrue(((RemoteView) frame.getChildAt(0)).onScanned(new HmsScan("6901234567892")));
        idle();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The scanned text comes back under the "code" extra.
        assertEquals("6901234567892", shadowOf(scan).getResultIntent().getStringExtra("code"));
        // paused after a read: a second code is not taken
        assertFalse(((RemoteView) frame.getChildAt(0)).onScanned(new HmsScan("0000")));
    }

    @Test
    public void theShopsReceiptQrCodeIsScannedIn() {
        Activity home = signIn(backend, "13800019943", "secret9943", "二维码店");
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        // as the settings' «店铺二维码» tile opens it: none yet
        Activity qr = launch(new Intent(home, com.calritia.snailshop.activity.ShopQrCodeActivity.class));
        assertEquals("店铺二维码", text(qr, R.id.title_name));
        assertEquals("扫描上传二维码\n用以打印小票", text(qr, R.id.tv_code_site_name));

        click(qr, R.id.iv_code_site_scan);
        Intent toScan = nextIntent(qr);
        assertEquals(com.calritia.snailshop.activity.ScanCodeActivity.class.getName(), toScan.getComponent().getClassName());
        Activity scan = launch(toScan);
        FrameLayout frame = view(scan, R.id.fl_scan);
        // The scanned URL is stored as the store's qr_code once the scan result is handed back.
        assertTrue(((RemoteView) frame.getChildAt(0)).onScanned(new HmsScan("https://u.wechat.example/g/shop-9943")));
        idle();
        assertTrue(scan.isFinishing());
        shadowOf(qr).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // The name view switches from the prompt to the shop name once a code is set. The test
        // waits for that before checking the backend.
        idleUntil(() -> "二维码店".equals(text(qr, R.id.tv_code_site_name)), "the code shown");
        // The store record is looked up by the signed-in user's store id.
        JsonObject store = backend.shops().store(com.snail.shop.common.util.UserHelper.INSTANCE.getStoreId());
        assertEquals("https://u.wechat.example/g/shop-9943", Json.str(store, "qr_code"));
    }
}
