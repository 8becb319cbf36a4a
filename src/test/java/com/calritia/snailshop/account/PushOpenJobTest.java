/*
 * Imitates a tapped push notification by launching AliPopupPushActivity with a title, a summary
 * and an "ext" JSON string, then checks how the tap is routed by the shop_id in that JSON. A
 * message for the current shop goes to AppHomeActivity with jump_after_app_open, page_name and
 * out_id extras, and is marked read. A message for another shop shows a switch-shop toast, starts
 * nothing and stays unread. In both cases the push screen finishes.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.jpush.AliPopupPushActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.AppHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/**
 * A tapped push notification (vendor channel): the message of the current shop opens its page
 * through the home screen and is marked read; another shop's message asks to switch shop.
 */
@RunWith(StartRunner.class)
public class PushOpenJobTest {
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
     * Builds the intent the tap delivers; the tests pass ext as raw JSON in which every value,
     * numbers included, is quoted.
     */
    private static Activity openNotification(String ext) {
        Intent tap = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), AliPopupPushActivity.class);
        tap.putExtra("title", "权限变更");
        tap.putExtra("summary", "您的权限已变更");
        tap.putExtra("ext", ext);
        return launch(tap);
    }

    @Test
    public void theShopsMessageOpensItsPageAndAnotherShopsAsksToSwitch() {
        StartSupport.signIn(backend, "13800003931", "secret", "推送店");
        int userId = Json.integer(backend.accounts().byPhone("13800003931"), "user_id");
        int shopId = Integer.parseInt(CustomApp.shopId);
        Store.Table messages = backend.store().table("messages");
        // This message belongs to the current shop.
        int mine = Json.integer(messages.insert("id", Json.obj("user_id", userId, "shop_id", shopId, "type_id", 0,
                "title", "权限变更", "content", "您的权限已变更", "image", "", "url", "", "page_name", "authority_notice",
                "out_id", 0, "is_read", 0, "created", 1_700_000_000L)), "id");
        // The same user but another shop id: with shopId 7 this stores 1007, which differs from
        // the current shop.
        int other = Json.integer(messages.insert("id", Json.obj("user_id", userId, "shop_id", shopId + 1000, "type_id", 0,
                "title", "店员加入", "content", "店员小王已加入", "image", "", "url", "", "page_name", "authority_notice",
                "out_id", 0, "is_read", 0, "created", 1_700_000_100L)), "id");

        Activity push = openNotification("{\"shop_id\":\"" + shopId + "\",\"page_name\":\"authority_notice\",\"out_id\":\""
                + mine + "\",\"message_id\":\"" + mine + "\",\"url\":\"\"}");
        // The push screen does not open the page itself; it starts the home screen, which is told
        // to jump afterwards.
        Intent home = nextIntent(push);
        assertEquals(AppHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("jump_after_app_open", false));
        assertEquals("authority_notice", home.getStringExtra("page_name"));
        // The quoted out_id in the JSON arrives as an int extra equal to the message id.
        assertEquals(mine, home.getIntExtra("out_id", 0));
        assertTrue(push.isFinishing());
        idleUntil(() -> Json.integer(messages.get(mine), "is_read") == 1, "the message to be read");

        Activity foreign = openNotification("{\"shop_id\":\"" + (shopId + 1000) + "\",\"page_name\":\"authority_notice\",\"out_id\":\""
                + other + "\",\"message_id\":\"" + other + "\",\"url\":\"\"}");
        assertTrue(ShadowToast.showedToast("请切换店铺以查看消息！"));
        // For a foreign shop, no activity is started at all.
        assertNull(Shadows.shadowOf(foreign).getNextStartedActivity());
        assertTrue(foreign.isFinishing());
        // Idling lets any pending work finish before checking that the message is still unread.
        idle();
        assertEquals(0, Json.integer(messages.get(other), "is_read"));
    }
}
