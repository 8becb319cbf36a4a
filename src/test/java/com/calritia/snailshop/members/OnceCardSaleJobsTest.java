/*
 * Covers selling or topping up a member's once card, taking uses back, and the member's card list,
 * each against a backend whose tables the test seeds directly. The card and member helpers insert
 * rows for the signed-in shop, and waitForMember holds a launched screen until the member's name
 * has loaded, so no click happens on a half-loaded screen. After a confirmed top-up or take-back,
 * the screen finishes and starts the record detail with the new log's id, and the tests check both
 * that record screen and the stored rows. The validation test shows which toasts appear, in which
 * order, before anything is stored.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.OcRecordDetailActivity;
import com.calritia.snailshop.view.activity.RechargeOnceCardActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Once cards: selling or topping up a member's once card «充值次卡», and taking uses back «退次卡». */
@RunWith(StartRunner.class)
public class OnceCardSaleJobsTest {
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
     * Parsed from the string stored by sign-in, so it is valid only after signIn.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * expType and expDays are stored as given. With (1, 30) the top-up screen shows an expiry 30
     * days out, and with (0, 0) it shows "永久卡".
     */
    private JsonObject card(String name, int expType, long expDays) {
        return backend.store().table("once_cards").insert("id", Json.obj("shop_id", shopId(), "card_name", name,
                "exp_time_type", expType, "exp_time_days", expDays, "is_del", 0, "hide_in_store", 0));
    }

