/*
 * Covers withdrawing shop funds to its card and showing a refused withdrawal, against seeded
 * `bank_cards`, `shop_funds` and `withdrawals` rows. `shopWithFunds` must run after sign-in, since
 * it reads the signed-in shop id, and before `openWithdrawals`, which waits for the seeded balance
 * and card to show. Money is stored in cents and read back from the live `shop_funds` row to check
 * the balance moved. The checks test the amount and phone on screen, and a code the backend never
 * sent.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CapitalAccountActivity;
import com.calritia.snailshop.view.activity.WithdrawalsActivity;
import com.calritia.snailshop.view.activity.WithdrawalsDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Finance: withdrawing the shop's funds to its bank card «提现申请», and a withdrawal's record. */
@RunWith(StartRunner.class)
public class WithdrawalsJobTest {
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

    /** A shop with an approved card and 500.00 to withdraw. */
    private JsonObject shopWithFunds() {
        // Read after sign-in, so the seeded rows belong to the signed-in shop.
        int shopId = Integer.parseInt(CustomApp.shopId);
        // `status` 1 with an empty reason is the approved card the withdraw screen shows.
        backend.store().table("bank_cards").insert("id", Json.obj("shop_id", shopId, "status", 1, "is_read", 1,
                "bank_name", "招商银行", "bank_number", "6225 **** 0711", "name", "王财务", "reason", ""));
        // Cents: 50000 current funds is the 500.00 shown as withdrawable. The returned row is
        // live, so later reads see the backend's changes.
        return backend.store().table("shop_funds").insert("id", Json.obj("shop_id", shopId, "total_funds", 60000,
                "current_funds", 50000, "applying_funds", 0, "applied_funds", 10000, "waiting_funds", 0));
    }

    /**
     * The withdrawal rows recorded for the signed-in shop.
     */
    private List<JsonObject> withdrawals() {
        return backend.store().table("withdrawals").where("shop_id", CustomApp.shopId);
    }

    /** The capital account as the fund notice opens it, then its withdraw button. */
    private Activity openWithdrawals(Activity from) {
        // Starts from the fund notice jump, as in the app, and checks each screen it lands on.
        ActivityJump.pushJump(from, "fund_account_notice", 0, null, false);
        Intent toAccount = nextIntent(from);
        assertEquals(CapitalAccountActivity.class.getName(), toAccount.getComponent().getClassName());
        Activity account = launch(toAccount);
        TextView money = view(account, R.id.tv_capitalAccount_money);
        // Waits for the balance to load: 50000 cents shows as "500.00".
        idleUntil(() -> "500.00".equals(money.getText().toString()), "the withdrawable funds");
        click(account, R.id.tv_capitalAccount_withdrawals);
        Intent toWithdraw = nextIntent(account);
        assertEquals(WithdrawalsActivity.class.getName(), toWithdraw.getComponent().getClassName());
        Activity withdraw = launch(toWithdraw);
        TextView bank = view(withdraw, R.id.tv_withdrawals_bank);
        // The card label joins bank name and masked number with a colon.
        idleUntil(() -> "招商银行:6225 **** 0711".equals(bank.getText().toString()), "the card to withdraw to");
        return withdraw;
    }

