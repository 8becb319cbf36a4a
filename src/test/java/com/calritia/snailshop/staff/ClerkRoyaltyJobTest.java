/*
 * Switches the shop's commission rules on the 员工提成 screen and checks each toggle in the backend's
 * commission_settings row. It then reopens the screen to see that the saved rules drive the
 * switches. open starts the screen through ActivityJump and waits for a new settings fetch. rules
 * reads the shop's row.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.ClerkRoyaltyActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Staff: the shop's commission rules «员工提成» switched on and shown back. */
@RunWith(StartRunner.class)
public class ClerkRoyaltyJobTest {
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

    private JsonObject rules(int shop) {
        // Returns the shop's first row, or null before any rule is saved, which is why the first
        // wait checks for null.
        return backend.store().table("commission_settings").first(x -> Json.integer(x, "shop_id") == shop);
    }

    private Activity open(Activity from) {
        // Counting fetches before the jump lets the wait below end only on a new GET, not on the
        // one an earlier screen made.
        long asked = backend.calls().stream().filter("GET v2/shop/get/setting/commission"::equals).count();
        ActivityJump.pushJump(from, "clerk_royalty", 0, null, false, false);
        Intent intent = nextIntent(from);
        assertEquals(ClerkRoyaltyActivity.class.getName(), intent.getComponent().getClassName());
        Activity royalty = launch(intent);
        idleUntil(() -> backend.calls().stream().filter("GET v2/shop/get/setting/commission"::equals).count() > asked,
                "the shop's commission rules");
        idle();
        return royalty;
    }

    @Test
    public void commissionRulesAreSwitchedOnAndShownBack() {
        Activity signIn = signIn(backend, "13740007121", "secret7121", "提成规则店");
        int shop = Integer.parseInt(CustomApp.shopId);

        Activity royalty = open(signIn);
        assertEquals("员工提成", ((TextView) view(royalty, R.id.title_name)).getText().toString());
        click(royalty, R.id.tb_clerk_royalty_server);
        idleUntil(() -> rules(shop) != null && Json.integer(rules(shop), "server_is_origin") == 1, "the service rule on");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        click(royalty, R.id.tb_clerk_royalty_average);
        idleUntil(() -> Json.integer(rules(shop), "commission_average") == 1, "the average rule on");
        // Only the two tapped rules changed; product_is_origin stays 0.
        assertEquals(0, Json.integer(rules(shop), "product_is_origin"));

        // opened again it shows the rules on: a tap switches one off, the other stays
        Activity again = open(signIn);
        // One tap turns the service rule off only if the reopened screen loaded it as on;
        // commission_average staying 1 shows the other switch was left alone.
        click(again, R.id.tb_clerk_royalty_server);
        idleUntil(() -> Json.integer(rules(shop), "server_is_origin") == 0, "the service rule off");
        assertEquals(1, Json.integer(rules(shop), "commission_average"));
    }
}
