package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.ProductLabelActivity;
import com.calritia.snailshop.view.activity.TicketPrintActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import backend.BackendServer;

/** P11 products: a product's bar code label «预览条码标签» printed on a paired Gprinter label printer. */
@RunWith(StartRunner.class)
public class ProductLabelPrintJobTest {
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

    private static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /** What the printer got over its Bluetooth socket so far (TSPL text, GB18030). */
    private static String received(InputStream sink) throws Exception {
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        while (sink.available() > 0) {
            got.write(sink.read());
        }
        return got.toString(Charset.forName("GB18030"));
    }

    @Test
    public void aProductsBarCodeLabelIsPrintedOnAPairedLabelPrinter() throws Exception {
        signIn(backend, "18202000001", "secret2001", "标签打印店");
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice printer = adapter.getRemoteDevice("DC:0D:30:A1:B2:C3");
        shadowOf(printer).setName("GP-2120TU");
        shadowOf(adapter).setBondedDevices(Set.of(printer));
        // the printer's end of the socket the app opens to it
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        received(sink);

        // as the Flutter product page asks to print one product's bar code (native route "product_print_barcode")
        Activity top = FlutterBoost.instance().currentActivity();
        Map<String, Object> args = new HashMap<>();
        args.put("pageName", "product_print_barcode");
        args.put("url", "{\"products\":[{\"product_id\":901,\"name\":\"猫粮\",\"bar_code\":\"6901234567892\","
                + "\"specifications\":\"2kg\",\"stocks\":3,\"out_price\":12.5}]}");
        FlutterBoost.instance().getPlugin().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("native").arguments(args).requestCode(5).build());
        Activity set = follow(top);
        assertEquals("打印设置", text(set, R.id.title_name));
        // the name and the price go on the label, as many as in stock (3)
        click(set, R.id.tb_brt_setting_goods_name);
        click(set, R.id.tb_brt_setting_goods_price);
        click(set, R.id.tv_brt_setting_submit);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.getContentView().getText().toString().contains("2.待打印3份"));
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        idle();

        // the preview: Gprinter (佳博), 50x30 mm, 3 copies; name and price shown, the spec not
        Activity label = follow(set);
        assertTrue(label instanceof ProductLabelActivity);
        assertEquals("预览条码标签", text(label, R.id.title_name));
        assertEquals("大小：50x30（mm）数量：3\n当前选择打印机：佳博", text(label, R.id.tv_product_label_tip));
        assertEquals("猫粮", text(label, R.id.tv_product_label_name));
        assertEquals("售价：12.50", text(label, R.id.tv_product_label_price));
        assertEquals("6901234567892", text(label, R.id.tv_product_label_bar_code));
        assertEquals(android.view.View.GONE, view(label, R.id.tv_product_label_spc).getVisibility());
        // the shop's name is put on it here
        click(label, R.id.tb_product_label_shop_name);
        assertEquals("标签打印店", text(label, R.id.tv_product_label_shop));
        click(label, R.id.tv_product_label_submit);

        Intent toPrint = nextIntent(label);
        assertEquals(TicketPrintActivity.class.getName(), toPrint.getComponent().getClassName());
        Activity print = launch(toPrint);
        RecyclerView paired = view(print, R.id.rv_ticket_print_paired);
        idleUntil(() -> listTexts(paired).contains("GP-2120TU"), "the paired printer");
        listRow(paired, "GP-2120TU").performClick();
        idle();
        click(print, R.id.tv_ticket_print_print);
        idleUntil(print::isFinishing, "the label printed");
        assertEquals(Activity.RESULT_OK, shadowOf(print).getResultCode());

        // the printer got one TSPL label: 50x30 mm, shop, name and price rows, the bar code, 3 copies
        String tspl = received(sink);
        assertTrue(tspl, tspl.startsWith("SIZE 50 mm,30 mm\r\n"));
        assertTrue(tspl, tspl.contains("TEXT 30,10,\"TSS24.BF2\",0,1,1,\"标签打印店\"\r\n"));
        assertTrue(tspl, tspl.contains("TEXT 30,40,\"TSS24.BF2\",0,1,1,\"猫粮\"\r\n"));
        assertTrue(tspl, tspl.contains("TEXT 30,70,\"TSS24.BF2\",0,1,1,\"售价：12.50\"\r\n"));
        assertFalse(tspl, tspl.contains("规格"));
        assertTrue(tspl, tspl.contains("BARCODE 30,100,\"128\",50,1,0,2,2,\"6901234567892\"\r\n"));
        assertTrue(tspl, tspl.contains("PRINT 1,3\r\n"));

        // printed: the preview closes
        shadowOf(label).receiveResult(toPrint, shadowOf(print).getResultCode(), shadowOf(print).getResultIntent());
        assertTrue(label.isFinishing());
    }
}
