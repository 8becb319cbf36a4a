/*
 * Opens the label print settings screen the way the Flutter product page does, by pushing a
 * FlutterBoost native route that carries the products as JSON. It then drives the screen's
 * switches and submit button. Each confirmation is a MaterialDialog whose content states the size
 * and the number of copies. Confirming starts a print screen, and the labels, count, name and
 * price are read back from static fields of PrintDataBean.BarCodeData. Each test signs in to a new
 * shop first.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PrintDataBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.BarCodeTemporarySettingActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** Devices: the label print settings «打印设置» a product page opens before printing bar code labels. */
@RunWith(StartRunner.class)
public class BarCodeTemporaryPrintJobsTest {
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

    /** As the Flutter product page opens it: the "native" route "product_print_barcode" with the products as JSON. */
    private static Activity openFromFlutter(String productsJson) {
        // The activity on top when the route is pushed is the one that starts the settings screen,
        // so its started intent is read back from it.
        Activity top = FlutterBoost.instance().currentActivity();
        Map<String, Object> map = new HashMap<>();
        map.put("pageName", "product_print_barcode");
        map.put("url", productsJson);
        // The outer pageName "native" sends the route to a native screen. The map's pageName
        // selects the print settings, url carries the product list, and the request code is 5.
        FlutterBoost.instance().getPlugin().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("native").arguments(map).requestCode(5).build());
        idle();
        // The captured intent is launched by hand. The two checks after it fail at once if any
        // other screen opened.
        Activity screen = launch(nextIntent(top));
        assertTrue(screen instanceof BarCodeTemporarySettingActivity);
        assertEquals("打印设置", text(screen, R.id.title_name));
        return screen;
    }

    private static MaterialDialog confirm() {
        // Both the confirmations and the count input are taken as the latest dialog, cast to
        // MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void batchLabelsPrintByStockOrByACustomCount() {
        signIn(backend, "13800019921", "secret19921", "批量标签店");
        // Two products with bar codes, holding 3 and 5 in stock.
        Activity set = openFromFlutter("{\"products\":["
                + "{\"product_id\":801,\"name\":\"猫粮\",\"bar_code\":\"6901\",\"stocks\":3,\"out_price\":12.5},"
                + "{\"product_id\":802,\"name\":\"狗粮\",\"bar_code\":\"6902\",\"stocks\":5,\"out_price\":20}]}");
        // batch mode: the tip shows, no QR code button and no brand row
        assertEquals(View.VISIBLE, view(set, R.id.tv_brt_setting_tip).getVisibility());
        assertEquals(View.GONE, view(set, R.id.tv_brt_setting_label).getVisibility());
        assertEquals(View.GONE, view(set, R.id.ll_brt_setting_type).getVisibility());
        // The stock option shows the summed stock, 3 + 5 = 8.
        assertEquals("按库存数量打印（8）", text(set, R.id.tv_brt_setting_stock));
        assertEquals("50*30", text(set, R.id.tv_brt_setting_size));

        // by stock: the summed stock of 8 is shown; each label prints its own stock
        click(set, R.id.tv_brt_setting_submit);
        MaterialDialog d = confirm();
        // The confirmation's text lists the label size and the number of copies.
        String content = d.getContentView().getText().toString();
        assertTrue(content, content.contains("1.打印规格为50*30标签/条码"));
        assertTrue(content, content.contains("2.待打印8份"));
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // Confirming by stock starts ProductLabelActivity, with print_brand 0. A default of -1
        // would show if that extra were missing.
        Intent print = nextIntent(set);
        assertEquals("com.calritia.snailshop.view.activity.ProductLabelActivity", print.getComponent().getClassName());
        assertEquals(0, print.getIntExtra("print_brand", -1));
        assertEquals(2, PrintDataBean.BarCodeData.batchLabel.size());
        // By stock, each label prints its own product's stock, 3 and 5. The count is their sum, 8,
        // and goodsName is the first product's name.
        assertEquals(3, PrintDataBean.BarCodeData.batchLabel.get(0).getCount());
        assertEquals(5, PrintDataBean.BarCodeData.batchLabel.get(1).getCount());
        assertEquals(8, PrintDataBean.BarCodeData.count);
        assertEquals("猫粮", PrintDataBean.BarCodeData.goodsName);

        // a custom count of 2 copies of each
        click(set, R.id.tb_brt_setting_customize);
        assertEquals(View.VISIBLE, view(set, R.id.ll_brt_setting_count).getVisibility());
        click(set, R.id.ll_brt_setting_count);
        MaterialDialog input = confirm();
        // A custom count of 2 copies.
        input.getInputEditText().setText("2");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("2", text(set, R.id.tv_brt_setting_count));
        click(set, R.id.tv_brt_setting_submit);
        d = confirm();
        content = d.getContentView().getText().toString();
        // 2 copies × 2 products = 4.
        assertTrue(content, content.contains("2.待打印4份"));
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("com.calritia.snailshop.view.activity.ProductLabelActivity",
                nextIntent(set).getComponent().getClassName());
        // Each label's count is now 2, replacing the stock counts from the first print.
        assertEquals(2, PrintDataBean.BarCodeData.batchLabel.get(0).getCount());
        assertEquals(2, PrintDataBean.BarCodeData.batchLabel.get(1).getCount());
        assertEquals(4, PrintDataBean.BarCodeData.count);
    }

    @Test
    public void aProductWithoutBarCodePrintsOnlyItsQrCode() {
        signIn(backend, "13800019922", "secret19922", "二维码店");
        Activity set = openFromFlutter("{\"products\":["
                + "{\"product_id\":811,\"name\":\"猫砂\",\"stocks\":4,\"out_price\":30}]}");
        assertEquals("按库存数量打印（4）", text(set, R.id.tv_brt_setting_stock));

        // the label needs a bar code
        click(set, R.id.tv_brt_setting_submit);
        // Submitting for bar code labels is refused, because this product has no bar code.
        assertTrue(ShadowToast.showedToast("请设置条码后打印"));

        // the QR code goes ahead: 4 copies, shop name and price on it
        click(set, R.id.tb_brt_setting_goods_price);
        // After the price switch, the QR code button goes ahead without a bar code, at 4 copies
        // from stock.
        click(set, R.id.tv_brt_setting_label);
        MaterialDialog d = confirm();
        assertTrue(d.getContentView().getText().toString().contains("2.待打印4份"));
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        Intent print = nextIntent(set);
        // The QR screen gets the product's id as the extra product_id.
        assertEquals("com.calritia.snailshop.view.activity.ProductCodeActivity", print.getComponent().getClassName());
        assertEquals(811, print.getIntExtra("product_id", -1));
        assertEquals(4, PrintDataBean.BarCodeData.count);
        assertEquals("猫砂", PrintDataBean.BarCodeData.goodsName);
        // The price of 30 reaches the print data as "30.00".
        assertEquals("30.00", PrintDataBean.BarCodeData.goodsPrice);
        assertTrue(PrintDataBean.BarCodeData.onSetting.contains("12"));
    }

    @Test
    public void aServiceStartsWithACustomCountAndZeroCopiesAreRefused() {
        signIn(backend, "13800019923", "secret19923", "服务标签店");
        // A service, is_server 1, with 0 in stock.
        Activity set = openFromFlutter("{\"products\":["
                + "{\"product_id\":821,\"name\":\"洗澡\",\"bar_code\":\"7001\",\"is_server\":1,\"stocks\":0,\"out_price\":50}]}");
        // a service has no stock: the custom count row shows, 1 copy
        assertEquals(View.VISIBLE, view(set, R.id.ll_brt_setting_count).getVisibility());
        // switching to stock: 0 in stock, nothing to print
        click(set, R.id.tb_brt_setting_stock);
        // Switching to stock hides the count row. With 0 in stock, submitting then shows a toast.
        assertEquals(View.GONE, view(set, R.id.ll_brt_setting_count).getVisibility());
        click(set, R.id.tv_brt_setting_submit);
        assertTrue(ShadowToast.showedToast("请输入打印数量"));
        // back to the custom count: 1 copy
        click(set, R.id.tb_brt_setting_stock);
        // A second tap on the stock switch returns to the custom count of 1, so the confirmation
        // shows one copy.
        click(set, R.id.tv_brt_setting_submit);
        MaterialDialog d = confirm();
        assertTrue(d.getContentView().getText().toString().contains("2.待打印1份"));
        // The negative button closes the confirmation, and the settings screen stays open.
        d.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertTrue(!set.isFinishing());
    }
}
