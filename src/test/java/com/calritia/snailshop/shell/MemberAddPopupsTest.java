/*
 * Each test runs against an in-process backend that setUp starts fresh and tearDown stops. The
 * test fills the new-member form's name and phone, names the first pet row and picks its birthday
 * in the calendar popup, then submits. It then checks the stored member and pet and follows the
 * first choice of the follow-up popup to the top-up screen. Both popup() and the calendar tap
 * depend on popups opening in this order, because popup() only ever sees the application's most
 * recent popup window.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.MemberAddActivity;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;

import backend.BackendServer;
import backend.Json;

/**
 * Shared popups on the new member form «新增会员» (MemberAddActivity): a pet's birthday is
 * picked in the calendar (OldCalendarPopup), and after the save the follow-up choice (ButtonPopup
 * «温馨提示») leads to the member's balance top-up.
 */
@RunWith(StartRunner.class)
public class MemberAddPopupsTest {
    /**
     * Replaced in every setUp, so no test sees rows another test stored.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // The app must be started on this backend before any activity is launched.
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    private static PopupWindow popup() {
        // The application shadow keeps only the latest popup, so an earlier one that is still
        // showing is never returned; with no popup at all the assertion fails with its message
        // instead of a null pointer.
        PopupWindow p = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue("a popup shows", p != null && p.isShowing());
        return p;
    }

    /** A finger on the day of the calendar's month view (the platform calendar reports the day). */
    private static void tapDay(CalendarView calendar, int year, int month, int day) {
        // The library calendar's first child is the platform CalendarView that reports the day;
        // the tap is played by calling that view's own listener through its private fields
        // mDelegate and mOnDateChangeListener.
        android.widget.CalendarView days = (android.widget.CalendarView) calendar.getChildAt(0);
        Object delegate = ReflectionHelpers.getField(days, "mDelegate");
        android.widget.CalendarView.OnDateChangeListener l = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        // Callers pass a 1-based month but the platform listener takes a 0-based one, so May
        // arrives as 5 and is handed on as 4.
        l.onSelectedDayChange(days, year, month - 1, day);
        // Lets the popup handle the day (close and write the text) before the caller asserts.
        idle();
    }

    @Test
    public void aPetsBirthdayIsPickedAndTheNewMemberToppedUp() throws Exception {
        Activity signIn = ShellSteps.signedIn(backend, "13500082007", "生日会员店");
        // The shop id is held as a string after sign-in; it is parsed to compare with the stored
        // integer shop_id.
        int shopId = Integer.parseInt(CustomApp.shopId);
        Activity add = launch(new Intent(signIn, MemberAddActivity.class));
        click(add, R.id.tv_member_add_name);
        answer("邓女士");
        click(add, R.id.tv_member_add_phone);
        answer("13500082091");

        // the new member's pet row: its name, then its birthday in the calendar
        RecyclerView pets = view(add, R.id.rv_member_add_pets);
        row(pets, 0).findViewById(R.id.tv_item_map_name).performClick();
        idle();
        answer("年糕");
        TextView birthday = row(pets, 0).findViewById(R.id.tv_item_map_birthday);
        // Before any pick the row shows this prompt, not a date.
        assertEquals("选择出生日期", birthday.getText().toString());
        birthday.performClick();
        idle();
        PopupWindow calendar = popup();
        tapDay((CalendarView) calendar.getContentView().findViewById(R.id.calendarView), 2023, 5, 20);
        assertFalse("the calendar closes on the day", calendar.isShowing());
        assertEquals("2023-05-20", ((TextView) row(pets, 0).findViewById(R.id.tv_item_map_birthday)).getText().toString());

        click(add, R.id.tv_member_add_submit);
        // The save is asynchronous, so the test waits until the backend table holds a member with
        // the new phone before reading it.
        idleUntil(() -> backend.store().table("members").first(m -> "13500082091".equals(Json.str(m, "phone"))) != null,
                "the new member");
        JsonObject m = backend.store().table("members").first(x -> "13500082091".equals(Json.str(x, "phone")));
        assertEquals(shopId, Json.integer(m, "shop_id"));
        JsonObject pet = m.getAsJsonArray("pets").get(0).getAsJsonObject();
        assertEquals("年糕", Json.str(pet, "name"));
        // The birthday is stored as epoch seconds: local midnight of 2023-05-20 in the JVM's
        // default zone, in milliseconds, divided by 1000.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2023-05-20").getTime() / 1000, Json.lng(pet, "birthday"));

        // 温馨提示: 余额充值 for the new member
        idleUntil(() -> { try { return popup().getContentView() != null; } catch (AssertionError e) { return false; } }, "the follow-up choice");
        PopupWindow next = popup();
        assertEquals("温馨提示", ((TextView) next.getContentView().findViewById(R.id.tv_buttonPopup_title)).getText().toString());
        assertEquals("添加成功，是否进行以下操作？", ((TextView) next.getContentView().findViewById(R.id.tv_buttonPopup_content)).getText().toString());
        next.getContentView().findViewById(R.id.ll_buttonPopup_one).performClick();
        idle();
        Intent topUp = nextIntent(add);
        assertEquals("com.calritia.snailshop.view.activity.BalanceActivity", topUp.getComponent().getClassName());
        // The top-up screen gets the member_id the backend assigned, with 0 as the fallback when
        // the extra is missing.
        assertEquals(Json.integer(m, "member_id"), topUp.getIntExtra("member_id", 0));
        // Choosing the top-up also closes the form.
        assertTrue(add.isFinishing());
    }
}
