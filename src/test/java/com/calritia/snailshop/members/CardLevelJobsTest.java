/*
 * Checks the member card level screens: creating a card from the settings, validating the editor,
 * editing from a card's detail, and deleting one. Screens are opened through ActivityJump or by
 * following the intents each screen fires. Results between screens are handed back by hand through
 * Robolectric shadows. After each save, the backend store's member_levels table is read to confirm
 * which fields reached it and which were kept or refused.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.VipCardColorActivity;
import com.calritia.snailshop.view.activity.VipCardDetailActivity;
import com.calritia.snailshop.view.activity.VipCardEditActivity;
import com.calritia.snailshop.view.activity.VipCardSettingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Member cards: creating a card level «会员卡编辑» from the card settings «会员卡设置», editing and deleting one «会员卡详情». */
@RunWith(StartRunner.class)
public class CardLevelJobsTest {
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

    /** The card settings as the workbench and a push open them (page "member_card_list_notice"), then «添加». */
    private Activity[] openNewCard(Activity from) {
        ActivityJump.pushJump(from, "member_card_list_notice", 0, null, false, false);
        Intent i = nextIntent(from);
        assertEquals(VipCardSettingActivity.class.getName(), i.getComponent().getClassName());
        Activity settings = launch(i);
        click(settings, R.id.tv_vipCard_setting_add);
        Intent toEdit = nextIntent(settings);
        assertEquals(VipCardEditActivity.class.getName(), toEdit.getComponent().getClassName());
        return new Activity[]{settings, launch(toEdit)};
    }

    /** Picks the colour at the position on the colour screen the editor opens, and hands it back. */
    private static void pickColour(Activity edit, int position) {
        click(edit, R.id.tv_vip_card_edit_background);
        Intent toColour = nextIntent(edit);
        assertEquals(VipCardColorActivity.class.getName(), toColour.getComponent().getClassName());
        Activity colour = launch(toColour);
        tapRow(view(colour, R.id.rv_vip_card_color_list), position);
        click(colour, R.id.title_right);
        assertTrue(colour.isFinishing());
        shadowOf(edit).receiveResult(toColour, shadowOf(colour).getResultCode(), shadowOf(colour).getResultIntent());
        idle();
    }

    /**
     * Fills every amount with valid values. Tests that check validation overwrite one field
     * afterwards. For example, 500 is stored as min_open_price, 100 as min_price, 150 as
     * give_price, 8.5 as discount_for_service and 9 as discount.
     */
    private static void fillAmounts(Activity edit) {
        type(edit, R.id.ed_vip_card_edit_open_price, "500");
        type(edit, R.id.ed_vip_card_edit_price, "100");
        type(edit, R.id.ed_vip_card_edit_reg_price, "1000");
        type(edit, R.id.ed_vip_card_edit_gift_amount, "150");
        type(edit, R.id.ed_vip_card_edit_server_discount, "8.5");
        type(edit, R.id.ed_vip_card_edit_product_discount, "9");
        type(edit, R.id.ed_vip_card_edit_group_discount, "10");
        type(edit, R.id.ed_vip_card_edit_appointment_group_discount, "10");
    }

    @Test
    public void aCardLevelIsCreatedWithColourExpiryAndDiscounts() {
        Activity signIn = signIn(backend, "13900150001", "secret1501", "会员卡店");
        Activity[] screens = openNewCard(signIn);
        Activity settings = screens[0], edit = screens[1];
        assertEquals("会员卡编辑", ((TextView) view(edit, R.id.title_name)).getText().toString());

        type(edit, R.id.ed_vip_card_edit_name, "钻石卡");
        pickColour(edit, 2);
        // The label is read from the same resource array at the same index, so the check holds
        // whichever colour names the resources define.
        String colourName = edit.getResources().getStringArray(R.array.vip_card_background_name)[2];
        assertEquals(colourName, ((TextView) view(edit, R.id.tv_vip_card_edit_background)).getText().toString());
        fillAmounts(edit);
        click(edit, R.id.ll_vip_card_edit_exp_type);
        // Row 1 of the expiry dialog is «固定过期天数», which is stored as exp_time_type 1 with
        // exp_time_days taken from the day field.
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1);
        assertEquals("固定过期天数", ((TextView) view(edit, R.id.tv_vip_card_edit_exp_type)).getText().toString());
        type(edit, R.id.ed_vip_card_edit_exp_day, "365");
        // The points toggle has to be switched on before a scale is typed. Saving then stores
        // is_use_point 1 and point_scale 2.
        click(edit, R.id.tb_vip_card_edit_member_point);
        type(edit, R.id.ed_vip_card_edit_member_point, "2");

