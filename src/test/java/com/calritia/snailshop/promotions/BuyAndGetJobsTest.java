/*
 * Seeds one running buy-and-get row straight into the backend store and opens its detail screen
 * the way the list does. The test then takes the activity off through the title menu and its
 * confirm dialog. It checks both the result handed back to the caller and the status stored in the
 * backend.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.BuyAndGetDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Buy-and-get «买几送几»: a running activity taken off its detail. */
@RunWith(StartRunner.class)
public class BuyAndGetJobsTest {
    /**
     * Made fresh in setUp and passed to startApp; the test seeds and reads its store directly.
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

    @Test
    public void aBuyAndGetIsTakenOffItsDetail() {
        Activity signIn = signIn(backend, "13800016501", "secret16501", "买赠店");
        // Seconds, like begin_time and end_time. A begin one day back and an end five days ahead
        // make the activity currently running.
        long now = System.currentTimeMillis() / 1000;
        JsonObject act = backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", Integer.parseInt(CustomApp.shopId), "name", "买二送一", "kind", 6, "platform", 0,
                "status", 1, "is_all_product", 1, "condition_value", 2, "buy_gift_type", 0,
                "begin_time", now - 86400, "end_time", now + 86400 * 5, "mark", "买二送一",
                "activity_products", Json.arr(List.of()),
                "activity_levels", Json.arr(List.of(Json.obj("level_id", 0, "name", "所有会员")))));

        // as the list opens a row of kind 6
        Intent i = new Intent(signIn, BuyAndGetDetailsActivity.class);
        // The detail screen is keyed by the "id" extra, holding the activity_id the store assigned
        // on insert.
        i.putExtra("id", Json.integer(act, "activity_id"));
        Activity d = launch(i);
        // The detail loads asynchronously; the name appearing means it has arrived.
        idleFramesUntil(() -> texts(d).contains("买二送一"), "the activity's detail");

        click(d, R.id.title_right_img);
        // The title's right image opens a popup menu, and the latest popup is that menu.
        clickText(latestPopup().getContentView(), "下架活动");
        assertTrue(dialogTexts().contains("下架后用户无法参与活动，是否确认下架该活动?"));
        confirmDialog();
        idleFramesUntil(d::isFinishing, "the detail to close after taking it off");
        // The caller learns of the change through RESULT_OK and the is_off flag in the result
        // intent.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(d).getResultCode());
        assertTrue(Shadows.shadowOf(d).getResultIntent().getBooleanExtra("is_off", false));
        // Taking the activity off moves its stored status from 1 to -2.
        assertEquals(-2, Json.integer(backend.store().table("marketing_activities")
                .get(Json.integer(act, "activity_id")), "status"));

    }
}
