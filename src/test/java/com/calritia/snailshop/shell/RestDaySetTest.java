/*
 * Drives the rest-day screen against the in-process backend, from the stored setting through to
 * the saved result. A wx_functions row holds the stored days, and openRestDays walks from the
 * appointment settings to the rest-day list. The test toggles rows, saves, hands the result back
 * to the settings screen, and then watches the row's value change. The settings activity is kept
 * in a one-element array so that the caller can later deliver the rest screen's result to that
 * same screen.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.shell.ShellSteps.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.WxMiniAppointmentSettingActivity;
import com.google.gson.JsonObject;
import com.snail.shop.mvp.ui.activity.RestDaySetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/**
 * Settings: the shop's rest days «设置店休日», as the mini-program appointment settings open it —
 * the stored days shown chosen, days changed and saved back into the setting; leaving without
 * saving keeps it.
 */
@RunWith(StartRunner.class)
public class RestDaySetTest {
    /**
     * Made fresh in setUp for each test; restDays and the test read and write its store.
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
     * Inserts an open RestDay row for the signed-in shop and returns it, so it must run after
     * sign-in has set CustomApp.shopId. The value lists day names, each followed by a comma, as in
     * "Monday,Wednesday,". The test later polls this object's value to see what the app wrote.
     */
    private JsonObject restDays(String value) {
        return backend.store().table("wx_functions").insert("id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "function", "RestDay", "is_open", 1, "value", value));
    }

    /** The appointment settings, loaded; its rest-day row opens the rest days. */
    private static Activity openRestDays(Activity from, Activity[] settings) {
        // Stored in the caller's array, so the caller can later pass the rest screen's result back
        // to this settings activity.
        settings[0] = launch(new Intent(from, WxMiniAppointmentSettingActivity.class));
        // Gives the settings screen time to load before its rest-day row is clicked.
        idleFor(1000);
        click(settings[0], R.id.rl_wxmini_rest_day);
        // nextIntent only captures what the click started; launch then builds the rest-day screen
        // from it.
        Intent toRest = nextIntent(settings[0]);
        assertEquals(RestDaySetActivity.class.getName(), toRest.getComponent().getClassName());
        Activity rest = launch(toRest);
        assertEquals("设置店休日", ((TextView) view(rest, R.id.title_name)).getText().toString());
        return rest;
    }

    private static View day(Activity rest, String name) {
        // Finds the row of rv_rest_day by its shown day name, for example "星期一".
        return listRow(view(rest, R.id.rv_rest_day), name);
    }

    private static boolean chosen(Activity rest, String name) {
        // Chosen means the row's check box view is selected; no text is read.
        return day(rest, name).findViewById(R.id.iv_item_choose_box).isSelected();
    }

    @Test
    public void restDaysAreChosenAndSavedIntoTheSetting() {
        Activity signIn = signedIn(backend, "13903070031", "店休店");
        // Monday and Wednesday are stored before the screen opens, so both must show as chosen.
        JsonObject setting = restDays("Monday,Wednesday,");
        Activity[] settings = new Activity[1];
        Activity rest = openRestDays(signIn, settings);

        RecyclerView days = view(rest, R.id.rv_rest_day);
        // One row for each day of the week.
        assertEquals(7, days.getAdapter().getItemCount());
        assertTrue(chosen(rest, "星期一"));
        assertTrue(chosen(rest, "星期三"));
        assertFalse(chosen(rest, "星期五"));

        // Wednesday off, Friday and Sunday on
        day(rest, "星期三").performClick();
        // Each click toggles its day, so Wednesday goes off while Friday and Sunday come on, which
        // leaves Monday, Friday and Sunday.
        day(rest, "星期五").performClick();
        day(rest, "星期日").performClick();
        // Lets the list rebind before the selected states are read.
        idle();
        assertFalse(chosen(rest, "星期三"));
        assertTrue(chosen(rest, "星期五"));

        // Saving finishes the screen with RESULT_OK and a "weeks" extra in the same comma-ended
        // format as the stored value.
        click(rest, R.id.title_right_name);
        assertTrue(rest.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rest).getResultCode());
        Intent result = shadowOf(rest).getResultIntent();
        assertEquals("Monday,Friday,Sunday,", result.getStringExtra("weeks"));

        // the settings screen saves the days into the shop's setting
        shadowOf(settings[0]).receiveResult(rest.getIntent(), Activity.RESULT_OK, result);
        // The settings screen's save reaches the backend asynchronously, so the test polls the
        // row's value instead of checking it once.
        idleUntil(() -> "Monday,Friday,Sunday,".equals(Json.str(setting, "value")), "the rest days to be saved");
        assertTrue(ShadowToast.showedToast("设置成功"));

        // opened again: the saved days; back without saving leaves the setting as it is
        Activity again = openRestDays(signIn, settings);
        // Reopening reads the saved days back, so Sunday is now chosen and Wednesday is not.
        assertTrue(chosen(again, "星期日"));
        assertFalse(chosen(again, "星期三"));
        // Tuesday is toggled here but never saved, so it must not reach the setting.
        day(again, "星期二").performClick();
        click(again, R.id.btn_back);
        assertTrue(again.isFinishing());
        // Going back cancels, and the stored value still holds the earlier save.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertEquals("Monday,Friday,Sunday,", Json.str(setting, "value"));
    }
}