        click(edit, R.id.title_right);
        // Saving is asynchronous, so the test waits for the success dialog. The editor finishes
        // only after that dialog's positive button is pressed.
        idleUntil(() -> dialogTexts().contains("创建成功，您可进入会员列表的会员详情修改 会员的会员卡类型"), "the card created");
        MaterialDialog created = (MaterialDialog) ShadowDialog.getLatestDialog();
        created.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // This shop had no cards before, so the first row for it is the new one.
        JsonObject card = backend.store().table("member_levels").first(l -> Json.integer(l, "shop_id") == shopId());
        assertEquals("钻石卡", Json.str(card, "name"));
        // The colour picked at position 2 is stored as background 3.
        assertEquals(3, Json.integer(card, "background"));
        assertEquals(500, Json.dbl(card, "min_open_price"), 0.001);
        assertEquals(100, Json.dbl(card, "min_price"), 0.001);
        assertEquals(150, Json.dbl(card, "give_price"), 0.001);
        assertEquals(1, Json.integer(card, "exp_time_type"));
        assertEquals(365, Json.integer(card, "exp_time_days"));
        assertEquals(1, Json.integer(card, "is_use_point"));
        assertEquals(2, Json.dbl(card, "point_scale"), 0.001);
        assertEquals(8.5, Json.dbl(card, "discount_for_service"), 0.001);
        assertEquals(9, Json.dbl(card, "discount"), 0.001);

