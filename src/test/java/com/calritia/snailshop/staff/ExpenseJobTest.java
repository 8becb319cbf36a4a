/*
 * Opens the 记一笔 screen with no bill handed over and exercises saving. The first test stores a
 * plain purchase with its typed amount and mark. The second checks the refusals for a bill with no
 * type, wages with no clerk, and a bill with no amount. The third builds a wage bill whose amount
 * and mark come from the clerk's basic salary plus commissions in a picked period. spendings reads
 * what the backend stored for the signed-in shop, so each save is checked against the store and
 * not only against the screen.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.ExpendDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Finance: recording an expense «记一笔». */
@RunWith(StartRunner.class)
public class ExpenseJobTest {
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

    private List<JsonObject> spendings() {
        return backend.store().table("spendings").where("shop_id", CustomApp.shopId);
    }

    /** «记一笔» as the expense list's add button opens it (no bill handed over). */
    private Activity openNewBill(Activity from) {
        // No bill extra is put on the intent, so the screen opens as a new bill.
        Activity bill = launch(new Intent(from, ExpendDetailActivity.class));
        assertEquals("记一笔", ((TextView) view(bill, R.id.tv_title)).getText().toString());
        return bill;
    }

    @Test
    public void anExpenseIsRecorded() {
        Activity bill = openNewBill(StartSupport.signIn(backend, "13740007012", "secret7012", "记账店"));

        listRow(view(bill, R.id.rv_expend_detail), "采购").performClick();
        idle();
        assertEquals("采购", ((TextView) view(bill, R.id.tv_expend_detail_type)).getText().toString());
        // A purchase keeps the clerk row hidden; only wages show it.
        assertEquals(View.GONE, view(bill, R.id.rl_expend_detail_clerk).getVisibility());
        click(bill, R.id.ll_expend_detail_amount);
        // The amount dialog takes 256.5, and the screen shows it with two decimals as 256.50.
        answer("256.5");
        assertEquals("256.50", ((TextView) view(bill, R.id.tv_expend_detail_amount)).getText().toString());
        click(bill, R.id.tv_expend_detail_mark);
        answer("猫砂十箱");
        click(bill, R.id.tv_title_right);
        // A successful save closes the screen, so finishing is the signal that the store now has
        // the row.
        idleUntil(bill::isFinishing, "the bill to close after saving");

        assertTrue(ShadowToast.showedToast("保存成功"));
        List<JsonObject> saved = spendings();
        assertEquals(1, saved.size());
        JsonObject s = saved.get(0);
        // 采购 is stored as type "2", with the amount as the number 256.5.
        assertEquals("2", Json.str(s, "type"));
        assertEquals(256.5, Json.dbl(s, "amount"), 0.001);
        assertEquals("猫砂十箱", Json.str(s, "mark"));
        long now = System.currentTimeMillis() / 1000;
        // action_time is the save time in seconds, so it falls within a day of now.
        assertTrue(Math.abs(now - Json.lng(s, "action_time")) < 24 * 3600);
    }

    @Test
    public void aBillNeedsATypeAndWagesNeedAClerk() {
        Activity bill = openNewBill(StartSupport.signIn(backend, "13740007013", "secret7013", "记账店"));

        // With no type chosen, saving stops at once with a toast asking for a category.
        click(bill, R.id.tv_title_right);
        assertTrue(ShadowToast.showedToast("请选择一个类别！"));

        // wages show the clerk and period rows, and want a clerk
        listRow(view(bill, R.id.rv_expend_detail), "工资").performClick();
        idle();
        assertEquals(View.VISIBLE, view(bill, R.id.rl_expend_detail_clerk).getVisibility());
        assertEquals(View.VISIBLE, view(bill, R.id.rl_expend_detail_period).getVisibility());
        click(bill, R.id.tv_title_right);
        assertTrue(ShadowToast.showedToast("请选择店员！"));

        // another type with no amount: the backend refuses it and the bill stays open
        listRow(view(bill, R.id.rv_expend_detail), "电费").performClick();
        idle();
        click(bill, R.id.tv_title_right);
        idleUntil(() -> ShadowToast.showedToast("请输入金额"), "the refusal of a bill of 0");
        assertTrue(view(bill, R.id.tv_title_right).isEnabled());
        assertFalse(bill.isFinishing());
        assertTrue(spendings().isEmpty());
    }

    @Test
    public void aWageBillIsFilledFromTheClerksPay() {
        Activity bill = openNewBill(StartSupport.signIn(backend, "13740007014", "secret7014", "记账店"));
        int shop = Integer.parseInt(CustomApp.shopId);
        int me = Json.integer(backend.accounts().byPhone("13740007014"), "user_id");
        // The clerk is the signed-in user; basic_salary 3000 is set on their user_shops row for
        // this shop.
        backend.store().table("user_shops").first(x -> Json.integer(x, "user_id") == me && Json.integer(x, "shop_id") == shop)
                .addProperty("basic_salary", 3000);
        long now = System.currentTimeMillis() / 1000;
        // The commission from a day ago falls inside the week picked below; the 99 from 40 days
        // ago falls outside it.
        backend.store().table("staff_commissions").insert("id", Json.obj("shop_id", shop, "user_id", me, "amount", 120.5, "created", now - 86400));
        backend.store().table("staff_commissions").insert("id", Json.obj("shop_id", shop, "user_id", me, "amount", 99, "created", now - 40 * 86400));

        // wages: the clerk and the period give the pay, which fills the amount and the mark
        listRow(view(bill, R.id.rv_expend_detail), "工资").performClick();
        idle();
        click(bill, R.id.rl_expend_detail_clerk);
        // The clerk picker is confirmed unchanged; the stored user_id below shows it chose the
        // signed-in user.
        clickText(bill, "确定");
        click(bill, R.id.rl_expend_detail_period);
        // Picks the range from 7 days ago to today with the helper from CapitalFilterJobTest.
        CapitalFilterJobTest.pickRange(bill, -7, 0);
        // Pay is 3000 basic + 120.50 commission = 3120.50; the 99 outside the range is not
        // counted.
        idleUntil(() -> "3120.50".equals(((TextView) view(bill, R.id.tv_expend_detail_amount)).getText().toString()), "the clerk's pay");
        assertEquals("基本工资3000.00元，提成120.50元", ((TextView) view(bill, R.id.tv_expend_detail_mark)).getText().toString());

        click(bill, R.id.tv_title_right);
        idleUntil(bill::isFinishing, "the wage bill saved");
        JsonObject s = spendings().get(0);
        // Wages are stored as type "4", together with the clerk's id.
        assertEquals("4", Json.str(s, "type"));
        assertEquals(me, Json.integer(s, "user_id"));
        assertEquals(3120.5, Json.dbl(s, "amount"), 0.001);
        assertEquals("基本工资3000.00元，提成120.50元", Json.str(s, "mark"));
    }
}
