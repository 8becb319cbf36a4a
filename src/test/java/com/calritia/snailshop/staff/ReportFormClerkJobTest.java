/*
 * Checks the report screen's clerk commission tab and the older per-category page behind its
 * footer. The tests seed categories and staff_commissions rows straight into the backend, open
 * ReportFormActivity and switch to the clerk tab. They then wait on list texts and on how many
 * sale requests the backend has recorded. The first test picks the clerk in a wheel picker and
 * changes a category's ratio. The second narrows the old page by a date range and then tries an
 * inverted range.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ReportFormActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/**
 * Staff commissions: the report screen's clerk tab «员工提成» (the month's commissions by category), and its
 * old page, where a category's ratio is changed «修改提成比例» and the totals follow.
 */
@RunWith(StartRunner.class)
public class ReportFormClerkJobTest {
    /**
     * Assigned in setUp before each test; signIn, the seeded rows and the call counts all go
     * through it.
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

    /**
     * Seeds one commission row: price is the sale's actual price and commission the money earned
     * for it. number is stored as a string, time is in seconds, and kind is always 1.
     */
    private void earned(int shopId, int clerk, int category, int order, String product, int number, double price,
                        double commission, long time) {
        backend.store().table("staff_commissions").insert("id", Json.obj("shop_id", shopId, "user_id", clerk, "kind", 1,
                "category_id", category, "order_id", order, "name", product, "number", String.valueOf(number),
                "actual_price", price, "amount", commission, "created", time));
    }

    /**
     * Reads a TextView inside a given row or window view, unlike the activity-based text from
     * StartSupport.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theClerksCommissionsAreShownAndARatioChanged() {
        Activity signIn = StartSupport.signIn(backend, "15300748021", "secret8021", "提成报表店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // The store of the signed-in shop, read from the first user_shops row for that shop, so
        // the clerk joins the same store.
        int storeId = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shopId), "store_id");
        // A separate account is created with a shop of its own and then joined to this shop as a
        // clerk.
        int clerk = backend.accounts().create("15300748022", "secret8022", "别家店").userId();
        JsonObject m = backend.shops().join(clerk, shopId, storeId, Shops.CLERK, "");
        // The name and base salary are added to the object that join returns; the wage cell below
        // expects 3000.00.
        m.addProperty("truename", "郑美容");
        m.addProperty("basic_salary", 3000);
        int care = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "洗护")), "category_id");
        int food = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "猫粮")), "category_id");
        long now = System.currentTimeMillis() / 1000;
        // These rows give: commissions 6 + 20 + 4.4 = 30.40, sales 60 + 200 + 88 = 348.00, items 1
        // + 2 + 1 = 4. 洗护 alone is 3 items, 260 sold and 26 earned, a 10% ratio.
        earned(shopId, clerk, care, 601, "猫咪洗澡", 1, 60, 6, now);
        earned(shopId, clerk, care, 602, "狗狗美容", 2, 200, 20, now);
        earned(shopId, clerk, food, 603, "冻干猫粮", 1, 88, 4.4, now);

        // the clerk tab of the report screen (as the home menu tile «报表» opens it): this month
        Activity report = launch(new Intent(signIn, ReportFormActivity.class));
        view(report, R.id.rb_reportForm_clerk).performClick();
        idle();
        View months = view(report, R.id.rv_clerk_commission);
        // The month row is found by its item total, 合计：4, then read cell by cell.
        idleUntil(() -> listTexts(months).contains("合计：4"), "the month's commissions");
        View month = listRow(months, "合计：4");
        assertEquals("30.40", text(month, R.id.tv_item_co_head_commission));
        assertEquals("348.00", text(month, R.id.tv_item_co_head_sale));
        assertEquals("3000.00", text(month, R.id.tv_item_co_head_wage));
        assertTrue(listTexts(months).contains("30.40元"));

        // the old page, by category
        View footer = listRow(months, "切换旧版本提成页面>");
        // Counts the sale requests before the switch, so the wait below can tell when the old page
        // has loaded.
        int asked = saleCalls();
        footer.findViewById(R.id.cl_footer_cc).performClick();
        idle();
        // the old page starts at the first of the staff (店长, who earned nothing); the clerk (the other one) is picked
        View categories = view(report, R.id.lv_commission);
        // Two more sale requests and no 洗护 row mean the old page has loaded for 店长, who earned
        // nothing.
        idleUntil(() -> saleCalls() == asked + 2 && !listTexts(categories).contains("洗护"), "the first of the staff's commissions");
        assertEquals("店长", text(report.getWindow().getDecorView(), R.id.tv_commission_clerk));
        view(report, R.id.tv_commission_clerk).performClick();
        idle();
        // The first wheel in the latest dialog lists the staff. The loop selects each entry that
        // is not 店长 in turn, which leaves the last such entry selected; here that is the only one,
        // the clerk.
        WheelView names = wheels(latestDialog().getWindow().getDecorView(), new java.util.ArrayList<>()).get(0);
        for (int i = 0; i < names.getAdapter().getItemsCount(); i++) {
            if (!"店长".equals(((IPickerViewData) names.getAdapter().getItem(i)).getPickerViewText())) names.setCurrentItem(i);
        }
        clickText(report, "确定");
        idleUntil(() -> listTexts(categories).contains("洗护"), "the commissions by category");
        View care1 = listRow(categories, "洗护");
        assertEquals("3", text(care1, R.id.tv_itemCommission_number));
        assertEquals("260.00", text(care1, R.id.tv_itemCommission_total));
        assertEquals("26.00", text(care1, R.id.tv_itemCommission_money));
        // The ratio is shown with one decimal, while the edit dialog below pre-fills it with two.
        assertEquals("10.0", text(care1, R.id.tv_itemCommission_proportion));
        assertTrue(listTexts(categories).containsAll(List.of("猫粮", "30.40", "348.00")));

        // 洗护 at 5% instead
        care1.findViewById(R.id.ll_itemCommission_proportion).performClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("修改提成比例", d.getTitleView().getText().toString());
        assertEquals("10.00", d.getInputEditText().getText().toString());
        // With 5, 洗护 earns 260 × 5% = 13.00, and the page total becomes 13 + 4.4 = 17.40.
        d.getInputEditText().setText("5");
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        View care2 = listRow(categories, "洗护");
        assertEquals("13.00", text(care2, R.id.tv_itemCommission_money));
        assertEquals("5.0", text(care2, R.id.tv_itemCommission_proportion));
        assertTrue(listTexts(categories).toString(), listTexts(categories).contains("17.40"));
    }

    /**
     * Counts the recorded backend calls that are exactly this sale request; the waits compare this
     * count with one taken earlier.
     */
    private int saleCalls() {
        return (int) backend.calls().stream().filter("GET v2/Shop/Staff/sale"::equals).count();
    }

