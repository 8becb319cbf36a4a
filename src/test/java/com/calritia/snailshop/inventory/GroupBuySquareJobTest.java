/*
 * Checks the brand group-buy square. Three fight_groups rows are seeded for the signed-in shop:
 * public and not joined, public and joined, and not public. The square is reached through
 * ActivityJump with the "pin_square_notice" page name. The test waits for the list, then checks
 * that the non-public group is absent, that prices and commission texts appear, and which button
 * each row hides. Finally it checks that tapping join, or the row itself, starts the address or
 * preview screen with the group's id.
 */
package com.calritia.snailshop.inventory;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.FgAddressActivity;
import com.calritia.snailshop.view.activity.FightGroupHomeActivity;
import com.calritia.snailshop.view.activity.FightGroupPreviewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Brands' group buys «品牌直拼»: the square «拼团专场» lists the brands' open group buys to join. */
@RunWith(StartRunner.class)
public class GroupBuySquareJobTest {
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
     * Inserts a group buy with brand 7, price 159, commission 8 and a single rule of 10 people.
     * isPublic and isJoin fill is_public_see and is_join, the two flags the test varies. Returns
     * the stored row, including its generated id.
     */
    private JsonObject group(int shop, String title, int isPublic, int isJoin) {
        return backend.store().table("fight_groups").insert("id", Json.obj("shop_id", shop, "title", title,
                "brand_id", 7, "brand_name", "汪星人", "pin_price", 159, "pin_award", 8, "status", 1, "is_join", isJoin,
                "is_public_see", isPublic, "current_num", 0,
                "rules", Json.arr(List.of(Json.obj("num", 10, "price", 159, "award_price", 8)))));
    }

    @Test
    public void theSquareListsTheOpenGroupBuysToJoinOrShare() {
        Activity signIn = signIn(backend, "18800000621", "secret621", "直拼店");
        int shop = Integer.parseInt(CustomApp.shopId);
        JsonObject open = group(shop, "狗粮十人团", 1, 0);
        group(shop, "猫砂五人团", 1, 1);
        group(shop, "内部试吃团", 0, 0);

        // pushJump only starts an intent; nextIntent takes that intent, and launch creates the
        // square from it.
        ActivityJump.pushJump(signIn, "pin_square_notice", 0, null, false);
        Intent i = nextIntent(signIn);
        assertEquals(FightGroupHomeActivity.class.getName(), i.getComponent().getClassName());
        Activity square = launch(i);
        assertEquals("品牌直拼", ((TextView) view(square, R.id.title_name)).getText().toString());
        View list = view(square, R.id.rv_mfg_groups);
        // Rows load asynchronously; each title is the brand name in 【】 followed by the group
        // title.
        idleUntil(() -> listTexts(list).containsAll(List.of("【汪星人】狗粮十人团", "【汪星人】猫砂五人团")), "the open group buys");
        List<String> shown = listTexts(list);
        assertFalse(shown.contains("【汪星人】内部试吃团"));
        // The expected "¥80.0" is the rule's 10 people times the 8 commission per item (10 × 8 =
        // 80). The message argument prints the shown texts if the check fails.
        assertTrue(shown.toString(), shown.containsAll(List.of("¥159.00", "佣金（每件）¥8.00", "店铺拼满10预计佣金收入", "¥80.0")));
        // the joined one offers sharing, the other joining
        assertEquals(View.GONE, listRow(list, "【汪星人】猫砂五人团").findViewById(R.id.tv_item_fgh_participate).getVisibility());
        View toJoin = listRow(list, "【汪星人】狗粮十人团");
        assertEquals(View.GONE, toJoin.findViewById(R.id.tv_item_fgh_share).getVisibility());
        assertEquals("参与拼团", ((TextView) toJoin.findViewById(R.id.tv_item_fgh_participate)).getText().toString());

        // Tapping join must start FgAddressActivity with the open group's id in the "pin_id" int
        // extra.
        toJoin.findViewById(R.id.tv_item_fgh_participate).performClick();
        idle();
        Intent join = nextIntent(square);
        assertEquals(FgAddressActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(Json.integer(open, "id"), join.getIntExtra("pin_id", 0));

        // A tap on the row outside the buttons opens the preview, which gets pin_id through the
        // extras bundle.
        listRow(list, "【汪星人】狗粮十人团").performClick();
        idle();
        Intent preview = nextIntent(square);
        assertEquals(FightGroupPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Json.integer(open, "id"), preview.getExtras().getInt("pin_id"));
    }
}