    /**
     * Each test calls this only once, so the fixed phone number never collides within a test.
     */
    private JsonObject member(String name) {
        return backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", name,
                "phone", "13912340001", "balance", 0));
    }

    /**
     * Returns the same activity, so that a launch can be wrapped inline.
     */
    private static Activity waitForMember(Activity a, JsonObject member) {
        TextView name = view(a, R.id.tv_recharge_oc_member_name);
        idleUntil(() -> Json.str(member, "name").equals(name.getText().toString()), "the member");
        return a;
    }

    @Test
    public void aMembersOnceCardIsToppedUpInCash() {
        Activity signIn = signIn(backend, "13900150003", "secret1503", "次卡店");
        JsonObject bath = card("洗澡10次卡", 1, 30);
        // The products are added to the stored card after insert, and their name "精致洗澡" must reach
        // the record's service line.
        bath.add("products", Json.arr(java.util.List.of(Json.obj("product_id", 7, "product", Json.obj("product_id", 7, "name", "精致洗澡")))));
        JsonObject m = member("蒋女士");
        // The member already holds 2 uses of this card, so a top-up of 10 must leave 12.
        backend.store().table("member_once_cards").insert("id", Json.obj("shop_id", shopId(), "member_id",
                Json.integer(m, "member_id"), "card_id", Json.integer(bath, "id"), "card_name", "洗澡10次卡", "balance", 2));

        // as the member's once cards «开卡» open it: the member and the card
        Intent i = new Intent(signIn, RechargeOnceCardActivity.class);
        i.putExtra("member_id", Json.integer(m, "member_id"));
        i.putExtra("card_id", Json.integer(bath, "id"));
        Activity top = waitForMember(launch(i), m);
        assertEquals("充值次卡", ((TextView) view(top, R.id.title_name)).getText().toString());
        TextView type = view(top, R.id.tv_recharge_oc_type);
        // The card comes from the card_id extra and loads asynchronously.
        idleUntil(() -> "洗澡10次卡（0元/次）".equals(type.getText().toString()), "the chosen card");
        // A short idle lets the card list lay out its rows before their texts are read.
        idleFor(100); // laid out
        assertTrue(listTexts(view(top, R.id.rv_recharge_oc_member_card)).contains("洗澡10次卡次卡剩余：2"));
        // Seconds now, from the device clock, plus 30 days of 86400 seconds (2,592,000), formatted
        // as a yyyy-MM-dd date in the default time zone.
        long expires = System.currentTimeMillis() / 1000 + 30 * 86400L;
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(expires * 1000)),
                ((TextView) view(top, R.id.tv_recharge_oc_expired_time)).getText().toString());

        click(top, R.id.ll_recharge_oc_count);
        // answer fills and confirms the input dialog that the click just opened.
        answer("10");
        click(top, R.id.tv_recharge_oc_price);
        answer("299");
        assertEquals("¥ 299.00", ((TextView) view(top, R.id.tv_recharge_oc_price)).getText().toString());
        // A single click turns freezing on, so the stored card must end with is_freeze 1.
        click(top, R.id.tv_recharge_oc_freeze);
        click(top, R.id.tv_recharge_oc_recharge);

        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("充值提醒", sure.getTitleView().getText().toString());
        String content = sure.getContentView().getText().toString();
        assertTrue(content, content.contains("次卡名称：洗澡10次卡\n充值次数：10\n充值金额：299.00元"));
        assertEquals("确认充值", sure.getActionButton(DialogAction.POSITIVE).getText().toString());
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        // The confirm only records the intent for the record screen, and the top-up screen
        // finishes itself.
        Intent record = nextIntent(top);
        assertEquals(OcRecordDetailActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(OcRecordDetailActivity.TYPE_RECHARGE, record.getIntExtra("type", 0));
        assertTrue(top.isFinishing());

        JsonObject held = backend.store().table("member_once_cards").first(c -> Json.integer(c, "member_id") == Json.integer(m, "member_id"));
        // 2 held plus 10 topped up gives 12.
        assertEquals(12, Json.integer(held, "balance"));
        assertEquals(1, Json.integer(held, "is_freeze"));
        // expires comes from the device clock rather than backend.now(), so a 120-second tolerance
        // is allowed.
        assertTrue(Math.abs(Json.lng(held, "exp_time") - expires) < 120);
        // The record_id extra is the new log's id in once_card_logs.
        JsonObject log = backend.store().table("once_card_logs").get(record.getIntExtra("record_id", 0));
        assertEquals(10, Json.integer(log, "number"));
        assertEquals(299, Json.dbl(log, "amount"), 0.001);
        // No pay way is picked on screen, so the test expects 3 as the screen's preset.
        assertEquals(3, Json.integer(log, "pay_way"));

        // the record it opens «充值成功»: what was topped up, and the card after it
        Activity shown = launch(record);
        assertEquals("充值成功", ((TextView) view(shown, R.id.title_name)).getText().toString());
        TextView num = view(shown, R.id.tv_ocrd_num);
        // The record loads asynchronously, and "+10" shows that it has arrived.
        idleUntil(() -> "+10".equals(num.getText().toString()), "the top-up's record");
        assertEquals("洗澡10次卡", ((TextView) view(shown, R.id.tv_ocrd_name)).getText().toString());
        assertEquals("蒋女士", ((TextView) view(shown, R.id.tv_ocrd_member)).getText().toString());
        assertEquals("精致洗澡", ((TextView) view(shown, R.id.tv_ocrd_service)).getText().toString());
        assertEquals("12", ((TextView) view(shown, R.id.tv_ocrd_remaining_count)).getText().toString());
        assertEquals("充值金额", ((TextView) view(shown, R.id.tv_ocrd_price_tip)).getText().toString());
        assertEquals("¥299.00", ((TextView) view(shown, R.id.tv_ocrd_price)).getText().toString());
        assertEquals("冻结", ((TextView) view(shown, R.id.tv_ocrd_frozen_status)).getText().toString());
        // Only the first 10 characters, the date part, are compared with the expected expiry.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(expires * 1000)),
                ((TextView) view(shown, R.id.tv_ocrd_validity_period)).getText().toString().substring(0, 10));
    }

    @Test
    public void aCardIsChosenFirstAndTheCountAndAmountAreNeeded() {
        Activity signIn = signIn(backend, "13900150004", "secret1504", "次卡店二");
        JsonObject m = member("沈先生");

        // as the member's detail and a push open it (page "recharge_once_card"): no card chosen yet
        ActivityJump.pushJump(signIn, "recharge_once_card", Json.integer(m, "member_id"), null, false, false);
        Activity top = waitForMember(launch(nextIntent(signIn)), m);
        // Without a card, both the recharge button and the expiry row are refused with a toast.
        click(top, R.id.tv_recharge_oc_recharge);
        assertTrue(ShadowToast.showedToast("请选择充值次卡"));
        click(top, R.id.ll_recharge_oc_expired_time);
        assertTrue(ShadowToast.showedToast("请选择次卡后操作"));
        // the shop has no once card yet
        click(top, R.id.ll_recharge_oc_type);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("本店暂无可用次卡，请到 次卡设置 中创建次卡"));
        clickText(top, "确定");
        // The first screen is finished before the push opens a fresh one that can see the new
        // card.
        top.finish();

        // with a card in the shop, it is picked from the list
        card("美容5次卡", 0, 0);
        ActivityJump.pushJump(signIn, "recharge_once_card", Json.integer(m, "member_id"), null, false, false);
        Activity again = waitForMember(launch(nextIntent(signIn)), m);
        click(again, R.id.ll_recharge_oc_type);
        // Confirming the chooser without tapping a row takes the shop's only card.
        clickText(again, "确定");
        assertEquals("美容5次卡（0元/次）", ((TextView) view(again, R.id.tv_recharge_oc_type)).getText().toString());
        assertEquals("永久卡", ((TextView) view(again, R.id.tv_recharge_oc_expired_time)).getText().toString());
        click(again, R.id.tv_recharge_oc_recharge);
        // The count is required before the amount: each toast appears only after the previous
        // field is filled.
        assertTrue(ShadowToast.showedToast("请输入充值次数"));
        click(again, R.id.ll_recharge_oc_count);
        answer("5");
        click(again, R.id.tv_recharge_oc_recharge);
        assertTrue(ShadowToast.showedToast("请输入充值金额"));
        assertFalse(again.isFinishing());
        // The failed attempts store no card for the member.
        assertEquals(0, backend.store().table("member_once_cards").where("member_id", Json.integer(m, "member_id")).size());
    }

    /** «退次卡» as the card's batch detail opens it: the member and the card it holds. */
    private Activity openCorrection(Activity from, JsonObject m, JsonObject held) {
        // Builds the card extra from the stored row, since the correction screen takes the card as
        // a parcelable rather than loading it.
        com.calritia.snailshop.bean.OnceCardBean card = new com.calritia.snailshop.bean.OnceCardBean();
        card.setId(Json.integer(held, "id"));
        card.setCard_id(Json.integer(held, "card_id"));
        card.setCard_name(Json.str(held, "card_name"));
        card.setBalance(Json.integer(held, "balance"));
        // exp_time 0 is shown as "无期限" on the correction screen.
        card.setExp_time(0);
        Intent i = new Intent(from, com.calritia.snailshop.view.activity.OnceCardCorrectActivity.class);
        i.putExtra("card", card);
        i.putExtra("member_id", Json.integer(m, "member_id"));
        Activity correct = launch(i);
        TextView name = view(correct, R.id.tv_oc_correct_member_name);
        // Returns only after the member's name has loaded, so the clicks that follow act on a
        // filled screen.
        idleUntil(() -> Json.str(m, "name").equals(name.getText().toString()), "the member");
        return correct;
    }

    @Test
    public void usesAreTakenBackFromAMembersOnceCardButNotMoreThanItHolds() {
        Activity signIn = signIn(backend, "13900150005", "secret1505", "次卡店三");
        JsonObject bath = card("洗澡10次卡", 0, 0);
        JsonObject m = member("许女士");
        // The member holds 5 uses, which is the limit the take-back is checked against.
        JsonObject held = backend.store().table("member_once_cards").insert("id", Json.obj("shop_id", shopId(), "member_id",
                Json.integer(m, "member_id"), "card_id", Json.integer(bath, "id"), "card_name", "洗澡10次卡", "balance", 5));

        Activity correct = openCorrection(signIn, m, held);
        assertEquals("洗澡10次卡", ((TextView) view(correct, R.id.tv_oc_correct_card_name)).getText().toString());
        assertEquals("无期限", ((TextView) view(correct, R.id.tv_oc_correct_card_expired_time)).getText().toString());
        click(correct, R.id.tv_oc_correct_confirm);
        assertTrue(ShadowToast.showedToast("请输入扣除次数"));

        // more than the 5 uses left: refused, nothing taken
        click(correct, R.id.ll_oc_correct_count);
        // 9 exceeds the 5 held, so the refusal is expected after confirming, and the balance must
        // stay 5.
        answer("9");
        click(correct, R.id.tv_oc_correct_confirm);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The refusal toast arrives asynchronously after the confirm, so it is awaited rather than
        // asserted at once.
        idleUntil(() -> ShadowToast.showedToast("次卡剩余次数不足"), "the refusal");
        assertFalse(correct.isFinishing());
        assertEquals(5, Json.integer(backend.store().table("member_once_cards").get(Json.integer(held, "id")), "balance"));

        click(correct, R.id.ll_oc_correct_count);
        // 2 is within the 5 held, and together with 60 it makes the request that succeeds.
        answer("2");
        click(correct, R.id.tv_oc_correct_price);
        answer("60");
        click(correct, R.id.tv_oc_correct_confirm);
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("退次卡", sure.getTitleView().getText().toString());
        String content = sure.getContentView().getText().toString();
        assertTrue(content, content.contains("次卡名称：洗澡10次卡\n扣除次数：2\n扣除金额：60.00元"));
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        Intent record = nextIntent(correct);
        assertEquals(OcRecordDetailActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(OcRecordDetailActivity.TYPE_CORRECT, record.getIntExtra("type", 0));
        assertTrue(correct.isFinishing());

        // 5 - 2 leaves 3, and the log stores the take-back as the negative values -2 and -60.
        assertEquals(3, Json.integer(backend.store().table("member_once_cards").get(Json.integer(held, "id")), "balance"));
        JsonObject log = backend.store().table("once_card_logs").get(record.getIntExtra("record_id", 0));
        assertEquals(-2, Json.integer(log, "number"));
        assertEquals(-60, Json.dbl(log, "amount"), 0.001);
    }

    @Test
    public void theMembersCardsAreShownAndAnotherCardIsOpenedForThem() {
        Activity signIn = signIn(backend, "13900150014", "secret1514", "次卡店四");
        JsonObject bath = card("洗澡10次卡", 0, 0);
        JsonObject beauty = card("美容5次卡", 0, 0);
        JsonObject m = member("潘女士");
        backend.store().table("member_once_cards").insert("id", Json.obj("shop_id", shopId(), "member_id",
                Json.integer(m, "member_id"), "card_id", Json.integer(bath, "id"), "card_name", "洗澡10次卡", "balance", 2));

        // as the member's detail «次卡» opens it
        Intent i = new Intent(signIn, com.calritia.snailshop.view.activity.OnceCardActivity.class);
        i.putExtra("member_id", Json.integer(m, "member_id"));
        Activity cards = launch(i);
        androidx.recyclerview.widget.RecyclerView own = view(cards, R.id.rv_once_card_own_cards);
        androidx.recyclerview.widget.RecyclerView others = view(cards, R.id.rv_once_card_other_cards);
        // The member holds only the bath card, so each list is expected to hold exactly one card:
        // the bath card in own and the beauty card in others.
        idleUntil(() -> own.getAdapter().getItemCount() == 1 && others.getAdapter().getItemCount() == 1, "the cards");
        assertTrue(texts(rowBelowForm(own, "洗澡10次卡")).contains("x2次"));

        // the card the member does not hold yet is opened for them
        rowBelowForm(others, "美容5次卡").findViewById(R.id.tv_item_oc_open).performClick();
        idle();
        Intent toRecharge = nextIntent(cards);
        assertEquals(RechargeOnceCardActivity.class.getName(), toRecharge.getComponent().getClassName());
        // The recharge screen receives the member and the chosen card's id, the same extras the
        // top-up test passes in by hand.
        assertEquals(Json.integer(m, "member_id"), toRecharge.getIntExtra("member_id", 0));
        assertEquals(Json.integer(beauty, "id"), toRecharge.getIntExtra("card_id", 0));
    }
}
