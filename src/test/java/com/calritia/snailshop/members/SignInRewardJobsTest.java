/*
 * Checks the daily sign-in popup that a Flutter page requests over a method channel. askFlutter
 * opens the settings page by its ActivityJump name and launches the two screens it leads to. It
 * then calls the "snail_channel" handler directly and collects whatever the handler reports into a
 * list. The test seeds two earlier sign-in days and asks for the dialog. It checks the streak and
 * coin texts, taps to sign in, and then checks the answer returned to Flutter, the toast, the new
 * backend row and the refreshed popup.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Sign-in rewards: the daily sign-in pop «签到pop» a Flutter page asks for. */
@RunWith(StartRunner.class)
public class SignInRewardJobsTest {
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

    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /** A Flutter page (the settings page, opened by its ActivityJump name) asks over "snail_channel". */
    private static List<Object> askFlutter(Activity from, String method) {
        ActivityJump.jumpPageName(from, "setting_notice");
        Activity settings = launch(nextIntent(from));
        // Both launches finish before the channel lookup; assertNotNull then fails the test if no
        // handler was registered by that point.
        launch(nextIntent(settings));
        MethodChannel channel = MethodChannel.find("snail_channel");
        assertNotNull(channel);
        // Each callback appends one entry in arrival order: success values as they are, errors as
        // "error <code>", and "not implemented" otherwise. The list can still be empty on return
        // if the handler answers later, as it does here after the tap.
        List<Object> answers = new ArrayList<>();
        channel.getMethodCallHandler().onMethodCall(new MethodCall(method, null), new MethodChannel.Result() {
            @Override
            public void success(Object o) {
                answers.add(o);
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add("error " + code);
            }

            @Override
            public void notImplemented() {
                answers.add("not implemented");
            }
        });
        // Lets queued main-looper work run before the caller inspects the popup.
        idle();
        return answers;
    }

    @Test
    public void theShopSignsInOnceADayForItsCoins() {
        Activity signIn = signIn(backend, "13900180002", "secret1802", "签到店");
        // Day numbers are whole days since the epoch, e.g. 1765000000 / 86400 = 20428. Rows for
        // today - 2 and today - 1 give an unbroken two-day streak.
        long today = backend.now() / 86400;
        // signed in the two days before
        backend.store().table("shop_signs").insert("id", Json.obj("shop_id", shopId(), "day", today - 2, "coins", 5));
        backend.store().table("shop_signs").insert("id", Json.obj("shop_id", shopId(), "day", today - 1, "coins", 5));

        List<Object> answers = askFlutter(signIn, "snail_sign_dialog");
        // The popup is taken from the latest PopupWindow Robolectric recorded for the application,
        // not from anything the channel returned.
        PopupWindow pop = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertNotNull(pop);
        assertTrue(pop.isShowing());
        View content = pop.getContentView();
        TextView coins = content.findViewById(R.id.tv_popup_sign_today_coins);
        idleUntil(() -> "今日签到获得5“蜗牛币”".equals(coins.getText().toString()), "today's sign-in");
        assertEquals("当前连续签到：2天", ((TextView) content.findViewById(R.id.tv_popup_sign_now_records)).getText().toString());
        // The coin text is tappable only while today is still unsigned, as the assertions after
        // the tap show.
        assertTrue(coins.isClickable());

        coins.performClick();
        // answers stays empty until the tap completes the sign-in, so Flutter's answer is deferred
        // to that moment.
        idleUntil(() -> !answers.isEmpty(), "the answer to Flutter");
        assertEquals(true, answers.get(0));
        assertTrue(ShadowToast.showedToast("签到成功！"));
        assertFalse(pop.isShowing());
        JsonObject signed = backend.store().table("shop_signs").first(x -> Json.integer(x, "shop_id") == shopId()
                && Json.lng(x, "day") == today);
        assertNotNull(signed);
        // the details are read again: three days in a row, and today is done
        assertEquals("当前连续签到：3天", ((TextView) content.findViewById(R.id.tv_popup_sign_now_records)).getText().toString());
        assertEquals("今日签到已获得5“蜗牛币”", coins.getText().toString());
        assertFalse(coins.isClickable());
        // Two seeded rows plus today's; a second row for today would make this 4.
        assertEquals(3, backend.store().table("shop_signs").where("shop_id", shopId()).size());
    }
}
