/*
 * Drives the member list's filter popup against a backend that each test seeds itself. setUp asks
 * for a backend and starts the app against it, and tearDown stops the app. The first test seeds
 * two card levels and two members, one holding the gold card and one with level id 0. It opens the
 * list by the same push route the app uses, then checks that choosing the card and then «无会员卡»
 * swaps which member stays. The second test binds every cell of the species adapter directly,
 * without a screen, and collects each cell's label.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.MemberFilterSpeciesAdapter;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import backend.BackendServer;
import backend.Json;

/** Member filter «会员筛选» (VipFilterPopup) of the member list: the members of one card. */
@RunWith(StartRunner.class)
public class MemberFilterJobsTest {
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
        // The shop id is held as a String on CustomApp, so it is parsed on each call; every caller
        // runs after signIn, so the seeded rows carry the signed-in shop's id.
        return Integer.parseInt(CustomApp.shopId);
    }

    private JsonObject level(String name) {
        // Inserts a live level (is_del 0) and returns the stored row, whose level_id the members
        // then reference.
        return backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", shopId(), "name", name,
                "is_del", 0, "discount", 9, "created", backend.now()));
    }

    private void member(String name, int levelId) {
        // All members share one phone, so the filter is judged by names alone; the test passes
        // levelId 0 for the member expected under «无会员卡».
        backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", name,
                "phone", "13912340000", "balance", 0, "shop_level_id", levelId));
    }

    /** Clicks the option of the filter's group (a row of titled options). */
    private static void option(RecyclerView groups, String group, String option) {
        // The option is searched only inside its group's row, so a label that appears in several
        // groups is clicked in the right one.
        View row = listRow(groups, group);
        View o = findText(row, option);
        if (o == null) {
            // The message lists the row's texts, to show what the group offered instead.
            throw new AssertionError("the group " + group + " has no " + option + ": " + texts(row));
        }
        o.performClick();
        idle();
    }

    private static void confirm(PopupWindow popup) {
        // The confirm button lives in the popup's content view, not in the activity's layout, so
        // it is found through the popup.
        popup.getContentView().findViewById(R.id.tv_popup_vip_filter_confirm).performClick();
        idle();
    }

    @Test
    public void aCardChosenLeavesItsMembers() {
        Activity signIn = signIn(backend, "15900000006", "secret5906", "会员筛选店");
        JsonObject gold = level("金卡");
        level("银卡");
        member("严女士", Json.integer(gold, "level_id"));
        member("华先生", 0);

        ActivityJump.pushJump(signIn, "member_notice", 0, null, false, false);
        Activity list = launch(nextIntent(signIn));
        RecyclerView rows = view(list, R.id.rv_vip_list);
        // Both names must show before filtering; otherwise the later absence of the cardless
        // member could just be an unfinished first load.
        idleFramesUntil(() -> listTexts(rows).contains("严女士") && listTexts(rows).contains("华先生"), "the members");

        click(list, R.id.ll_vip_list_fliter);
        // A PopupWindow is not in the activity's view tree, so it is taken from Robolectric's
        // application shadow as the latest one shown.
        PopupWindow popup = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView groups = popup.getContentView().findViewById(R.id.rv_popup_vip_filter);
        // the shop's cards come first, with «无会员卡»; the fixed groups follow
        idleUntil(() -> listTexts(groups).contains("会员卡"), "the shop's cards");
        assertTrue(listTexts(groups).containsAll(java.util.List.of("无会员卡", "金卡", "银卡", "会员卡类型", "客户性别")));

        option(groups, "会员卡", "金卡");
        // Selection is checked before confirming, because confirming closes the popup.
        assertTrue(findText(listRow(groups, "会员卡"), "金卡").isSelected());
        confirm(popup);
        assertFalse(popup.isShowing());
        // The filter label turns selected while a filter is in force.
        assertTrue(((TextView) view(list, R.id.tv_vip_list_fliter)).isSelected());
        idleFramesUntil(() -> !listTexts(rows).contains("华先生"), "the card's members");
        assertTrue(listTexts(rows).contains("严女士"));

        // «无会员卡» (the card's option again clears it) leaves those without a card
        click(list, R.id.ll_vip_list_fliter);
        // The popup found at the first opening is used again, so this step needs the same
        // PopupWindow shown a second time.
        option(groups, "会员卡", "无会员卡");
        // Choosing «无会员卡» must drop the earlier gold selection in the same group.
        assertFalse(findText(listRow(groups, "会员卡"), "金卡").isSelected());
        confirm(popup);
        idleFramesUntil(() -> listTexts(rows).contains("华先生") && !listTexts(rows).contains("严女士"), "the members without a card");
    }

    @Test
    public void eachSpeciesCellHasItsOwnLabel() {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        // Each position gets a new holder, so no label can be left over from an earlier bind, and
        // the list ends with exactly getItemCount entries.
        MemberFilterSpeciesAdapter species = new MemberFilterSpeciesAdapter(context);
        android.widget.FrameLayout parent = new android.widget.FrameLayout(context);
        java.util.List<String> labels = new java.util.ArrayList<>();
        for (int i = 0; i < species.getItemCount(); i++) {
            MemberFilterSpeciesAdapter.ViewHolder cell = species.createViewHolder(parent, 0);
            species.bindViewHolder(cell, i);
            labels.add(((TextView) cell.itemView.findViewById(R.id.tv_filter_cardName)).getText().toString());
        }
        // Six cells are expected, in this order, and the last shows no text.
        assertEquals(java.util.List.of("迷你犬", "小型犬", "中型犬", "大型犬", "猫", ""), labels);
    }
}
