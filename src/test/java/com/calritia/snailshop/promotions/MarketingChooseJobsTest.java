/*
 * Opens the coupon chooser as a member's coupon-giving flow would, with kind 1 and member level 0,
 * against three seeded activities. The test checks that the list holds only kind-1 rows, that the
 * state filter popup narrows it to running ones, and that tapping a row finishes the screen with
 * RESULT_OK, the activity id and the parcelled bean.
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

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketingChooseActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Choosing a coupon «优惠券» to give a member: the shop's coupons, filtered by state, one picked. */
@RunWith(StartRunner.class)
public class MarketingChooseJobsTest {
    /**
     * Created in setUp for each test and used both for seeding and for lookups.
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
     * Times are in seconds: begin is 3 days before now and end is 3 days after (86400 a day), so
     * the window itself never excludes a row. Level 0 matches the "0" that the chooser receives as
     * level_ids.
     */
    private JsonObject activity(int shop, String name, int kind, int status) {
        long now = System.currentTimeMillis() / 1000;
        return backend.store().table("marketing_activities").insert("activity_id", Json.obj("shop_id", shop,
                "name", name, "kind", kind, "status", status, "amount", 50, "discount_type", 0, "discount_value", 10,
                "begin_time", now - 86400 * 3, "end_time", now + 86400 * 3,
                "activity_levels", Json.arr(List.of(Json.obj("level_id", 0, "name", "所有会员")))));
    }

    @Test
    public void aRunningCouponIsChosen() {
        Activity signIn = signIn(backend, "13800016608", "secret16608", "选券店");
        int shop = Integer.parseInt(CustomApp.shopId);
        // Status 1 marks the running coupon and -2 the other one; the kind-4 row tests that the
        // chooser filters by kind.
        JsonObject running = activity(shop, "满百减十券", 1, 1);
        activity(shop, "过期十元券", 1, -2);
        activity(shop, "全场九折", 4, 1);

        // as the member's «发优惠券» asks for a coupon of the member's level
        Intent i = new Intent(signIn, MarketingChooseActivity.class);
        i.putExtra("kinds", 1);
        i.putExtra("level_ids", "0");
        Activity choose = launch(i);
        assertEquals("筛选", ((TextView) view(choose, R.id.title_right)).getText().toString());
        RecyclerView list = view(choose, R.id.rv_mc_list);
        // Waiting on the status -2 row shows that the unfiltered list includes coupons that are
        // not running, while the kind-4 row stays out.
        idleUntil(() -> listTexts(list).contains("过期十元券"), "the shop's coupons");
        assertTrue(listTexts(list).toString(), listTexts(list).contains("满百减十券"));
        assertFalse(listTexts(list).toString(), listTexts(list).contains("全场九折"));

        click(choose, R.id.title_right);
        // The title's «筛选» opens a popup whose RecyclerView lists the states; picking «进行中»
        // reloads the list without the status -2 row.
        RecyclerView states = find(latestPopup().getContentView(), RecyclerView.class);
        listRow(states, "进行中").performClick();
        idleUntil(() -> !listTexts(list).contains("过期十元券"), "the running coupons");
        assertTrue(listTexts(list).toString(), listTexts(list).contains("满百减十券"));

        listRow(list, "满百减十券").performClick();
        idle();
        // A single tap finishes the chooser; the id extra carries activity_id, and the details
        // extra carries the parcelled bean with the coupon's name.
        assertTrue(choose.isFinishing());
        Intent result = Shadows.shadowOf(choose).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(choose).getResultCode());
        assertEquals(Json.integer(running, "activity_id"), result.getIntExtra("id", 0));
        MarketingBean.ListBean details = result.getExtras().getParcelable("details");
        assertEquals("满百减十券", details.getName());
    }
}
