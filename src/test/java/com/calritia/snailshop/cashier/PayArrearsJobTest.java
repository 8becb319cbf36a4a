/*
 * Checks the native arrears payment screen as FlutterBoost pushes it for the Flutter order page.
 * Each test seeds an arrears row, and sometimes a member, in the backend store, then builds the
 * route arguments from that row. Afterwards it checks the screen's text, its result and the
 * changes to the stored rows. The assertions read the objects that insert returned, so they rely
 * on those being the stored rows the backend updates when paying. The cases covered are a member
 * paying from the balance, a walk-in paying in cash, and refusals for too little balance and for
 * non-members.
 */
package com.calritia.snailshop.cashier;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.PayArrearsActivity;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.BackendServer;
import backend.Json;

/** Cashier: paying an order's arrears «支付欠款», as the Flutter order page opens it. */
@RunWith(StartRunner.class)
public class PayArrearsJobTest {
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

    private JsonObject member(String name, double balance) {
        // Every member here gets the same phone; only the name and balance differ between tests.
        return backend.store().table("members").insert("member_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "phone", "13900000001", "balance", balance));
    }

    private JsonObject arrears(int memberId, double price) {
        // order_id is fixed at 77, the same value open sends, and status starts at 0; a successful
        // payment turns it into 1.
        return backend.store().table("arrears").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "order_id", 77, "member_id", memberId, "price", price, "status", 0));
    }

    /** What the Flutter page pay_arrears asks the native side for: the arrears of one order. */
    private Activity open(Activity from, JsonObject arrears) {
        // The url argument is a JSON string of order, member, arrears id and price, each copied
        // from the stored arrears row so the screen works on that record.
        String url = Json.obj("order_id", 77, "member_id", Json.integer(arrears, "member_id"),
                "id", Json.integer(arrears, "id"), "price", Json.dbl(arrears, "price")).toString();
        // An outer pageName of "native" with an inner pageName of pay_arrears is what reaches
        // PayArrearsActivity, as the next assertion checks.
        FlutterBoost.instance().getPlugin().pushNativeRoute(new FlutterBoostRouteOptions.Builder()
                .pageName("native").arguments(Map.<String, Object>of("pageName", "pay_arrears", "url", url)).build());
        Intent intent = nextIntent(from);
        assertEquals(PayArrearsActivity.class.getName(), intent.getComponent().getClassName());
        Activity pay = launch(intent);
        RecyclerView ways = view(pay, R.id.rv_view_pay_way_other);
        // Returning only after the pay ways have loaded lets every test tap submit or a way button
        // with the list filled.
        idleUntil(() -> ways.getAdapter().getItemCount() > 0, "the shop's pay ways");
        return pay;
    }

    @Test
    public void aMemberPaysTheArrearsFromTheBalance() {
        Activity signIn = StartSupport.signIn(backend, "13800000511", "secret511", "收银店");
        JsonObject m = member("王小明", 100);
        JsonObject a = arrears(Json.integer(m, "member_id"), 30);
        Activity pay = open(signIn, a);
        TextView balance = view(pay, R.id.tv_payArrears_balance);
        idleUntil(() -> "当前会员余额：100.00".equals(balance.getText().toString()), "the member's balance");
        assertEquals("王小明", ((TextView) view(pay, R.id.tv_payArrears_name)).getText().toString());
        assertEquals("30.00", ((TextView) view(pay, R.id.tv_payArrears_money)).getText().toString());
        // 100 − 30 = 70.00, the balance left after settling.
        assertTrue(((TextView) view(pay, R.id.tv_payArrears_surplusBalance)).getText().toString().contains("70.00"));

        click(pay, R.id.tv_payArrears_submit);
        idleUntil(pay::isFinishing, "the screen to close after paying");

        assertEquals("还款成功", lastToast());
        // The screen finishes with RESULT_OK and a success extra of 1 as its result.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(1, shadowOf(pay).getResultIntent().getIntExtra("success", 0));
        assertEquals(1, Json.integer(a, "status"));
        // No way was tapped: with a member the screen submitted way 5, while the walk-in case
        // below stores way 3.
        assertEquals(5, Json.integer(a, "pay_way"));
        // The member's stored balance drops from 100 to 70.
        assertEquals(70.0, Json.dbl(m, "balance"), 0.001);
    }

    @Test
    public void aWalkInCustomerPaysInCash() {
        Activity signIn = StartSupport.signIn(backend, "13800000512", "secret512", "收银店");
        JsonObject a = arrears(0, 45.5);
        Activity pay = open(signIn, a);
        // 45.5 is shown with two decimals as 45.50.
        assertEquals("45.50", ((TextView) view(pay, R.id.tv_payArrears_money)).getText().toString());

        click(pay, R.id.tv_payArrears_submit);
        idleUntil(pay::isFinishing, "the screen to close after paying");

        assertEquals("还款成功", lastToast());
        assertEquals(1, Json.integer(a, "status"));
        assertEquals(3, Json.integer(a, "pay_way"));
    }

    @Test
    public void balanceAndMembershipAreChecked() {
        Activity signIn = StartSupport.signIn(backend, "13800000513", "secret513", "收银店");
        JsonObject m = member("李小红", 10);
        JsonObject owed = arrears(Json.integer(m, "member_id"), 30);
        Activity pay = open(signIn, owed);
        TextView balance = view(pay, R.id.tv_payArrears_balance);
        idleUntil(() -> "当前会员余额：10.00".equals(balance.getText().toString()), "the member's balance");

        // too little balance: the screen offers a top-up instead of paying
        click(pay, R.id.tv_payArrears_submit);
        MaterialDialog topUp = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(topUp.isShowing());
        assertEquals("当前会员的结算后余额为-20.00，是否立即进行充值？", topUp.getContentView().getText().toString());
        topUp.dismiss();
        // Dismissing the offer leaves the screen open, the arrears unpaid (status 0) and the
        // balance at 10.
        assertFalse(pay.isFinishing());
        assertEquals(0, Json.integer(owed, "status"));
        assertEquals(10.0, Json.dbl(m, "balance"), 0.001);

        // a walk-in customer's arrears cannot be paid from a member balance
        Activity walkIn = open(signIn, arrears(0, 12));
        RecyclerView ways = view(walkIn, R.id.rv_view_pay_way_other);
        // getChildCount counts laid-out rows, so this waits until all four buttons exist before
        // tapping one by index.
        idleUntil(() -> ways.getChildCount() == 4, "the pay way buttons");
        ways.getChildAt(1).performClick(); // 会员余额
        idle();
        assertEquals("非会员不能选择", lastToast());
    }
}
