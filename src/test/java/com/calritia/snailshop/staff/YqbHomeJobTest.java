/*
 * Checks the Ping An payment home screen against rows written straight into the backend store.
 * Each test signs in a shop, seeds merchant and order rows, then opens the screen through
 * ActivityJump as a notice does and reads the texts in its list. The first test checks this
 * month's figures and rows, then narrows them with the filter dialog. The second seeds no merchant
 * row, expects the opening prompt, and expects cancelling it to close the screen. setUp must run
 * before any sign-in, since it starts the app against the new backend.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.snail.shop.common.custom.dialog.YQBFliterDialog;
import com.snail.shop.mvvm.ui.activity.YQBHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Finance «平安付»: the month's Ping An payments and their sums, narrowed to one pay way; an account not opened yet. */
@RunWith(StartRunner.class)
public class YqbHomeJobTest {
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
     * Adds one order row for the shop. Amounts are in fen, so 9950 is shown as 99.5, and times are
     * in epoch seconds. A refundTime of 0 is passed for rows with no refund.
     */
    private void payment(int shopId, int fen, String way, long time, int tradeType, long refundTime) {
        backend.store().table("yqb_orders").insert("id", Json.obj("shop_id", shopId, "amount", fen, "pay_way", way,
                "time", time, "refund_time", refundTime, "subject", "收银", "trade_type", tradeType, "out_kind", 2, "order_id", 0));
    }

    /**
     * Opens the screen through the "yqb_notice" jump from the sign-in screen, checks that the jump
     * targets YQBHomeActivity, then launches that intent.
     */
    private Activity openHome(Activity signIn) {
        ActivityJump.pushJump(signIn, "yqb_notice", 0, null, false);
        Intent intent = nextIntent(signIn);
        assertEquals(YQBHomeActivity.class.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    @Test
    public void theMonthsPaymentsAreShownAndNarrowedToWeChat() {
        Activity signIn = StartSupport.signIn(backend, "18600007003", "secret7003", "平安付收款店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // A merchant row with status 1 marks the account as opened, and its fee is the figure the
        // screen shows after 手续费.
        backend.store().table("yqb_merchants").insert("id", Json.obj("shop_id", shopId, "status", 1, "fee", "0.38%", "record_url", ""));
        long now = System.currentTimeMillis() / 1000;
        // Two rows fall in this month (2 and 1 minutes ago) and one falls 40 days back, which is
        // always before the current month. The expected 119.5 is 99.5 + 20, and the 30.00 row must
        // not appear as "+30".
        payment(shopId, 9950, "wechat", now - 120, 1, 0);
        payment(shopId, 2000, "alipay", now - 60, 3, now - 30);
        payment(shopId, 3000, "wechat", now - 40L * 24 * 3600, 1, 0);

        Activity home = openHome(signIn);
        assertEquals("平安付", text(home, R.id.title_name));
        RecyclerView list = view(home, R.id.rvSimple);
        // Waits for the first row to render before reading all the texts at once.
        idleFramesUntil(() -> listTexts(list).contains("+99.5"), "this month's payments");
        List<String> shown = listTexts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("119.5", "20", "手续费0.38%", "+20", "收款")));
        assertTrue(shown.toString(), !shown.contains("+30"));
        // With an opened account, no dialog is left showing.
        assertEquals(0, org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing).count());

        // the filter: WeChat only
        click(home, R.id.iv_yqb_home_fliter);
        RecyclerView groups = (RecyclerView) dialogView(home, YQBFliterDialog.class.getName(), R.id.rv_dialog_qyb_fliter);
        // The group row titled 支付方式 holds its own option list. The 微信 option in it is tapped, and
        // idle lets the selection settle before confirm.
        listRow(listRow(groups, "支付方式").findViewById(R.id.rv_item_yqb_fliter), "微信").performClick();
        idle();
        dialogView(home, YQBFliterDialog.class.getName(), R.id.tv_dialog_qyb_fliter_confirm).performClick();
        // Once the filter applies, the "+20" alipay row goes, and the WeChat row and a total of
        // 99.5 remain.
        idleFramesUntil(() -> !listTexts(list).contains("+20"), "the WeChat payments");
        shown = listTexts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("99.5", "+99.5")));
    }

    @Test
    public void anAccountNotOpenedYetOffersToOpenItAndCancelCloses() {
        Activity signIn = StartSupport.signIn(backend, "18600007004", "secret7004", "未开通平安付店");

        Activity home = openHome(signIn);
        // No merchant row is seeded here, so the screen shows the tip dialog.
        idleFramesUntil(() -> dialogTexts().contains("温馨提示"), "the tip");
        assertTrue(dialogTexts().contains("您的平安付收款账户暂未激活，可点此开通或联系客服查询进度。"));
        clickText(home, "取消");
        assertTrue(home.isFinishing());
    }
}
