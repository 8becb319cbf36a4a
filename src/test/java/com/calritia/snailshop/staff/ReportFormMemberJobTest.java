/*
 * Tests of the report screen's member tab, run on a test backend whose tables each test fills by
 * hand. Each test signs in, seeds members, cards and cash orders under the signed-in shop, and
 * launches ReportFormActivity. It then waits on idle frames until the tab's figures appear and
 * compares them with sums of the seeded data. To check navigation, the tests drain intents that
 * earlier screens started, click a tile or row, take the next intent and launch it by hand. One
 * test follows the expired tiles to their lists; the other follows the ranking to a member's
 * analysis.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ConsumptionRankingActivity;
import com.calritia.snailshop.activity.ReportFormActivity;
import com.calritia.snailshop.fragment.ConsumptionRankingFragment;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.MemberAnalysisActivity;
import com.calritia.snailshop.view.activity.ReportMemberExpiredActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Reports: the report screen's member tab «会员报表», on to the expired member cards / once cards. */
@RunWith(StartRunner.class)
public class ReportFormMemberJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // Runs before each test so that signIn finds a running app; tearDown stops it after every
        // test, whether it passed or failed.
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * Inserts a member row and returns the member_id the store assigns. The phone is built from
     * levelId, so levelId 1 gives "13900001001". A levelId of 0 stores a null level, which is how
     * a member without a card is seeded.
     */
    private int member(int shopId, String name, int levelId, String level, long expTime, double balance) {
        return Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", name, "phone", "1390000" + (1000 + levelId), "shop_level_id", levelId, "balance", balance,
                "level", levelId == 0 ? null : Json.obj("level_id", levelId, "name", level, "exp_time", expTime))), "member_id");
    }

    /**
     * Inserts one cash order with a total price and time; memberId 0 seeds an order with no
     * member.
     */
    private void spent(int shopId, int memberId, double price, long time) {
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", memberId,
                "cart_type", 0, "out_id", 0, "total_price", price, "order_time", time));
    }

    /**
     * Returns null instead of throwing while the view is absent, so it can be polled inside
     * idleFramesUntil before the tab has loaded.
     */
    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    @Test
    public void theMemberTabCountsCardsAndSpendingAndListsTheExpiredCards() {
        Activity signIn = StartSupport.signIn(backend, "13740007702", "secret7702", "会员报表店");
        // Rows are seeded under the shop that signIn left in CustomApp.shopId, which is the shop
        // the report reads.
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Epoch seconds, the same unit as order_time and exp_time below.
        long now = System.currentTimeMillis() / 1000;
        // 王's card ran out a day ago and 李's runs thirty more days, so only 王 counts as expired; 赵
        // with level 0 is the one member without a card.
        int wang = member(shopId, "王女士", 1, "金卡", now - 24 * 3600, 300);
        int li = member(shopId, "李先生", 2, "银卡", now + 30L * 24 * 3600, 200);
        member(shopId, "赵先生", 0, null, 0, 0);
        // The once card expired an hour ago with 3 uses left, which makes the once-card expired
        // count 1.
        backend.store().table("member_once_cards").insert("id", Json.obj("shop_id", shopId, "member_id", li,
                "card_id", 7, "card_name", "洗澡十次卡", "balance", 3, "exp_time", now - 3600));
        spent(shopId, wang, 100, now);
        spent(shopId, li, 60, now);
        // The order without a member still counts: 100 + 60 + 50 = 210. The 900 order, 400 days
        // old, stays out of that figure.
        spent(shopId, 0, 50, now);
        spent(shopId, li, 900, now - 400L * 24 * 3600);

        Activity report = launch(new Intent(signIn, ReportFormActivity.class));
        choose(report, R.id.rb_reportForm_member);
        // Waiting for the card-member count of 2 makes sure the tab has loaded before the other
        // figures are read.
        idleFramesUntil(() -> "2".equals(text(report, R.id.tv_report_member_vip_count)), "the member report");
        assertEquals("1", text(report, R.id.tv_report_member_vip_count_no_card));
        // 500.00 is the sum of the seeded balances, 300 + 200 + 0.
        assertEquals("500.00", text(report, R.id.tv_report_member_total_stored));
        assertEquals("210.00", text(report, R.id.tv_report_member_total_consumption));
        // 80.00 matches the 160 spent today by the two card members, divided by two.
        assertEquals("80.00", text(report, R.id.tv_report_member_customer_price));
        assertEquals("1", text(report, R.id.tv_report_member_vip_count_expired));
        assertEquals("1", text(report, R.id.tv_report_member_vip_count_expired_oc));

        // Takes every intent already started, so that the nextIntent after the click returns the
        // intent from this click.
        while (nextStarted(report) != null) {
            // screens started before this one
        }
        click(report, R.id.ll_report_member_vip_count_expired);
        Intent toExpired = nextIntent(report);
        assertEquals(ReportMemberExpiredActivity.class.getName(), toExpired.getComponent().getClassName());
        Activity expired = launch(toExpired);
        assertEquals("会员卡过期", text(expired, R.id.title_name));
        RecyclerView list = view(expired, R.id.rv_rme_list);
        // The list fills after the screen opens, so the test waits for 王's row before reading the
        // rows.
        idleFramesUntil(() -> listTexts(list).contains("王女士"), "the expired cards");
        List<String> shown = listTexts(list);
        assertTrue(shown.contains("金卡"));
        // 李's card still has thirty days to run.
        assertFalse("a card still running is left out", shown.contains("李先生"));

        click(report, R.id.ll_report_member_vip_count_expired_oc);
        Activity onceExpired = launch(nextIntent(report));
        assertEquals("次卡过期", text(onceExpired, R.id.title_name));
        RecyclerView onceList = view(onceExpired, R.id.rv_rme_list);
        idleFramesUntil(() -> listTexts(onceList).contains("李先生"), "the expired once cards");
        assertTrue(listTexts(onceList).toString(), listTexts(onceList).containsAll(List.of("次卡：洗澡十次卡", "剩余张数：3")));
    }

    /**
     * Finds the ranking fragment whose "INT" argument equals type and whose view exists. It
     * returns null until that page is built, so callers poll it in idleFramesUntil.
     */
    private RecyclerView rankList(Activity ranking, int type) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) ranking).getSupportFragmentManager().getFragments()) {
            if (f instanceof ConsumptionRankingFragment && f.getArguments().getInt("INT") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.rvSimple);
            }
        }
        return null;
    }

    @Test
    public void theConsumptionRankingRanksMembersByTodaysAndAllTheirSpendingAndLeadsToTheirAnalysis() {
        Activity signIn = StartSupport.signIn(backend, "13740007704", "secret7704", "排行报表店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        int wang = member(shopId, "王女士", 1, "金卡", now + 30L * 24 * 3600, 0);
        int li = member(shopId, "李先生", 0, null, 0, 0);
        spent(shopId, wang, 100, now);
        spent(shopId, li, 150, now);
        spent(shopId, wang, 900, now - 400L * 24 * 3600);
        spent(shopId, 0, 5000, now);

        // as the member tab's «排行» opens it
        Activity report = launch(new Intent(signIn, ReportFormActivity.class));
        choose(report, R.id.rb_reportForm_member);
        // The rank link exists only after the member tab has loaded.
        idleFramesUntil(() -> report.findViewById(R.id.tv_report_member_rank) != null, "the member report");
        while (nextStarted(report) != null) {
            // screens started before this one
        }
        click(report, R.id.tv_report_member_rank);
        Activity ranking = follow(report);
        assertEquals(ConsumptionRankingActivity.class, ranking.getClass());
        idleFramesUntil(() -> rankList(ranking, 1) != null && listTexts(rankList(ranking, 1)).contains("王女士"), "today's ranking");
        List<String> today = listTexts(rankList(ranking, 1));
        // 李's 150 today outranks 王's 100.
        assertTrue(today.toString(), today.indexOf("李先生") < today.indexOf("王女士"));
        // The 900 order from 400 days ago does not raise 王's figure for today. 会员卡:无 is 李, who was
        // seeded without a level.
        assertTrue(today.toString(), today.containsAll(List.of("150.00", "100.00", "会员卡:金卡", "会员卡:无")));

        // a member's row leads to his consumption analysis
        while (nextStarted(ranking) != null) {
            // screens started before this one
        }
        listRow(rankList(ranking, 1), "李先生").performClick();
        idle();
        Intent toAnalysis = nextIntent(ranking);
        assertEquals(MemberAnalysisActivity.class.getName(), toAnalysis.getComponent().getClassName());
        // The analysis screen receives the member's id as an int extra.
        assertEquals(li, toAnalysis.getIntExtra("member_id", 0));

        com.google.android.material.tabs.TabLayout tabs = view(ranking, R.id.tl_filter);
        // Tab index 3 brings up the page whose fragment carries type 4, which is read below.
        tabs.getTabAt(3).select();
        idle();
        // 王's total is 100 + 900 = 1000, which puts her above 李's 150.
        idleFramesUntil(() -> rankList(ranking, 4) != null && listTexts(rankList(ranking, 4)).contains("1000.00"), "the total ranking");
        List<String> total = listTexts(rankList(ranking, 4));
        assertTrue(total.toString(), total.indexOf("王女士") < total.indexOf("李先生"));
    }

    /** A radio button's click checks it (it has no click listener of its own). */
    private static void choose(Activity a, int id) {
        view(a, id).performClick();
        idle();
    }

}