    @Test
    public void theOldPagesCustomRangeShowsItsCommissionsAndAnInvertedOneIsRefused() {
        Activity signIn = StartSupport.signIn(backend, "18201000004", "secret0004", "提成区间店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // This time the owner earns the commissions, so the old page shows them without picking
        // anyone.
        int owner = Integer.parseInt(CustomApp.userId);
        int care = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "洗护")), "category_id");
        int food = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "猫粮")), "category_id");
        // 洗护 is earned 15 days back and 猫粮 2 days back, so a range from 20 to 10 days ago keeps
        // only 洗护.
        earned(shopId, owner, care, 611, "猫咪洗澡", 1, 60, 6, CapitalFilterJobTest.day(-15, 3600));
        earned(shopId, owner, food, 612, "冻干猫粮", 1, 88, 4.4, CapitalFilterJobTest.day(-2, 3600));

        // the clerk tab's old page, all the commissions so far
        Activity report = launch(new Intent(signIn, ReportFormActivity.class));
        view(report, R.id.rb_reportForm_clerk).performClick();
        idle();
        View months = view(report, R.id.rv_clerk_commission);
        idleUntil(() -> listTexts(months).contains("切换旧版本提成页面>"), "the new page");
        listRow(months, "切换旧版本提成页面>").findViewById(R.id.cl_footer_cc).performClick();
        idle();
        View categories = view(report, R.id.lv_commission);
        idleUntil(() -> listTexts(categories).containsAll(List.of("洗护", "猫粮")), "the commissions by category");

        // the start date opens the range picker: from twenty days ago to ten days ago
        int before = saleCalls();
        click(report, R.id.tv_commission_startTime);
        CapitalFilterJobTest.pickRange(report, -20, -10);
        idleUntil(() -> saleCalls() == before + 1 && !listTexts(categories).contains("猫粮"), "the range's commissions");
        idle();
        // Amounts and other texts are filtered out, so only the category names are compared.
        assertEquals(List.of("洗护"), listTexts(categories).stream().filter(t -> t.equals("洗护") || t.equals("猫粮")).collect(java.util.stream.Collectors.toList()));
        assertTrue(listTexts(categories).containsAll(List.of("6.00", "60.00")));
        // The date fields are expected to show the same yyyy-MM-dd text that LocalDate.toString
        // gives.
        String start = java.time.LocalDate.now().minusDays(20).toString(), end = java.time.LocalDate.now().minusDays(10).toString();
        assertEquals(start, ((TextView) view(report, R.id.tv_commission_startTime)).getText().toString());
        assertEquals(end, ((TextView) view(report, R.id.tv_commission_endTime)).getText().toString());

        // the begin after the end: refused, no request, the range and the list stay
        ShadowToast.reset();
        click(report, R.id.tv_commission_endTime);
        // A start ten days ago and an end twenty days ago, picked from the end field.
        CapitalFilterJobTest.pickRange(report, -10, -20);
        assertTrue(ShadowToast.showedToast("开始时间不能大于结束时间"));
        idle();
        // Still before + 1: the refused range sent no sale request, and the start field and the
        // list keep the previous range.
        assertEquals(before + 1, saleCalls());
        assertEquals(start, ((TextView) view(report, R.id.tv_commission_startTime)).getText().toString());
        assertTrue(listTexts(categories).contains("洗护"));
    }
}
