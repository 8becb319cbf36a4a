/*
 * Drives the member balance log screens against the test backend. Each test signs in, seeds
 * members, balance moves and orders into the backend's store tables, then opens screens through
 * the intents the app builds, checking each intent's target class before launching it. setUp makes
 * a new backend and starts the app on it before every test, and tearDown stops the app, so no rows
 * carry over between tests. The first test goes from member detail to balance log, then through
 * the filter to a move's detail. The second opens a move's detail directly and follows its linked
 * mall order.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.MemberBalanceActivity;
import com.calritia.snailshop.view.activity.MemberBalanceDetailsActivity;
import com.calritia.snailshop.view.activity.SWOrderDetailActivity;
import com.calritia.snailshop.view.activity.VipDetailMsgActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import backend.BackendServer;
import backend.Json;

/** Balance log «余额流水»: a member's balance moves, from the member detail's balance. */
@RunWith(StartRunner.class)
public class BalanceLogJobsTest {
    /**
     * Replaced in every setUp; member and log write into its store, so they only work once setUp
     * has run.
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
     * CustomApp.shopId holds the signed-in shop as a string, so rows made before signIn would get
     * no valid shop; Integer.parseInt throws if it is unset or not numeric.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * The returned row carries the generated member_id, which log and the jump intent read back;
     * balances start at zero so the screen's sums come only from seeded log rows.
     */
    private JsonObject member(String name) {
        return backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", name,
                "phone", "13912340000", "balance", 0, "give_balance", 0, "once_card_num", 0));
    }

    /**
     * amount is number plus give, e.g. a 300 top-up with 30 given stores amount 330, and a -50
     * refund with 0 given stores -50; member_id and member_name are copied from the member row so
     * the move belongs to that member.
     */
    private JsonObject log(JsonObject m, int action, String actionName, double number, double give, String mark) {
        return backend.store().table("balance_logs").insert("id", Json.obj("shop_id", shopId(),
                "member_id", Json.integer(m, "member_id"), "member_name", Json.str(m, "name"), "action", action,
                "action_name", actionName, "number", number, "amount", number + give, "give_number", give,
                "pay_way", 3, "mark", mark, "created", backend.now()));
    }

    @Test
    public void aMembersMovesAreListedAndNarrowedToTopUps() {
        // Two moves belong to m and one to other, so the log must be filtered by member: the other
        // member's 999 top-up must never appear.
        Activity signIn = signIn(backend, "15900000001", "secret5901", "流水店");
        JsonObject m = member("郑女士");
        JsonObject other = member("冯先生");
        JsonObject topUp = log(m, 1, "充值", 300, 30, "开卡充值");
        log(m, 3, "退余额", -50, 0, "退回多充");
        log(other, 1, "充值", 999, 0, "别人的充值");

        // the member detail, as a member card notice opens it; its balance opens the log
        ActivityJump.pushJump(signIn, "member_card_notice", Json.integer(m, "member_id"), null, false, false);
        // The jump is not run as a real start here: nextIntent reads the intent the app asked for
        // and launch starts it, so each hop can be checked first.
        Intent i = nextIntent(signIn);
        assertEquals(VipDetailMsgActivity.class.getName(), i.getComponent().getClassName());
        Activity detail = launch(i);
        TextView name = view(detail, R.id.tv_vip_detail_name);
        // The detail loads the member from the backend, so the balance is clicked only after the
        // name shows.
        idleUntil(() -> "郑女士".equals(name.getText().toString()), "the member");
        click(detail, R.id.tv_vip_detail_balance);
        Intent open = nextIntent(detail);
        assertEquals(MemberBalanceActivity.class.getName(), open.getComponent().getClassName());
        Activity log = launch(open);

        assertEquals("余额流水", ((TextView) view(log, R.id.title_name)).getText().toString());
        // The sticky-header list wraps a plain ListView, and the row texts are read from that
        // inner list.
        ListView rows = ((StickyListHeadersListView) view(log, R.id.exl_member_balance_list)).getWrappedList();
        idleUntil(() -> listTexts(rows).contains("退回多充"), "the member's moves");
        List<String> shown = listTexts(rows);
        assertTrue(shown.toString(), shown.contains("开卡充值"));
        assertFalse(shown.toString(), shown.contains("别人的充值"));
        // Both sums come from m's single top-up (number 300, give_number 30) and are formatted to
        // two decimals; the -50 refund and the other member's 999 are not counted in them.
        assertEquals("300.00", ((TextView) view(log, R.id.tv_member_balance_recharge)).getText().toString());
        assertEquals("30.00", ((TextView) view(log, R.id.tv_member_balance_give)).getText().toString());

        // the filter: 操作类型 › 充值 leaves the top-up only
        click(log, R.id.title_right_img);
        // The filter opens as a PopupWindow, found as the latest one the application's shadow has
        // seen.
        PopupWindow popup = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewPager pages = popup.getContentView().findViewById(R.id.vp_popup_filter_tab);
        // Page 1 of the filter pager holds the action types; idle lets the page bind before its
        // «充值» text is clicked.
        pages.setCurrentItem(1);
        idle();
        clickText(popup.getContentView(), "充值");
        // The refund row disappearing shows the list was reloaded with the filter applied.
        idleUntil(() -> !listTexts(rows).contains("退回多充"), "the top-ups");
        assertTrue(listTexts(rows).contains("开卡充值"));

        // a move opens its detail
        rows.performItemClick(listRow(rows, "开卡充值"), 0, 0);
        Intent details = nextIntent(log);
        assertEquals(MemberBalanceDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the move's generated id as the "id" extra, and the details
        // screen is opened with the same extra in the second test.
        assertEquals(Json.integer(topUp, "id"), details.getIntExtra("id", 0));
    }

    @Test
    public void aShowcaseMoveOpensTheMallOrderScreen() {
        Activity signIn = signIn(backend, "15900000021", "secret5921", "橱窗流水店");
        JsonObject m = member("卫女士");
        // Status 2 is stored on the order and is expected back as the "status" extra when the
        // order screen opens.
        JsonObject order = backend.store().table("mall_orders").insert("order_id", Json.obj("shop_id", shopId(),
                "member_id", Json.integer(m, "member_id"), "status", 2, "actual_price", 88, "order_time", backend.now()));
        // Action 4 with out_id set to the order's id links the move to that mall order; the
        // details list offers the linked order row for it.
        JsonObject move = backend.store().table("balance_logs").insert("id", Json.obj("shop_id", shopId(),
                "member_id", Json.integer(m, "member_id"), "member_name", "卫女士", "action", 4, "action_name", "橱窗消费",
                "number", -88, "amount", -88, "give_number", 0, "pay_way", 3, "mark", "商城买粮", "created", backend.now(),
                "out_id", Json.integer(order, "order_id")));

        // the move's detail, as the log opens it: its order row opens the mall order screen
        Intent i = new Intent(signIn, MemberBalanceDetailsActivity.class);
        i.putExtra("id", Json.integer(move, "id"));
        Activity details = launch(i);
        RecyclerView rows = view(details, R.id.rv_member_balance_details);
        idleUntil(() -> listTexts(rows).contains("订单号(点击查看关联订单)"), "the showcase move");
        listRow(rows, "订单号(点击查看关联订单)").performClick();
        // Unlike nextIntent, the result here is checked for null before its component is read.
        Intent next = nextStarted(details);
        assertNotNull("the mall order screen opened", next);
        assertEquals(SWOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("status", 0));
    }
}
