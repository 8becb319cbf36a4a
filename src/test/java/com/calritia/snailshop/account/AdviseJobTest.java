/*
 * Robolectric tests of the feedback screen against the test backend: each test starts the app,
 * signs in with its own phone number and opens advise_page through ActivityJump. One test checks
 * that typed text becomes a single feedback row with the shop's id, that the result code is 1 and
 * that the screen closes. The other checks that the save button stays unclickable while the field
 * is empty, and that text of spaces only reaches the backend but leaves no row and keeps the
 * screen open.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Feedback «意见反馈» (advise_page): what the user writes reaches the shop's feedback. */
@RunWith(StartRunner.class)
public class AdviseJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A backend is created before each test and the app is started against it.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * Each test signs in with a different phone, and feedbackOf finds rows by that phone's user
     * id, so the tests look only at their own feedback.
     */
    private Activity openAdvise(String phone) {
        Activity signIn = StartSupport.signIn(backend, phone, "secret", "反馈店");
        ActivityJump.pushJump(signIn, "advise_page", 0, null, false);
        return follow(signIn);
    }

    private List<JsonObject> feedbackOf(String phone) {
        int uid = Json.integer(backend.accounts().byPhone(phone), "user_id");
        return backend.store().table("feedback").where("user_id", uid);
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        Activity advise = openAdvise("13800003101");
        type(advise, R.id.ed_advise_advise, "希望增加寄养提醒");
        tap(advise, R.id.rl_advise_save);
        idleUntil(advise::isFinishing, "the feedback screen to close");

        List<JsonObject> rows = feedbackOf("13800003101");
        assertEquals(1, rows.size());
        assertEquals("希望增加寄养提醒", Json.str(rows.get(0), "content"));
        assertEquals(Integer.parseInt(CustomApp.shopId), Json.integer(rows.get(0), "shop_id"));
        assertEquals(1, shadowResult(advise));
    }

    @Test
    public void emptyOrBlankFeedbackIsNotTaken() {
        Activity advise = openAdvise("13800003102");
        // nothing typed: the save button takes no tap
        int calls = backend.calls().size();
        tap(advise, R.id.rl_advise_save);
        assertFalse(view(advise, R.id.rl_advise_save).isClickable());
        assertEquals(calls, backend.calls().size());

        // typed, then wiped: off again
        type(advise, R.id.ed_advise_advise, "a");
        assertTrue(view(advise, R.id.rl_advise_save).isClickable());
        type(advise, R.id.ed_advise_advise, "");
        assertFalse(view(advise, R.id.rl_advise_save).isClickable());

        // spaces only: sent, refused by the backend, the screen stays with the text
        type(advise, R.id.ed_advise_advise, "   ");
        tap(advise, R.id.rl_advise_save);
        // Waiting for the recorded call shows the request really went out before the test checks
        // that the screen stayed open and no row was stored.
        idleUntil(() -> backend.calls().contains("POST v2/User/addFeedback"), "the feedback request");
        idle();
        assertFalse(advise.isFinishing());
        assertTrue(feedbackOf("13800003102").isEmpty());
    }

    /**
     * Reads the result code the activity set, through its Robolectric shadow.
     */
    private static int shadowResult(Activity a) {
        return org.robolectric.Shadows.shadowOf(a).getResultCode();
    }
}
