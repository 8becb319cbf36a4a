/*
 * Tests the member detail page, VipDetailMsgActivity, which ActivityJump opens for a member seeded
 * straight into the backend's members table. Deleting is allowed only when the member has nothing
 * left; a member with balance or once cards gets a refusal tip instead. Editing hands a MemberBean
 * parcel to the editor, and a pet deleted there disappears from the stored member. Two tests check
 * spending analysis built from seeded cash_orders rows. The second marks the shop as bought and
 * pins the backend clock, which tearDown puts back to device time.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.VipDetailMsgActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/** Member detail «会员详情»: deleting a member from its more menu, and opening its editor. */
@RunWith(StartRunner.class)
public class MemberDetailJobsTest {
    /**
     * Set in every setUp; the tests seed members, categories and orders through its store.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Puts the backend clock back to device time, in seconds, after
        // theFullAnalysisOpensForAPaidShop pins it to a past time.
        backend.setClock(() -> System.currentTimeMillis() / 1000);
        stopApp();
    }

    /**
     * Parses CustomApp.shopId; every test calls it after signIn has set the current shop.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /** As a member card notice opens it (ActivityJump page "member_card_notice", the member). */
    private Activity openDetail(Activity from, JsonObject m) {
        // Opens the page the way a member card notice does: page key "member_card_notice" with the
        // member's id.
        ActivityJump.pushJump(from, "member_card_notice", Json.integer(m, "member_id"), null, false, false);
        Intent i = nextIntent(from);
        assertEquals(VipDetailMsgActivity.class.getName(), i.getComponent().getClassName());
        Activity detail = launch(i);
        TextView name = view(detail, R.id.tv_vip_detail_name);
        // Waits until the page shows the seeded member's name, since the member loads
        // asynchronously.
        idleUntil(() -> Json.str(m, "name").equals(name.getText().toString()), "the member");
        return detail;
    }

