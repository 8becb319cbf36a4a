/*
 * A notification tap is played by calling the push SDK's non-public
 * onNotificationClickedWithNoAction hook on the app's AliPushMessageReceiver with a JSON payload.
 * Two unread messages are seeded for the same user: one for the signed-in shop, naming
 * operating_log, and one for shopId + 1000, naming data_export. The first tap must start the named
 * page and mark its message read. The second tap must only show the switch-shop toast.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.shell.ShellSteps.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.calritia.snailshop.jpush.AliPushMessageReceiver;
import com.calritia.snailshop.start.StartRunner;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Method;

import backend.BackendServer;
import backend.Json;

/**
 * Push routing: a tapped notification's payload names a page (ActivityJump); the page of the
 * current shop opens and the message is marked read; another shop's message asks to switch shop.
 */
@RunWith(StartRunner.class)
public class PushRoutingTest {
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

    /** The push SDK hands a tapped notification (no action set) to the app's receiver. */
    private static void tapNotification(String extraJson) throws Exception {
        // The hook is declared on the SDK's MessageReceiver; reflection invokes it virtually, so
        // the app's override runs on the receiver instance.
        Method m = MessageReceiver.class.getDeclaredMethod("onNotificationClickedWithNoAction",
                Context.class, String.class, String.class, String.class);
        // Needed because the hook is not public.
        m.setAccessible(true);
        // Title and summary are fixed; routing depends only on the extra JSON.
        m.invoke(new AliPushMessageReceiver(), ApplicationProvider.getApplicationContext(), "日志", "有新的操作记录", extraJson);
        idle();
    }

    @Test
    public void notificationOpensItsPageAndIsMarkedRead() throws Exception {
        Activity signIn = signedIn(backend, "13800004201", "推送店");
        int shopId = shopOf(backend, "13800004201");
        int userId = Json.integer(backend.accounts().byPhone("13800004201"), "user_id");
        JsonObject mine = backend.store().table("messages").insert("id", Json.obj("user_id", userId,
                "shop_id", shopId, "page_name", "operating_log", "is_read", 0));
        JsonObject other = backend.store().table("messages").insert("id", Json.obj("user_id", userId,
                "shop_id", shopId + 1000, "page_name", "data_export", "is_read", 0));
        tapNotification(Json.obj("shop_id", shopId, "page_name", "operating_log", "out_id", 0,
                "message_id", Json.integer(mine, "id"), "url", "").toString());
        Intent open = nextIntent(signIn);
        assertEquals("com.snail.shop.mvp.ui.activity.OperatingLogActivity", component(open));
        // The page is started with FLAG_ACTIVITY_CLEAR_TOP set, checked by masking the flags.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Marking read happens asynchronously after the page opens, hence the polling wait.
        idleUntil(() -> Json.integer(mine, "is_read") == 1, "the message marked read");

        // another shop's message opens nothing and stays unread
        tapNotification(Json.obj("shop_id", shopId + 1000, "page_name", "data_export",
                "message_id", Json.integer(other, "id")).toString());
        assertEquals("请切换店铺以查看消息！", lastToast());
        // No activity was started for the other shop's message.
        assertNull(nextStarted(signIn));
        assertEquals(0, Json.integer(other, "is_read"));
    }
}
