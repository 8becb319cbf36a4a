/*
 * Drives the member level screens against the backend's store. The test seeds levels and members
 * straight into the "member_levels" and "members" tables, signs in, opens the level manager, and
 * taps a group row to reach that group's people screen. The first test moves a card-less member
 * onto a card through MoveVipCardActivity. The second takes a member off a card after a confirm
 * dialog. Each screen is launched from the intent the screen before it fired (nextIntent, then
 * launch), so every step depends on the previous one having run.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MoveVipCardActivity;
import com.calritia.snailshop.view.activity.VipCardPeopleActivity;
import com.calritia.snailshop.view.activity.VipLevelManagerActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Member levels «会员等级管理»: members without a card are moved onto a card «移动会员», and a card's
 * members taken off it «移除会员».
 */
@RunWith(StartRunner.class)
public class LevelPeopleJobsTest {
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
     * Parses the shop id the app holds as a string; the tests call the seeders that use it only
     * after signIn, so rows land under the signed-in shop.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Inserts a level with fixed prices and discounts; the table fills in "level_id" on the
     * returned object, which member() and the asserts read back.
     */
    private JsonObject level(String name) {
        return backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", shopId(), "store_id", CustomApp.storeId,
                "name", name, "background", 1, "min_open_price", 500, "min_price", 100, "price", 1000, "give_type", 0,
                "give_price", 100, "discount", 9, "discount_for_service", 9, "discount_for_combination", 10,
                "discount_for_task_combination", 10, "exp_time_type", 0, "is_del", 0));
    }

    private JsonObject member(String name, String phone, JsonObject level) {
        // A null level gives a card-less member with shop_level_id 0 and no nested "level" object.
        JsonObject m = Json.obj("shop_id", shopId(), "name", name, "phone", phone,
                "shop_level_id", level == null ? 0 : Json.integer(level, "level_id"));
        // deepCopy keeps the member's nested level separate from the level object, so a later
        // change to one does not alter the other.
        if (level != null) m.add("level", level.deepCopy());
        return backend.store().table("members").insert("member_id", m);
    }

    private int levelOf(JsonObject m) {
        // Reads the member's level from the stored row, not from the object inserted earlier,
        // because the screens change the row through the backend.
        return Json.integer(backend.store().table("members").get(Json.integer(m, "member_id")), "shop_level_id");
    }

    /** The level manager as the member list's menu «等级管理» opens it, showing its groups. */
    private Activity openManager(Activity from, String shown) {
        Activity manager = launch(new Intent(from, VipLevelManagerActivity.class));
        assertEquals("会员等级管理", ((TextView) view(manager, R.id.title_name)).getText().toString());
        View rows = view(manager, R.id.rv_vip_level_manager_list);
        // The list fills only after a backend load, so this polls until the expected group text
        // appears.
        idleUntil(() -> listTexts(rows).contains(shown), "the level groups");
        return manager;
    }

    /** The people of the group whose row shows the text, as a tap on the row opens them. */
    private static Activity openGroup(Activity manager, String row, String firstMember) {
        listRow(view(manager, R.id.rv_vip_level_manager_list), row).performClick();
        idle();
        // The tap only fires an intent; the test checks its target and then launches it by hand.
        Intent i = nextIntent(manager);
        assertEquals(VipCardPeopleActivity.class.getName(), i.getComponent().getClassName());
        Activity people = launch(i);
        View rows = view(people, R.id.rv_vip_card_people_list);
        // As in openManager, this waits for the load by polling for a known member's name.
        idleUntil(() -> listTexts(rows).contains(firstMember), "the group's members");
        return people;
    }

    @Test
    public void membersWithoutACardAreMovedOntoOne() {
        Activity signIn = signIn(backend, "13900157001", "secret1571", "等级管理店");
        JsonObject gold = level("金卡");
        JsonObject he = member("何先生", "13912357001", null), lv = member("吕女士", "13912357002", null);
        member("施女士", "13912357003", gold);

        // Group rows read "<name>会员\t(<n>人)": 何先生 and 吕女士 have no card, giving 无卡会员\t(2人), and 施女士
        // alone on 金卡 gives 金卡会员\t(1人).
        Activity manager = openManager(signIn, "无卡会员\t(2人)");
        assertTrue(listTexts(view(manager, R.id.rv_vip_level_manager_list)).contains("金卡会员\t(1人)"));

        Activity people = openGroup(manager, "无卡会员\t(2人)", "何先生");
        RecyclerView rows = view(people, R.id.rv_vip_card_people_list);
        assertTrue(listTexts(rows).contains("吕女士"));
        // 施女士 holds a card, so she must not appear in the no-card group.
        assertFalse(listTexts(rows).contains("施女士"));
        assertEquals("无会员卡", ((TextView) view(people, R.id.tv_title)).getText().toString());
        // members without a card open straight in moving mode
        assertEquals("批量移动", ((TextView) view(people, R.id.tv_vip_card_people_operating)).getText().toString());

        // none ticked: refused
        click(people, R.id.tv_vip_card_people_operating);
        assertTrue(ShadowToast.showedToast("请选择需要移动的会员!"));

        // Ticking a row is a plain tap on it, and the count label then reads "1人".
        listRow(rows, "何先生").performClick();
        idle();
        assertEquals("1人", ((TextView) view(people, R.id.tv_vip_card_people_count)).getText().toString());
        click(people, R.id.tv_vip_card_people_operating);
        Intent toMove = nextIntent(people);
        assertEquals(MoveVipCardActivity.class.getName(), toMove.getComponent().getClassName());
        // The move screen receives the ticked ids in the "memberIds" integer list extra; only 何先生
        // was ticked, so the list holds just his id.
        assertEquals(List.of(Json.integer(he, "member_id")), toMove.getIntegerArrayListExtra("memberIds"));
        Activity move = launch(toMove);
        assertEquals("移动会员", ((TextView) view(move, R.id.title_name)).getText().toString());
        View cards = view(move, R.id.rv_move_vip_card);
        idleUntil(() -> listTexts(cards).contains("金卡"), "the cards to move to");
        listRow(cards, "金卡").performClick();
        // Tapping a card does the move and closes the move screen, so the test waits for
        // isFinishing before reading the store.
        idleUntil(move::isFinishing, "the member moved");
        assertTrue(ShadowToast.showedToast("移动会员成功!"));
        assertEquals(Activity.RESULT_OK, shadowOf(move).getResultCode());
        assertEquals(Json.integer(gold, "level_id"), levelOf(he));
        // 吕女士 was not ticked and stays at level 0.
        assertEquals(0, levelOf(lv));
        // ... and the change is in the member's level history «等级成长»
        JsonObject change = backend.store().table("member_level_logs").first(l -> Json.integer(l, "member_id") == Json.integer(he, "member_id"));
        assertEquals("无卡→金卡", Json.str(change, "desc"));
        assertEquals(0, Json.integer(change, "kind"));

        // the level manager is told to load again: two members hold the gold card now
        View groups = view(manager, R.id.rv_vip_level_manager_list);
        // After the move 金卡 holds 施女士 and 何先生 (2人) and only 吕女士 is left without a card (1人).
        idleFramesUntil(() -> listTexts(groups).contains("金卡会员\t(2人)"), "the groups counted again");
        assertTrue(listTexts(groups).contains("无卡会员\t(1人)"));
    }

    @Test
    public void aCardsMembersAreTakenOffItAfterConfirming() {
        Activity signIn = signIn(backend, "13900157002", "secret1572", "等级管理店二");
        JsonObject silver = level("银卡");
        JsonObject zhu = member("朱先生", "13912357011", silver), qin = member("秦女士", "13912357012", silver);

        Activity manager = openManager(signIn, "银卡会员\t(2人)");
        Activity people = openGroup(manager, "银卡会员\t(2人)", "朱先生");
        RecyclerView rows = view(people, R.id.rv_vip_card_people_list);
        // Both silver members are counted in the footer, giving "2人".
        assertEquals("2人", ((TextView) view(people, R.id.tv_title_bottom)).getText().toString());

        // «操作» → «移除会员», one member ticked
        click(people, R.id.tv_vip_card_people_operating);
        // The operation button opens a list dialog; row 1 selects removal, which the button's new
        // text confirms.
        MaterialDialog choices = (MaterialDialog) ShadowDialog.getLatestDialog();
        tapRow(choices.getRecyclerView(), 1);
        assertEquals("移除会员", ((TextView) view(people, R.id.tv_vip_card_people_operating)).getText().toString());
        listRow(rows, "朱先生").performClick();
        idle();

        // cancelled: nothing changes
        click(people, R.id.tv_vip_card_people_operating);
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Only the start of the warning is checked, so the rest of the dialog text can change
        // without breaking the test.
        assertTrue(sure.getContentView().getText().toString().startsWith("移除会员将清空所选会员等级与相应折扣"));
        sure.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        // Cancelling must leave the ticked member on the silver card.
        assertEquals(Json.integer(silver, "level_id"), levelOf(zhu));

        click(people, R.id.tv_vip_card_people_operating);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming sends the removal, and the toast marks when the backend has answered.
        idleUntil(() -> ShadowToast.showedToast("移除会员成功!"), "the member taken off");
        assertEquals(0, levelOf(zhu));
        // Only the ticked member loses the card; 秦女士 keeps the silver level.
        assertEquals(Json.integer(silver, "level_id"), levelOf(qin));
        // After the removal the button returns from «移除会员» to «操作».
        assertEquals("操作", ((TextView) view(people, R.id.tv_vip_card_people_operating)).getText().toString());
        // The people list reloads from the backend, and the removed member drops out of it.
        idleFramesUntil(() -> !listTexts(rows).contains("朱先生"), "the card's members loaded again");
        assertTrue(listTexts(rows).contains("秦女士"));
    }
}
