/*
 * Checks a member's card screen and the card return screen. Members and levels are seeded straight
 * into the backend store. The return screen is started with a MemberBean parsed from the seeded
 * JSON, and the card screen is started through its notice jump or its checkout extras. The tests
 * go through input and confirmation dialogs, then read the members and balance_logs tables back to
 * confirm what was saved.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.VipCardRefundActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Member cards: a member's card changed by hand «会员卡», and returned «退卡». */
@RunWith(StartRunner.class)
public class CardRefundJobsTest {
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
     * Seeds a gold card and a member holding it. The card is also attached under "level" on the
     * returned object, so a MemberBean parsed from it carries the card the return screen shows.
     */
    private JsonObject memberWithGoldCard(String name) {
        JsonObject gold = backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", shopId(), "name", "金卡",
                "min_open_price", 500, "min_price", 100, "price", 1000, "give_price", 100, "discount", 9,
                "discount_for_service", 8.5, "discount_for_combination", 10));
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", name,
                "phone", "13912340005", "balance", 300, "give_balance", 50, "total_recharge_price", 1000,
                "total_give_price", 100, "shop_level_id", Json.integer(gold, "level_id")));
        m.add("level", gold.deepCopy());
        return m;
    }

    /** As the member's card screen «退卡» opens it: the member as it loaded it. */
    private Activity openRefund(Activity from, JsonObject m) {
        MemberBean member = new Gson().fromJson(m, MemberBean.class);
        Intent i = new Intent(from, VipCardRefundActivity.class);
        i.putExtra("member", member);
        return launch(i);
    }

    @Test
    public void theCardIsReturnedAndTheBalancePaidBack() {
        Activity signIn = signIn(backend, "13900150006", "secret1506", "退卡店");
        JsonObject m = memberWithGoldCard("何先生");

        Activity refund = openRefund(signIn, m);
        assertEquals("何先生", ((TextView) view(refund, R.id.tv_vip_card_refund_name)).getText().toString());
        // The balance of 300 includes the 50 given as a gift, and the screen shows both in one
        // line.
        assertEquals("金卡  |  余额：300.00（含赠送50.00）", ((TextView) view(refund, R.id.tv_vip_card_refund_card_info)).getText().toString());
        // The line shows the product, service and combo discounts (9, 8.5 and 10) to two decimals,
        // followed by the card's recharge-and-gift pair of 1000 and 100.
        assertEquals("商：9.00折/服：8.50折/套：10.00折\n充1000.00送100.00",
                ((TextView) view(refund, R.id.tv_vip_card_refund_card_desc)).getText().toString());

        // Both fields are set through input dialogs that answer fills and confirms, not by typing
        // into the screen.
        click(refund, R.id.tv_vip_card_refund_card_price);
        answer("250");
        click(refund, R.id.ll_vip_card_refund_card_mark);
        answer("搬家");
        click(refund, R.id.tv_vip_card_refund_confirm);
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认退卡？", sure.getContentView().getText().toString());
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(refund::isFinishing, "the screen to close");
        assertTrue(ShadowToast.showedToast("退卡成功！"));
        assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());

        JsonObject saved = backend.store().table("members").get(Json.integer(m, "member_id"));
        assertFalse(saved.has("level"));
        // Paying back 250 out of 300 still leaves the balance at 0 and removes the card. The log
        // records the amount paid back as -250, along with the mark that was entered.
        assertEquals(0, Json.dbl(saved, "balance"), 0.001);
        JsonObject log = backend.store().table("balance_logs").first(l -> Json.integer(l, "member_id") == Json.integer(m, "member_id"));
        assertEquals(-250, Json.dbl(log, "amount"), 0.001);
        assertEquals(3, Json.integer(log, "pay_way"));
        assertEquals("搬家", Json.str(log, "mark"));
    }

    @Test
    public void payingBackMoreThanTheBalanceIsAskedAboutAndCanBeCancelled() {
        Activity signIn = signIn(backend, "13900150007", "secret1507", "退卡店二");
        JsonObject m = memberWithGoldCard("吕女士");

        Activity refund = openRefund(signIn, m);
        click(refund, R.id.tv_vip_card_refund_card_price);
        answer("400");
        click(refund, R.id.tv_vip_card_refund_confirm);
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        // 400 is more than the balance of 300, so a different warning is shown. Cancelling it
        // leaves the card and balance in the store as they were.
        assertEquals("您的退款金额大于会员余额，是否确认退卡？", sure.getContentView().getText().toString());
        sure.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertFalse(refund.isFinishing());
        JsonObject saved = backend.store().table("members").get(Json.integer(m, "member_id"));
        assertTrue(saved.has("level"));
        assertEquals(300, Json.dbl(saved, "balance"), 0.001);
    }

    @Test
    public void aMemberIsGivenACardByHandFromTheDetailAndItsExpirySet() {
        Activity signIn = signIn(backend, "13900150012", "secret1512", "换卡店");
        JsonObject gold = backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", shopId(), "name", "金卡",
                "min_open_price", 500, "min_price", 100, "price", 1000, "give_price", 100, "is_del", 0));
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "华女士",
                "phone", "13912340008", "balance", 0, "is_open_upgrade", 1));

        // the member's detail «修改会员卡»
        com.calritia.snailshop.utils.ActivityJump.pushJump(signIn, "member_card_notice", Json.integer(m, "member_id"), null, false, false);
        Activity detail = launch(nextIntent(signIn));
        TextView name = view(detail, R.id.tv_vip_detail_name);
        idleUntil(() -> "华女士".equals(name.getText().toString()), "the member");
        click(detail, R.id.tv_vip_detail_cardName);
        Intent toCard = nextIntent(detail);
        assertEquals(com.calritia.snailshop.view.activity.VipCardActivity.class.getName(), toCard.getComponent().getClassName());
        Activity card = launch(toCard);
        TextView level = view(card, R.id.tv_vip_card_level);
        idleUntil(() -> "无会员卡".equals(level.getText().toString()), "the member's card");
        assertEquals("华女士的会员卡", ((TextView) view(card, R.id.title_name)).getText().toString());

        click(card, R.id.ll_vip_card_level);
        // Row 1 of the card list is the shop's only card, 金卡. Picking it asks for confirmation
        // before anything is saved.
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1); // 金卡
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("更改会员卡", sure.getTitleView().getText().toString());
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> "金卡".equals(level.getText().toString()), "the new card shown");
        assertTrue(ShadowToast.showedToast("操作成功！"));
        assertEquals("最低开卡金额：¥500.00", ((TextView) view(card, R.id.tv_vip_card_price)).getText().toString());
        JsonObject saved = backend.store().table("members").get(Json.integer(m, "member_id"));
        assertEquals(Json.integer(gold, "level_id"), Json.integer(saved, "shop_level_id"));
        // Giving a card by hand sets the member's is_open_upgrade from 1 to 0.
        assertEquals(0, Json.integer(saved, "is_open_upgrade"));

        click(card, R.id.ll_vip_card_type);
        // Row 1 is «固定过期天数», which asks for a day count. The type and the 180 days are stored on
        // the member's nested level, not on the shop's card row.
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1); // 固定过期天数
        answer("180");
        TextView days = view(card, R.id.tv_vip_card_exp_day);
        idleUntil(() -> "180".equals(days.getText().toString()), "the expiry shown");
        assertEquals("固定过期天数", ((TextView) view(card, R.id.tv_vip_card_type)).getText().toString());
        JsonObject held = backend.store().table("members").get(Json.integer(m, "member_id")).getAsJsonObject("level");
        assertEquals(1, Json.integer(held, "exp_time_type"));
        assertEquals(180, Json.integer(held, "exp_time_days"));
    }

    @Test
    public void theCheckoutIsToldOfARefundMadeFromTheCardScreen() {
        Activity signIn = signIn(backend, "13900150031", "secret1531", "退卡店三");
        JsonObject m = memberWithGoldCard("滕先生");

        // as the checkout's «前去修改» opens it
        Activity card = launch(new Intent(signIn, com.calritia.snailshop.view.activity.VipCardActivity.class)
                .putExtra("member_id", Json.integer(m, "member_id")).putExtra("modify", true));
        TextView title = view(card, R.id.title_name);
        idleUntil(() -> "滕先生的会员卡".equals(title.getText().toString()), "the member's card");
        click(card, R.id.title_right);
        // The screen started from the title's right button is answered with RESULT_OK. The card
        // screen then finishes with RESULT_OK itself, which is how the checkout learns of the
        // change.
        shadowOf(card).receiveResult(nextIntent(card), Activity.RESULT_OK, null);
        idle();
        assertTrue(card.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
    }
}
