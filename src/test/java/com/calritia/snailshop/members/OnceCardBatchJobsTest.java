/*
 * Drives the once-card batch detail screen against an in-process backend, under StartRunner. The
 * test seeds a member, a once card and one batch row into the backend store, opens the member's
 * batch list, follows the row click into the detail activity, then freezes the batch and makes it
 * permanent through the detail's dialogs. Each step is checked on screen and again on the batch
 * JsonObject returned by insert, so the assertions expect the backend to update that same object.
 * setUp must run before the test, because it assigns the backend and starts the app against it.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.OcBatchDetailActivity;
import com.calritia.snailshop.view.activity.OnceCardChooseActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Once cards: a member's batch of a once card «次卡详情» is frozen and made permanent. */
@RunWith(StartRunner.class)
public class OnceCardBatchJobsTest {
    /**
     * Assigned in setUp before each test and read by the test body for seeding and checks.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend is obtained first so that startApp can be pointed at it.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the app after each test so that the next test starts it again.
        stopApp();
    }

    /**
     * Re-reads Robolectric's most recent dialog on every call, so after one dialog leads to
     * another the next call returns the new one. The cast throws if that dialog is not a
     * MaterialDialog.
     */
    private static MaterialDialog latest() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aBatchIsFrozenAndMadePermanent() {
        // The returned activity serves only as the context for the intents launched below.
        Activity signIn = signIn(backend, "13900157006", "secret1576", "次卡批次店");
        // The shop id is available as a string only after sign-in, so it is parsed here rather
        // than in setUp.
        int shopId = Integer.parseInt(CustomApp.shopId);
        JsonObject member = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "郭女士", "phone", "13912357061"));
        JsonObject card = backend.store().table("once_cards").insert("id", Json.obj("shop_id", shopId,
                "card_name", "洗澡10次卡", "is_del", 0, "products", List.of()));
        // 180L * 86400 is 15,552,000, computed in long, so later lies 180 days of 86400 units each
        // after now.
        long now = backend.now(), later = now + 180L * 86400;
        // balance 8 and amount 500 are what the list row ("x8") and the detail ("8张", "￥500.00")
        // are checked against below.
        JsonObject batch = backend.store().table("once_card_batches").insert("id", Json.obj("shop_id", shopId,
                "member_id", Json.integer(member, "member_id"), "card_id", Json.integer(card, "id"), "card_name", "洗澡10次卡",
                "balance", 8, "unit_price", 50, "created", now, "exp_time", later, "is_freeze", 0, "opening_time", now,
                "amount", 500, "recharge_number", 10, "pre_number", 8, "expire_time", later, "pay_way", 3,
                "opt_user_name", "店长", "sale_user_name", "小王", "commission_amount", 20));
        // The batch's id is assigned by the store on insert, so member_balance_id can only be
        // copied from it afterwards.
        batch.addProperty("member_balance_id", Json.integer(batch, "id"));

        // as the member's once cards open one card's batches
        Activity batches = launch(new Intent(signIn, OnceCardChooseActivity.class)
                .putExtra("member_id", Json.integer(member, "member_id"))
                .putExtra("card_name", "洗澡10次卡").putExtra("card_id", Json.integer(card, "id")));
        assertEquals("洗澡10次卡", ((TextView) view(batches, R.id.title_name)).getText().toString());
        View list = view(batches, R.id.rv_occ_cards);
        // The rows load asynchronously, so the click below waits until the batch's row text
        // appears.
        idleUntil(() -> listTexts(list).contains("洗澡10次卡 x8"), "the member's batches");
        listRow(list, "洗澡10次卡 x8").performClick();
        idle();
        // The click only records the started intent, so the test reads it and launches the detail
        // activity itself.
        Intent toDetail = nextIntent(batches);
        assertEquals(OcBatchDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        Activity detail = launch(toDetail);
        View items = view(detail, R.id.rv_oc_batch_detail_items);
        // "正常" is the unfrozen status, which shows the detail has loaded before freezing.
        idleUntil(() -> listTexts(items).contains("正常"), "the batch's detail");
        assertEquals("￥500.00", ((TextView) view(detail, R.id.tv_oc_batch_detail_price)).getText().toString());
        assertTrue(listTexts(items).contains("8张"));

        // «冻结», confirmed
        click(detail, R.id.tv_oc_batch_detail_modify_freeze);
        // Row 0 of the option list is chosen, and this replaces the list dialog with a
        // confirmation, which the next latest() call returns.
        tapRow(latest().getRecyclerView(), 0);
        assertEquals("确认冻结", latest().getActionButton(DialogAction.POSITIVE).getText().toString());
        latest().getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> listTexts(items).contains("冻结"), "the batch frozen");
        assertTrue(ShadowToast.showedToast("操作成功"));
        // Freezing changes only is_freeze: the expiry stays at the value seeded above.
        assertEquals(1, Json.integer(batch, "is_freeze"));
        assertEquals(later, Json.lng(batch, "expire_time"));

        // «永久卡»: no expiry any more, still frozen
        click(detail, R.id.tv_oc_batch_detail_modify_time);
        // Row 0 of the validity list is expected to be the permanent choice, and the wait below
        // confirms it by the "永久卡" text.
        tapRow(latest().getRecyclerView(), 0);
        idleUntil(() -> listTexts(items).contains("永久卡"), "the batch made permanent");
        // A permanent batch is stored with expire_time 0, and the earlier freeze must survive the
        // change.
        assertEquals(0, Json.lng(batch, "expire_time"));
        assertEquals(1, Json.integer(batch, "is_freeze"));

        // leaving tells the batches that something changed
        click(detail, R.id.title_left);
        // Going back finishes the detail with RESULT_OK, so that the batch list knows to reload.
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
