/*
 * Checks that the invite record screen lists the shops that registered with the signed-in shop's
 * invite code and leaves out a shop that did not. The test reads the code from the shop's store
 * record, creates one account carrying that code and certifies it, and creates a second account
 * with no code. It then opens InviteRecordActivity and looks through every text the screen shows.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.DirectSignInSupport.*;
import static com.calritia.snailshop.start.StartSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calritia.snailshop.view.activity.InviteRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

/** Content: the shop sees the shops that signed up with its invite code. */
@RunWith(RobolectricTestRunner.class)
public class InviteRecordJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startApp();
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    @Test
    public void shopSeesTheShopsItInvited() {
        Accounts.Account shop = signedInShop("邀请店");
        // The code is read from what the backend stored for this shop rather than fixed in the
        // test, so the invited account is tied to this shop whatever code it was given.
        String code = Json.str(backend.shops().store(shop.storeId()), "invite_code");
        Accounts.Account invited = backend.accounts().create("13900008881", "invited", "受邀宠物店");
        backend.accounts().user(invited.userId()).addProperty("invite_code", code);
        // Certifying the invited shop is what makes its row show «已认证» beside «已注册».
        backend.shops().certify(invited.shopId(), true, "");
        // This account gets no invite code, so the last assertFalse shows the list is filtered by
        // code rather than listing every shop.
        backend.accounts().create("13900008882", "stranger", "路过宠物店");

        InviteRecordActivity records = open(InviteRecordActivity.class);
        List<String> shown = texts(records);
        // Passing the whole list as the message prints every visible text when a check fails.
        assertTrue(shown.toString(), shown.contains("受邀宠物店"));
        assertTrue(shown.toString(), shown.contains("已注册"));
        assertTrue(shown.toString(), shown.contains("已认证"));
        assertFalse(shown.toString(), shown.contains("路过宠物店"));
    }
}
