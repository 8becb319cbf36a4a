/*
 * Tests take own group buys through their tabs: ending one that has not started and taking off one
 * that is running. Rows are seeded in the fight_groups table with start and end times in seconds
 * around the current time. The page helper reads the RecyclerView of whichever ViewPager tab is
 * current, so a tab is chosen first and then read. The tests confirm the dialogs and then check
 * the toasts, the status stored in the backend, and the list contents after reloads. The second
 * test hands the detail screen's result back to the list by hand.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CreateFightGroupActivity;
import com.calritia.snailshop.view.activity.FightGroupDetailActivity;
import com.calritia.snailshop.view.activity.MyFightGroupActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Own group buys «自建拼团»: one not started yet is ended from the list and shows among the past
 * ones; a running one opened from «拼团中» and taken off in its detail leaves that list.
 */
@RunWith(StartRunner.class)
public class OwnGroupBuysJobsTest {
    /**
     * Created fresh in setUp for each test; both tests seed its store and read back the status it
     * stores.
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

    /** The list of the pager's page that shows. */
    private static RecyclerView page(Activity a) {
        ViewPager pager = view(a, R.id.vp_mfgs_groups);
        // Idles before reading the adapter, so the current tab's fragment has been created and has
        // a view.
        idle();
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem());
        // find returns the first RecyclerView in the fragment's view, or null when there is none.
        return find(f.getView(), RecyclerView.class);
    }

    @Test
    public void aGroupBuyNotStartedIsEnded() {
        Activity signIn = signIn(backend, "13800017606", "secret17606", "自建拼团店");
        int shop = Integer.parseInt(CustomApp.shopId);
        // Seconds, in the same unit as start_time and end_time.
        long now = System.currentTimeMillis() / 1000;
        // Status 0 and a start one day ahead (now + 86400) put this row on the not-started tab.
        // The second row has status 1 and started a day ago, so it is running and must stay off
        // the past tab.
        JsonObject later = backend.store().table("fight_groups").insert("id", Json.obj("shop_id", shop,
                "title", "冻干三人团", "pin_price", 99, "status", 0, "brand_id", 0, "start_time", now + 86400,
                "end_time", now + 86400 * 5, "rules", Json.arr(List.of(Json.obj("num", 3, "price", 99, "award_price", 0)))));
        backend.store().table("fight_groups").insert("id", Json.obj("shop_id", shop,
                "title", "猫砂五人团", "pin_price", 59, "status", 1, "brand_id", 0, "start_time", now - 86400,
                "end_time", now + 86400 * 2, "rules", Json.arr(List.of(Json.obj("num", 5, "price", 59, "award_price", 0)))));

        // as the notice opens the own group buys
        ActivityJump.pushJump(signIn, "pin_self_notice", 0, null, false, false);
        // The intent is checked before launching, to confirm the notice targets
        // MyFightGroupActivity.
        Intent i = nextIntent(signIn);
        assertEquals(MyFightGroupActivity.class.getName(), i.getComponent().getClassName());
        Activity groups = launch(i);
        assertEquals("自建拼团", ((TextView) view(groups, R.id.title_name)).getText().toString());
        // The pager opens on tab 0, the group buys that have not started.
        RecyclerView notStarted = page(groups);
        idleUntil(() -> listTexts(notStarted).contains("冻干三人团"), "the group buys not started");
        // pin_price 99 is shown as ¥99.00.
        assertTrue(listTexts(notStarted).toString(), listTexts(notStarted).contains("¥99.00"));

        // «编辑» opens the group buy's editor
        listRow(notStarted, "冻干三人团").findViewById(R.id.tv_item_mfg_edit).performClick();
        idle();
        Intent edit = nextIntent(groups);
        assertEquals(CreateFightGroupActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the group's id as pin_id; the fallback 0 would mean it was not passed.
        assertEquals(Json.integer(later, "id"), edit.getIntExtra("pin_id", 0));

        // Ending asks for confirmation first; the ended row then leaves the not-started list and
        // its stored status becomes 2.
        listRow(notStarted, "冻干三人团").findViewById(R.id.tv_item_mfg_end).performClick();
        idle();
        assertTrue(dialogTexts().contains("是否确认结束拼团活动？"));
        confirmDialog();
        idleUntil(() -> ShadowToast.showedToast("结束成功"), "the group buy ended");
        assertFalse(listTexts(notStarted).contains("冻干三人团"));
        assertEquals(2, Json.integer(later, "status"));

        // among the past group buys
        ViewPager pager = view(groups, R.id.vp_mfgs_groups);
        // Tab 2 lists past group buys; tab 1, used in the next test, lists running ones.
        pager.setCurrentItem(2);
        idle();
        RecyclerView past = page(groups);
        idleUntil(() -> listTexts(past).contains("冻干三人团"), "the past group buys");
        // The running group is not past, so only the ended one shows here.
        assertFalse(listTexts(past).contains("猫砂五人团"));
    }

    @Test
    public void aRunningGroupBuyTakenOffInItsDetailLeavesTheRunningList() {
        Activity signIn = signIn(backend, "14600017001", "secret17001", "自建下架店");
        int shop = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        // Both rows are running (status 1, started a day ago); only this one is taken off.
        JsonObject running = backend.store().table("fight_groups").insert("id", Json.obj("shop_id", shop,
                "title", "狗粮五人团", "pin_price", 199, "origin_price", 259, "status", 1, "brand_id", 0,
                "start_time", now - 86400, "end_time", now + 86400 * 3,
                "rules", Json.arr(List.of(Json.obj("num", 5, "price", 199, "award_price", 0)))));
        backend.store().table("fight_groups").insert("id", Json.obj("shop_id", shop,
                "title", "猫砂三人团", "pin_price", 59, "status", 1, "brand_id", 0, "start_time", now - 86400,
                "end_time", now + 86400 * 2, "rules", Json.arr(List.of(Json.obj("num", 3, "price", 59, "award_price", 0)))));

        ActivityJump.pushJump(signIn, "pin_self_notice", 0, null, false, false);
        Activity groups = launch(nextIntent(signIn));
        ViewPager pager = view(groups, R.id.vp_mfgs_groups);
        // Tab 1 lists running group buys.
        pager.setCurrentItem(1);
        idle();
        RecyclerView ongoing = page(groups);
        idleUntil(() -> listTexts(ongoing).containsAll(List.of("狗粮五人团", "猫砂三人团")), "the running group buys");

        // a row opens the group buy's detail, which answers whether it was taken off
        listRow(ongoing, "狗粮五人团").performClick();
        idle();
        // The row starts the detail for a result, so the request is read from the for-result queue
        // rather than with nextIntent.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(groups).getNextStartedActivityForResult();
        assertEquals(FightGroupDetailActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(Json.integer(running, "id"), asked.intent.getIntExtra("pin_id", 0));
        Activity d = launch(asked.intent);
        // The detail's title carries the state in brackets.
        idleUntil(() -> texts(d).contains("自建拼团详情[拼团中]"), "the group buy's detail");
        click(d, R.id.title_right);
        assertTrue(dialogTexts().contains("是否确认下架拼团活动？"));
        confirmDialog();
        // Confirming the take-off finishes the detail and sets the stored status to 2.
        idleUntil(d::isFinishing, "the detail to close after taking the group buy off");
        assertEquals(2, Json.integer(running, "status"));

        // The two activities were launched separately, so the detail's result code is delivered to
        // the list by hand; the list reloads on that result.
        Shadows.shadowOf(groups).receiveResult(asked.intent, Shadows.shadowOf(d).getResultCode(), null);
        idleUntil(() -> !listTexts(ongoing).contains("狗粮五人团"), "the running list to reload");
        // The other running group buy stays in the reloaded list.
        assertTrue(listTexts(ongoing).contains("猫砂三人团"));
    }
}
