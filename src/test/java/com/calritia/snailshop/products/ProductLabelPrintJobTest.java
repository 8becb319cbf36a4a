/*
 * Drives label printing from the Flutter print request to what reaches the printer. openSettings
 * pushes the native route with a products JSON and follows to the print settings screen. confirm
 * accepts the settings dialog and follows to a preview. printOn opens the print screen, picks the
 * paired device, waits for the print to finish and feeds its result back to the preview.
 * pairPrinter sets up a bonded Bluetooth device and keeps the printer end of its socket in sink,
 * which drain and received read into got. Each test then checks what the printer got: TSPL text,
 * recorded JC pages or the Sunmi canvas calls.
 */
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.ProductCodeActivity;
import com.calritia.snailshop.view.activity.ProductLabelActivity;
import com.calritia.snailshop.view.activity.TicketPrintActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.melbebex.www.jcprintersdk.JCPrintApi;
import com.sunmi.printerx.PrinterSdk;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import backend.BackendServer;
import backend.Json;

/**
 * Products: a product's bar code label «预览条码标签» printed on each label printer brand the print
 * settings offer (Gprinter, 精臣, 商米), and its QR code labels «预览二维码标签» (one new code a label).
 */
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

    /** The printer's end of the Bluetooth socket the app opens to it, and what it took in from it. */
    private InputStream sink;
    /**
     * Collects bytes across every drain in one test. JUnit makes a new instance for each test
     * method, so nothing carries over between tests.
     */
    private final ByteArrayOutputStream got = new ByteArrayOutputStream();

    /** The printer takes in what the app sent (a socket's pipe holds only 1 KB until it is read). */
    private void drain() {
        // Reads one byte at a time and stops as soon as none are available, so it has to be called
        // again while the app is still writing, as printOn's wait does.
        try {
            while (sink != null && sink.available() > 0) {
                got.write(sink.read());
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What the printer got over its Bluetooth socket (TSPL text, GB18030). */
    private String received() {
        // A final drain picks up anything written since the last poll before the bytes are
        // decoded.
        drain();
        // Decoded as GB18030 so the Chinese text inside the TSPL commands can be compared as
        // strings.
        return got.toString(Charset.forName("GB18030"));
    }

    /** A paired Bluetooth printer of that name. */
    private void pairPrinter(String name, String address) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Location and Bluetooth scan and connect permissions are granted up front, so no
        // permission request stands between the test and the paired list.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice printer = adapter.getRemoteDevice(address);
        shadowOf(printer).setName(name);
        // The adapter reports this one device as bonded.
        shadowOf(adapter).setBondedDevices(Set.of(printer));
        // The tests read the app's output from this socket's sink, so the app's writes to this
        // device are expected to land on it.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        sink = shadowOf(socket).getOutputStreamSink();
    }

    /** As the Flutter product page asks to print one product's codes (native route "product_print_barcode"): the print settings. */
    private static Activity openSettings(String product) {
        // Taken before the push, because follow reads the next activity started from it.
        Activity top = FlutterBoost.instance().currentActivity();
        Map<String, Object> args = new HashMap<>();
        args.put("pageName", "product_print_barcode");
        args.put("url", "{\"products\":[" + product + "]}");
        FlutterBoost.instance().getPlugin().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("native").arguments(args).requestCode(5).build());
        // The title check confirms the followed screen is the print settings before anything is
        // clicked on it.
        Activity set = follow(top);
        assertEquals("打印设置", text(set, R.id.title_name));
        return set;
    }

    /** Confirms the settings' «温馨提示» (its copies line) and follows to the preview. */
    private static Activity confirm(Activity set, int button, String copies) {
        click(set, button);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's content must hold the copies line before it is accepted, for example
        // 2.待打印3份 for a stock of 3.
        assertTrue(confirm.getContentView().getText().toString().contains(copies));
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return follow(set);
    }

    /** The preview's «开始打印»: the print screen, the paired printer chosen and printed on, until it closes with OK. */
    private void printOn(Activity preview, int submit, String printer) {
        // Submitting starts the print screen without finishing the preview, which stays open to
        // receive the result.
        click(preview, submit);
        Intent toPrint = nextIntent(preview);
        assertEquals(TicketPrintActivity.class.getName(), toPrint.getComponent().getClassName());
        Activity print = launch(toPrint);
        RecyclerView paired = view(print, R.id.rv_ticket_print_paired);
        idleUntil(() -> listTexts(paired).contains(printer), "the paired printer");
        listRow(paired, printer).performClick();
        idle();
        click(print, R.id.tv_ticket_print_print);
        // Draining on every poll keeps the 1 KB pipe from filling while the app is still writing
        // the label.
        idleUntil(() -> {
            drain();
            return print.isFinishing();
        }, "the label printed");
        assertEquals(Activity.RESULT_OK, shadowOf(print).getResultCode());
        // The print screen's code and intent are passed back as the result of toPrint, which lets
        // the preview close.
        shadowOf(preview).receiveResult(toPrint, shadowOf(print).getResultCode(), shadowOf(print).getResultIntent());
    }

    /** «打印机品牌»: the brand picked on the picker's wheel. */
    private static void pickBrand(Activity set, int index, String brand) {
        click(set, R.id.ll_brt_setting_type);
        View root = latestDialog().getWindow().getDecorView();
        List<WheelView> wheels = new ArrayList<>();
        wheels(root, wheels);
        // The first wheel found depth-first holds the brands, and index is the brand's position on
        // it.
        wheels.get(0).setCurrentItem(index);
        clickText(root, "确定");
        assertEquals(brand, text(set, R.id.tv_brt_setting_type));
    }

    /**
     * Collects every WheelView under v depth-first in child order, without looking inside a
     * WheelView.
     */
    private static void wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * A product with a bar code, a stock of 3 and a price of 12.5, passed as JSON text. Its id 901
     * is not in the backend store.
     */
    private static final String CAT_FOOD = "{\"product_id\":901,\"name\":\"猫粮\",\"bar_code\":\"6901234567892\","
            + "\"specifications\":\"2kg\",\"stocks\":3,\"out_price\":12.5}";

    @Test
    public void aProductsBarCodeLabelIsPrintedOnAPairedLabelPrinter() throws Exception {
        signIn(backend, "18202000001", "secret2001", "标签打印店");
        pairPrinter("GP-2120TU", "DC:0D:30:A1:B2:C3");
        Activity set = openSettings(CAT_FOOD);
        // the name and the price go on the label, as many as in stock (3)
        click(set, R.id.tb_brt_setting_goods_name);
        click(set, R.id.tb_brt_setting_goods_price);
        // A stock of 3 gives 3 copies, which the dialog's second line states.
        Activity label = confirm(set, R.id.tv_brt_setting_submit, "2.待打印3份");

        // the preview: Gprinter (佳博), 50x30 mm, 3 copies; name and price shown, the spec not
        assertTrue(label instanceof ProductLabelActivity);
        assertEquals("预览条码标签", text(label, R.id.title_name));
        // Size and brand come from the settings, and with no brand picked the tip names 佳博.
        assertEquals("大小：50x30（mm）数量：3\n当前选择打印机：佳博", text(label, R.id.tv_product_label_tip));
        assertEquals("猫粮", text(label, R.id.tv_product_label_name));
        assertEquals("售价：12.50", text(label, R.id.tv_product_label_price));
        assertEquals("6901234567892", text(label, R.id.tv_product_label_bar_code));
        assertEquals(android.view.View.GONE, view(label, R.id.tv_product_label_spc).getVisibility());
        // the shop's name is put on it here
        click(label, R.id.tb_product_label_shop_name);
        assertEquals("标签打印店", text(label, R.id.tv_product_label_shop));
        printOn(label, R.id.tv_product_label_submit, "GP-2120TU");

        // the printer got one TSPL label: 50x30 mm, shop, name and price rows, the bar code, 3 copies
        String tspl = received();
        // SIZE comes first. The text rows sit at y 10, 40 and 70 and the bar code at 100, each 30
        // dots apart.
        assertTrue(tspl, tspl.startsWith("SIZE 50 mm,30 mm\r\n"));
        assertTrue(tspl, tspl.contains("TEXT 30,10,\"TSS24.BF2\",0,1,1,\"标签打印店\"\r\n"));
        assertTrue(tspl, tspl.contains("TEXT 30,40,\"TSS24.BF2\",0,1,1,\"猫粮\"\r\n"));
        assertTrue(tspl, tspl.contains("TEXT 30,70,\"TSS24.BF2\",0,1,1,\"售价：12.50\"\r\n"));
        assertFalse(tspl, tspl.contains("规格"));
        assertTrue(tspl, tspl.contains("BARCODE 30,100,\"128\",50,1,0,2,2,\"6901234567892\"\r\n"));
        // One label is printed in 3 copies, as PRINT 1,3 rather than three PRINT commands.
        assertTrue(tspl, tspl.contains("PRINT 1,3\r\n"));

        // printed: the preview closes
        assertTrue(label.isFinishing());
    }

    @Test
    public void theLabelGoesToAJingchenPrinterWhenThatBrandIsPicked() throws Exception {
        signIn(backend, "18204000001", "secret4001", "精臣标签店");
        pairPrinter("B21-C2B0412345", "DC:0D:30:A1:B2:C4");
        // The JC API's page list is read before and after, so only the pages this test adds are
        // counted.
        int before = JCPrintApi.getInstance(null).getPrintedPages().size();
        Activity set = openSettings(CAT_FOOD);
        click(set, R.id.tb_brt_setting_goods_name);
        pickBrand(set, 1, "精臣");
        Activity label = confirm(set, R.id.tv_brt_setting_submit, "2.待打印3份");
        assertEquals("大小：50x30（mm）数量：3\n当前选择打印机：精臣", text(label, R.id.tv_product_label_tip));
        printOn(label, R.id.tv_product_label_submit, "B21-C2B0412345");

        // the JC printer took the preview's picture as one 50x30 mm label, 3 copies
        idleUntil(() -> JCPrintApi.getInstance(null).getPrintedPages().size() == before + 3, "3 labels printed");
        List<String> pages = JCPrintApi.getInstance(null).getPrintedPages().subList(before, before + 3);
        JSONObject page = new JSONObject(pages.get(0));
        assertEquals(50, page.getInt("width"));
        assertEquals(30, page.getInt("height"));
        JSONArray elements = page.getJSONArray("elements");
        assertEquals(1, elements.length());
        assertEquals("image", elements.getJSONObject(0).getString("type"));
        assertFalse(elements.getJSONObject(0).getString("imageData").isEmpty());
        // The first and last copies carry the same picture.
        assertEquals(pages.get(0), pages.get(2));
        assertTrue(label.isFinishing());
    }

    @Test
    public void theLabelGoesToTheSunmiInnerPrinterWhenThatBrandIsPicked() throws Exception {
        signIn(backend, "18204000002", "secret4002", "商米标签店");
        pairPrinter("InnerPrinter", "00:11:22:33:44:55");
        Activity set = openSettings(CAT_FOOD);
        pickBrand(set, 2, "商米");
        Activity label = confirm(set, R.id.tv_brt_setting_submit, "2.待打印3份");
        printOn(label, R.id.tv_product_label_submit, "InnerPrinter");

        // the Sunmi printer's canvas: the label's picture at 8 dots a mm, 3 copies
        PrinterSdk.Printer[] sunmi = new PrinterSdk.Printer[1];
        // The listener receives the default printer, and sunmi[0] is read right after this call,
        // so the callback must run before getPrinter returns.
        PrinterSdk.getInstance().getPrinter(label, new PrinterSdk.PrinterListen() {
            @Override
            public void onDefPrinter(PrinterSdk.Printer printer) {
                sunmi[0] = printer;
            }

            @Override
            public void onPrinters(List<PrinterSdk.Printer> printers) {
            }
        });
        List<String> records = sunmi[0].getRecords();
        // Only the last three records are compared. 50x30 mm at 8 dots a mm is 400x240, followed
        // by a print of 3 copies.
        assertEquals(List.of("initCanvas 400x240", "renderBitmap 400x240", "printCanvas 3"),
                records.subList(records.size() - 3, records.size()));
        assertTrue(label.isFinishing());
    }

    @Test
    public void aProductsQrCodeLabelsGetNewCodesArePrintedAndRecorded() throws Exception {
        signIn(backend, "18204000003", "secret4003", "一物一码店");
        int shop = Integer.parseInt(CustomApp.shopId);
        int id = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shop,
                "name", "狗粮", "out_price", 30.0, "specifications", "5kg", "stocks", 2)), "product_id");
        pairPrinter("GP-2120TU", "DC:0D:30:A1:B2:C5");
        Activity set = openSettings("{\"product_id\":" + id + ",\"name\":\"狗粮\",\"specifications\":\"5kg\",\"stocks\":2,\"out_price\":30}");
        click(set, R.id.tb_brt_setting_goods_name);
        click(set, R.id.tb_brt_setting_goods_price);
        // no bar code is needed for QR codes; one code a label, as many as in stock (2)
        Activity code = confirm(set, R.id.tv_brt_setting_label, "2.待打印2份");
        assertTrue(code instanceof ProductCodeActivity);
        assertEquals("预览二维码标签", text(code, R.id.title_name));
        idleUntil(() -> ((ImageView) view(code, R.id.iv_product_code_qr)).getDrawable() != null, "the first code shown");
        assertEquals("狗粮", text(code, R.id.tv_product_code_name));
        assertEquals("30.00", text(code, R.id.tv_product_code_price));
        // Shop and spec aren't toggled on, so both read ——, even though the product has a 5kg
        // spec.
        assertEquals("——", text(code, R.id.tv_product_code_shop));
        assertEquals("规格：——", text(code, R.id.tv_product_code_spc));
        // The preview creates one code per copy in the backend before printing, so a stock of 2
        // gives 2 rows.
        List<JsonObject> codes = backend.store().table("product_codes").where("product_id", id);
        assertEquals(2, codes.size());
        printOn(code, R.id.tv_product_code_submit, "GP-2120TU");

        // the printer got one TSPL label a code: the name, the price, the code
        String tspl = received();
        for (JsonObject c : codes) {
            // Each code is the last quoted argument of a TSPL command line.
            assertTrue(tspl, tspl.contains(",\"" + Json.str(c, "code") + "\"\r\n"));
        }
        // split with limit -1 keeps trailing empty parts, so the number of parts minus one counts
        // the PRINT 1,1 lines. That is one per code, 2 in all.
        assertEquals(tspl, 2, tspl.split("PRINT 1,1\r\n", -1).length - 1);
        assertTrue(tspl, tspl.contains("\"狗粮\"\r\n"));
        assertTrue(tspl, tspl.contains("\"30.00\"\r\n"));

        // the print is recorded «一物一码打印记录», and the preview closes
        idleUntil(code::isFinishing, "the print recorded");
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        JsonObject record = backend.store().table("product_code_prints").where("product_id", id).get(0);
        // print_num matches the two labels printed.
        assertEquals(2, Json.integer(record, "print_num"));
        assertEquals("狗粮", Json.str(record, "product_name"));
    }
}
