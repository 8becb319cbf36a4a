/*
 * Runs a foster order's deposit record screen through taking 50 more in cash and then returning
 * 30, checking the held deposit and the list after each step. For both actions the record screen
 * starts PayFosterCareDepositActivity for a result. startedForResult finds that request, the test
 * launches it itself, and enterAmount and the pay-way list fill it in. Once the screen finishes,
 * its result is passed back to the record screen with receiveResult so the list reloads. The held
 * deposit moves from 100 to 150 to 120 in the task row, and a return of 500 is refused while 150
 * is held.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.FosterDepositDetailsActivity;
import com.calritia.snailshop.view.activity.PayFosterCareDepositActivity;
import com.google.gson.JsonObject;
import com.snail.shop.mvvm.ui.activity.FosterCareDepositRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Foster care: a boarding order's deposit record «押金记录», taking more deposit «预收押金» and returning part «退还押金». */
@RunWith(StartRunner.class)
public class FosterDepositPayJobTest {
    /**
     * Replaced in setUp for every test.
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

    /** The newest screen the activity started for a result, of that class. */
    private static ShadowActivity.IntentForResult startedForResult(Activity a, Class<?> cls) {
        // A one-element array, so the lambda can hand back what it found.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        idleFramesUntil(() -> {
            ShadowActivity.IntentForResult r;
            // Drains the queue of activities started for a result, dropping entries for other
            // classes, and stops at the first entry of cls. Until one matches, the check repeats
            // on later frames.
            while ((r = shadowOf(a).getNextStartedActivityForResult()) != null) {
                // Intents without a component are skipped, so getClassName is never called on
                // null.
                if (r.intent.getComponent() != null && cls.getName().equals(r.intent.getComponent().getClassName())) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        }, cls.getSimpleName() + " started for a result");
        return found[0];
    }

    /** Taps the amount and answers the «押金» dialog with the value. */
    private static void enterAmount(Activity a, String value) {
        click(a, R.id.tv_pay_fc_deposit_money);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Checks the title so the value goes into the «押金» dialog and not another one.
        assertEquals("押金", d.getTitleView().getText().toString());
        d.getInputEditText().setText(value);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @Test
    public void moreDepositIsTakenInCashThenPartIsReturned() {
        Activity signIn = StartSupport.signIn(backend, "13740010501", "secret10501", "押金店");
        // 100 is held, paid with pay_way 3, and the start and end times are fixed.
        JsonObject task = backend.store().table("foster_tasks").insert("task_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "memberId", -1, "customerName", "周女士", "customerPetName", "豆豆",
                "status", 1, "deposit", 100, "deposit_status", 1, "pay_way", 3, "actionTime", 1765846800L,
                "endTime", 1766106000L));
        int taskId = Json.integer(task, "task_id");

        ARouter.getInstance().build("/SaaS/FosterCareDepositRecordActivity").withInt("ID", taskId).navigation();
        Intent toRecord = nextIntent(signIn);
        assertEquals(FosterCareDepositRecordActivity.class.getName(), toRecord.getComponent().getClassName());
        Activity record = launch(toRecord);
        assertEquals("押金记录", ((TextView) view(record, R.id.title_name)).getText().toString());
        RecyclerView rv = view(record, R.id.rvSimple);

        // take 50 more in cash, with a note
        click(record, R.id.btn_fcd_record_pay);
        ShadowActivity.IntentForResult toPay = startedForResult(record, PayFosterCareDepositActivity.class);
        assertEquals(PayFosterCareDepositActivity.class.getName(), toPay.intent.getComponent().getClassName());
        Activity pay = launch(toPay.intent);
        assertEquals("预收押金", ((TextView) view(pay, R.id.title_name)).getText().toString());
        // The pay screen shows the 100 already held before any amount is entered.
        idleFramesUntil(() -> "100".equals(((TextView) view(pay, R.id.tv_pay_fc_deposit_total)).getText().toString()),
                "the deposit held so far");
        enterAmount(pay, "50");
        assertEquals("50", ((TextView) view(pay, R.id.tv_pay_fc_deposit_money)).getText().toString());
        click(pay, R.id.tv_pay_fc_deposit_submit);
        // Submitting without a pay way is stopped on the screen with a toast.
        assertTrue(ShadowToast.showedToast("请选择支付方式"));
        // The pay ways load after the screen opens, so the test waits for «现金».
        idleFramesUntil(() -> findText(pay.getWindow().getDecorView(), "现金") != null, "the pay ways");
        clickText(pay, "现金");
        ((EditText) view(pay, R.id.ed_pay_fc_deposit_mark)).setText("多住两天");
        click(pay, R.id.tv_pay_fc_deposit_submit);
        idleFramesUntil(pay::isFinishing, "the deposit to be taken");
        // 100 held plus 50 taken gives 150.
        assertEquals(150, Json.dbl(task, "deposit"), 0.001);
        shadowOf(record).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        idleFramesUntil(() -> listTexts(rv).contains("¥50"), "the new record");
        assertTrue(listTexts(rv).contains("预收押金"));

        // the record's details
        tapRow(rv, 0);
        Intent[] toDetails = new Intent[1];
        idleFramesUntil(() -> {
            Intent i;
            // Drains the activities the record screen started until the details screen appears.
            while ((i = nextStarted(record)) != null) {
                if (FosterDepositDetailsActivity.class.getName().equals(i.getComponent().getClassName())) {
                    toDetails[0] = i;
                    return true;
                }
            }
            return false;
        }, "the record's details");
        Activity details = launch(toDetails[0]);
        assertEquals(FosterDepositDetailsActivity.class.getName(), details.getClass().getName());
        idleFramesUntil(() -> listTexts(view(details, R.id.rv_fc_deposit)).contains("多住两天"), "the record's details");
        List<String> shown = listTexts(view(details, R.id.rv_fc_deposit));
        // The details show a cash payment, the pet and a deposit not yet deducted.
        assertTrue(shown.toString(), shown.contains("现金支付") && shown.contains("豆豆") && shown.contains("未抵扣"));
        assertEquals("预收押金详情", ((TextView) view(details, R.id.title_name)).getText().toString());

        // return 30 of it; more than is held is refused
        click(record, R.id.btn_fcd_record_refund);
        ShadowActivity.IntentForResult toRefund = startedForResult(record, PayFosterCareDepositActivity.class);
        Activity refund = launch(toRefund.intent);
        assertEquals("退还押金", ((TextView) view(refund, R.id.title_name)).getText().toString());
        // 500 is more than the 150 held, so the return should be refused.
        enterAmount(refund, "500");
        idleFramesUntil(() -> findText(refund.getWindow().getDecorView(), "现金") != null, "the refund ways");
        clickText(refund, "现金");
        click(refund, R.id.tv_pay_fc_deposit_submit);
        idleFramesUntil(() -> ShadowToast.showedToast("退还金额不能大于押金"), "the refusal");
        // The refusal sent nothing that changed the stored deposit.
        assertEquals(150, Json.dbl(task, "deposit"), 0.001);
        // «现金» is still selected, so only the amount is entered again.
        enterAmount(refund, "30");
        click(refund, R.id.tv_pay_fc_deposit_submit);
        idleFramesUntil(refund::isFinishing, "the deposit to be returned");
        // 150 held minus 30 returned gives 120.
        assertEquals(120, Json.dbl(task, "deposit"), 0.001);
        shadowOf(record).receiveResult(toRefund.intent, shadowOf(refund).getResultCode(), shadowOf(refund).getResultIntent());
        idleFramesUntil(() -> listTexts(rv).contains("退还押金"), "the return in the record");
        assertTrue(listTexts(rv).contains("¥30"));
    }
}
