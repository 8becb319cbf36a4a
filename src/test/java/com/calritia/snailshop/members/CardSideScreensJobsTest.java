/*
 * Drives four card screens end to end under StartRunner. Each test gets a fresh backend in setUp
 * and starts the app against it. It then signs in a new shop, seeds that shop's rows straight into
 * the backend store, and launches or navigates to a screen. Checks fall on two sides: text the
 * screen shows once idleUntil has waited out its loading, and either what the screen writes back
 * (read through setting) or which screen it starts next (read through nextIntent). The member and
 * batch helpers stamp each row with the signed-in shop's id, so tests call them only after signIn.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.MemberOneceCardActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.OnceCardDetailActivity;
import com.calritia.snailshop.view.activity.RechargeOnceCardActivity;
import com.calritia.snailshop.view.activity.VipCardLvNearActivity;
import com.calritia.snailshop.view.activity.VipCardRemindActivity;
import com.calritia.snailshop.view.activity.VipDetailMsgActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Json;

/**
 * Cards: a member's once card «次卡详情页面» and the card expiry reminder «会员卡过期提醒»
 * (nothing starts them: launched as themselves), the members holding once cards «次卡会员列表»
 * (started only from the old report screens nothing starts: launched as itself), and the members
 * about to grow into a card «临近升级会员» from «会员等级成长».
 */