        // back on the settings, the list is loaded again and shows the new card
        shadowOf(settings).receiveResult(new Intent(settings, VipCardEditActivity.class), Activity.RESULT_OK, null);
        RecyclerView list = view(settings, R.id.rv_vipCard_setting_list);
        idleUntil(() -> listTexts(list).contains("钻石卡"), "the new card in the settings");
    }

    @Test
    public void anUnfinishedCardIsNotSavedAndATakenNameIsRefused() {
        Activity signIn = signIn(backend, "13900150002", "secret1502", "会员卡店二");
        backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", shopId(), "name", "金卡"));
        Activity edit = openNewCard(signIn)[1];

        // The editor checks fields in a fixed order and stops at the first problem: name,
        // background, a well-formed open price ("12." fails), then expiry type. Each step fixes
        // one field and saves again to reach the next check.
        click(edit, R.id.title_right);
        assertTrue(ShadowToast.showedToast("请输入会员卡名称"));
        type(edit, R.id.ed_vip_card_edit_name, "金卡");
        click(edit, R.id.title_right);
        assertTrue(ShadowToast.showedToast("请选择会员卡背景"));
        pickColour(edit, 0);
        fillAmounts(edit);
        type(edit, R.id.ed_vip_card_edit_open_price, "12.");
        click(edit, R.id.title_right);
        assertTrue(ShadowToast.showedToast("请输入正确的最低开卡金额"));
        type(edit, R.id.ed_vip_card_edit_open_price, "500");
        click(edit, R.id.title_right);
        assertTrue(ShadowToast.showedToast("请选择会员卡过期类型"));
        click(edit, R.id.ll_vip_card_edit_exp_type);
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 0);

        // the shop has a 金卡 already: the stand-in refuses, the editor stays
        click(edit, R.id.title_right);
        // Everything passes on the device, so the duplicate name is refused by the backend, and
        // the toast shows its message.
        idleUntil(() -> ShadowToast.showedToast("会员卡名称已存在"), "the refusal");
        assertFalse(edit.isFinishing());
        // The shop still has only the pre-seeded card, and no row has the 500 open price this
        // editor tried to save.
        assertEquals(1, backend.store().table("member_levels").where("shop_id", shopId()).size());
        assertNull(backend.store().table("member_levels").first(l -> Json.integer(l, "shop_id") == shopId()
                && Json.dbl(l, "min_open_price") == 500));
    }

    /**
     * Inserts a full card for the shop and store, so the detail and editor have every amount and
     * discount to show.
     */
    private JsonObject level(String name) {
        return backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", shopId(), "store_id", CustomApp.storeId,
                "name", name, "background", 1, "min_open_price", 500, "min_price", 100, "price", 1000, "give_type", 0,
                "give_price", 100, "discount", 9, "discount_for_service", 9, "discount_for_combination", 10,
                "discount_for_task_combination", 10, "exp_time_type", 0, "is_del", 0));
    }

    /** A card's detail as the card settings list opens it on a tap of its row. */
    private Activity openDetail(Activity from, String name) {
        ActivityJump.pushJump(from, "member_card_list_notice", 0, null, false, false);
        Activity settings = launch(nextIntent(from));
        RecyclerView list = view(settings, R.id.rv_vipCard_setting_list);
        idleUntil(() -> list.getAdapter().getItemCount() > 1, "the shop's cards");
        rowBelowForm(list, name).performClick();
        idle();
        Intent toDetail = nextIntent(settings);
        assertEquals(VipCardDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        Activity detail = launch(toDetail);
        TextView title = view(detail, R.id.tv_item_vip_card_level);
        idleUntil(() -> name.equals(title.getText().toString()), "the card's detail");
        return detail;
    }

    @Test
    public void aCardLevelIsEditedFromItsDetailAndOnlyAnUnheldOneDeleted() {
        Activity signIn = signIn(backend, "13900150009", "secret1509", "会员卡店三");
        JsonObject gold = level("金卡");
        JsonObject silver = level("银卡");
        backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "施先生",
                "shop_level_id", Json.integer(gold, "level_id")));

        Activity detail = openDetail(signIn, "金卡");
        assertEquals("¥100.00", ((TextView) view(detail, R.id.tv_vip_card_detail_price)).getText().toString());
        click(detail, R.id.title_right);
        // The detail's menu puts «删除» at row 0 and «编辑» at row 1.
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1); // 编辑
        Intent toEdit = nextIntent(detail);
        assertEquals(VipCardEditActivity.class.getName(), toEdit.getComponent().getClassName());
        Activity edit = launch(toEdit);
        assertEquals("金卡", ((TextView) view(edit, R.id.ed_vip_card_edit_name)).getText().toString());
        // The editor fills its fields from the saved card, with amounts shown to two decimals, so
        // the stored 100 reads "100.00".
        assertEquals("100.00", ((TextView) view(edit, R.id.ed_vip_card_edit_price)).getText().toString());
        type(edit, R.id.ed_vip_card_edit_price, "200");
        type(edit, R.id.ed_vip_card_edit_gift_amount, "150");
        click(edit, R.id.title_right);
        idleUntil(edit::isFinishing, "the card saved");
        assertTrue(ShadowToast.showedToast("修改成功"));
        // Editing updates the existing row and does not insert another, so the shop still has two
        // cards, and fields left unchanged keep their old values.
        assertEquals(2, backend.store().table("member_levels").where("shop_id", shopId()).size());
        JsonObject saved = backend.store().table("member_levels").get(Json.integer(gold, "level_id"));
        assertEquals(200, Json.dbl(saved, "min_price"), 0.001);
        assertEquals(150, Json.dbl(saved, "give_price"), 0.001);
        assertEquals(500, Json.dbl(saved, "min_open_price"), 0.001);

        // back on the detail, it shows the saved card
        shadowOf(detail).receiveResult(toEdit, Activity.RESULT_OK, null);
        TextView price = view(detail, R.id.tv_vip_card_detail_price);
        idleUntil(() -> "¥200.00".equals(price.getText().toString()), "the detail reloaded");

        // a member holds the gold card: it is not deleted
        click(detail, R.id.title_right);
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 0); // 删除
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Gold was given to a seeded member, so the backend refuses the delete. The detail stays
        // open and is_del stays 0.
        idleUntil(() -> ShadowToast.showedToast("该会员卡下已有会员，无法删除"), "the refusal");
        assertFalse(detail.isFinishing());
        assertEquals(0, Json.integer(backend.store().table("member_levels").get(Json.integer(gold, "level_id")), "is_del"));

        Activity unheld = openDetail(signIn, "银卡");
        click(unheld, R.id.title_right);
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 0); // 删除
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除", sure.getActionButton(DialogAction.POSITIVE).getText().toString());
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(unheld::isFinishing, "the card deleted");
        assertTrue(ShadowToast.showedToast("删除成功!"));
        // Deleting the unheld card marks it is_del 1 instead of removing the row, so it can still
        // be read here.
        assertEquals(1, Json.integer(backend.store().table("member_levels").get(Json.integer(silver, "level_id")), "is_del"));
    }
}
