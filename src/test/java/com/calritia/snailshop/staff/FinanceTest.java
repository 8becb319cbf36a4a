/*
 * Inserts an approved bank card for the signed-in shop and opens the card screen directly. It
 * checks that the screen shows the card's bank and number and swaps the add-card row for the card
 * row. setUp and tearDown start and stop the app around the test.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.view.activity.BankCardManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.calritia.snailshop.start.StartRunner;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;


/** Finance: the shop's bound bank card, as the capital account's "绑定银行卡" opens it. */
@RunWith(StartRunner.class)
public class FinanceTest {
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

    @Test
    public void bankCardScreenShowsTheShopsApprovedCard() {
        Activity home = signIn(backend, "13800000701", "secret701", "财务店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // status 1 with is_read 1 is the approved case, where the card row shows instead of the
        // add row; the number is stored already masked and is shown as stored.
        backend.store().table("bank_cards").insert("id", Json.obj("shop_id", shopId, "status", 1,
                "is_read", 1, "bank_name", "招商银行", "bank_number", "6225 **** 0701", "name", "王财务",
                "reason", ""));

        Activity cards = launch(new Intent(home, BankCardManageActivity.class));
        TextView bank = cards.findViewById(R.id.tv_bank);
        // The card arrives from the backend after launch, so the bank name is polled for before
        // the other fields are read.
        idleUntil(() -> "招商银行".equals(bank.getText().toString()), "the card's bank on the screen");
        assertEquals("6225 **** 0701", ((TextView) cards.findViewById(R.id.tv_cardNumber)).getText().toString());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.rl_bankCard).getVisibility());
        assertEquals(View.GONE, cards.findViewById(R.id.rl_addBankCard).getVisibility());
    }
}
