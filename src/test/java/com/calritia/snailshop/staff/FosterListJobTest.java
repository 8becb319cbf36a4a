/*
 * Checks the foster order list's tabs against seeded foster_tasks rows. Three orders with
 * different status values and time spans are stored, and the list is opened the way a push notice
 * opens it. The test then switches tabs and checks which pet names appear. The first tab shows
 * only the status-1 order and the off tab only the status-6 one. The waiting tab shows the
 * status-4 order marked as unconfirmed, and its count of 1 is shown on that tab before the tab is
 * opened.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.FosterCareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** Foster care: the boarding orders «寄养» by their tabs: in care, ended, not yet confirmed (counted on its tab). */
@RunWith(StartRunner.class)
public class FosterListJobTest {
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
     * Stores one order for the current shop with memberId -1. begin also serves as the creation
     * time. The tests shift times from backend.now() in whole days of 86400.
     */
    private void order(String pet, String owner, int status, long begin, long end) {
        backend.store().table("foster_tasks").insert("task_id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "status", status, "memberId", -1, "customerName", owner, "customerPhone", "13900001111",
                "customerPetName", pet, "customerPetSpecies", "英短", "actionTime", begin, "endTime", end, "created", begin));
    }

    @Test
    public void theOrdersAreListedByTheirTabs() {
        Activity home = signIn(backend, "13799000001", "secret9901", "寄养列表店");
        long now = backend.now();
        order("球球", "张三", 1, now - 86400, now + 2 * 86400);
        order("旺财", "王五", 6, now - 5 * 86400, now - 86400);
        order("咪咪", "赵六", 4, now + 86400, now + 3 * 86400);

        // as a push opens the foster list (ActivityJump page "foster_notice", no order)
        ActivityJump.pushJump(home, "foster_notice", 0, null, false, false);
        // The intent fired by pushJump is launched and must be the list screen itself,
        // FosterCareActivity.
        Activity list = launch(nextIntent(home));
        assertTrue(list instanceof FosterCareActivity);
        View rows = view(list, R.id.rv_foster_care_list);
        idleUntil(() -> listTexts(rows).contains("球球"), "the orders in care");
        assertFalse(listTexts(rows).contains("旺财"));
        assertFalse(listTexts(rows).contains("咪咪"));
        TextView waiting = view(list, R.id.tv_foster_care_wait_count);
        assertEquals(View.VISIBLE, waiting.getVisibility());
        assertEquals("1", waiting.getText().toString());

        click(list, R.id.tv_foster_care_off);
        idleUntil(() -> listTexts(rows).contains("旺财"), "the ended orders");
        assertFalse(listTexts(rows).contains("球球"));
        // Switching tabs moves the selection: the off tab becomes selected and the order-by-update
        // tab no longer is.
        assertTrue(view(list, R.id.tv_foster_care_off).isSelected());
        assertFalse(view(list, R.id.tv_foster_care_order_by_update).isSelected());

        click(list, R.id.cl_foster_care_wait);
        idleUntil(() -> listTexts(rows).contains("咪咪"), "the orders not yet confirmed");
        assertTrue(listTexts(rows).contains("(未确认)"));
        assertFalse(listTexts(rows).contains("旺财"));
    }
}
