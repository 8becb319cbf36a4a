/*
 * Covers both tabs of the one-product-one-code screen. The QR tab takes a single product, previews
 * a label count taken from its stock, and leads to the product's code page and to the print record
 * with its date-range filter. The bar-code tab takes several products that have bar codes and can
 * print a custom count for each. Tests move between activities by reading the next started intent
 * with nextIntent and launching it. Chooser results are handed back through Robolectric's
 * receiveResult. The helpers find the newest showing material dialog and the range-picker
 * fragment.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PrintDataBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.OneProductOneCodeHomeActivity;
import com.calritia.snailshop.view.activity.OneProductOneCodeRecordActivity;
import com.calritia.snailshop.view.activity.ProductChooseActivity;
import com.calritia.snailshop.view.activity.ProductCodeActivity;
import com.calritia.snailshop.view.activity.ProductLabelActivity;
import com.google.gson.JsonObject;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Products: one product, one code «一物一码打印» (one_thing_one_yard_notice) — a product's QR
 * labels sent to the label preview, the record «一物一码打印记录» narrowed by its date range
 * (the range picker); bar-code labels for several products with a custom count.
 */
@RunWith(StartRunner.class)
public class OneProductOneCodeJobTest {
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
     * Inserts a product of the signed-in shop with the given bar code and stock and returns its
     * product_id. An empty bar code gives a product the bar-code tab will not select.
     */
    private int product(String name, String barCode, int stocks) {
        return Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "bar_code", barCode, "out_price", 15,
                "stocks", stocks, "is_server", 0, "specifications", "")), "product_id");
    }

    /**
     * Opens the home screen through its push page name and checks which activity the resulting
     * intent starts.
     */
    private static Activity openHome(Activity from) {
        ActivityJump.pushJump(from, "one_thing_one_yard_notice", 0, null, false, false);
        Activity home = launch(nextIntent(from));
        assertTrue(home instanceof OneProductOneCodeHomeActivity);
        return home;
    }

    /** The newest dialog's content, and presses its positive button. */
    private static String preview(Activity home) {
        click(home, R.id.tv_opoc_home_preview);
        MaterialDialog d = latestMaterialDialog();
        String content = d.getContentView().getText().toString();
        // Pressing OK starts the next screen; callers read that screen's intent with nextIntent
        // afterwards.
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return content;
    }

    /** The newest shown material dialog. */
    private static MaterialDialog latestMaterialDialog() {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the end because getShownDialogs also keeps earlier dialogs. Dialogs that are
        // closed or are not material dialogs are skipped, so the last one still showing is
        // returned.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof MaterialDialog && shown.get(i).isShowing()) return (MaterialDialog) shown.get(i);
        }
        throw new AssertionError("no material dialog shows");
    }

    private static boolean shows(Activity a, int id, String text) {
        TextView v = a.findViewById(id);
        // Returns false while the view is missing or still shows other text, so idleUntil can poll
        // it.
        return v != null && text.equals(v.getText().toString());
    }

    private static RangeTimePickerDialog rangePicker(Activity a) {
        // The range picker is a fragment, so it is looked up through the support fragment manager.
        // The cast needs the activity to be a FragmentActivity.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof RangeTimePickerDialog) return (RangeTimePickerDialog) f;
        }
        throw new AssertionError("no range picker is shown");
    }

    /** Sets the range picker's begin and end days and confirms. */
    private static void pickRange(Activity a, Calendar begin, Calendar end) {
        click(a, R.id.tv_opoc_record_date);
        idle();
        View root = rangePicker(a).getDialog().getWindow().getDecorView();
        // Each picker container holds its DatePicker as its first child. updateDate takes a
        // 0-based month, which matches Calendar.MONTH, so the values pass straight across.
        DatePicker b = (DatePicker) ((android.view.ViewGroup) root.findViewById(R.id.picker_begin)).getChildAt(0);
        DatePicker e = (DatePicker) ((android.view.ViewGroup) root.findViewById(R.id.picker_end)).getChildAt(0);
        b.updateDate(begin.get(Calendar.YEAR), begin.get(Calendar.MONTH), begin.get(Calendar.DAY_OF_MONTH));
        e.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        root.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    @Test
    public void aProductsQrLabelsGoToPrintAndTheRecordIsNarrowedByDate() {
        Activity signIn = signIn(backend, "13903070021", "secret7021", "一物一码店");
        int chicken = product("鸡肉条", "6900001", 3);
        product("牛肉粒", "6900002", 5);
        Activity home = openHome(signIn);
        // The label size the home screen shows before any product is chosen.
        assertEquals("50*30", text(home, R.id.tv_opoc_home_size));

        // nothing chosen yet
        click(home, R.id.tv_opoc_home_preview);
        assertTrue(ShadowToast.showedToast("请选择商品"));

        // the QR tab takes one product only: a second one is refused in the chooser
        click(home, R.id.tv_opoc_home_choose);
        Intent toChoose = nextIntent(home);
        // print_single true makes the chooser hold at most one product.
        assertTrue(toChoose.getBooleanExtra("print_single", false));
        Activity chooser = launch(toChoose);
        View list = view(chooser, R.id.rv_product_choose_products);
        idleUntil(() -> listTexts(list).contains("牛肉粒"), "the shop's products");
        listRow(list, "鸡肉条").performClick();
        idle();
        // A tap on a second row must leave the count at one, as the next assert checks.
        listRow(list, "牛肉粒").performClick();
        idle();
        assertTrue(texts(chooser).toString(), texts(chooser).contains("已选1件商品"));
        click(chooser, R.id.tv_product_choose_confirm);
        // The chooser's result intent is delivered to home by hand, as if the chooser had returned
        // it.
        shadowOf(home).receiveResult(toChoose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        idle();
        assertTrue(rowBelowForm(view(home, R.id.rv_opoc_home_product), "鸡肉条") != null);
        // Once a product is chosen on the QR tab, the choose button is hidden.
        assertEquals(View.GONE, view(home, R.id.tv_opoc_home_choose).getVisibility());

        // 3 in stock: 3 labels; «打印» opens the QR label preview of the product
        String content = preview(home);
        // Chicken has 3 in stock, so 3 labels wait to print.
        assertTrue(content, content.contains("1.打印规格为50*30标签/条码\n2.待打印3份"));
        Intent toCode = nextIntent(home);
        assertEquals(ProductCodeActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals(chicken, toCode.getIntExtra("product_id", 0));
        // the preview asks one code a label of the product
        Activity code = launch(toCode);
        // The code page asks the backend for one code per label, so chicken ends up with 3 code
        // rows.
        idleUntil(() -> backend.store().table("product_codes").where("product_id", chicken).size() == 3, "the product's codes");
        assertTrue(texts(code).toString(), texts(code).toString().contains("数量：3"));

        // the print recorded (by the label preview, once printed)
        backend.store().table("product_code_prints").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "product_id", chicken, "product_name", "鸡肉条", "user_name", "店长", "print_num", 3,
                "created", String.valueOf(System.currentTimeMillis() / 1000)));

        // the record (this month): the print, 3 copies
        click(home, R.id.tv_opoc_home_record);
        // The record opens on the current month. The print row inserted above is stamped with the
        // current time in seconds, so it falls inside that month.
        Activity record = launch(nextIntent(home));
        assertTrue(record instanceof OneProductOneCodeRecordActivity);
        assertEquals("一物一码打印记录", text(record, R.id.title_name));
        idleUntil(() -> shows(record, R.id.tv_opoc_record_total_count, "合计：3份"), "the month's prints");
        View rows = view(record, R.id.rv_opoc_record);
        assertTrue(listTexts(rows).toString(), listTexts(rows).contains("鸡肉条"));
        assertTrue(listTexts(rows).contains("3份"));

        // a begin day after the end day is refused; last month has no prints
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // A begin day of today and an end day of yesterday is refused, and the total keeps the
        // value it had before.
        pickRange(record, today, yesterday);
        assertTrue(ShadowToast.showedToast("开始时间不能大于结束时间"));
        assertEquals("合计：3份", text(record, R.id.tv_opoc_record_total_count));

        Calendar begin = Calendar.getInstance();
        begin.add(Calendar.MONTH, -1);
        // Begin is the first day of last month.
        begin.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) begin.clone();
        // End is the last day of that same month: 28 or 29 if it is February, 31 if it is March.
        end.set(Calendar.DAY_OF_MONTH, begin.getActualMaximum(Calendar.DAY_OF_MONTH));
        pickRange(record, begin, end);
        // Builds the expected label as a four-digit year, then a two-digit month and day,
        // slash-separated, for begin and then for end. The %< flag reuses the previous argument.
        String range = String.format("%tY/%<tm/%<td - %tY/%<tm/%<td", begin, end);
        assertEquals(range, text(record, R.id.tv_opoc_record_date));
        // No print was stamped last month, so the total drops to 0 and chicken's row leaves the
        // list.
        idleUntil(() -> shows(record, R.id.tv_opoc_record_total_count, "合计：0份"), "last month's (no) prints");
        assertFalse(listTexts(rows).contains("鸡肉条"));
    }

    @Test
    public void barCodeLabelsOfSeveralProductsArePrintedWithACustomCount() {
        Activity signIn = signIn(backend, "13903070022", "secret7022", "条码店");
        // A stock of 350 tests the cap on labels; the zero-stock product and the one with an empty
        // bar code cover the other cases.
        int chicken = product("鸡肉条", "6900001", 350);
        product("牛肉粒", "6900002", 0);
        product("鸭肉干", "", 4);
        Activity home = openHome(signIn);

        // the bar-code tab: no record, several products, ones with a bar code only
        view(home, R.id.rb_opoc_home_bar_code).performClick();
        idle();
        assertEquals("打印条码", text(home, R.id.tv_opoc_home_title));
        // The bar-code tab hides the record entry.
        assertEquals(View.GONE, view(home, R.id.tv_opoc_home_record).getVisibility());
        click(home, R.id.tv_opoc_home_choose);
        Intent toChoose = nextIntent(home);
        // print_single false lets the chooser take several products.
        assertFalse(toChoose.getBooleanExtra("print_single", false));
        Activity chooser = launch(toChoose);
        View list = view(chooser, R.id.rv_product_choose_products);
        idleUntil(() -> listTexts(list).contains("鸭肉干"), "the shop's products");
        listRow(list, "鸭肉干").performClick();
        idle();
        // Tapping the product with an empty bar code selects nothing, so the count stays at 0.
        assertTrue(texts(chooser).toString(), texts(chooser).contains("已选0件商品"));
        listRow(list, "鸡肉条").performClick();
        idle();
        listRow(list, "牛肉粒").performClick();
        idle();
        click(chooser, R.id.tv_product_choose_confirm);
        shadowOf(home).receiveResult(toChoose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        idle();
        assertEquals("打印商品（已选2）", text(home, R.id.tv_opoc_home_product_title));

        // by stock: 350 in stock prints 200, none in stock prints 1
        click(home, R.id.tv_opoc_home_preview);
        MaterialDialog byStock = latestMaterialDialog();
        // Counting by stock, 350 is capped at 200 and 0 in stock prints 1, so 200 + 1 = 201.
        assertTrue(byStock.getContentView().getText().toString().contains("2.待打印201份"));
        // Cancel keeps the choice in place, so the custom count can be tried next.
        byStock.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();

        // a custom count of 3 for each
        view(home, R.id.switch_opoc_home_custom).performClick();
        idle();
        // Turning the switch on shows the count row.
        assertEquals(View.VISIBLE, view(home, R.id.ll_opoc_home_count).getVisibility());
        click(home, R.id.ll_opoc_home_count);
        MaterialDialog count = latestMaterialDialog();
        count.getInputEditText().setText("3");
        count.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("3", text(home, R.id.tv_opoc_home_count));
        String content = preview(home);
        // A count of 3 for each of the 2 products gives 6.
        assertTrue(content, content.contains("2.待打印6份"));
        Intent toLabel = nextIntent(home);
        assertEquals(ProductLabelActivity.class.getName(), toLabel.getComponent().getClassName());
        // The intent carries chicken's id, the first of the two products picked.
        assertEquals(chicken, toLabel.getIntExtra("product_id", 0));
        // The batch itself goes through the static PrintDataBean.BarCodeData.batchLabel list
        // rather than the intent. It holds both products, and the second entry carries the custom
        // count of 3.
        assertEquals(2, PrintDataBean.BarCodeData.batchLabel.size());
        assertEquals(3, PrintDataBean.BarCodeData.batchLabel.get(1).getCount());
    }
}