    @Test
    public void fundsAreWithdrawnToTheCard() {
        String phone = "13800000711";
        Activity signIn = StartSupport.signIn(backend, phone, "secret711", "财务店");
        JsonObject funds = shopWithFunds();
        Activity withdraw = openWithdrawals(signIn);

        // 120.5 yuan is 12050 cents.
        type(withdraw, R.id.ed_withdrawals_money, "120.5");
        type(withdraw, R.id.ed_withdrawals_phone, phone);
        click(withdraw, R.id.tv_withdrawals_getCode);
        idleUntil(() -> "验证码发送成功".equals(lastToast()), "the code to be sent");
        // Types the code the backend stored when it sent it, so the code matches.
        type(withdraw, R.id.ed_withdrawals_code, backend.accounts().smsCode(phone));
        click(withdraw, R.id.tv_withdrawals);
        // A successful apply finishes this screen and records an intent to the detail screen.
        Intent toDetail = nextIntent(withdraw);

        assertEquals("申请成功！", lastToast());
        assertTrue(withdraw.isFinishing());
        assertEquals(WithdrawalsDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The detail intent carries the amount in yuan as a double and status 1.
        assertEquals(120.5, toDetail.getDoubleExtra("amount", 0), 0.001);
        assertEquals(1, toDetail.getIntExtra("status", 0));
        assertEquals(1, withdrawals().size());
        // Stored in cents: 120.5 × 100 = 12050.
        assertEquals(12050, Json.integer(withdrawals().get(0), "amount"));
        // The amount moves from current to applying: 50000 − 12050 = 37950, and applying 0 + 12050
        // = 12050.
        assertEquals(37950, Json.integer(funds, "current_funds"));
        assertEquals(12050, Json.integer(funds, "applying_funds"));

        Activity detail = launch(toDetail);
        // The detail screen shows the amount extra as a plain double, "120.5", not two decimals.
        assertEquals("120.5", ((TextView) view(detail, R.id.tv_withdrawalsDetail_money)).getText().toString());
    }

    @Test
    public void aRefusedWithdrawalShowsItsReason() {
        Activity signIn = StartSupport.signIn(backend, "13800000712", "secret712", "财务店");
        // A refused withdrawal (status -1) of 8800 cents with a reason, seeded before the screen
        // opens.
        int id = Json.integer(backend.store().table("withdrawals").insert("id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "amount", 8800, "status", -1, "apply_time", "1765846800",
                "reply_time", "1765933200", "reason", "卡号有误", "phone", "13800000712")), "id");

        // as the withdrawal notice opens it
        ActivityJump.pushJump(signIn, "withdraw_notice", id, null, false);
        // The withdrawal notice passes the row id, and the detail screen loads that withdrawal
        // from it.
        Activity detail = launch(nextIntent(signIn));
        TextView money = view(detail, R.id.tv_withdrawalsDetail_money);
        // Loaded from the backend, 8800 cents shows as "88.0", one decimal as a double.
        idleUntil(() -> "88.0".equals(money.getText().toString()), "the withdrawal's amount");

        String result = ((TextView) view(detail, R.id.tv_withdrawalsDetail_status2)).getText().toString();
        // A refused status shows the failure text followed by the reason in parentheses.
        assertTrue(result, result.startsWith("提现审核失败(卡号有误)"));
        assertEquals(android.view.View.VISIBLE, view(detail, R.id.ll_withdrawalsDetail_status2).getVisibility());
    }

    @Test
    public void amountAndCodeAreChecked() {
        String phone = "13800000713";
        Activity signIn = StartSupport.signIn(backend, phone, "secret713", "财务店");
        JsonObject funds = shopWithFunds();
        Activity withdraw = openWithdrawals(signIn);
        type(withdraw, R.id.ed_withdrawals_phone, phone);
        // A code that was never sent, used for every submit below.
        type(withdraw, R.id.ed_withdrawals_code, "000000");

        // more than the shop has: refused on the screen
        type(withdraw, R.id.ed_withdrawals_money, "500.01");
        click(withdraw, R.id.tv_withdrawals);
        // 500.01 is over the 500.0 available, so it is refused on the screen with the limit in the
        // toast.
        assertEquals("可提现金额为：500.0", lastToast());
        // a phone that is no mobile number
        type(withdraw, R.id.ed_withdrawals_money, "100");
        // A valid amount with a phone that fails the mobile-number check, refused before any
        // request.
        type(withdraw, R.id.ed_withdrawals_phone, "12345");
        click(withdraw, R.id.tv_withdrawals);
        assertEquals("请输入正确的电话号码", lastToast());

        // a code that was never sent: refused by the stand-in
        type(withdraw, R.id.ed_withdrawals_phone, phone);
        // With amount and phone valid the request goes out, and the unsent code is refused by the
        // backend.
        click(withdraw, R.id.tv_withdrawals);
        idleUntil(() -> "验证码错误".equals(lastToast()), "the stand-in's refusal");
        assertFalse(withdraw.isFinishing());
        // No row and no change to current funds after all three refusals.
        assertTrue(withdrawals().isEmpty());
        assertEquals(50000, Json.integer(funds, "current_funds"));
    }
}
