/*
 * Seeds three spendings for the signed-in shop and opens the expense list directly. It checks the
 * month total and rows, a type filter chosen in a popup, and the row tap that leads to the expense
 * detail. spent writes one spendings row with action_time and created set to the same seconds
 * value.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.ExpendActivity;
import com.calritia.snailshop.view.activity.ExpendDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Finance: the expense list «支出明细» (nothing in the app starts it: opened as from the manifest), this month's
 * expenses by day, narrowed to one type «费用类型选择».
 */
@RunWith(StartRunner.class)
public class ExpendListJobTest {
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

    private void spent(int shopId, String type, double amount, String mark, long time) {
        // type is stored as text; in the list below, 1 shows as 门店租金 and 2 as 采购.
        backend.store().table("spendings").insert("spending_id", Json.obj("shop_id", shopId, "type", type,
                "amount", amount, "mark", mark, "action_time", time, "created", time));
    }

    @Test
    public void theMonthsExpensesAreNarrowedToPurchases() {
        Activity signIn = StartSupport.signIn(backend, "15300748031", "secret8031", "支出店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        spent(shopId, "1", 2000, "三月房租", now);
        spent(shopId, "2", 350, "进猫粮", now);
        // 400 days back lies outside the current month whatever today is, so this 99 never enters
        // either total.
        spent(shopId, "2", 99, "去年的猫砂", now - 400L * 24 * 3600);

        Activity expend = launch(new Intent(signIn, ExpendActivity.class));
        assertTrue(texts(expend).contains("支出明细"));
        TextView amount = view(expend, R.id.tv_expend_amount);
        View list = ((StickyListHeadersListView) view(expend, R.id.expandList_expend)).getWrappedList();
        // Month total: 2000 + 350 = 2350.00, with the old 99 purchase left out.
        idleUntil(() -> "2350.00".equals(amount.getText().toString()), "this month's expenses");
        assertTrue(listTexts(list).containsAll(List.of("门店租金", "采购", "备注：三月房租", "2350.00元")));

        // the types: 采购 only
        click(expend, R.id.tv_expend_amount);
        // The filter opens as a popup window, found through the application's shadow as the latest
        // one shown.
        PopupWindow pop = Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // Picking a type only marks it; the confirm button applies the filter and closes the
        // popup.
        listRow(pop.getContentView().findViewById(R.id.rv_filter), "采购").performClick();
        idle();
        pop.getContentView().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertFalse(pop.isShowing());
        // This month's purchases are only the 350 row, so the total is 350.00.
        idleUntil(() -> "350.00".equals(amount.getText().toString()), "this month's purchases");
        assertTrue(listTexts(list).contains("备注：进猫粮"));
        assertFalse(listTexts(list).contains("门店租金"));
        // The amount view stays selected while a type filter is applied.
        assertTrue(view(expend, R.id.tv_expend_amount).isSelected());
        assertTrue(backend.calls().contains("GET v2/Shop/getSpending"));

        // a row opens its expense
        listRow(list, "备注：进猫粮").findViewById(R.id.cons_expend_item).performClick();
        assertEquals(ExpendDetailActivity.class.getName(), nextIntent(expend).getComponent().getClassName());
    }
}
