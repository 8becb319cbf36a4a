/*
 * Tests of the salary screen. The test creates a second account and joins it to the signed-in shop
 * as a clerk, then seeds a base salary, a commission and a spending for that clerk. It opens the
 * salary screen the way the salary notice does and shows this month's tab. It then checks the
 * clerk's wages and checks that paying starts the expense page with the clerk and the month.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.SalaryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/** Salary «工资»: what each clerk is owed this month, and paying it. */
@RunWith(StartRunner.class)
public class SalaryJobTest {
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

    /** The list of the tab on show. */
    private static RecyclerView shownList(Activity a) {
        // The salary tabs are fragments that are hidden or shown, so the list comes from the first
        // visible fragment that holds rv_report_clerk.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null && f.getView().findViewById(R.id.rv_report_clerk) != null) {
                return f.getView().findViewById(R.id.rv_report_clerk);
            }
        }
        throw new AssertionError("no salary list on show");
    }

    @Test
    public void theMonthsWagesAreShownAndPaid() {
        Activity signIn = StartSupport.signIn(backend, "13740008051", "secret8051", "工资店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Finds the store id from the signed-in shop's user_shops row, which the join below needs.
        int storeId = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shopId), "store_id");
        // The clerk signs up with a shop of his own, then joins this shop.
        int clerk = backend.accounts().create("13740008052", "secret8052", "别家店").userId();
        JsonObject m = backend.shops().join(clerk, shopId, storeId, Shops.CLERK, "");
        m.addProperty("truename", "吴美容");
        m.addProperty("basic_salary", 3000);
        long now = System.currentTimeMillis() / 1000;
        // The commission and the type-4 spending are both stamped now, so both fall within this
        // month.
        backend.store().table("staff_commissions").insert("id", Json.obj("shop_id", shopId, "user_id", clerk,
                "amount", 150.5, "created", now));
        backend.store().table("spendings").insert("spending_id", Json.obj("shop_id", shopId, "type", "4",
                "user_id", clerk, "amount", 1000, "action_time", now, "created", now));

        // as the salary notice opens it, then this month's tab
        ActivityJump.pushJump(signIn, "salary_notice", 0, null, false);
        Intent intent = nextIntent(signIn);
        assertEquals(SalaryActivity.class.getName(), intent.getComponent().getClassName());
        Activity salary = launch(intent);
        assertEquals("工资", ((TextView) view(salary, R.id.title_name)).getText().toString());
        // Switches to this month's tab before the list is searched.
        view(salary, R.id.rb_salary_month).performClick();
        idle();
        idleUntil(() -> listTexts(shownList(salary)).contains("吴美容"), "this month's wages");
        View row = listRow(shownList(salary), "吴美容");
        List<String> shown = texts(row);
        // 2150.50 equals the 3000 base plus the 150.50 commission, less the 1000 spending for this
        // clerk.
        assertTrue(shown.toString(), shown.contains("应付工资：2150.50"));
        assertTrue(shown.toString(), shown.contains("总提成：150.50"));
        assertTrue(shown.toString(), shown.contains("基础工资：3000.00"));

        // paying opens the Flutter expense page with the clerk and the month
        View pay = row.findViewById(R.id.tv_item_report_clerk_pay_wage);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        idle();
        Intent toPay = nextIntent(salary);
        assertEquals("expend_create", toPay.getStringExtra("url"));
        @SuppressWarnings("unchecked")
        Map<String, Object> args = (Map<String, Object>) toPay.getSerializableExtra("url_param");
        assertNotNull(args);
        JsonObject params = JsonParser.parseString((String) args.get("salary")).getAsJsonObject();
        assertEquals(clerk, params.getAsJsonObject("staff").get("uid").getAsInt());
        assertEquals("吴美容", params.getAsJsonObject("staff").get("name").getAsString());
        // staffBeginTime is in milliseconds, so it is turned into seconds before it is compared
        // with now.
        long begin = params.get("staffBeginTime").getAsLong() / 1000;
        // The month's start must not be after now and must lie within 32 days of it.
        assertTrue(begin <= now && now - begin < 32L * 24 * 3600);
    }
}
