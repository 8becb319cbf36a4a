/*
 * Checks the appointment list's status filter against tasks seeded straight into the backend's
 * "tasks" table. The test opens BespeakActivity directly and waits for the list. It then opens the
 * filter popup, which popup() finds as the application's latest PopupWindow, and reads a condition
 * page through page(). Both a status choice and a reset are confirmed, and the list is checked
 * after each one.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.BespeakActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Shared filters: the appointment list «预约» (BespeakActivity) narrowed by its multi-condition
 * filter (FilterV1Pop): 预约状态 «已完成» shows the finished ones, «重置» the open ones again.
 */
@RunWith(StartRunner.class)
public class AppointmentFilterTest {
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
     * Status 1 is expected in the unfiltered list and status 2 only under the finished filter.
     * action_time is one hour after the backend's current time.
     */
    private void task(int status, String customer) {
        long now = backend.now();
        backend.store().table("tasks").insert("task_id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "action_time", now + 3600, "kind", 2, "type", 1, "status", status, "from_clock", "10:00",
                "end_clock", "11:00", "customer_name", customer, "customer_phone", "13500082093", "customer_pet_name", "可可",
                "customer_pet_species", "泰迪", "time_long", "1小时", "created", now));
    }

    private static PopupWindow popup() {
        PopupWindow p = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        // Fails when no popup exists or when the latest one is already closed.
        assertTrue("the filter shows", p != null && p.isShowing());
        return p;
    }

    /** The filter's page of the condition (its tab), laid out as the pager shows it. */
    private static RecyclerView page(PopupWindow filter, int index) {
        ViewPager pager = filter.getContentView().findViewById(R.id.vp_fliter);
        // Switches tab without a smooth scroll, then gives the pager a fixed size and layout so
        // its pages exist before being read.
        pager.setCurrentItem(index, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1200);
        // The adapter's private "mData" list holds the page views in tab order, so index picks the
        // page of that condition.
        List<View> pages = org.robolectric.util.ReflectionHelpers.getField(pager.getAdapter(), "mData");
        return pages.get(index).findViewById(R.id.rv_filter_v1);
    }

    @Test
    public void theFinishedAppointmentsAreFilteredAndTheFilterReset() {
        Activity signIn = ShellSteps.signedIn(backend, "13500082010", "预约筛选店");
        task(1, "李待服务");
        task(2, "赵已完成");

        // as the home's «预约» opens it
        Activity bespeak = launch(new Intent(signIn, BespeakActivity.class));
        View list = view(bespeak, R.id.rv_bespeak_list);
        idleUntil(() -> listTexts(list).contains("李待服务"), "the open appointments");
        // Without a filter only the open appointment is listed.
        assertFalse(listTexts(list).contains("赵已完成"));

        click(bespeak, R.id.fl_bespeak_filter);
        PopupWindow filter = popup();
        RecyclerView states = page(filter, 0);
        List<String> options = rowTexts(states);
        // Tab 0 holds the status options in this order.
        assertEquals(List.of("全部", "未完成", "已完成", "已删除", "未确认", "已拒绝"), options);
        // Picks the row at the index of "已完成" in the option list.
        row(states, options.indexOf("已完成")).performClick();
        idle();
        filter.getContentView().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertFalse(filter.isShowing());
        idleUntil(() -> listTexts(list).contains("赵已完成"), "the finished appointments");
        assertFalse(listTexts(list).contains("李待服务"));

        // 重置: nothing chosen, the open ones again
        click(bespeak, R.id.fl_bespeak_filter);
        PopupWindow again = popup();
        // The reset is confirmed like a choice; after it only the open appointment is listed
        // again.
        again.getContentView().findViewById(R.id.tv_reset).performClick();
        again.getContentView().findViewById(R.id.tv_confirm).performClick();
        idle();
        idleUntil(() -> listTexts(list).contains("李待服务"), "the open appointments again");
        assertFalse(listTexts(list).contains("赵已完成"));
        // Filtering only changes what is listed: both seeded tasks stay in the backend.
        assertEquals(2, backend.store().table("tasks").where("shop_id", Integer.parseInt(CustomApp.shopId)).size());
    }
}
