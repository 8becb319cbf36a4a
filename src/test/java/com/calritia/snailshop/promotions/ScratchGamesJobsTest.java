/*
 * Robolectric tests for the shop's scratch-card games. They run against an in-process backend: the
 * tests write rows into its store tables directly and later read them back to check what the app
 * changed. Each test first signs in a fresh account. It then seeds a game with game() and its
 * winners with winner(), opens either the games center or a game's awards screen, and answers the
 * app's confirmation dialogs with confirm(). Each test calls game() and winner() only after
 * signIn, because both tag their rows with the shop id parsed from CustomApp.shopId.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.AwardsActivity;
import com.calritia.snailshop.activity.ScratchCardCenterActivity;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Scratch cards: the shop's games «我的刮刮卡», one taken down, and handing a prize over «领奖信息». */
@RunWith(StartRunner.class)
public class ScratchGamesJobsTest {
    /**
     * Made anew in setUp for every test, so no test sees another test's rows.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend has to exist before startApp, since the app is started against it.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the app after each test so the next test starts from a fresh app.
        stopApp();
    }

    private int shopId() {
        // Throws NumberFormatException if the shop id is null or not numeric, for example before
        // any sign-in.
        return Integer.parseInt(CustomApp.shopId);
    }

    private JsonObject game(String design) {
        // Inserts the card design first and reads back its generated scratch_card_id, because the
        // game row below refers to it.
        int card = Json.integer(backend.store().table("scratch_cards").insert("scratch_card_id",
                Json.obj("name", design, "image_url", "")), "scratch_card_id");
        // The returned row carries the generated shop_scratch_card_id that the tests pass on.
        // play_number_real 12 is what the center later shows as "12人", and status 1 is the value
        // the take-down test sees replaced.
        return backend.store().table("scratch_activities").insert("shop_scratch_card_id", Json.obj("shop_id", shopId(),
                "scratch_card_id", card, "status", 1, "created", 1765843200L, "play_number_real", 12));
    }

    private JsonObject winner(JsonObject game, String code, String nickname, String prize) {
        // Each hit belongs to a game through shop_scratch_card_id and starts with used 0, not yet
        // handed over. The nickname is nested under wx_user.
        return backend.store().table("scratch_hits").insert("log_id", Json.obj("shop_id", shopId(),
                "shop_scratch_card_id", Json.integer(game, "shop_scratch_card_id"), "code", code, "prize_name", prize,
                "used", 0, "wx_user", Json.obj("nickname", nickname)));
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Lets the work started by the click run before the caller checks the list or the store.
        idle();
    }

    @Test
    public void aGameIsListedAndTakenDown() {
        Activity signIn = signIn(backend, "13800001701", "secret1701", "刮卡店");
        JsonObject g = game("圣诞");
        winner(g, "A100", "小猫", "猫粮");

        Activity center = launch(new Intent(signIn, ScratchCardCenterActivity.class));
        RecyclerView list = view(center, R.id.rv_scratchCenter);
        // Exactly one row: the one game seeded for this shop.
        idleUntil(() -> list.getAdapter().getItemCount() == 1, "the shop's games");
        List<String> row = rowTexts(list);
        // The row shows the design name plus "刮刮卡", 12 players from play_number_real, 1 winner for
        // the single hit, and the take-down button.
        assertTrue(row.toString(), row.contains("圣诞刮刮卡") && row.contains("12人") && row.contains("1人") && row.contains("下架"));

        row(list, 0).findViewById(R.id.tv_itemScratchCenter_off).performClick();
        // Idles so that the confirmation dialog is showing before confirm() reads the latest
        // dialog.
        idle();
        confirm();
        idleUntil(() -> rowTexts(list).contains("已下架"), "the game shown taken down");
        // The stored game's status must go from 1 to -1.
        assertEquals(-1, Json.integer(backend.store().table("scratch_activities").get(Json.integer(g, "shop_scratch_card_id")), "status"));
    }

    @Test
    public void aWinnerIsFoundByCodeAndGetsThePrizeOnce() {
        Activity signIn = signIn(backend, "13800001702", "secret1702", "刮卡店二");
        JsonObject g = game("元旦");
        winner(g, "B200", "阿黄", "猫砂");
        JsonObject lucky = winner(g, "B201", "小白", "冻干");

        Intent i = new Intent(signIn, AwardsActivity.class);
        i.putExtra("id", Json.integer(g, "shop_scratch_card_id"));
        Activity awards = launch(i);
        RecyclerView list = view(awards, R.id.rv_award);
        // Both hits of the game are listed before any search.
        idleUntil(() -> list.getAdapter().getItemCount() == 2, "the game's winners");

        type(awards, R.id.ed_award_search, "B201");
        // Typing the code B201 narrows the list down to the one matching hit.
        idleUntil(() -> list.getAdapter().getItemCount() == 1, "the winner of the code");
        List<String> row = rowTexts(list);
        assertTrue(row.toString(), row.contains("兑换码：B201") && row.contains("奖品：冻干") && row.contains("微信昵称：小白"));

        TextView exchange = row(list, 0).findViewById(R.id.tv_award_exchange);
        assertEquals("兑换", exchange.getText().toString());
        exchange.performClick();
        idle();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The question is built from the winner's nickname and the code, on two lines.
        assertEquals("是否为小白兑奖？\n兑奖码：B201", ask.getContentView().getText().toString());
        confirm();
        idleUntil(() -> rowTexts(list).contains("已兑换"), "the prize shown handed over");
        // Only the hit that was handed over is checked; it must now read used 1.
        assertEquals(1, Json.integer(backend.store().table("scratch_hits").get(Json.integer(lucky, "log_id")), "used"));

        // handed over: a second tap asks nothing
        int dialogs = ShadowDialog.getShownDialogs().size();
        row(list, 0).findViewById(R.id.tv_award_exchange).performClick();
        idle();
        // An unchanged count of shown dialogs proves the tap on an exchanged row opened nothing.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aPrizeHandedOverMeanwhileIsNotHandedOverAgain() {
        Activity signIn = signIn(backend, "13800001703", "secret1703", "刮卡店三");
        JsonObject g = game("春节");
        JsonObject hit = winner(g, "C300", "大橘", "猫抓板");

        Intent i = new Intent(signIn, AwardsActivity.class);
        i.putExtra("id", Json.integer(g, "shop_scratch_card_id"));
        Activity awards = launch(i);
        RecyclerView list = view(awards, R.id.rv_award);
        // The list loads with used still 0, before the store is changed underneath it.
        idleUntil(() -> list.getAdapter().getItemCount() == 1, "the game's winner");

        // another phone of the shop hands it over while this list is open
        backend.store().table("scratch_hits").get(Json.integer(hit, "log_id")).addProperty("used", 1);
        row(list, 0).findViewById(R.id.tv_award_exchange).performClick();
        idle();
        confirm();
        idle();
        // After the confirm, the row still reads "兑换" rather than "已兑换".
        assertTrue(rowTexts(list).toString(), rowTexts(list).contains("兑换"));
        // The store keeps used at 1, the value the test set itself.
        assertEquals(1, Json.integer(backend.store().table("scratch_hits").get(Json.integer(hit, "log_id")), "used"));
    }
}
