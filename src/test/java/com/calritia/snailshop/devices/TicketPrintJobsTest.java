/*
 * Tests the receipt print screen for a cash desk order. A fake bonded Bluetooth printer is set up
 * after granting location and Bluetooth permissions. Printing is refused until a device is chosen,
 * and tapping the chosen device again reports it is already connected. Printing on it must fetch
 * the ticket data from the backend with no fault toast.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.printer.PrintKind;
import com.calritia.snailshop.view.activity.TicketPrintActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import backend.BackendServer;
import backend.Json;

/** Printers: the receipt print screen «打印小票»: a paired Bluetooth printer listed and chosen, the order's ticket printed on it; printing needs a chosen one. */
@RunWith(StartRunner.class)
public class TicketPrintJobsTest {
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
    public void aPairedPrinterIsListedAndChosen() {
        Activity home = signIn(backend, "13800019971", "secret9971", "小票打印店");
        Application app = ApplicationProvider.getApplicationContext();
        // Location and Bluetooth scan/connect permissions are granted up front so the screen can
        // list bonded devices.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // A device at a fixed address named "GP-58MB" is made the adapter's only bonded device, so
        // it is the one row the paired list should show.
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("GP-58MB");
        shadowOf(adapter).setBondedDevices(Set.of(printer));

        // as the cash desk's success screen asks to print the order (TicketPrintActivity.startForResult)
        int shopId = Integer.parseInt(com.calritia.snailshop.CustomApp.shopId);
        // The cash order is keyed on "order_id", and the id it hands back is passed to
        // startForResult.
        int orderId = Json.integer(backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId,
                "member_id", 0, "total_price", 36, "products", Json.arr(java.util.List.of(Json.obj("name", "猫条",
                        "single_price", 12, "actual_price_sum", 36, "num", 3))),
                "pay_ways", Json.arr(java.util.List.of(Json.obj("way", 3, "price", 36))))), "order_id");
        TicketPrintActivity.startForResult(home, PrintKind.KindOrder.getKind(), orderId, 1);
        Activity a = launch(nextIntent(home));
        assertEquals("打印小票", ((TextView) view(a, R.id.title_name)).getText().toString());
        assertEquals("搜索蓝牙", ((TextView) view(a, R.id.title_right)).getText().toString());

        // nothing chosen: refused
        click(a, R.id.tv_ticket_print_print);
        assertTrue(ShadowToast.showedToast("请选择打印设备！"));

        RecyclerView paired = view(a, R.id.rv_ticket_print_paired);
        // The paired list fills after the screen opens, so the test waits for the printer's name
        // before tapping it.
        idleUntil(() -> listTexts(paired).contains("GP-58MB"), "the paired printer");
        listRow(paired, "GP-58MB").performClick();
        idle();
        // chosen already: told so
        listRow(paired, "GP-58MB").performClick();
        idle();
        assertTrue(ShadowToast.showedToast("设备已连接"));
        assertTrue(!ShadowToast.showedToast("请选择正确的打印设备！"));

        // printing on it: the order's ticket is fetched (print/data) and no fault is told
        int before = backend.calls().size();
        click(a, R.id.tv_ticket_print_print);
        idleUntil(() -> backend.calls().subList(before, backend.calls().size()).contains("GET v2/print/data"), "the ticket's data");
        // idleFor gives the print path time to show any fault toast before the test checks that
        // none appeared.
        idleFor(1000);
        assertTrue(!ShadowToast.showedToast("订单不存在") && !ShadowToast.showedToast("请选择正确的打印机！")
                && !ShadowToast.showedToast("请打开蓝牙！"));
    }
}
