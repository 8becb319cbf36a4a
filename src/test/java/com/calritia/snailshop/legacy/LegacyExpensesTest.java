/*
 * Covers the older expenses screen. Two spendings are seeded for the signed-in shop at the current
 * time, ExpensesActivity lists them in a sticky-header list, and a row's delete button removes
 * that entry from both the list and the backend store while the other stays.
 */
package com.calritia.snailshop.legacy;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ExpensesActivity;
import com.calritia.snailshop.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The older expenses screen «支出»: the month's expenses by day, and one deleted from its row. */
@RunWith(StartRunner.class)
public class LegacyExpensesTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
        legacyHttp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    private int spent(int shopId, String type, double amount, String mark, long time) {
        // action_time and created get the same epoch seconds, so the entry falls in the current
        // month that the screen lists.
        return Json.integer(backend.store().table("spendings").insert("spending_id", Json.obj("shop_id", shopId, "type", type,
                "amount", amount, "mark", mark, "action_time", time, "created", time)), "spending_id");
    }

    @Test
    public void anExpenseIsDeletedFromItsRow() {
        Accounts.Account owner = backend.accounts().create("13800000751", "secret741", "旧版支出店");
        follow(signInByPassword(launchToSignIn(), "13800000751", "secret741"));
        long now = System.currentTimeMillis() / 1000;
        int rent = spent(owner.shopId(), "1", 2000, "三月房租", now);
        int food = spent(owner.shopId(), "2", 350, "进猫粮", now);

        Activity screen = launch(new Intent(ApplicationProvider.getApplicationContext(), ExpensesActivity.class));
        // Rows are read from the plain ListView that the sticky-header view wraps.
        ListView list = ((StickyListHeadersListView) view(screen, R.id.expandsticky_expenses)).getWrappedList();
        idleUntil(() -> listTexts(list).contains("三月房租"), "the month's expenses");
        // The header total is the sum of both seeded amounts: 2000 + 350 = 2350.0.
        assertEquals("2350.0", ((TextView) view(screen, R.id.tv_expenses_amount)).getText().toString());

        listRow(list, "三月房租").findViewById(R.id.tv_delete_expenses).performClick();
        idleUntil(() -> !listTexts(list).contains("三月房租"), "the deleted expense to go");
        // Only the clicked row's spending is gone from the store.
        assertNull(backend.store().table("spendings").get(rent));
        assertNotNull(backend.store().table("spendings").get(food));
        // The filter matches only the remaining mark, and exactly once, so that entry is still
        // listed a single time after the delete.
        assertEquals(java.util.List.of("进猫粮"), listTexts(list).stream().filter(t -> t.contains("猫粮")).toList());
    }
}
