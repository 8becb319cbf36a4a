/*
 * Opens the level chooser that the coupon and activity editors use and reads back what it returns.
 * open() issues the start-for-result intent with the levels chosen so far, launches the page and
 * waits for the shop's three seeded levels; chosenNames() reads the level names from the result
 * intent. The test checks four cases: confirming with nothing chosen is refused; one ticked level
 * is returned with RESULT_OK; select-all adds the remaining levels to an earlier choice; unticking
 * the only chosen level keeps the page open.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.VipCardChooseActivity;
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

/** Card levels: choosing the levels a coupon or activity is for «选择会员等级». */
@RunWith(StartRunner.class)
public class CardChooseJobsTest {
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

    /**
     * Inserts a level with only shop, name and is_del 0; the insert generates its level_id.
     */
    private JsonObject level(String name) {
        return backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", shopId(), "name", name, "is_del", 0));
    }

    /** As the coupon and activity editors open it, with the levels chosen so far. */
    private static Activity open(Activity from, ArrayList<VipCardBean> chosen) {
        VipCardChooseActivity.startForResult(from, chosen, VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE);
        Activity choose = launch(nextIntent(from));
        RecyclerView list = view(choose, R.id.rv_choose_vip_card);
        // Waits for exactly three rows, so open() only fits a shop holding the three levels this
        // test inserts.
        idleUntil(() -> list.getAdapter().getItemCount() == 3, "the shop's levels");
        return choose;
    }

    /**
     * Reads the parcelable list from the result intent, so it only works after a confirm has set a
     * result.
     */
    private static List<String> chosenNames(Activity choose) {
        List<String> names = new ArrayList<>();
        for (VipCardBean card : shadowOf(choose).getResultIntent()
                .<VipCardBean>getParcelableArrayListExtra(VipCardChooseActivity.EXTRA_VIP_CARDS_CHOOSE_RESULT)) {
            names.add(card.getName());
        }
        return names;
    }

    @Test
    public void levelsAreChosenOneByOneOrAllAtOnce() {
        Activity signIn = signIn(backend, "13900150013", "secret1513", "选卡店");
        level("金卡");
        JsonObject silver = level("银卡");
        level("钻石卡");

        Activity choose = open(signIn, new ArrayList<>());
        // Confirming with nothing ticked shows a toast and keeps the page open.
        click(choose, R.id.rl_choose_vip_confirm);
        assertTrue(ShadowToast.showedToast("还未选择会员等级"));
        assertFalse(choose.isFinishing());
        // After one tick on 金卡, confirm finishes with RESULT_OK and returns just that level.
        rowBelowForm(view(choose, R.id.rv_choose_vip_card), "金卡").performClick();
        idle();
        click(choose, R.id.rl_choose_vip_confirm);
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals(List.of("金卡"), chosenNames(choose));

        // opened again with the silver card chosen before: «全选» adds the rest
        VipCardBean chosenBefore = new VipCardBean(Json.integer(silver, "level_id"), "银卡");
        // The previous choice is built from the stored level_id and the name, then handed to the
        // chooser.
        Activity again = open(signIn, new ArrayList<>(List.of(chosenBefore)));
        // title_right is the select-all; with 银卡 already chosen, the result holds three names, not
        // four.
        click(again, R.id.title_right);
        click(again, R.id.rl_choose_vip_confirm);
        List<String> all = chosenNames(again);
        assertEquals(all.toString(), 3, all.size());
        assertTrue(all.containsAll(List.of("金卡", "银卡", "钻石卡")));

        // a third time, unticking the only chosen card leaves nothing to confirm
        Activity third = open(signIn, new ArrayList<>(List.of(chosenBefore)));
        // Tapping the chosen 银卡 unticks it, so confirm has nothing to return and the page stays
        // open.
        rowBelowForm(view(third, R.id.rv_choose_vip_card), "银卡").performClick();
        idle();
        click(third, R.id.rl_choose_vip_confirm);
        assertFalse(third.isFinishing());
    }
}
