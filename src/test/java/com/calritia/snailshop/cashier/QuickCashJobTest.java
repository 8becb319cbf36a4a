package com.calritia.snailshop.cashier;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.view.activity.HuaBeiActivity;
import com.calritia.snailshop.view.activity.QuickCashActivity;
import com.calritia.snailshop.view.activity.QuickCashCodeActivity;
import com.calritia.snailshop.view.activity.QuickCashResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Quick collection «快捷收款» (quick_collection_notice): the amount is keyed in (amounts added
 * with +), a zero amount is refused, the collection code is asked for with the amount and pay way,
 * and the code waits for its payment (刷新 revokes it for a new one); once paid the result shows
 * and the keys are cleared; paid in 花呗 instalments «花呗分期» the code is asked for with their
 * number; without the collection service the screen closes.
 */
@RunWith(StartRunner.class)
public class QuickCashJobTest {
    private BackendServer backend;
    private int sqbState;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
        sqbState = Constant.SQB_STATE;
    }

    @After
    public void tearDown() throws Exception {
        Constant.SQB_STATE = sqbState;
        stopApp();
    }

    /** The keyboard's keys in their grid order (⌫ and + show icons only). */
    private static final java.util.List<String> KEYS = java.util.List.of("7", "8", "9", "⌫", "4", "5", "6", "+",
            "1", "2", "3", "收款码", "0", ".", "AC", "扫码收");

    private static void keys(Activity a, String... keys) {
        RecyclerView board = view(a, R.id.rv_qc_keyboard);
        for (String k : keys) {
            tapRow(board, KEYS.indexOf(k));
            idle();
        }
    }

    private static Activity open(Activity from) {
        ActivityJump.pushJump(from, "quick_collection_notice", 0, null, false, false);
        Activity screen = launch(nextIntent(from));
        assertTrue(screen instanceof QuickCashActivity);
        return screen;
    }

    @Test
    public void theAmountIsKeyedInAndTheCollectionCodeAskedFor() {
        Activity signIn = signIn(backend, "13903060071", "secret3067", "快捷收款店");
        Constant.SQB_STATE = 1; // the collection service is open (as the home's status check found)
        Activity screen = open(signIn);
        assertEquals("快捷收款", text(screen, R.id.title_name));
        idleUntil(() -> ((RecyclerView) view(screen, R.id.rv_qc_keyboard)).getAdapter() != null, "the keyboard");
        assertFalse(screen.isFinishing());

        // nothing keyed in: 收款码 is refused
        keys(screen, "收款码");
        assertTrue(ShadowToast.showedToast("收款金额需大于0"));

        // 12.5 + 3 (a second point and a third decimal are not taken)
        keys(screen, "1", "2", ".", "5", ".", "+", "3");
        assertEquals("12.5+3", text(screen, R.id.tv_qc_show));
        assertEquals("15.50", text(screen, R.id.tv_qc_count));

        keys(screen, "收款码");
        clickText(latestDialog().getWindow().getDecorView(), "直接收款（微信）");
        Intent toCode = nextIntent(screen);
        assertEquals(QuickCashCodeActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals("15.50", toCode.getStringExtra("quick_cash_price"));
        assertEquals("3", toCode.getStringExtra("quick_cash_pay_way"));

        // AC clears what was keyed in
        keys(screen, "7", "AC");
        assertEquals("0", text(screen, R.id.tv_qc_show));
    }

    @Test
    public void withoutTheCollectionServiceTheScreenCloses() {
        Activity signIn = signIn(backend, "13903060072", "secret3068", "未开通收款店");
        Constant.SQB_STATE = 0;
        Activity screen = open(signIn);
        idleUntil(screen::isFinishing, "the screen to close");
    }

    @Test
    public void theCollectionCodeIsPaidInHuabeiInstalments() {
        Activity signIn = signIn(backend, "13903060073", "secret3069", "花呗分期店");
        Constant.SQB_STATE = 1;
        Activity screen = open(signIn);
        idleUntil(() -> ((RecyclerView) view(screen, R.id.rv_qc_keyboard)).getAdapter() != null, "the keyboard");
        keys(screen, "6", "0", "0");

        // 收款码, paid with 花呗 instalments: the instalment page shows the amount
        keys(screen, "收款码");
        clickText(latestDialog().getWindow().getDecorView(), "用花呗分期（仅支持支付宝）");
        Intent toHuabei = nextIntent(screen);
        assertEquals(HuaBeiActivity.class.getName(), toHuabei.getComponent().getClassName());
        Activity huabei = launch(toHuabei);
        assertEquals("600.00", text(huabei, R.id.tv_hb_total_money));
        assertEquals("生成支付宝码", text(huabei, R.id.btn_hb_scan));

        // 6 instalments: the Alipay code is asked for with them
        ((android.widget.RadioButton) view(huabei, R.id.rb_hb_6)).performClick();
        click(huabei, R.id.btn_hb_scan);
        Intent toCode = nextIntent(huabei);
        assertEquals(QuickCashCodeActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals("6", toCode.getStringExtra("hb_fq_num"));
        assertEquals("600.00", toCode.getStringExtra("quick_cash_price"));
        assertEquals("1", toCode.getStringExtra("quick_cash_pay_way"));

        // the code's answer goes back through the instalment page
        Intent paid = new Intent().putExtra("status", 1);
        shadowOf(huabei).receiveResult(toCode, Activity.RESULT_OK, paid);
        idle();
        assertTrue(huabei.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(huabei).getResultCode());
        assertEquals(1, shadowOf(huabei).getResultIntent().getIntExtra("status", -1));
    }

    @Test
    public void theCollectionCodeWaitsForItsPaymentAndIsRenewed() {
        Activity signIn = signIn(backend, "13903060074", "secret3070", "收款码店");
        int shopId = Integer.parseInt(com.calritia.snailshop.CustomApp.shopId);
        Constant.SQB_STATE = 1;
        Activity screen = open(signIn);
        idleUntil(() -> ((RecyclerView) view(screen, R.id.rv_qc_keyboard)).getAdapter() != null, "the keyboard");
        keys(screen, "9", "9", ".", "5");
        keys(screen, "收款码");
        clickText(latestDialog().getWindow().getDecorView(), "直接收款（支付宝）");
        Intent toCode = nextIntent(screen);
        // the code screen's questions run on the network's threads: the backend holds a waiting
        // payment's answer, and the main looper goes idle meanwhile
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> scheduler);
        long asked = asked(0);
        try {
            Activity code = launch(toCode);
            ImageView qr = view(code, R.id.iv_cc);
            idleUntil(() -> qr.getDrawable() instanceof BitmapDrawable, "the collection code");
            assertTrue(text(code, R.id.tv_cc_count).endsWith("99.50"));
            JsonObject first = backend.store().table("sqb_orders").first(o -> Json.integer(o, "shop_id") == shopId);
            assertEquals("9950", Json.str(first, "total_amount"));
            assertEquals("1", Json.str(first, "payway"));
            assertEquals(1, Json.integer(first, "is_pending"));
            // the screen asks about it again only when the held answer comes (after 5 s unpaid)
            idleUntil(() -> asked(asked) >= 1, "the question about the payment");
            long since = System.nanoTime();
            idleUntil(() -> asked(asked) >= 2, "the question asked again");
            assertTrue("the answer was held", System.nanoTime() - since > 3_000_000_000L);

            // 刷新: the waiting payment is revoked and a new code shown, which waits unpaid
            Drawable firstCode = qr.getDrawable();
            click(code, R.id.tv_cc_refresh);
            idleUntil(() -> qr.getDrawable() != firstCode, "a new collection code");
            assertEquals(0, Json.integer(first, "sqb_status"));
            List<JsonObject> orders = backend.store().table("sqb_orders").where("shop_id", shopId);
            assertEquals(2, orders.size());
            assertEquals(1, Json.integer(orders.get(1), "is_pending"));
            assertFalse(code.isFinishing());

            // the customer pays: the code screen ends, and 快捷收款 shows the result
            backend.markSqbPaid(Json.str(orders.get(1), "client_sn"));
            idleUntil(code::isFinishing, "the code screen to end");
            shadowOf(screen).receiveResult(toCode, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
            idle();
            Intent result = nextIntent(screen);
            assertEquals(QuickCashResultActivity.class.getName(), result.getComponent().getClassName());
            assertEquals(1, result.getIntExtra("status", -1));
            assertEquals("99.50", result.getStringExtra("quick_cash_price"));
            assertEquals("0", text(screen, R.id.tv_qc_show));
            assertEquals("0.00", text(screen, R.id.tv_qc_count));
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        }
    }

    /** How many questions about a collection code's payment the backend has had, beyond those before. */
    private long asked(long before) {
        return backend.calls().stream().filter("GET v2/sqb/order"::equals).count() - before;
    }
}
