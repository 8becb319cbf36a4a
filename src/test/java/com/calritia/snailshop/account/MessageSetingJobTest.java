/*
 * Checks that the SMS notice settings screen shows the shop's stored settings and writes each
 * switch back as it is toggled. Settings are shop_id/key/val rows in the backend's
 * message_settings table. The test seeds two rows, opens MessageSeting through
 * ActivityJump.toActivity, and reads val from the object insert returned after each click.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.MessageSeting;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/** SMS notice settings (the settings row): the shop's SMS left and switches show; each switch is saved as it is turned. */
@RunWith(StartRunner.class)
public class MessageSetingJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
        // setUp also calls legacyHttp on the backend after startApp.
        legacyHttp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    @Test
    public void switchesAreSavedForTheShop() {
        Activity signIn = StartSupport.signIn(backend, "13800003927", "secret", "短信店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        Store.Table settings = backend.store().table("message_settings");
        // Spending notices start on ("1"); the returned object is kept so its val can be watched.
        JsonObject spending = settings.insert("id", Json.obj("shop_id", shopId, "key", "member_spending", "val", "1"));
        // message_numbers holds the SMS count that the screen shows as the surplus.
        settings.insert("id", Json.obj("shop_id", shopId, "key", "message_numbers", "val", "88"));

        // as SetingActivity opens it
        ActivityJump.toActivity(signIn, MessageSeting.class);
        Activity seting = follow(signIn);
        TextView surplus = view(seting, R.id.tv_messageSeting_surplus);
        // The surplus reading 88 shows the settings have loaded, so the clicks below act on
        // switches already set from the backend.
        idleUntil(() -> "88".contentEquals(surplus.getText()), "the shop's settings");

        // spending notices were on: turning the switch sends them off
        click(seting, R.id.tb_messageSeting_spending);
        // Toggling an on switch stores "0" in the existing row, and the saved toast follows.
        idleUntil(() -> "0".equals(Json.str(spending, "val")), "the spending notice to be off");
        idleUntil(() -> ShadowToast.showedToast("保存成功"), "the saved toast");

        // recharge notices were not set (off): turning the switch stores them on
        click(seting, R.id.tb_messageSeting_recharge);
        // No member_loaded row existed, so the first toggle must create one; the test waits for it
        // to appear.
        idleUntil(() -> settings.first(x -> "member_loaded".equals(Json.str(x, "key"))) != null, "the recharge notice");
        JsonObject loaded = settings.first(x -> "member_loaded".equals(Json.str(x, "key")));
        // The new row is stored under the current shop.
        assertEquals(shopId, Json.integer(loaded, "shop_id"));
        idleUntil(() -> "1".equals(Json.str(loaded, "val")), "the recharge notice to be on");
        click(seting, R.id.tb_messageSeting_recharge);
        // A second toggle updates the same row back to "0" rather than adding another.
        idleUntil(() -> "0".equals(Json.str(loaded, "val")), "the recharge notice to be off again");
        // The spending setting is left as the earlier click set it.
        assertEquals("0", Json.str(spending, "val"));
    }
}