    /** «更多»: the menu of delete and edit, and the row at the position picked. */
    private static void more(Activity detail, int position) {
        click(detail, R.id.ll_vip_detail_more);
        // Taps the picked row of the dialog's list; callers use 0 for delete and 1 for edit.
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), position);
    }

    @Test
    public void aMemberWithNothingLeftIsDeleted() {
        Activity signIn = signIn(backend, "13900140008", "secret1408", "会员详情店");
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "秦女士",
                "phone", "13912340003", "sex", 2, "balance", 0, "once_card_num", 0));

        Activity detail = openDetail(signIn, m);
        // The balance shows two decimals, with the gift balance in parentheses; both are 0 here.
        assertEquals("0.00(含赠送0.00)", ((TextView) view(detail, R.id.tv_vip_detail_balance)).getText().toString());
        more(detail, 0); // 删除
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The confirmation names the member before asking.
        assertEquals("会员:秦女士\n\n是否确认删除此会员？", sure.getContentView().getText().toString());
        assertEquals("确认删除", sure.getActionButton(DialogAction.POSITIVE).getText().toString());
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(detail::isFinishing, "the detail to close");
        assertTrue(ShadowToast.showedToast("删除会员成功！"));
        // Confirming removes the member row from the store and closes the page.
        assertNull(backend.store().table("members").get(Json.integer(m, "member_id")));
    }

    @Test
    public void aMemberWithBalanceIsKeptAndTheEditorOpensWithTheMember() {
        Activity signIn = signIn(backend, "13900140009", "secret1409", "会员详情店二");
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "尤先生",
                "phone", "13912340004", "sex", 1, "balance", 88.5, "give_balance", 8.5, "once_card_num", 2));

        Activity detail = openDetail(signIn, m);
        more(detail, 0); // 删除
        MaterialDialog tip = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A balance of 88.5 shows as 88.50, and the once-card count of 2 is shown. Either one
        // being left refuses the delete.
        assertEquals("此会员余额:88.50   次卡剩余：2张\n\n暂不可删除", tip.getContentView().getText().toString());
        // The tip's positive button only closes it; the page stays open and the member stays
        // stored.
        tip.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertFalse(detail.isFinishing());
        assertNotNull(backend.store().table("members").get(Json.integer(m, "member_id")));

        more(detail, 1); // 编辑
        Intent edit = nextIntent(detail);
        // The editor is named by its class name string, and the "member" parcel carries the
        // member's id and phone.
        assertEquals("com.calritia.snailshop.activity.MemberAddActivity", edit.getComponent().getClassName());
        MemberBean handed = edit.getParcelableExtra("member");
        assertEquals(Json.integer(m, "member_id"), handed.getMember_id());
        assertEquals("13912340004", handed.getPhone());
    }

    @Test
    public void aSavedPetIsDeletedFromTheMembersEditor() {
        Activity signIn = signIn(backend, "13900140011", "secret1411", "会员详情店三");
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "许女士",
                "phone", "13912340006", "sex", 2, "balance", 0, "pets", java.util.List.of(
                        Json.obj("member_pet_id", 71, "name", "球球"), Json.obj("member_pet_id", 72, "name", "豆豆"))));

        Activity detail = openDetail(signIn, m);
        more(detail, 1); // 编辑
        Activity edit = launch(nextIntent(detail));
        androidx.recyclerview.widget.RecyclerView pets = view(edit, R.id.rv_member_add_pets);
        idleUntil(() -> rowTexts(pets).contains("豆豆"), "the member's pets");
        // Row 1 is the second pet, 豆豆.
        row(pets, 1).findViewById(R.id.tv_item_map_del).performClick();
        idle();
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确定删除宠物\"豆豆\"", sure.getContentView().getText().toString());
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> !rowTexts(pets).contains("豆豆"), "the pet gone from the form");
        assertTrue(rowTexts(pets).contains("球球"));
        // Reads the pets array on m, the object that insert returned. It must show the backend's
        // delete, leaving only 球球.
        assertEquals(1, m.getAsJsonArray("pets").size());
        assertEquals("球球", Json.str(m.getAsJsonArray("pets").get(0).getAsJsonObject(), "name"));
    }

    @Test
    public void theAnalysisAddsUpTheMembersOrdersByCategory() {
        Activity signIn = signIn(backend, "13900140010", "secret1410", "会员分析店");
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "韩女士",
                "phone", "13912340005", "sex", 2, "balance", 0));
        // A second member's order below must not count toward the first member's analysis.
        JsonObject other = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "杨先生"));
        backend.store().table("cash_categories").insert("id", Json.obj("shop_id", shopId(), "category_id", 11, "name", "洗护"));
        backend.store().table("cash_categories").insert("id", Json.obj("shop_id", shopId(), "category_id", 12, "name", "食品"));
        long now = System.currentTimeMillis() / 1000;
        // The member's orders total 100 + (50 + 50) = 200 over 2 orders. Category 11 holds 150
        // (75%) in 2 orders, and category 12 holds 50 (25%) in 1 order.
        order(m, now - 86400, line("洗澡", 11, 100));
        order(m, now, line("香波", 11, 50), line("狗粮", 12, 50));
        // The other member's 300 is excluded, which keeps the amount at 200.
        order(other, now, line("猫粮", 12, 300));

        Activity detail = openDetail(signIn, m);
        TextView amount = view(detail, R.id.tv_vip_detail_analysis_amount);
        idleUntil(() -> "200".equals(amount.getText().toString()), "the member's spending");
        assertEquals("共2笔", ((TextView) view(detail, R.id.tv_vip_detail_analysis_count)).getText().toString());
        java.util.List<String> rows = rowTexts(view(detail, R.id.rv_vip_detail_analysis));
        assertTrue(rows.toString(), rows.contains("洗护（75%/2笔）"));
        assertTrue(rows.toString(), rows.contains("¥150"));
        assertTrue(rows.toString(), rows.contains("食品（25%/1笔）"));
        assertTrue(rows.toString(), rows.contains("¥50"));
        // Each category row adds two texts, a label and an amount, so the 4 texts mean 2
        // categories.
        assertEquals(2, rows.size() / 2);
    }

    @Test
    public void theFullAnalysisOpensForAPaidShop() {
        Activity signIn = signIn(backend, "13900140015", "secret1415", "会员分析店二");
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "柏女士",
                "phone", "13912340007", "sex", 2, "balance", 30, "integral", 12));
        // One once-card row for the member; the analysis shows the count 1.
        backend.store().table("member_once_cards").insert("id", Json.obj("shop_id", shopId(), "member_id",
                Json.integer(m, "member_id"), "card_id", 1, "card_name", "洗澡卡", "balance", 3));
        backend.store().table("cash_categories").insert("id", Json.obj("shop_id", shopId(), "category_id", 21, "name", "洗护"));
        // the backend's clock more than a year behind the device's: its months follow its own clock
        long now = System.currentTimeMillis() / 1000 - 400L * 24 * 3600;
        // The member's orders are 60 and 40 + 60 = 100, totalling 160. The largest is 100 and the
        // average over 2 orders is 80.
        order(m, now - 86400, line("洗澡", 21, 60));
        order(m, now, line("香波", 21, 40), line("洗澡", 21, 60));
        JsonObject rival = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "林先生"));
        // The rival's 200 this month beats the member's spending, which gives her rank 2.
        order(rival, now, line("洗澡", 21, 200));
        // Marks the shop as bought, which only becomes known to the app after the home screen
        // loads.
        backend.shops().markBought(shopId(), Shops.PLUS);
        // the home screen learns the shop's version
        launch(new Intent(signIn, com.calritia.snailshop.view.activity.AppHomeActivity.class));
        idleUntil(() -> CustomApp.isPlusVersion, "the paid version known");
        // The clock is pinned only after the home screen has learned the version, so the analysis
        // sees the backend's past "now".
        backend.setClock(() -> now);

        Activity detail = openDetail(signIn, m);
        click(detail, R.id.tv_vip_detail_analysis);
        Intent toAnalysis = nextIntent(detail);
        assertEquals("com.calritia.snailshop.view.activity.MemberAnalysisActivity", toAnalysis.getComponent().getClassName());
        Activity analysis = launch(toAnalysis);
        TextView spent = view(analysis, R.id.tv_ma_consumption);
        idleUntil(() -> "160".equals(spent.getText().toString()), "the member's spending");
        assertEquals("柏女士", ((TextView) view(analysis, R.id.tv_ma_name)).getText().toString());
        assertEquals("30", ((TextView) view(analysis, R.id.tv_ma_balance)).getText().toString());
        assertEquals("12", ((TextView) view(analysis, R.id.tv_ma_point)).getText().toString());
        assertEquals("1", ((TextView) view(analysis, R.id.tv_ma_once_card)).getText().toString());
        assertEquals("100元", ((TextView) view(analysis, R.id.tv_ma_max_consumption)).getText().toString());
        assertEquals("80元", ((TextView) view(analysis, R.id.tv_ma_average_consumption)).getText().toString());
        // The last consumption date is the latest order's time, formatted yyyy/MM/dd.
        assertEquals(new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date(now * 1000)),
                ((TextView) view(analysis, R.id.tv_ma_last_consumption)).getText().toString());
        // the six months' average (160 / 6)
        assertEquals("26.67元", ((TextView) view(analysis, R.id.tv_ma_average_consumption_month)).getText().toString());
        // this month she spent less than one other member
        assertTrue(((TextView) view(analysis, R.id.tv_ma_consumer_ranking)).getText().toString().endsWith("月：第2名"));
    }

    /**
     * Builds an order line for one unit, so single_price and actual_price_sum are both the given
     * price.
     */
    private static JsonObject line(String name, int categoryId, double price) {
        return Json.obj("name", name, "category_id", categoryId, "num", 1, "single_price", price, "actual_price_sum", price);
    }

    /**
     * Seeds one cash order for the member. total_price is the sum of the lines' actual_price_sum,
     * e.g. 40 + 60 = 100, and the lines are stored as the order's products.
     */
    private void order(JsonObject member, long time, JsonObject... lines) {
        double total = 0;
        for (JsonObject l : lines) total += Json.dbl(l, "actual_price_sum");
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId(), "member_id",
                Json.integer(member, "member_id"), "total_price", total, "order_time", time, "products", java.util.List.of(lines)));
    }
}
