/*
 * Tests for topping up a member's balance, taking money back and viewing a top-up's log, each run
 * against a fresh in-process BackendServer. openTopUp reaches the top-up screen through an
 * ActivityJump push and waits until the member and the pay ways have loaded. openCorrection builds
 * on it by pressing the title's right button to reach the correction screen. Each test enters
 * values through answer() into input dialogs, confirms in the latest MaterialDialog, and then
 * checks the members and balance_logs rows the backend saved.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import com.calritia.snailshop.view.activity.BalanceActivity;
import com.calritia.snailshop.view.activity.BalanceCorrectActivity;
import com.calritia.snailshop.view.activity.MemberBalanceDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Balance: topping up a member's balance «充余额», taking it back «退余额», and a top-up's detail «流水详情». */
@RunWith(StartRunner.class)
public class BalanceJobsTest {
    /**
     * A fresh server per test, so stored members and logs start empty each time.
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

    /**
     * Parses CustomApp.shopId, set once signIn has run.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * balance is the whole amount held and already includes give_balance: a member seeded with 300
     * and 50 is shown as 300.00（含赠送50.00）.
     */
    private JsonObject member(String name, double balance, double give) {
        return backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", name,
                "phone", "13912340000", "balance", balance, "give_balance", give));
    }

    /**
     * Fields, in order: opening price, minimum top-up, price, gift amount, with give_type 0 and
     * discount 9. Both the card offer and the minimum check read these values.
     */
    private JsonObject level(String name, double minOpen, double minPrice, double price, double give) {
        return backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", shopId(), "name", name,
                "min_open_price", minOpen, "min_price", minPrice, "price", price, "give_price", give, "give_type", 0,
                "discount", 9, "created", backend.now()));
    }

    /** As the member detail's tile and a push open it (ActivityJump page "recharge_member_balance"). */
    private Activity openTopUp(Activity from, JsonObject member) {
        // The member's id is passed as the jump's id, and the resulting Intent must start
        // BalanceActivity.
        ActivityJump.pushJump(from, "recharge_member_balance", Json.integer(member, "member_id"), null, false, false);
        Intent i = nextIntent(from);
        assertEquals(BalanceActivity.class.getName(), i.getComponent().getClassName());
        Activity top = launch(i);
        TextView name = view(top, R.id.tv_balance_name);
        idleUntil(() -> Json.str(member, "name").equals(name.getText().toString()), "the member");
        RecyclerView ways = view(top, R.id.rv_view_pay_way_other);
        // A top-up cannot be chosen until the pay-way list has rows, so the test waits for it.
        idleUntil(() -> ways.getAdapter().getItemCount() > 0, "the pay ways");
        idleFor(100); // laid out
        return top;
    }

    /**
     * Whatever dialog appeared most recently, which is either the confirm dialog or the input
     * dialog.
     */
    private static MaterialDialog confirm() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void cash(Activity a) {
        // The cash row sits below the form in the pay-way list, and it is saved with the log as
        // pay_way 3.
        rowBelowForm(view(a, R.id.rv_view_pay_way_other), "现金").performClick();
        idle();
    }

    @Test
    public void aMemberWithoutCardIsToppedUpInCash() {
        Activity signIn = signIn(backend, "13900140001", "secret1401", "充值店");
        level("金卡", 500, 100, 1000, 100);
        JsonObject m = member("周女士", 50, 0);

        Activity top = openTopUp(signIn, m);
        assertEquals("充余额", ((TextView) view(top, R.id.title_name)).getText().toString());
        assertEquals("无会员卡  |  余额：50.00", ((TextView) view(top, R.id.tv_vip_balance_info)).getText().toString());

        click(top, R.id.tv_balance_price);
        // The amount is typed into an input dialog and shown back with two decimals.
        answer("200");
        assertEquals("200.00", ((TextView) view(top, R.id.tv_balance_price)).getText().toString());
        cash(top);
        click(top, R.id.tv_balance_mark);
        answer("春节活动");
        click(top, R.id.tv_balance_recharge);

        MaterialDialog sure = confirm();
        assertEquals("充值提醒", sure.getTitleView().getText().toString());
        assertTrue(sure.getContentView().getText().toString(), sure.getContentView().getText().toString().contains("会员名称：周女士"));
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        Intent details = nextIntent(top);
        assertEquals(MemberBalanceDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Confirming finishes the top-up screen and opens the new log's details, passing its id
        // and the recharge type.
        assertTrue(top.isFinishing());

        JsonObject saved = backend.store().table("members").get(Json.integer(m, "member_id"));
        assertEquals(250, Json.dbl(saved, "balance"), 0.001);
        JsonObject log = backend.store().table("balance_logs").get(details.getIntExtra("id", 0));
        assertEquals(Json.integer(m, "member_id"), Json.integer(log, "member_id"));
        assertEquals(200, Json.dbl(log, "number"), 0.001);
        assertEquals(3, Json.integer(log, "pay_way"));
        assertEquals("春节活动", Json.str(log, "mark"));
        // No level was switched to, so the log records member_level_id 0.
        assertEquals(0, Json.integer(log, "member_level_id"));
        assertEquals(MemberBalanceDetailsActivity.TYPE_RECHARGE, details.getIntExtra("type", 0));
    }

    @Test
    public void anAmountReachingACardOffersItsLevelWithTheGift() {
        Activity signIn = signIn(backend, "13900140002", "secret1402", "充值店二");
        JsonObject gold = level("金卡", 500, 100, 600, 60);
        JsonObject m = member("吴先生", 50, 0);

        Activity top = openTopUp(signIn, m);
        click(top, R.id.tv_balance_price);
        answer("600");
        cash(top);
        click(top, R.id.tv_balance_recharge);
        // the amount reaches the gold card's opening price: the screen offers to switch to it
        clickText(top, "切换会员等级");
        // The gift field now shows the level's give_price of 60.
        assertEquals("60.00", ((TextView) view(top, R.id.tv_balance_gift_price)).getText().toString());
        assertEquals("永久型", ((TextView) view(top, R.id.tv_balance_type)).getText().toString());

        click(top, R.id.tv_balance_recharge);
        MaterialDialog sure = confirm();
        String content = sure.getContentView().getText().toString();
        assertTrue(content, content.contains("赠送金额：'金卡'会员卡充值赠送60.00"));
        assertTrue(content, content.contains("实际充值：660.00"));
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        nextIntent(top);

        JsonObject saved = backend.store().table("members").get(Json.integer(m, "member_id"));
        assertEquals(710, Json.dbl(saved, "balance"), 0.001);
        assertEquals(60, Json.dbl(saved, "give_balance"), 0.001);
        // Switching stores the level on the member, both as shop_level_id and as the embedded
        // level object.
        assertEquals(Json.integer(gold, "level_id"), Json.integer(saved, "shop_level_id"));
        assertEquals("金卡", Json.str(saved.getAsJsonObject("level"), "name"));
    }

    @Test
    public void payWayAmountAndTheCardsMinimumAreChecked() {
        Activity signIn = signIn(backend, "13900140003", "secret1403", "充值店三");
        JsonObject gold = level("金卡", 500, 100, 1000, 100);
        JsonObject m = member("郑女士", 300, 0);
        // deepCopy gives the member its own level object rather than a shared reference to the
        // level row.
        m.add("level", gold.deepCopy());

        Activity top = openTopUp(signIn, m);
        assertEquals("金卡  |  余额：300.00", ((TextView) view(top, R.id.tv_vip_balance_info)).getText().toString());

        click(top, R.id.tv_balance_recharge);
        assertTrue(ShadowToast.showedToast("请选择支付方式"));
        cash(top);
        click(top, R.id.tv_balance_recharge);
        assertTrue(ShadowToast.showedToast("请输入支付金额"));
        // the member's own card: a top-up must reach its minimum of 100
        click(top, R.id.tv_balance_price);
        answer("80");
        click(top, R.id.tv_balance_recharge);
        assertTrue(ShadowToast.showedToast("充值金额低于最低充值金额，无法充值"));
        assertFalse(top.isFinishing());
        assertEquals(300, Json.dbl(backend.store().table("members").get(Json.integer(m, "member_id")), "balance"), 0.001);
        // The refused top-up left no log for the member.
        assertEquals(0, backend.store().table("balance_logs").where("member_id", Json.integer(m, "member_id")).size());
    }

    /** «退余额» on the top-up screen: the correction screen for the member. */
    private Activity openCorrection(Activity from, JsonObject member) {
        // The correction screen opens from the top-up screen's title button and receives the
        // member's id as member_id.
        Activity top = openTopUp(from, member);
        click(top, R.id.title_right);
        Intent i = nextIntent(top);
        assertEquals(BalanceCorrectActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Json.integer(member, "member_id"), i.getIntExtra("member_id", 0));
        Activity correct = launch(i);
        TextView name = view(correct, R.id.tv_balance_correct_member_name);
        idleUntil(() -> Json.str(member, "name").equals(name.getText().toString()), "the member");
        return correct;
    }

    @Test
    public void rechargedMoneyIsTakenBackWithItsShareOfTheGift() {
        Activity signIn = signIn(backend, "13900140004", "secret1404", "退款店");
        JsonObject m = member("冯女士", 300, 50);

        Activity correct = openCorrection(signIn, m);
        assertEquals("退余额", ((TextView) view(correct, R.id.title_name)).getText().toString());
        TextView tip = view(correct, R.id.tv_balance_correct_recharge_tip);
        assertEquals("当前会员余额：300.00（含赠送50.00）\n扣除后剩余：300.00（含赠送50.00）", tip.getText().toString());

        // the system works out the gift to take back with 100 of the 250 recharged
        click(correct, R.id.tv_balance_correct_recharge);
        answer("100");
        idleUntil(() -> tip.getText().toString().endsWith("扣除后剩余：180.00（含赠送30.00）"), "the split");

        click(correct, R.id.tv_balance_correct_confirm);
        MaterialDialog sure = confirm();
        assertEquals("退余额", sure.getTitleView().getText().toString());
        String content = sure.getContentView().getText().toString();
        assertTrue(content, content.contains("扣除充值金额：100.00元") && content.contains("扣除赠送金额：20.00元"));
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        Intent details = nextIntent(correct);
        assertEquals(MemberBalanceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(MemberBalanceDetailsActivity.TYPE_CORRECT, details.getIntExtra("type", 0));
        assertTrue(correct.isFinishing());
        // Besides opening the details, the correction screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(correct).getResultCode());

        JsonObject saved = backend.store().table("members").get(Json.integer(m, "member_id"));
        assertEquals(180, Json.dbl(saved, "balance"), 0.001);
        assertEquals(30, Json.dbl(saved, "give_balance"), 0.001);
        JsonObject log = backend.store().table("balance_logs").get(details.getIntExtra("id", 0));
        assertEquals(-100, Json.dbl(log, "number"), 0.001);
        assertEquals(-20, Json.dbl(log, "give_number"), 0.001);
        assertEquals(3, Json.integer(log, "pay_way"));
    }

    @Test
    public void moreThanTheMemberHoldsIsNotTakenBack() {
        Activity signIn = signIn(backend, "13900140005", "secret1405", "退款店二");
        JsonObject m = member("褚先生", 100, 20);
        Activity correct = openCorrection(signIn, m);

        // more than the 80 recharged: the split is refused
        click(correct, R.id.tv_balance_correct_recharge);
        answer("90");
        idleUntil(() -> ShadowToast.showedToast("退款金额不能大于会员充值余额"), "the refused split");

        // custom amounts: 90 of the recharge and 20 of the gift are more than the 100 held
        view(correct, R.id.rb_balance_correct_type_custom).performClick();
        idle();
        // In custom mode the tip shows the whole 100 held, without the gift split.
        assertEquals("当前会员充值余额：100.00", ((TextView) view(correct, R.id.tv_balance_correct_recharge_tip)).getText().toString());
        click(correct, R.id.tv_balance_correct_recharge);
        answer("90");
        click(correct, R.id.tv_balance_correct_gift);
        answer("20");
        click(correct, R.id.tv_balance_correct_confirm);
        confirm().getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("会员余额不足"), "the refusal");
        assertFalse(correct.isFinishing());
        // After the refusal the confirm button is enabled again, so the user can retry.
        assertTrue(view(correct, R.id.tv_balance_correct_confirm).isEnabled());
        JsonObject saved = backend.store().table("members").get(Json.integer(m, "member_id"));
        assertEquals(100, Json.dbl(saved, "balance"), 0.001);
        assertEquals(20, Json.dbl(saved, "give_balance"), 0.001);
    }

    @Test
    public void aTopUpsDetailShowsAndItsCommissionIsCorrected() {
        Activity signIn = signIn(backend, "13900140013", "secret1413", "流水店");
        JsonObject m = member("邹女士", 250, 0);
        JsonObject log = backend.store().table("balance_logs").insert("id", Json.obj("shop_id", shopId(),
                "member_id", Json.integer(m, "member_id"), "member_name", "邹女士", "action", 1, "number", 200, "amount", 200,
                "give_number", 0, "pre_number", 50, "current_number", 250, "pay_way", 3, "mark", "春节活动",
                "sale_user_name", "小周", "commission_amount", 10, "created", backend.now()));

        // as the balance flow list opens a row
        MemberBalanceDetailsActivity.start(signIn, Json.integer(log, "id"));
        Activity detail = launch(nextIntent(signIn));
        assertEquals("流水详情", ((TextView) view(detail, R.id.title_name)).getText().toString());
        RecyclerView rows = view(detail, R.id.rv_member_balance_details);
        idleUntil(() -> listTexts(rows).contains("邹女士"), "the log");
        java.util.List<String> shown = listTexts(rows);
        assertTrue(shown.toString(), shown.contains("¥ 200.00") && shown.contains("充值"));
        assertTrue(shown.toString(), shown.contains("¥ 50.00") && shown.contains("¥ 250.00"));
        assertTrue(shown.toString(), shown.contains("现金支付") && shown.contains("春节活动") && shown.contains("¥ 10.00"));

        // Clicking the commission row opens an input dialog titled 修改提成金额, and the answer is saved
        // to the log and shown in the list.
        listRow(rows, "提成金额").performClick();
        idle();
        MaterialDialog input = confirm();
        assertEquals("修改提成金额", input.getTitleView().getText().toString());
        answer("15");
        idleUntil(() -> listTexts(rows).contains("¥ 15.00"), "the corrected commission");
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertEquals(15, Json.dbl(backend.store().table("balance_logs").get(Json.integer(log, "id")), "commission_amount"), 0.001);
    }
}
