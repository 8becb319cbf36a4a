/*
 * Covers the older member screens for a shop signed in through the sign-in screen. Each screen is
 * opened directly with open() and read through small ListView helpers that subtract footers and
 * bind fresh rows with getView. After each action the backend store is checked, often through the
 * very JsonObject that insert returned, which is expected to show the server's change. The
 * card-level and once-card tests walk through refused saves before the accepted one, and the last
 * test checks that a row never saved is dropped locally without a delete call.
 */
package com.calritia.snailshop.legacy;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.CreatOnceCardActivity;
import com.calritia.snailshop.activity.EditMemberActivity;
import com.calritia.snailshop.activity.RechargeRecordActivity;
import com.calritia.snailshop.activity.VipActivity;
import com.calritia.snailshop.activity.VipCardSetingActivity;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

/**
 * The older member screens (opened from the old home and settings screens, through their loopj
 * clients): the member list, a member's recharge record and pets, the card levels and the once cards.
 */
@RunWith(StartRunner.class)
public class LegacyMemberJobsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
        legacyHttp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /** A new shop signed in through the sign-in screen; its id. */
    private int signedIn(String phone, String password, String shop) {
        // signInByPassword drives the sign-in screen and follow() continues into the screen it
        // leads to, so the screens opened later act for this shop.
        Accounts.Account owner = backend.accounts().create(phone, password, shop);
        follow(signInByPassword(launchToSignIn(), phone, password));
        return owner.shopId();
    }

    private static Activity open(Class<? extends Activity> screen, String... extras) {
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), screen);
        // Extras are read as key, then value; a trailing key without a value is ignored, because k
        // + 1 must stay in range.
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return launch(i);
    }

    /** The list's rows (footers left out). */
    private static int rows(ListView list) {
        // A missing adapter counts as zero rows, so the wait conditions can poll before the first
        // response arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The row's view, as the list would bind it now. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate and bind a fresh row from its current data,
        // so the texts read reflect the latest state.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the list's footer view of that id (the list laid out so that the footer is on screen). */
    private static void clickFooter(ListView list, int id) {
        // Footer views become children only through layout, so measuring and laying the list out
        // at 1080 by 1920 gives findViewById a footer to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewById(id).performClick();
        idle();
    }

    @Test
    public void membersAreListedAndSearched() {
        int shop = signedIn("13800000741", "secret741", "老会员店");
        for (String[] m : new String[][]{{"张三", "13911110001"}, {"李四", "13911110002"}, {"王五", "13911110003"}}) {
            backend.store().table("members").insert("member_id", Json.obj("shop_id", shop, "name", m[0], "phone", m[1]));
        }
        // A member of another shop is seeded to show that the list is limited to the signed-in
        // shop.
        int other = backend.accounts().create("13800000742", "secret742", "别家店").shopId();
        backend.store().table("members").insert("member_id", Json.obj("shop_id", other, "name", "别家会员"));

        Activity list = open(VipActivity.class);
        ListView rows = view(list, R.id.lv_vip);
        idleUntil(() -> rows(rows) == 3, "the shop's three members");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) names.add(text(row(rows, i), R.id.tv_itemVip_name));
        // The three members appear in the reverse of their insertion order.
        assertEquals(List.of("王五", "李四", "张三"), names);

        ((EditText) view(list, R.id.ed_vip_search)).setText("李");
        // Typing into the search box is enough to narrow the list to the one matching member.
        idleUntil(() -> rows(rows) == 1, "the member found");
        assertEquals("李四", text(row(rows, 0), R.id.tv_itemVip_name));
    }

    @Test
    public void aMembersRechargeRecordAddsUpItsTopUps() {
        int shop = signedIn("13800000743", "secret743", "老充值店");
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shop, "name", "周女士"));
        JsonObject other = backend.store().table("members").insert("member_id", Json.obj("shop_id", shop, "name", "吴先生"));
        int id = Json.integer(m, "member_id");
        long now = System.currentTimeMillis() / 1000;
        // A balance top-up of 100 an hour ago; it is listed after the once-card top-up made now.
        backend.store().table("balance_logs").insert("id", Json.obj("shop_id", shop, "member_id", id, "action", 1,
                "number", 100, "amount", 100, "pay_way", 1, "created", now - 3600));
        backend.store().table("once_card_logs").insert("id", Json.obj("shop_id", shop, "member_id", id, "card_id", 5,
                "action", 7, "number", 10, "amount", 299, "pay_way", 3, "created", now));
        // This log, with number -1 and amount 0, yields no top-up row: the record shows two rows,
        // not three.
        backend.store().table("once_card_logs").insert("id", Json.obj("shop_id", shop, "member_id", id, "card_id", 5,
                "action", 8, "number", -1, "amount", 0, "created", now));
        // Same shop but another member, so its 50 is left out of this member's record.
        backend.store().table("balance_logs").insert("id", Json.obj("shop_id", shop, "member_id", Json.integer(other, "member_id"),
                "action", 1, "number", 50, "amount", 50, "pay_way", 1, "created", now));

        Activity record = open(RechargeRecordActivity.class, "member_id", String.valueOf(id));
        ListView list = view(record, R.id.lv_rechargerecord);
        idleUntil(() -> rows(list) == 2, "the member's two top-ups");
        // The cumulative figure is 100 + 299 = 399.0, and the count below it is the two top-up
        // rows.
        assertEquals("399.0", ((TextView) view(record, R.id.tv_rechargerecord_cumulative)).getText().toString());
        assertEquals("2次", ((TextView) view(record, R.id.tv_rechargerecord_sankenum)).getText().toString());
        View card = row(list, 0);
        assertEquals("次卡充值", text(card, R.id.tv_itemrechargerecord_name));
        // The once-card row shows the log's number, 10, as its count.
        assertEquals("10次", text(card, R.id.tv_itemrechargerecord_count));
        assertEquals("¥ 299.0", text(card, R.id.tv_itemrechargerecord_moeny));
        View balance = row(list, 1);
        assertEquals("会员", text(balance, R.id.tv_itemrechargerecord_name));
        assertEquals("¥ 100.0", text(balance, R.id.tv_itemrechargerecord_moeny));
    }

    @Test
    public void aSavedPetIsDeletedFromTheOlderMemberEditor() {
        int shop = signedIn("13800000744", "secret744", "老宠物店");
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shop, "name", "郑女士",
                "phone", "13911110004", "sex", 2, "pets", List.of(Json.obj("member_pet_id", 81, "name", "旺财"),
                        Json.obj("member_pet_id", 82, "name", "来福"))));

        Activity edit = open(EditMemberActivity.class, "member_id", String.valueOf(Json.integer(m, "member_id")));
        ListView pets = view(edit, R.id.lv_editMember);
        idleUntil(() -> rows(pets) == 2, "the member's two pets");
        // Pet rows follow the stored array, so row 1 is the second pet, id 82.
        assertEquals("来福", text(row(pets, 1), R.id.tv_addVip_petName));
        row(pets, 1).findViewById(R.id.tv_addVip_del).performClick();
        idleUntil(() -> rows(pets) == 1, "the pet gone from the form");
        assertEquals("旺财", text(row(pets, 0), R.id.tv_addVip_petName));
        // Deleting a saved pet changes the stored member right away, and only pet 81 remains.
        assertEquals(1, m.getAsJsonArray("pets").size());
        assertEquals(81, Json.integer(m.getAsJsonArray("pets").get(0).getAsJsonObject(), "member_pet_id"));
    }

    @Test
    public void cardLevelsAreEditedAndAddedOnTheOlderScreen() {
        int shop = signedIn("13800000745", "secret745", "老会员卡店");
        JsonObject gold = backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", shop, "name", "金卡",
                "price", 1000, "discount", 9, "give_price", 100, "discount_for_service", 9.5, "is_del", 0));

        Activity screen = open(VipCardSetingActivity.class);
        ListView list = view(screen, R.id.lv_vipCardSeting);
        idleUntil(() -> rows(list) == 1, "the shop's card level");
        assertEquals("金卡", text(row(list, 0), R.id.tv_itemVipCardSeting_name));

        // Renames the existing level in the form only; nothing reaches the store until a save
        // succeeds.
        row(list, 0).findViewById(R.id.tv_itemVipCardSeting_name).performClick();
        answer("铂金卡");
        // a new level, its name missing first
        clickFooter(list, R.id.iv_footerVipCardSeting_add);
        // The footer adds an empty second row.
        assertEquals(2, rows(list));
        click(screen, R.id.rl_vipCardSeting_save);
        // A nameless row blocks the whole save, so the store still holds only the one seeded
        // level.
        assertTrue(ShadowToast.showedToast("请输入卡名！"));
        assertEquals(1, backend.store().table("member_levels").where("shop_id", shop).size());
        row(list, 1).findViewById(R.id.tv_itemVipCardSeting_name).performClick();
        answer("铂金卡");
        row(list, 1).findViewById(R.id.tv_itemVipCardSeting_rechargeNum).performClick();
        answer("500");
        row(list, 1).findViewById(R.id.tv_itemVipCardSeting_discount).performClick();
        answer("9.5");
        row(list, 1).findViewById(R.id.tv_itemVipCardSeting_SDiscount).performClick();
        answer("9.8");
        // the name the first level now has: refused, nothing saved
        click(screen, R.id.rl_vipCardSeting_save);
        idleUntil(() -> ShadowToast.showedToast("会员卡名称已存在"), "the name refused");
        assertEquals(1, backend.store().table("member_levels").where("shop_id", shop).size());
        // The first row's rename was refused along with the rest, so the store keeps the old name.
        assertEquals("金卡", Json.str(gold, "name"));
        row(list, 1).findViewById(R.id.tv_itemVipCardSeting_name).performClick();
        answer("银卡");

        // With distinct names, the save updates the first level, creates the second, and then
        // finishes the screen.
        click(screen, R.id.rl_vipCardSeting_save);
        idleUntil(screen::isFinishing, "the screen to close");
        assertTrue(ShadowToast.showedToast("保存成功!"));
        assertEquals("铂金卡", Json.str(gold, "name"));
        // Fields that were not edited keep their stored values; the discount stays 9.
        assertEquals(9, Json.dbl(gold, "discount"), 0.001);
        JsonObject silver = backend.store().table("member_levels").first(l -> Json.integer(l, "shop_id") == shop && "银卡".equals(Json.str(l, "name")));
        // The recharge amount typed into the new row is stored as price.
        assertEquals(500, Json.dbl(silver, "price"), 0.001);
        assertEquals(9.5, Json.dbl(silver, "discount"), 0.001);
        assertEquals(9.8, Json.dbl(silver, "discount_for_service"), 0.001);
    }

    @Test
    public void onceCardsAreRenamedAddedAndDeletedOnTheOlderScreen() {
        int shop = signedIn("13800000746", "secret746", "老次卡店");
        JsonObject bath = backend.store().table("products").insert("product_id", Json.obj("shop_id", shop, "name", "精致洗澡", "is_server", 1));
        JsonObject groom = backend.store().table("products").insert("product_id", Json.obj("shop_id", shop, "name", "美容造型", "is_server", 1));
        JsonObject card = backend.store().table("once_cards").insert("id", Json.obj("shop_id", shop, "card_name", "洗澡卡", "is_del", 0,
                "products", List.of(Json.obj("product_id", Json.integer(bath, "product_id"), "name", "精致洗澡"))));

        Activity screen = open(CreatOnceCardActivity.class);
        ListView list = view(screen, R.id.lv_createOnceCard);
        idleUntil(() -> rows(list) == 1, "the shop's card");
        // The row's service field shows the service stored on the card.
        assertEquals("精致洗澡", text(row(list, 0), R.id.tv_createOnceCard_productName));

        // rename the card, then «保存»
        row(list, 0).findViewById(R.id.rl_createOnceCard_name).performClick();
        answer("洗澡10次卡");
        row(list, 0).findViewById(R.id.tv_createOnceCard_save).performClick();
        idleUntil(() -> ShadowToast.showedToast("次卡保存成功！"), "the card renamed");
        // Saving one row is enough to store its new card name.
        assertEquals("洗澡10次卡", Json.str(card, "card_name"));

        // a new row: its service chosen, then «保存»
        clickFooter(list, R.id.iv_footerCreateOnceCard_add);
        row(list, 1).findViewById(R.id.rl_createOnceCard_productName).performClick();
        // Tapping the service field starts ServiceProductActivity for a result; the test answers
        // it with the grooming service's id and name as strings.
        Intent chooser = nextIntent(screen);
        assertEquals("com.calritia.snailshop.activity.ServiceProductActivity", chooser.getComponent().getClassName());
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent()
                .putExtra("product_id", String.valueOf(Json.integer(groom, "product_id"))).putExtra("name", "美容造型"));
        idle();
        row(list, 1).findViewById(R.id.tv_createOnceCard_save).performClick();
        // A row that was never saved is created on save, with a different toast from an update.
        idleUntil(() -> ShadowToast.showedToast("次卡创建并保存成功！"), "the card made");
        // The new card takes the chosen service's name as its card name.
        JsonObject made = backend.store().table("once_cards").first(c -> Json.integer(c, "shop_id") == shop && "美容造型".equals(Json.str(c, "card_name")));
        assertEquals(Json.integer(groom, "product_id"), Json.integer(made.getAsJsonArray("products").get(0).getAsJsonObject(), "product_id"));

        // «删除» the first card, confirmed
        row(list, 0).findViewById(R.id.tv_createOnceCard_del).performClick();
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> rows(list) == 1, "the card gone from the list");
        // Deleting a saved card sets is_del to 1 on the stored card rather than removing it, and
        // the list drops the row.
        assertEquals(1, Json.integer(card, "is_del"));
        // The newly made card is now the only row, at position 0.
        assertEquals("美容造型", text(row(list, 0), R.id.tv_createOnceCard_name));
    }

    @Test
    public void twoRenamedOnceCardsAreBothSavedAndAnUnsavedRowIsDroppedWithoutAsking() {
        int shop = signedIn("13800000747", "secret747", "双次卡店");
        List<JsonObject> products = new ArrayList<>();
        for (String name : new String[]{"精致洗澡", "美容造型", "修剪指甲"}) {
            products.add(backend.store().table("products").insert("product_id", Json.obj("shop_id", shop, "name", name, "is_server", 1)));
        }
        for (int i = 0; i < 2; i++) {
            backend.store().table("once_cards").insert("id", Json.obj("shop_id", shop, "card_name", "旧卡" + i, "is_del", 0,
                    "products", List.of(Json.obj("product_id", Json.integer(products.get(i), "product_id"), "name", "服务" + i))));
        }

        Activity screen = open(CreatOnceCardActivity.class);
        ListView list = view(screen, R.id.lv_createOnceCard);
        idleUntil(() -> rows(list) == 2, "the shop's cards");

        // both cards renamed first, then each one's «保存»: both names reach the server
        row(list, 0).findViewById(R.id.rl_createOnceCard_name).performClick();
        answer("一号卡");
        row(list, 1).findViewById(R.id.rl_createOnceCard_name).performClick();
        answer("二号卡");
        // Both rows were renamed before either was saved. idle() between the two saves lets the
        // first save's work run before the second is clicked.
        row(list, 0).findViewById(R.id.tv_createOnceCard_save).performClick();
        idle();
        row(list, 1).findViewById(R.id.tv_createOnceCard_save).performClick();
        List<String> names = new ArrayList<>();
        // The names are rebuilt from the shop's stored cards on each poll, so the wait ends only
        // when both renames are stored.
        idleUntil(() -> {
            names.clear();
            backend.store().table("once_cards").find(c -> Json.integer(c, "shop_id") == shop).forEach(c -> names.add(Json.str(c, "card_name")));
            return names.contains("一号卡") && names.contains("二号卡");
        }, "both names saved");

        // a new row with its service chosen, «删除» before saving: it goes at once, without the server
        int deletes = (int) backend.calls().stream().filter(c -> c.contains("delOnceCard")).count();
        clickFooter(list, R.id.iv_footerCreateOnceCard_add);
        row(list, 2).findViewById(R.id.rl_createOnceCard_productName).performClick();
        // The chooser's result is delivered as if a service had been picked, so the new row has
        // content but has not been saved.
        shadowOf(screen).receiveResult(nextIntent(screen), Activity.RESULT_OK, new Intent()
                .putExtra("product_id", String.valueOf(Json.integer(products.get(2), "product_id"))).putExtra("name", "修剪指甲"));
        idle();
        row(list, 2).findViewById(R.id.tv_createOnceCard_del).performClick();
        idle();
        // The unsaved row is gone at once, and the count of delete calls is unchanged.
        assertEquals(2, rows(list));
        assertEquals(deletes, (int) backend.calls().stream().filter(c -> c.contains("delOnceCard")).count());
    }
}
