/*
 * Drives the shopping-card records screens end to end against the backend. Each test gets a fresh
 * backend in setUp, starts the app on it, and stops the app in tearDown. The test writes a card, a
 * member, the member's card and two log rows straight into the backend store. It then walks from
 * the member's card detail to its records list, and from one record to its detail screen. water
 * writes one log row whose balances and time the screens render. month formats a timestamp the way
 * the list's month headers read, so no date is hard-coded.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MemberShoppingCardDetailActivity;
import com.calritia.snailshop.view.activity.ShoppingCardRecordActivity;
import com.calritia.snailshop.view.activity.ShoppingCardRecordDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Shopping cards: a member's card's records «购物卡流水», month by month, and one record's details. */
@RunWith(StartRunner.class)
public class ShoppingCardRecordJobsTest {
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
     * Reads the app's shop id string again on each call, so rows inserted after signIn carry the
     * id the app holds at that point; parseInt throws if the string is not a number.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Inserts one shopping_card_logs row keyed on a generated "id" and returns the stored object;
     * the test later compares that id with the detail intent's extra. pre and after are the
     * balances around the movement, e.g. 500 to 420 for the 80 consume.
     */
    private JsonObject water(JsonObject m, JsonObject card, int action, double amount, double pre, double after, String mark, long created) {
        return backend.store().table("shopping_card_logs").insert("id", Json.obj("shop_id", shopId(),
                "member_id", Json.integer(m, "member_id"), "member_name", Json.str(m, "name"),
                "shopping_card_id", Json.integer(card, "id"), "shopping_card_name", Json.str(card, "name"),
                "action", action, "amount", amount, "pre_number", pre, "current_number", after, "mark", mark,
                "opt_user_name", "店长", "created", created));
    }

    /**
     * Uses the system zone, as the app's own dates presumably do, so a timestamp near midnight
     * lands in the same month on both sides.
     */
    private static String month(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy年MM月"));
    }

    @Test
    public void aCardsRecordsAreShownByMonthAndOneIsOpened() {
        Activity signIn = signIn(backend, "15200800031", "secret0031", "购物卡流水店");
        JsonObject card = backend.store().table("shopping_cards").insert("id", Json.obj("shop_id", shopId(), "name", "年货卡",
                "exp_time_type", 0, "integral_percentage", 1));
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "韩女士"));
        // The balance of 420 equals the after value of the latest log row; deepCopy gives this row
        // its own nested card object instead of sharing the one held by the shopping_cards row.
        backend.store().table("member_shopping_cards").insert("id", Json.obj("shop_id", shopId(),
                "member_id", Json.integer(m, "member_id"), "shopping_card_id", Json.integer(card, "id"), "balance", 420,
                "exp_time_type", 0, "status", 1, "created", backend.now(), "shopping_card", card.deepCopy()));
        // before is 40 × 86400 seconds back, and no month is longer than 31 days, so before always
        // falls in an earlier calendar month than now; the two month headers checked below rely on
        // this.
        long now = backend.now(), before = now - 40L * 86400;
        JsonObject given = water(m, card, 11, 500, 0, 500, "赠送购物卡", before);
        water(m, card, 14, 80, 500, 420, "消费", now);

        // the member's card, then its records «流水»
        Activity detail = launch(new Intent(signIn, MemberShoppingCardDetailActivity.class)
                .putExtra("member_id", Json.integer(m, "member_id")).putExtra("id", Json.integer(card, "id")));
        // The card detail loads asynchronously, so the test waits for the card's name before
        // tapping the records entry.
        idleUntil(() -> "年货卡".equals(((TextView) view(detail, R.id.tv_item_mscl_name)).getText().toString()), "the card");
        click(detail, R.id.ll_mscd_record);
        Activity records = follow(detail);
        assertEquals(ShoppingCardRecordActivity.class, records.getClass());
        TextView give = view(records, R.id.tv_scr_give);
        // Totals show two decimals: the 500 gift reads 500.00 and the 80 consume reads 80.00.
        idleUntil(() -> "500.00".equals(give.getText().toString()), "the card's records");
        assertEquals("80.00", ((TextView) view(records, R.id.tv_scr_consume)).getText().toString());
        // The sticky-headers view wraps a plain ListView; the texts read from it include both the
        // record rows and the month headers.
        ListView list = ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) view(records, R.id.exl_scr_list)).getWrappedList();
        List<String> rows = listTexts(list);
        assertTrue(rows.toString(), rows.contains("[消费]") && rows.contains("[赠送]"));
        // The consume row is dated now and the gift 40 days earlier, so this order check means
        // records are listed newest first.
        assertTrue(rows.toString(), rows.indexOf("[消费]") < rows.indexOf("[赠送]"));
        assertTrue(rows.toString(), rows.contains(month(now)) && rows.contains(month(before)));
        assertTrue(rows.toString(), rows.contains("赠送：500.00") && rows.contains("消费：80.00"));

        // the gift's details
        View row = listRow(list, "[赠送]");
        // performItemClick at the row's own position fires the item-click listener as a tap would;
        // the detail intent is captured, which is why it is fetched with nextIntent and launched
        // by hand.
        list.performItemClick(row, list.getPositionForView(row), 0);
        idle();
        Intent toDetail = nextIntent(records);
        assertEquals(ShoppingCardRecordDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(Json.integer(given, "id"), toDetail.getIntExtra("id", 0));
        Activity one = launch(toDetail);
        TextView price = view(one, R.id.tv_scrd_price);
        idleUntil(() -> "¥500.00".equals(price.getText().toString()), "the record's details");
        assertEquals("赠送金额", ((TextView) view(one, R.id.tv_scrd_tip)).getText().toString());
        List<String> items = listTexts(view(one, R.id.rv_scrd_list));
        // Each expected text comes from the gift row's water arguments: member name, card name,
        // pre 0 and after 500 as ¥0.00 and ¥500.00, the action label, and the fixed operator 店长.
        assertTrue(items.toString(), items.containsAll(List.of("韩女士", "年货卡", "¥0.00", "¥500.00", "赠送", "店长")));
    }
}
