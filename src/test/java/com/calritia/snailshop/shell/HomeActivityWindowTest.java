/*
 * Checks the activity window that the home screen shows for a message. Each test signs in, inserts
 * unread messages for that user and shop into the backend's messages table, and launches the home
 * screen until the window's picture view appears. Tapping the picture opens a web page with the
 * message URL and must set the message's is_read to 1 at the backend. Tapping the cross must only
 * close the window, leaving is_read at 0.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.AppHomeActivity;
import com.calritia.snailshop.view.activity.TXWebActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/**
 * Home: the shop's activity window «活动广告» (ActivityMessageDialog) that the home shows when it
 * opens — its picture opens the activity's page and marks the message read; its × only closes it.
 */
@RunWith(StartRunner.class)
public class HomeActivityWindowTest {
    /**
     * The window's class name, used to find its views among the home's dialogs.
     */
    private static final String WINDOW = APP + "view.customview.ActivityMessageDialog";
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

    /** A message to the signed-in user, shown by the home as a picture window. */
    private JsonObject window(String title, String url) {
        // Inserts an unread, unexpired message for the signed-in user with show_type 1 and returns
        // the inserted row. It parses CustomApp's ids, so it must be called after sign-in.
        return backend.store().table("messages").insert("id", Json.obj("user_id", Integer.parseInt(CustomApp.userId),
                "shop_id", Integer.parseInt(CustomApp.shopId), "type_id", 1, "title", title, "content", title,
                "url", url, "page_name", "inner_link_notice", "out_id", 0, "is_read", 0, "is_expire", 0,
                "show_type", 1, "show_image", "", "created", backend.now()));
    }

    /** The home as the sign-in screen opens it, with its activity window up. */
    private static Activity homeWithWindow(Activity signIn) {
        Activity home = launch(new Intent(signIn, AppHomeActivity.class));
        // The test waits frame by frame until the window's picture view can be found.
        idleFramesUntil(() -> dialogView(home, WINDOW, R.id.iv_dialog_tip) != null, "the activity window");
        return home;
    }

    @Test
    public void thePictureOpensTheActivityPageAndMarksItRead() {
        Activity signIn = signIn(backend, "15900000002", "secret5902", "活动窗口店");
        JsonObject old = window("旧活动", "https://shop.example/act/old");
        // is_read is set to 1 on the returned row of the first message. The window is then
        // expected to carry the second message's URL.
        old.addProperty("is_read", 1);
        JsonObject sale = window("双十二特惠", "https://shop.example/act/1212");

        Activity home = homeWithWindow(signIn);
        dialogView(home, WINDOW, R.id.iv_dialog_tip).performClick();
        idle();
        Intent page = null;
        // The intents the home started are drained until one targets the web activity; any other
        // start is skipped.
        for (Intent i = nextStarted(home); i != null && page == null; i = nextStarted(home)) {
            if (i.getComponent() != null && TXWebActivity.class.getName().equals(i.getComponent().getClassName())) {
                page = i;
            }
        }
        assertNotNull("the activity page", page);
        assertEquals("https://shop.example/act/1212", page.getStringExtra("WEB_URL"));
        // The page is opened with WEB_TYPE 1.
        assertEquals(1, page.getIntExtra("WEB_TYPE", 0));
        // The read flag is set at the backend asynchronously, so the test waits for it.
        idleUntil(() -> Json.integer(backend.store().table("messages").get(Json.integer(sale, "id")), "is_read") == 1,
                "the message read");
        assertNull(dialogView(home, WINDOW, R.id.iv_dialog_tip));
    }

    @Test
    public void theCrossClosesItUnread() {
        Activity signIn = signIn(backend, "15900000003", "secret5903", "活动窗口店二");
        JsonObject sale = window("会员日", "https://shop.example/act/member-day");

        Activity home = homeWithWindow(signIn);
        View cross = dialogView(home, WINDOW, R.id.iv_dialog_activity_message_img_cancel);
        cross.performClick();
        idle();
        assertNull(dialogView(home, WINDOW, R.id.iv_dialog_tip));
        // Closing by the cross must leave the message unread at the backend.
        assertEquals(0, Json.integer(backend.store().table("messages").get(Json.integer(sale, "id")), "is_read"));
    }
}
