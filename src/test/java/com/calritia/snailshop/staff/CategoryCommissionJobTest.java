/*
 * Opens a clerk's staff form, goes on to the commission setting, chooses commission by category
 * and sets the rates: one shared rate for every category, then an override for one category. The
 * activities are launched by hand, so each finished screen's result is handed to the screen below
 * it through receiveResult. The final save must put commission type 2 and one rate per category on
 * the clerk's membership row, and a second visit must show the stored rates. A fresh backend and
 * app are started and stopped around the test.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.CgCategoryCommissionSettingActivity;
import com.calritia.snailshop.view.activity.ClerkGroupCommisionSettingActivity;
import com.calritia.snailshop.view.activity.StaffActivity;
import com.google.gson.JsonArray;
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

/** Staff: a clerk's commission by product category «按具体分类提成» / «编辑分组自选». */
@RunWith(StartRunner.class)
public class CategoryCommissionJobTest {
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
     * Checks that the latest MaterialDialog has the expected title, fills its input and presses
     * the positive button, so the answer goes to the dialog meant.
     */
    private static void input(String title, String text) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, d.getTitleView().getText().toString());
        d.getInputEditText().setText(text);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /**
     * Reads the rate text of the first row whose visible text includes the category name.
     */
    private static String rate(RecyclerView rates, String category) {
        return ((TextView) listRow(rates, category).findViewById(R.id.tv_item_cgccs_commission)).getText().toString();
    }

    @Test
    public void aClerkIsPaidByCategory() {
        Activity signIn = StartSupport.signIn(backend, "13740008507", "secret8507", "分类提成店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int storeId = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shopId), "store_id");
        int userId = backend.accounts().create("13740008508", "secret8508", "别家店").userId();
        backend.accounts().user(userId).addProperty("truename", "郑美容");
        // m is read again after the save, so the final assertions rely on it being the stored
        // membership row itself.
        JsonObject m = backend.shops().join(userId, shopId, storeId, Shops.CLERK, "");
        // Two categories with an empty list; their ids later tell which saved rate is which.
        int food = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId,
                "name", "猫粮", "list", null)), "category_id");
        int bath = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId,
                "name", "洗护", "list", null)), "category_id");

        Intent toStaff = new Intent(signIn, StaffActivity.class).putExtra("user_id", userId);
        Activity staff = launch(toStaff);
        RecyclerView list = view(staff, R.id.rv_staff);
        // Waits until the form has more than one row and the first row is visible before its
        // commission field is clicked.
        idleUntil(() -> list.getAdapter().getItemCount() > 1 && row(list, 0).getVisibility() == View.VISIBLE, "the clerk's form");
        row(list, 0).findViewById(R.id.tv_staff_commission).performClick();
        idle();
        Intent toCommission = nextIntent(staff);
        assertEquals(ClerkGroupCommisionSettingActivity.class.getName(), toCommission.getComponent().getClassName());
        Activity commission = launch(toCommission);

        // by category, which needs the categories' rates
        click(commission, R.id.tb_cgcs_specific_category);
        click(commission, R.id.tv_clerk_group_save);
        assertTrue(ShadowToast.showedToast("请设置分类提成比例"));

        click(commission, R.id.ll_cgcs_category);
        Intent toCategories = nextIntent(commission);
        assertEquals(CgCategoryCommissionSettingActivity.class.getName(), toCategories.getComponent().getClassName());
        Activity categories = launch(toCategories);
        assertEquals("编辑分组自选", ((TextView) view(categories, R.id.title_name)).getText().toString());
        RecyclerView rates = view(categories, R.id.rv_cgccs_commission);
        idleFramesUntil(() -> listTexts(rates).containsAll(List.of("猫粮", "洗护")), "the shop's categories");

        // one rate for all, then the grooming one on its own
        click(categories, R.id.tv_cgccs_total_commission);
        // The input "3" must show as "3.00%" on every category: two decimals and a percent sign.
        input("统一提成比例", "3");
        assertEquals("统一提成比例：3.00%", ((TextView) view(categories, R.id.tv_cgccs_total_commission)).getText().toString());
        assertEquals("3.00%", rate(rates, "猫粮"));
        listRow(rates, "洗护").findViewById(R.id.tv_item_cgccs_commission).performClick();
        idle();
        // 12.5 shows as "12.50%" on 洗护 only, while 猫粮 keeps "3.00%".
        input("洗护提成比例", "12.5");
        assertEquals("12.50%", rate(rates, "洗护"));
        assertEquals("3.00%", rate(rates, "猫粮"));
        click(categories, R.id.tv_clerk_group_save);
        assertTrue(categories.isFinishing());
        // Screens launched by hand do not deliver their results by themselves, so the finished
        // screen's code and intent are passed to the caller as the activity stack would pass them.
        shadowOf(commission).receiveResult(toCategories, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        idle();
        assertEquals("已设置", ((TextView) view(commission, R.id.tv_cgcs_category)).getText().toString());

        click(commission, R.id.tv_clerk_group_save);
        assertTrue(commission.isFinishing());
        shadowOf(staff).receiveResult(toCommission, shadowOf(commission).getResultCode(), shadowOf(commission).getResultIntent());
        idle();
        assertEquals("按具体分类提成", ((TextView) row(list, 0).findViewById(R.id.tv_staff_commission)).getText().toString());
        click(staff, R.id.tv_staff_save);
        idleUntil(staff::isFinishing, "the clerk to be saved");

        assertEquals(2, Json.integer(m, "commission_type"));
        JsonArray saved = m.getAsJsonArray("category_commission");
        assertEquals(2, saved.size());
        for (int i = 0; i < 2; i++) {
            JsonObject c = saved.get(i).getAsJsonObject();
            // The order of the saved entries is not fixed, so each is checked by its id: 12.5 for
            // 洗护 and 3 for 猫粮.
            assertEquals(Json.integer(c, "category_id") == bath ? 12.5 : 3, Json.dbl(c, "percentage"), 0.001);
            assertTrue(Json.integer(c, "category_id") == bath || Json.integer(c, "category_id") == food);
        }

        // the next visit shows the rates kept
        Activity again = launch(new Intent(signIn, StaffActivity.class).putExtra("user_id", userId));
        RecyclerView list2 = view(again, R.id.rv_staff);
        idleUntil(() -> list2.getAdapter().getItemCount() > 1 && "按具体分类提成".equals(((TextView) row(list2, 0)
                .findViewById(R.id.tv_staff_commission)).getText().toString()), "the clerk's stored commission");
        row(list2, 0).findViewById(R.id.tv_staff_commission).performClick();
        idle();
        Activity commission2 = launch(nextIntent(again));
        click(commission2, R.id.ll_cgcs_category);
        Activity categories2 = launch(nextIntent(commission2));
        RecyclerView rates2 = view(categories2, R.id.rv_cgccs_commission);
        // The second visit reads the rates back from the backend; "12.50%" must reach the list and
        // 猫粮 must show "3.00%".
        idleFramesUntil(() -> listTexts(rates2).contains("12.50%"), "the kept rates");
        assertEquals("3.00%", rate(rates2, "猫粮"));
    }
}
