/*
 * A shop searches the scratch-card designs and picks one. Designs are seeded in scratch_cards, the
 * search text narrows the list, and the tapped design is sent to the prize screen as the
 * parcelable "data" extra.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.DirectSignInSupport.*;
import static com.calritia.snailshop.start.StartSupport.idle;
import static com.calritia.snailshop.start.StartSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.PrizeActivity;
import com.calritia.snailshop.activity.ScratchCardActivity;
import com.calritia.snailshop.bean.ScratchCardBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Scratch cards: search the card designs and pick one to set its prizes. */
@RunWith(RobolectricTestRunner.class)
public class ScratchCardJobTest {
    /**
     * Returned by startApp in setUp; the designs are seeded in its store.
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
    public void shopSearchesDesignsAndPicksOneForPrizes() {
        signedInShop("刮卡店");
        // Two enabled designs (is_disable 0) with empty images; the search below must separate
        // them by name.
        backend.store().table("scratch_cards").insert("scratch_card_id", Json.obj("name", "春节刮刮乐", "image_url", "", "is_disable", 0));
        backend.store().table("scratch_cards").insert("scratch_card_id", Json.obj("name", "萌宠刮刮乐", "image_url", "", "is_disable", 0));

        ScratchCardActivity cards = open(ScratchCardActivity.class);
        List<String> shown = texts(cards);
        assertTrue(shown.toString(), shown.contains("春节刮刮乐"));
        assertTrue(shown.toString(), shown.contains("萌宠刮刮乐"));

        EditText search = cards.findViewById(R.id.ed_scratchCard_search);
        // Typing alone filters the list; idle lets it update before the texts are read.
        search.setText("萌宠");
        idle();
        shown = texts(cards);
        assertTrue(shown.toString(), shown.contains("萌宠刮刮乐"));
        assertFalse(shown.toString(), shown.contains("春节刮刮乐"));

        tapRow(cards, "萌宠刮刮乐");
        // The started intent is read without launching the prize screen.
        Intent prizes = nextStarted(cards);
        assertEquals(PrizeActivity.class.getName(), prizes.getComponent().getClassName());
        // The picked design arrives whole as a ScratchCardBean, and its name shows which row was
        // passed.
        ScratchCardBean picked = prizes.getParcelableExtra("data");
        assertEquals("萌宠刮刮乐", picked.getName());
    }
}
