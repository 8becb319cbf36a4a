/*
 * Seeds member top-ups for this month, a card return, a top-up from forty days back and a
 * once-card purchase. It then opens the monthly recharge screen through ActivityJump and checks
 * both its header totals and its rows. The helpers write rows straight into the backend store and
 * return the ids the store generates. The last assertion uses such an id to match the detail
 * screen's id extra.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.MemberBalanceDetailsActivity;
import com.calritia.snailshop.view.activity.RechargeThisMonthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * «本月充值» (recharge_management_notice): this month's member top-ups by day (balance, once
 * card, card returns) with their totals; last month's stay out; a balance top-up opens its detail.
 */
@RunWith(StartRunner.class)
public class RechargeThisMonthJobTest {
    /**
     * Assigned in setUp before each test and used for every seeded row.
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
     * Inserts a member of the shop and returns the member_id the store assigns to it.
     */
    private int member(int shopId, String name) {
        return Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", name, "sex", 2)), "member_id");
    }

    /** A row of "balance_logs" as the member area writes it (action 1 top-up, 5 card return). */
    private int balanceLog(int shopId, int memberId, int action, double number, double give, double pre, int payWay, long created) {
        // Derives the stored amounts. amount is number plus give, except for a card return (action
        // 5), where it is number alone. current_number is pre + number + give. For example, 500
        // with 50 given from 0 gives an amount and a current_number of 550; the -80 return from
        // 120 stores amount -80 and current_number 40.
        return Json.integer(backend.store().table("balance_logs").insert("id", Json.obj("shop_id", shopId,
                "member_id", memberId, "action", action, "number", number, "amount", action == 5 ? number : number + give,
                "give_number", give, "pre_number", pre, "current_number", pre + number + give, "pay_way", payWay,
                "member_level_id", 0, "created", created)), "id");
    }

    @Test
    public void theMonthsTopUpsAreListedWithTheirTotals() {
        Activity signIn = StartSupport.signIn(backend, "13740007611", "secret7611", "本月充值店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // All seeded times are taken from backend.now(), so they share one clock with the backend.
        long now = backend.now();
        int wang = member(shopId, "王女士");
        int li = member(shopId, "李先生");
        int topUp = balanceLog(shopId, wang, 1, 500, 50, 0, 2, now);
        balanceLog(shopId, li, 1, 200, 0, 0, 3, now);
        balanceLog(shopId, li, 5, -80, 0, 120, 3, now);
        // Forty days before now: its 900 must appear in neither the total nor the rows.
        balanceLog(shopId, wang, 1, 900, 0, 0, 3, now - 40L * 24 * 3600);
        // The card's name is what the row list shows for the once-card purchase below.
        int card = Json.integer(backend.store().table("once_cards").insert("id", Json.obj("shop_id", shopId,
                "card_name", "洗澡10次卡", "is_del", 0)), "id");
        // A once-card purchase of 10 uses for 300. It supplies the ¥300.00 spending total and the
        // 次数：10 and 实收:300.00 rows.
        backend.store().table("once_card_logs").insert("id", Json.obj("shop_id", shopId, "member_id", wang,
                "card_id", card, "action", 7, "number", 10, "amount", 300, "pay_way", 3, "pre_number", 0,
                "current_number", 10, "created", now));

        ActivityJump.pushJump(signIn, "recharge_management_notice", 0, null, false);
        Activity screen = launch(nextIntent(signIn));
        assertTrue(screen instanceof RechargeThisMonthActivity);
        // The header total is 500 + 200 = 700. The 50 gift and the return are reported separately,
        // the return as its absolute value of 80.
        idleUntil(() -> "¥700.00".equals(text(screen, R.id.tv_rechargeThisMonth_amount)), "the month's totals");
        assertEquals("¥300.00", text(screen, R.id.tv_rechargeThisMonth_spending));
        assertEquals("通用余额赠送：¥50.00", text(screen, R.id.tv_rechargeThisMonth_gift));
        assertEquals("会员卡退卡：¥80.00", text(screen, R.id.tv_rechargeThisMonth_return));

        // The sticky-header view wraps a plain ListView, and the row texts are read from that
        // inner list.
        ListView list = ((se.emilsjolander.stickylistheaders.StickyListHeadersListView)
                view(screen, R.id.elv_rechargeThisMonth_list)).getWrappedList();
        idleUntil(() -> listTexts(list).contains("洗澡10次卡"), "the month's top-ups");
        List<String> shown = listTexts(list);
        // 会员卡实充 550.00 is 500 paid plus 50 given. The return row shows the 120 held before it as
        // deducted and 80 as the refund.
        assertTrue(shown.toString(), shown.containsAll(List.of("王女士", "李先生", "实收:500.00", "会员卡实充:550.00",
                "通用余额赠送:50.00", "实收:200.00", "次数：10", "实收:300.00", "退卡扣除:120.00", "实际退款金额:80.00")));
        assertFalse("last month's top-up is left out", shown.contains("实收:900.00"));

        // a balance top-up opens its detail
        listRow(list, "实收:500.00").findViewById(R.id.cl_item_rr_root).performClick();
        Intent toDetail = nextIntent(screen);
        assertEquals(MemberBalanceDetailsActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(topUp, toDetail.getIntExtra("id", 0));
    }
}