@RunWith(StartRunner.class)
public class CardSideScreensJobsTest {
    /**
     * Created anew for each test in setUp; its store holds every row the screens read and the
     * tests check against.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend exists before startApp so the app starts against it.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the app after every test, so no screen or request carries into the next one.
        stopApp();
    }

    private int shopId() {
        // The app holds the shop id as a string; Integer.parseInt throws NumberFormatException on
        // null or a non-number, so this works only once a shop is signed in.
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Inserts a member of the signed-in shop and returns the stored row, whose member_id key the
     * store fills; spending and shop_level_id are the values the near-upgrade test varies.
     */
    private JsonObject member(String name, String phone, double spending, int levelId) {
        return backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", name,
                "phone", phone, "spending", spending, "shop_level_id", levelId));
    }

    /**
     * Inserts one unfrozen batch of a once card for a member; balance is the times left, and the
     * card's name is copied in from the card row.
     */
    private JsonObject batch(JsonObject member, JsonObject card, int balance) {
        return backend.store().table("once_card_batches").insert("id", Json.obj("shop_id", shopId(),
                "member_id", Json.integer(member, "member_id"), "card_id", Json.integer(card, "id"),
                "card_name", Json.str(card, "card_name"), "balance", balance, "is_freeze", 0));
    }

    @Test
    public void aMembersOnceCardShowsTheTimesLeftAndOpensItsTopUp() {
        Activity signIn = signIn(backend, "16800000003", "secret16803", "次卡详情店");
        JsonObject card = backend.store().table("once_cards").insert("id", Json.obj("shop_id", shopId(),
                "card_name", "详情洗护卡", "is_del", 0));
        JsonObject ann = member("详情安", "16800000903", 0, 0);
        // Two batches of the same card for the same member: the detail must add them, 5 + 3 = 8,
        // giving the x8 in the title.
        batch(ann, card, 5);
        batch(ann, card, 3);
        // A batch of the same card for another member, with 9 left; summing by card alone would
        // give x17, so the expected x8 shows the screen also filters by member.
        batch(member("详情别人", "16800000904", 0, 0), card, 9);

        // The detail screen takes the member and card ids as int extras under these keys.
        Intent i = new Intent(signIn, OnceCardDetailActivity.class)
                .putExtra("member_id", Json.integer(ann, "member_id")).putExtra("card_id", Json.integer(card, "id"));
        Activity detail = launch(i);
        TextView name = view(detail, R.id.tv_oc_detail_name);
        idleUntil(() -> "详情洗护卡 x8次".equals(name.getText().toString()), "the member's batches of the card");

        // The open button starts the top-up screen with the same member and card ids, checked
        // below.
        click(detail, R.id.tv_oc_detail_open);
        Intent toTopUp = nextIntent(detail);
        assertEquals(RechargeOnceCardActivity.class.getName(), toTopUp.getComponent().getClassName());
        assertEquals(Json.integer(ann, "member_id"), toTopUp.getIntExtra("member_id", 0));
        assertEquals(Json.integer(card, "id"), toTopUp.getIntExtra("card_id", 0));
    }

    /**
     * Returns the val of the signed-in shop's first message setting with this key, or null when
     * the shop has none, so tests can see both saved values and keys never written.
     */
    private String setting(String key) {
        JsonObject row = backend.store().table("message_settings")
                .first(r -> Json.integer(r, "shop_id") == shopId() && key.equals(Json.str(r, "key")));
        return row == null ? null : Json.str(row, "val");
    }

    @Test
    public void theCardExpiryReminderIsSwitchedOffAndItsDaysSet() {
        Activity signIn = signIn(backend, "16800000004", "secret16804", "过期提醒店");
        // The reminder is stored as on (1), with 3 days ahead.
        backend.store().table("message_settings").insert("id", Json.obj("shop_id", shopId(), "key", "member_card_notice", "val", "1"));
        backend.store().table("message_settings").insert("id", Json.obj("shop_id", shopId(), "key", "member_card_notice_day", "val", "3"));

        Activity remind = launch(new Intent(signIn, VipCardRemindActivity.class));
        assertEquals("会员卡过期提醒", ((TextView) view(remind, R.id.title_name)).getText().toString());
        TextView days = view(remind, R.id.tv_msg_before_day);
        // The settings load after launch, so this waits until the days field shows the seeded 3.
        idleUntil(() -> "3".equals(days.getText().toString()), "the stored settings");

        // shown on, so a tap switches it off
        click(remind, R.id.tb_msg_send);
        // The toggle saves through a request, so the backend row is polled until the stored 1 has
        // become 0.
        idleUntil(() -> "0".equals(setting("member_card_notice")), "the reminder switched off");
        assertEquals("修改成功", lastToast());

        // Tapping the days field opens a MaterialDialog with a text input; setting its text and
        // pressing the positive button submits it, after which both the stored row and the field
        // show 10.
        click(remind, R.id.tv_msg_before_day);
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("提前发送天数", input.getTitleView().getText().toString());
        input.getInputEditText().setText("10");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> "10".equals(setting("member_card_notice_day")), "the days saved");
        assertEquals("10", days.getText().toString());
    }

    @Test
    public void theMembersAboutToGrowIntoACardAreListedByTab() {
        Activity signIn = signIn(backend, "16800000005", "secret16805", "临近升级店");
        // One level of the shop with an upgrade_condition of 3000 and near_upgrade_number 2; the
        // four members below are placed around it.
        JsonObject gold = backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", shopId(),
                "name", "临近金卡", "upgrade_type", 2, "upgrade_is_open", 1, "upgrade_condition", 3000,
                "near_upgrade_number", 2, "is_del", 0));
        int goldId = Json.integer(gold, "level_id");
        // Against the 3000 condition, 3200 is expected under the tomorrow tab and 2500 under the
        // about-to-reach tab. 1000 falls under neither, and so does the member already on this
        // level with 5000, which the count of 1 per tab confirms.
        JsonObject reached = member("临近达标", "16800000905", 3200, 0);
        member("临近差一点", "16800000906", 2500, 0);
        member("临近差得远", "16800000907", 1000, 0);
        member("临近已是金卡", "16800000908", 5000, goldId);

        // as the workbench and a push open the growth page (ActivityJump page "grow_up_notice")
        ActivityJump.pushJump(signIn, "grow_up_notice", 0, null, false, false);
        // pushJump starts the growth page rather than returning it; nextIntent takes that started
        // intent so launch can bring the page up.
        Activity home = launch(nextIntent(signIn));
        RecyclerView cards = view(home, R.id.rv_vc_lv_home_list);
        // The growth page lists the shop's levels, here the single one seeded.
        idleUntil(() -> cards.getAdapter().getItemCount() == 1, "the shop's card");
        // The tap goes to the background image in the level's row, which starts the near-upgrade
        // list for that level.
        rowBelowForm(cards, "临近金卡").findViewById(R.id.iv_item_vc_lv_home_bk).performClick();
        idle();
        Intent toNear = nextIntent(home);
        assertEquals(VipCardLvNearActivity.class.getName(), toNear.getComponent().getClassName());
        Activity near = launch(toNear);

        TextView tomorrow = view(near, R.id.rb_vc_lv_near_tomorrow);
        TextView soon = view(near, R.id.rb_vc_lv_near_near);
        RecyclerView list = view(near, R.id.rv_vc_lv_near);
        // Each tab label carries its group's count once the list loads; the tomorrow tab's group
        // is the one listed first.
        idleUntil(() -> "明日升级1人".equals(tomorrow.getText().toString()), "the members near the card");
        assertEquals("即将达成升级1人", soon.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        // Each row names the level's way of growing, here by accumulated spending for upgrade_type
        // 2.
        assertTrue(listTexts(list).contains("升级方式：按累计消费升级"));
        listRow(list, "临近达标");

        soon.performClick(); // a tab: checked, no click listener of its own
        idle();
        // Checking the other tab reloads the list with only the 2500 member.
        idleUntil(() -> listTexts(list).contains("临近差一点"), "the members about to reach it");
        assertEquals(1, list.getAdapter().getItemCount());

        tomorrow.performClick();
        idle();
        idleUntil(() -> listTexts(list).contains("临近达标"), "the members growing tomorrow");
        // A row opens the member's detail page and passes the id under memberId, not member_id.
        listRow(list, "临近达标").performClick();
        idle();
        Intent toMember = nextIntent(near);
        assertEquals(VipDetailMsgActivity.class.getName(), toMember.getComponent().getClassName());
        assertEquals(Json.integer(reached, "member_id"), toMember.getIntExtra("memberId", 0));
    }

    @Test
    public void theMembersHoldingOnceCardsAreListedSearchedAndOpenTheirPage() {
        Activity signIn = signIn(backend, "15600615001", "secret615001", "次卡会员店");
        // Two once cards of the shop, so the search below can tell them apart by name.
        JsonObject wash = backend.store().table("once_cards").insert("id", Json.obj("shop_id", shopId(),
                "card_name", "会员洗护卡", "is_del", 0));
        JsonObject groom = backend.store().table("once_cards").insert("id", Json.obj("shop_id", shopId(),
                "card_name", "会员美容卡", "is_del", 0));
        JsonObject ann = member("会员安", "15600615901", 0, 0);
        JsonObject bo = member("会员博", "15600615902", 0, 0);
        // Holdings, one card per member: these balances (8 and 2) are what the list shows after x,
        // separate from the batches added next.
        for (Object[] held : new Object[][]{{ann, wash, 8}, {bo, groom, 2}}) {
            backend.store().table("member_once_cards").insert("id", Json.obj("shop_id", shopId(), "member_id",
                    Json.integer((JsonObject) held[0], "member_id"), "card_id", Json.integer((JsonObject) held[1], "id"),
                    "card_name", Json.str((JsonObject) held[1], "card_name"), "balance", held[2]));
        }
        // Three batches for the first member only. One is past its expiry, set a day (86400 s)
        // before the backend's now, one is frozen, and one is used up with 0 left. The row expects
        // one expired and one frozen, so the used-up batch counts in neither.
        batch(ann, wash, 5).addProperty("exp_time", backend.now() - 86400);
        batch(ann, wash, 3).addProperty("is_freeze", 1);
        batch(ann, wash, 0);

        Activity list = launch(new Intent(signIn, MemberOneceCardActivity.class));
        RecyclerView rows = view(list, R.id.rv_oneceCard);
        // The list loads after launch, so this waits until both members with holdings appear.
        idleUntil(() -> listTexts(rows).containsAll(java.util.List.of("会员安", "会员博")), "the members holding once cards");
        View annRow = listRow(rows, "会员安");
        assertEquals("会员洗护卡 x8", ((TextView) annRow.findViewById(R.id.tv_oneCardNumber)).getText().toString());
        assertEquals("过期张数：1", ((TextView) annRow.findViewById(R.id.tv_expired_count)).getText().toString());
        assertEquals("冻结张数：1", ((TextView) annRow.findViewById(R.id.tv_freeze_count)).getText().toString());

        // The search text matches only the second card's name, so the first member's row drops out
        // and the remaining row reads exactly member, card and two zero counts, in that order.
        type(list, R.id.ed_vip_search, "美容");
        idleUntil(() -> !listTexts(rows).contains("会员安"), "the members found");
        assertEquals(java.util.List.of("会员博", "会员美容卡 x2", "过期张数：0", "冻结张数：0"), listTexts(rows));

        // a finger's tap on the row (the list takes touches) opens the member's page
        View row = listRow(rows, "会员博");
        // Aims at the row's centre in the list's coordinates; Math.max(2, …) keeps the point at
        // least one pixel inside even for a row laid out with zero size, e.g. left + 2 / 2 = left
        // + 1.
        float x = row.getLeft() + Math.max(2, row.getWidth()) / 2f, y = row.getTop() + Math.max(2, row.getHeight()) / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap; dispatching them to the
        // list, rather than calling performClick on the row, sends them through the list's own
        // touch handling.
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        rows.dispatchTouchEvent(down);
        rows.dispatchTouchEvent(up);
        // Lets the tap's handler run before the started intent is read.
        idle();
        Intent toMember = nextIntent(list);
        assertEquals(VipDetailMsgActivity.class.getName(), toMember.getComponent().getClassName());
        assertEquals(Json.integer(bo, "member_id"), toMember.getIntExtra("memberId", 0));
    }
}
