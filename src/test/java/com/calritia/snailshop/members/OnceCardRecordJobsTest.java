/*
 * Exercises the once-card record screens, using records seeded straight into the backend's
 * once_card_logs table through the log helper. The first test opens the shop-wide records from the
 * once-card home, checks their order and the three sums in the header, then narrows them through
 * the title's filter popup. The second test opens one batch's records from its detail, and only
 * logs tagged with that batch's member_balance_id are expected there. The third test edits a
 * top-up's commission from its record detail. Every helper reads the shop id from CustomApp, so
 * each one works only after signIn.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.OnceCardHomeActivity;
import com.calritia.snailshop.view.activity.OnceCardRecordReActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Once cards: the shop's once-card records «次卡记录», their sums, and the records of one kind. */
@RunWith(StartRunner.class)
public class OnceCardRecordJobsTest {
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
     * Parsed from the string that sign-in stores, so it throws if called before signing in.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Inserts one log row for the signed-in shop with pay_way fixed at 3. A negative number or
     * amount shows up in the rows as a deduction, for example -2 and -60 become "扣除2次/退¥-60.00".
     */
    private void log(JsonObject member, JsonObject card, int userId, int action, int number, double amount, long created) {
        backend.store().table("once_card_logs").insert("id", Json.obj("shop_id", shopId(),
                "member_id", Json.integer(member, "member_id"), "member_name", Json.str(member, "name"),
                "card_id", Json.integer(card, "id"), "action", action, "number", number, "amount", amount,
                "pay_way", 3, "opt_user_id", userId, "created", created));
    }

