/*
 * Tests two card setting screens and the shopping card editor against a fresh backend per test.
 * Each test signs in a new shop, seeds rows and opens the screen with the extras its caller would
 * pass. It acts on the screen through clicks, typing and MaterialDialog inputs, then reads the
 * backend store to see what was saved. Because every save is a request, tests wait with idleUntil
 * until the screen finishes or the stored value changes.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.OnceCardRemindActivity;
import com.calritia.snailshop.view.activity.VipCardPswActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Json;

/** Cards: the member card password «会员卡密码设置» and the once-card expiry reminder «次卡过期提醒». */
@RunWith(StartRunner.class)
public class CardsJobsTest {
    /**
     * Fresh per test from setUp; the screens read and write its store.
     */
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
        // Parses the signed-in shop's id; Integer.parseInt throws NumberFormatException on null or
        // a non-number.
        return Integer.parseInt(CustomApp.shopId);
    }

    /** The password screen as the member detail opens it. */
    private Activity openPassword(Activity from, JsonObject member) {
        Intent i = new Intent(from, VipCardPswActivity.class);
        // The extras come from the member row: whether the password is in use, the member id and
        // the stored password.
        i.putExtra("isUsedPsw", Json.integer(member, "is_used_psw"));
        i.putExtra("memberId", Json.integer(member, "member_id"));
        i.putExtra("password", Json.str(member, "password"));
        return launch(i);
    }

    @Test
    public void aMemberCardPasswordIsSetAndSwitchedOn() {
        Activity signIn = signIn(backend, "13800001501", "secret1501", "卡店");
        // The member starts with no password and the password off.
        JsonObject member = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(),
                "name", "李先生", "password", "", "is_used_psw", 0));

        Activity psw = openPassword(signIn, member);
        // Nothing is stored, so the field starts empty.
        assertEquals("", ((EditText) view(psw, R.id.ed_vip_card_password)).getText().toString());
        // The switch is turned on before the password is typed; the typed value has spaces around
        // it and is expected back without them.
        click(psw, R.id.tb_vip_card_psw);
        type(psw, R.id.ed_vip_card_password, " 246810 ");
        click(psw, R.id.tv_vip_card_psw_save);
        // The screen finishes only after the save succeeds, so waiting on isFinishing waits out
        // the request.
        idleUntil(psw::isFinishing, "the screen to close after saving");

        // Read back from the store by member id to check what was saved.
        JsonObject saved = backend.store().table("members").get(Json.integer(member, "member_id"));
        assertEquals("246810", Json.str(saved, "password"));
        assertEquals(1, Json.integer(saved, "is_used_psw"));
        assertEquals("保存成功!", lastToast());

        // opened again the stored password shows masked
        Activity again = openPassword(signIn, saved);
        // The stored password is not put in the field in clear.
        assertEquals("******", ((EditText) view(again, R.id.ed_vip_card_password)).getText().toString());

        // switched off without retyping it, the stored password stays
        click(again, R.id.tb_vip_card_psw);
        click(again, R.id.tv_vip_card_psw_save);
        idleUntil(again::isFinishing, "the screen to close after saving");
        assertEquals("246810", Json.str(saved, "password"));
        assertEquals(0, Json.integer(saved, "is_used_psw"));
    }

    @Test
    public void switchingThePasswordOnWithoutOneIsRefused() {
        Activity signIn = signIn(backend, "13800001502", "secret1502", "卡店二");
        JsonObject member = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(),
                "name", "赵女士", "password", "", "is_used_psw", 0));

        Activity psw = openPassword(signIn, member);
        // Switched on with the field left empty, the save is refused: the screen stays open and
        // the stored flag stays 0.
        click(psw, R.id.tb_vip_card_psw);
        click(psw, R.id.tv_vip_card_psw_save);
        // One idle pass, so that any save request would have run before the checks.
        idle();
        assertFalse(psw.isFinishing());
        assertEquals(0, Json.integer(backend.store().table("members").get(Json.integer(member, "member_id")), "is_used_psw"));
    }

    @Test
    public void theOnceCardReminderIsSwitchedAndItsDaysSet() {
        Activity signIn = signIn(backend, "13800001503", "secret1503", "卡店三");
        // Only the days are seeded; with no once_card_notice row the switch starts off, so the tap
        // below turns it on and stores 1.
        backend.store().table("message_settings").insert("id", Json.obj("shop_id", shopId(), "key", "once_card_notice_day", "val", "3"));

        Activity remind = launch(new Intent(signIn, OnceCardRemindActivity.class));
        TextView days = view(remind, R.id.tv_msg_before_day);
        // Checked right after launch, with no wait.
        assertEquals("3", days.getText().toString());

        click(remind, R.id.tb_msg_send);
        idleUntil(() -> "1".equals(setting("once_card_notice")), "the reminder switched on");
        assertEquals("修改成功", lastToast());

        click(remind, R.id.tv_msg_before_day);
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The days dialog takes 7; pressing positive saves it and updates the field.
        input.getInputEditText().setText("7");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> "7".equals(setting("once_card_notice_day")), "the days saved");
        assertEquals("7", days.getText().toString());
        // Saving the once-card reminder writes only once-card keys; no member card key appears for
        // the shop.
        assertTrue(setting("member_card_notice") == null);
    }

    private String setting(String key) {
        // Takes the first row of the signed-in shop with this key; null when the shop has none.
        JsonObject row = backend.store().table("message_settings")
                .first(r -> Json.integer(r, "shop_id") == shopId() && key.equals(Json.str(r, "key")));
        return row == null ? null : Json.str(row, "val");
    }

    /** The card as the shopping card settings list hands it over for editing. */
    private Activity openShoppingCard(Activity from, JsonObject row) {
        // Builds the bean the editor reads: id and name from the row, exp_time_type 0,
        // integral_percentage 1, and one category holding one item, id 31 with discount 9.
        com.calritia.snailshop.bean.ShoppingCardBean card = new com.calritia.snailshop.bean.ShoppingCardBean();
        card.setId(Json.integer(row, "id"));
        card.setName(Json.str(row, "name"));
        card.setExp_time_type(0);
        card.setIntegral_percentage(1);
        com.calritia.snailshop.bean.CategoryInfo food = new com.calritia.snailshop.bean.CategoryInfo();
        food.setName("主粮");
        com.calritia.snailshop.bean.CategoryInfo.ListBean dry = new com.calritia.snailshop.bean.CategoryInfo.ListBean(31, "猫粮");
        dry.setDiscount(9);
        food.setList(new java.util.ArrayList<>(java.util.List.of(dry)));
        card.setCategory(new java.util.ArrayList<>(java.util.List.of(food)));
        Intent i = new Intent(from, com.calritia.snailshop.view.activity.ShoppingCardAddActivity.class);
        // Passed under the bean extra, the way the settings list hands a card over.
        i.putExtra("bean", card);
        return launch(i);
    }

    @Test
    public void aShoppingCardIsRenamedGivenDaysAndDeleted() {
        Activity signIn = signIn(backend, "13800001504", "secret1504", "卡店四");
        JsonObject row = backend.store().table("shopping_cards").insert("id", Json.obj("shop_id", shopId(),
                "name", "储值卡", "exp_time_type", 0, "integral_percentage", 1));

        Activity edit = openShoppingCard(signIn, row);
        assertEquals("储值卡", ((TextView) view(edit, R.id.tv_sca_name)).getText().toString());
        // The discount row shows the item's name.
        assertEquals("猫粮", ((TextView) view(edit, R.id.tv_sca_discount)).getText().toString());

        // Tapping the name row opens an input, which answer fills with the new name.
        click(edit, R.id.ll_sca_name);
        answer("年卡");
        click(edit, R.id.ll_sca_exp_type);
        MaterialDialog types = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Row 1, the second option, selects fixed expiry days, which the type field then shows.
        row(types.getRecyclerView(), 1).performClick();
        idle();
        assertEquals("固定过期天数", ((TextView) view(edit, R.id.tv_sca_exp_type)).getText().toString());
        // Saving with fixed days but no days entered is refused with a toast.
        click(edit, R.id.tv_scc_save);
        assertEquals("请输入过期天数", lastToast());

        click(edit, R.id.ll_sca_exp_day);
        // With 365 days entered the save goes through and the screen finishes.
        answer("365");
        click(edit, R.id.tv_scc_save);
        idleUntil(edit::isFinishing, "the card saved");
        assertEquals("保存成功", lastToast());
        // The stored card carries the new name, type 1, 365 days, and the category item id 31 that
        // came from the bean.
        JsonObject saved = backend.store().table("shopping_cards").get(Json.integer(row, "id"));
        assertEquals("年卡", Json.str(saved, "name"));
        assertEquals(1, Json.integer(saved, "exp_time_type"));
        assertEquals(365, Json.integer(saved, "exp_time_days"));
        JsonObject range = saved.getAsJsonArray("category_list").get(0).getAsJsonObject();
        assertEquals(31, Json.integer(range, "category_id"));

        // Reopened from the saved row; the title's right button asks for confirmation, and
        // confirming deletes the card, so the store returns null for its id.
        Activity again = openShoppingCard(signIn, saved);
        click(again, R.id.title_right);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(again::isFinishing, "the card deleted");
        assertEquals("已删除", lastToast());
        assertEquals(null, backend.store().table("shopping_cards").get(Json.integer(row, "id")));
    }
}
