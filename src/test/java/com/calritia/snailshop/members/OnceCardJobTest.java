/*
 * Checks that the once-card home lists the signed-in shop's cards with their product names, hides
 * another shop's card, and that tapping a card starts the edit screen carrying that card as a
 * parcelable extra. Unlike the other once-card tests, this one runs under the plain Robolectric
 * runner, and startApp returns the backend itself.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.DirectSignInSupport.*;
import static com.calritia.snailshop.start.StartSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.view.activity.CreateOnceCardActivity;
import com.calritia.snailshop.view.activity.OnceCardHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

/** Once cards: the card list of the shop, and a tap opens the card for editing. */
@RunWith(RobolectricTestRunner.class)
public class OnceCardJobTest {
    /**
     * Set in setUp from the backend that startApp creates.
     */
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
    public void shopSeesItsOnceCardsAndOpensOneToEdit() {
        Accounts.Account shop = signedInShop("次卡店");
        // A second shop's card is seeded so the list can be shown to hold the signed-in shop's
        // cards only.
        Accounts.Account other = backend.accounts().create("13900009999", "other", "别家店");
        // The nested product name "精致洗澡" must appear under the card on the home screen.
        backend.store().table("once_cards").insert("id", Json.obj("shop_id", shop.shopId(), "card_name", "洗澡10次卡",
                "products", List.of(Json.obj("product_id", 7, "number", 10, "product", Json.obj("name", "精致洗澡")))));
        backend.store().table("once_cards").insert("id", Json.obj("shop_id", other.shopId(), "card_name", "别家的卡"));

        OnceCardHomeActivity home = open(OnceCardHomeActivity.class);
        List<String> shown = texts(home);
        // The shown texts are passed as the failure message, so a failing check prints everything
        // that was on screen.
        assertTrue(shown.toString(), shown.contains("洗澡10次卡"));
        assertTrue(shown.toString(), shown.contains("精致洗澡"));
        assertFalse(shown.toString(), shown.contains("别家的卡"));

        tapRow(home, "洗澡10次卡");
        // The tap only records the started intent, which is read back here instead of being
        // launched.
        Intent edit = nextStarted(home);
        assertEquals(CreateOnceCardActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the whole card as the "card" parcelable, not just an id.
        OnceCardBean card = edit.getExtras().getParcelable("card");
        assertEquals("洗澡10次卡", card.getCard_name());
    }
}