    /** The single-choice list of the filter's page that offers the choice. */
    private static RecyclerView choices(View root, String choice) {
        // Depth-first search that returns the first list with the filter id whose row texts
        // contain the choice. Several pages can share that id, so the text test is what tells them
        // apart.
        if (root instanceof RecyclerView && root.getId() == R.id.rv_view_tab_filter && listTexts(root).contains(choice)) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView r = choices(((ViewGroup) root).getChildAt(i), choice);
                if (r != null) return r;
            }
        }
        // Null when no list offers the choice, and the tapRow call that follows would then fail.
        return null;
    }

    @Test
    public void theShopsRecordsAreSummedAndNarrowedToSpendings() {
        Activity signIn = signIn(backend, "15200800001", "secret0001", "次卡记录店");
        JsonObject me = backend.accounts().byPhone("15200800001");
        // truename is set on the account so that the rows show "操作人员：王店长".
        me.addProperty("truename", "王店长");
        int userId = Json.integer(me, "user_id");
        JsonObject member = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(),
                "name", "钱女士", "phone", "13912358001"));
        JsonObject bath = backend.store().table("once_cards").insert("id", Json.obj("shop_id", shopId(),
                "card_name", "洗澡10次卡", "is_del", 0, "products", List.of()));
        long now = backend.now();
        // The three logs are 3600, 1800 and 600 time units old, and the list must show them newest
        // first, as the index checks below require.
        log(member, bath, userId, 7, 10, 299, now - 3600);
        log(member, bath, userId, 8, -1, 0, now - 1800);
        log(member, bath, userId, 7, -2, -60, now - 600);

        // the once cards, as their push opens them, then their records (the title's right icon)
        ActivityJump.pushJump(signIn, "once_card_list_notice", 0, null, false, false);
        Activity home = launch(nextIntent(signIn));
        assertEquals(OnceCardHomeActivity.class, home.getClass());
        click(home, R.id.title_right_img);
        Activity records = follow(home);
        assertEquals(OnceCardRecordReActivity.class, records.getClass());
        View list = view(records, R.id.rv_oc_record_list);
        idleUntil(() -> listTexts(list).contains("扣除2次/退¥-60.00"), "the records");
        List<String> rows = listTexts(list);
        // indexOf is -1 for a missing row, so the row texts themselves are checked first by the
        // wait above.
        assertTrue(rows.toString(), rows.indexOf("扣除2次/退¥-60.00") < rows.indexOf("-1次")
                && rows.indexOf("-1次") < rows.indexOf("+10次/¥299.00"));
        assertTrue(rows.toString(), rows.contains("操作人员：王店长") && rows.contains("洗澡10次卡"));
        // The two action-7 rows are summed: amount 299 + (-60) = 239.00 and count 10 + (-2) = 8,
        // while the single action-8 row gives the consumption count of 1.
        assertEquals("239.00", text(records, R.id.tv_oc_record_recharge_amount));
        assertEquals("8", text(records, R.id.tv_oc_record_recharge_times));
        assertEquals("1", text(records, R.id.tv_oc_record_consumption_times));

        // the filter: «操作类型» «消费»
        idleUntil(() -> backend.calls().contains("GET v2/Shop/getStaff"), "the filter's choices");
        click(records, R.id.title_right_img);
        // The popup is not part of the activity's view tree, so it is fetched from the
        // application's shadow.
        PopupWindow popup = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TabLayout tabs = popup.getContentView().findViewById(R.id.tl_popup_filter_tabs);
        // Tab 1 is taken as the operation-type page named in the comment above, and idle() lets
        // its list lay out before it is searched.
        tabs.getTabAt(1).select();
        idle();
        RecyclerView kinds = choices(popup.getContentView(), "消费");
        // The row is tapped by its position among the list's texts, and choosing a row is expected
        // to close the popup.
        tapRow(kinds, listTexts(kinds).indexOf("消费"));
        assertFalse(popup.isShowing());
        // The list reloads asynchronously, so the wait holds until only the action-8 row is left.
        idleUntil(() -> listTexts(list).contains("-1次") && !listTexts(list).contains("+10次/¥299.00")
                && !listTexts(list).contains("扣除2次/退¥-60.00"), "the spendings alone");
        assertEquals("消费", text(records, R.id.title_subtitle));
        assertEquals("消费次数", text(records, R.id.tv_oc_record_opt_name));
        // The remaining row has amount 0, so the amount sum drops to 0.00 while the consumption
        // count stays 1.
        assertEquals("0.00", text(records, R.id.tv_oc_record_recharge_amount));
        assertEquals("1", text(records, R.id.tv_oc_record_consumption_times));
    }

    @Test
    public void aBatchsRecordsAreShownFromItsDetail() {
        Activity signIn = signIn(backend, "15200800002", "secret0002", "次卡批次记录店");
        int userId = Json.integer(backend.accounts().byPhone("15200800002"), "user_id");
        JsonObject member = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(),
                "name", "孙先生", "phone", "13912358002"));
        JsonObject bath = backend.store().table("once_cards").insert("id", Json.obj("shop_id", shopId(),
                "card_name", "洗澡10次卡", "is_del", 0, "products", List.of()));
        long now = backend.now(), later = now + 180L * 86400;
        // balance 9 and amount 300 match the "x9" row and the "￥300.00" price awaited below.
        JsonObject batch = backend.store().table("once_card_batches").insert("id", Json.obj("shop_id", shopId(),
                "member_id", Json.integer(member, "member_id"), "card_id", Json.integer(bath, "id"), "card_name", "洗澡10次卡",
                "balance", 9, "unit_price", 30, "created", now, "exp_time", later, "is_freeze", 0, "opening_time", now,
                "amount", 300, "recharge_number", 10, "pre_number", 10, "expire_time", later, "pay_way", 3,
                "opt_user_name", "店长", "sale_user_name", "小王", "commission_amount", 0));
        // The batch id comes from the insert, so it can only be copied into member_balance_id
        // afterwards.
        batch.addProperty("member_balance_id", Json.integer(batch, "id"));
        log(member, bath, userId, 7, 10, 300, now - 7200);
        log(member, bath, userId, 8, -1, 0, now - 3600);
        // a top-up of another batch of the same card
        log(member, bath, userId, 7, 5, 150, now - 600);
        // The indexes below assume that find returns the logs in the order they were inserted.
        List<JsonObject> logs = backend.store().table("once_card_logs").find(l -> Json.integer(l, "member_id") == Json.integer(member, "member_id"));
        logs.get(0).addProperty("member_balance_id", Json.integer(batch, "id"));
        logs.get(1).addProperty("member_balance_id", Json.integer(batch, "id"));
        // Adding 100 gives the third log an id other than this batch's, so it counts as another
        // batch and must stay out of the records.
        logs.get(2).addProperty("member_balance_id", Json.integer(batch, "id") + 100);

        // the member's batches of the card, the batch's detail, then its records (the title's right)
        Activity batches = launch(new android.content.Intent(signIn, com.calritia.snailshop.view.activity.OnceCardChooseActivity.class)
                .putExtra("member_id", Json.integer(member, "member_id"))
                .putExtra("card_name", "洗澡10次卡").putExtra("card_id", Json.integer(bath, "id")));
        View list = view(batches, R.id.rv_occ_cards);
        idleUntil(() -> listTexts(list).contains("洗澡10次卡 x9"), "the member's batches");
        listRow(list, "洗澡10次卡 x9").performClick();
        idle();
        Activity detail = launch(nextIntent(batches));
        // The price text doubles as the sign that the detail has loaded before its title is
        // clicked.
        idleUntil(() -> "￥300.00".equals(text(detail, R.id.tv_oc_batch_detail_price)), "the batch's detail");
        click(detail, R.id.title_right);
        Activity records = follow(detail);
        assertEquals(com.calritia.snailshop.view.activity.OnceCardRecordActivity.class, records.getClass());
        View rows = view(records, R.id.rv_oc_record_list);
        idleUntil(() -> listTexts(rows).contains("+10次/¥300.00") && listTexts(rows).contains("-1次"), "the batch's records");
        // The other batch's top-up of 5 for 150 is absent, so the sums below come to 300.00, 10
        // and 1 from this batch's two logs only.
        assertFalse(listTexts(rows).toString(), listTexts(rows).contains("+5次/¥150.00"));
        assertEquals("300.00", text(records, R.id.tv_oc_record_recharge_amount));
        assertEquals("10", text(records, R.id.tv_oc_record_recharge_times));
        assertEquals("1", text(records, R.id.tv_oc_record_consumption_times));
    }

    @Test
    public void aTopUpsCommissionIsCorrectedFromItsDetail() {
        Activity signIn = signIn(backend, "15200800003", "secret0003", "次卡提成店");
        int userId = Json.integer(backend.accounts().byPhone("15200800003"), "user_id");
        JsonObject member = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(),
                "name", "周女士", "phone", "13912358003"));
        JsonObject bath = backend.store().table("once_cards").insert("id", Json.obj("shop_id", shopId(),
                "card_name", "洗澡10次卡", "is_del", 0, "products", List.of()));
        // a balance top-up first, so that the once-card log's id is no balance log's
        backend.store().table("balance_logs").insert("id", Json.obj("shop_id", shopId(), "member_id",
                Json.integer(member, "member_id"), "action", 1, "number", 100, "created", backend.now()));
        log(member, bath, userId, 7, 10, 299, backend.now() - 600);
        // This shop has exactly one once-card log at this point, the top-up just inserted.
        JsonObject topUp = backend.store().table("once_card_logs").first(l -> Json.integer(l, "shop_id") == shopId());
        // With percentage 10, the commission shown is 10% of 299, which is ¥29.90 as awaited
        // below.
        topUp.addProperty("percentage", 10);

        // the records, as the once cards' title opens them, then the top-up's detail
        ActivityJump.pushJump(signIn, "once_card_list_notice", 0, null, false, false);
        Activity home = launch(nextIntent(signIn));
        click(home, R.id.title_right_img);
        Activity records = follow(home);
        View list = view(records, R.id.rv_oc_record_list);
        idleUntil(() -> listTexts(list).contains("+10次/¥299.00"), "the records");
        listRow(list, "+10次/¥299.00").performClick();
        idle();
        Activity detail = follow(records);
        assertEquals(com.calritia.snailshop.view.activity.OcRecordDetailActivity.class, detail.getClass());
        idleUntil(() -> "¥29.90".equals(text(detail, R.id.tv_ocrd_commission)), "the commission");

        // «修改提成金额»
        click(detail, R.id.ll_ocrd_commission);
        com.afollestad.materialdialogs.MaterialDialog d =
                (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // 15.5 is entered in the dialog's input, and it must appear as "¥15.50" and be stored as
        // commission_amount 15.5.
        d.getInputEditText().setText("15.5");
        d.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        idleUntil(() -> "¥15.50".equals(text(detail, R.id.tv_ocrd_commission)), "the corrected commission");
        assertEquals("修改成功", lastToast());
        // The stored amount is a double, so it is compared within 0.001.
        assertEquals(15.5, Json.dbl(topUp, "commission_amount"), 0.001);
    }
}
