/*
 * Tests shopping cards held by members against a fake backend: giving a card with an amount,
 * editing a held card's expiry and voiding it, keeping the expiry type when a date pick is
 * cancelled, and listing one member's cards. Each test signs in, seeds shop, card template, member
 * and held-card rows under the signed-in shop id, launches screens from hand-built intents, and
 * then asserts on both the UI and the store rows. Activity results between screens are handed over
 * manually with receiveResult, so the order of launch and result calls in each test is the order
 * the app would see.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.ChooseShoppingCardActivity;
import com.calritia.snailshop.view.activity.DistributionShoppingCardActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Shopping cards: giving a member a shopping card «选择购物卡» → «卡内金额», and a member's card «购物卡» changed and voided. */
@RunWith(StartRunner.class)
public class ShoppingCardGiveJobsTest {
    /**
     * Fake server seeded and inspected by every test, and recreated before each one.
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
     * The shop id is parsed from the string CustomApp keeps after sign-in, so seeded rows match
     * the signed-in shop.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    @Test
    public void aMemberIsGivenAShoppingCardWithMoneyInIt() {
        Activity signIn = signIn(backend, "13900150008", "secret1508", "购物卡店");
        // With exp_time_type 1 and 365 days, the give screen is expected to show «固定过期天数» and
        // "365".
        JsonObject card = backend.store().table("shopping_cards").insert("id", Json.obj("shop_id", shopId(), "name", "年货卡",
                "exp_time_type", 1, "exp_time_days", 365, "integral_percentage", 1));
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "施女士",
                "phone", "13912340006"));

        // as the member's detail «发购物卡» opens the picker
        Intent i = new Intent(signIn, ChooseShoppingCardActivity.class);
        // The picker gets the member id as an int extra and must pass it on unchanged to the give
        // screen, which is checked below.
        i.putExtra("member_id", Json.integer(m, "member_id"));
        Activity choose = launch(i);
        assertEquals("选择购物卡", ((TextView) view(choose, R.id.title_name)).getText().toString());
        RecyclerView cards = view(choose, R.id.rv_csc_list);
        // The list must hold exactly one card, which shows that the picker lists only this shop's
        // single seeded card.
        idleUntil(() -> cards.getAdapter().getItemCount() == 1 && listTexts(cards).contains("年货卡"), "the shop's cards");
        listRow(cards, "年货卡").performClick();
        idle();
        // Tapping a row only starts the give screen, so the test captures that intent and launches
        // it itself.
        Intent toGive = nextIntent(choose);
        assertEquals(DistributionShoppingCardActivity.class.getName(), toGive.getComponent().getClassName());
        assertEquals(Json.integer(m, "member_id"), toGive.getIntExtra("member_id", 0));

        Activity give = launch(toGive);
        assertEquals("卡内金额", ((TextView) view(give, R.id.title_name)).getText().toString());
        assertEquals("年货卡", ((TextView) view(give, R.id.tv_scs_name)).getText().toString());
        assertEquals("固定过期天数", ((TextView) view(give, R.id.tv_dsc_exp_type)).getText().toString());
        assertEquals("365", ((TextView) view(give, R.id.tv_dsc_exp_day)).getText().toString());
        // Submitting before an amount is entered is refused with a toast, and the screen stays
        // open.
        click(give, R.id.tv_dsc_submit);
        assertTrue(ShadowToast.showedToast("请输入卡内金额"));

        click(give, R.id.ll_dsc_price);
        MaterialDialog amount = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The amount is typed into the dialog's input and confirmed; the idle afterwards lets the
        // screen take the value before the second submit.
        amount.getInputEditText().setText("500");
        amount.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        click(give, R.id.tv_dsc_submit);
        idleUntil(give::isFinishing, "the card given");
        assertTrue(ShadowToast.showedToast("发放成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(give).getResultCode());

        // The held card is looked up by member id, and it must point at the seeded template and
        // carry the 500 as its balance.
        JsonObject held = backend.store().table("member_shopping_cards").first(c -> Json.integer(c, "member_id") == Json.integer(m, "member_id"));
        assertEquals(Json.integer(card, "id"), Json.integer(held, "shopping_card_id"));
        assertEquals(500, Json.dbl(held, "balance"), 0.001);
        // ... and logged as a gift of 500 for the card's records
        JsonObject gift = backend.store().table("shopping_card_logs").first(w -> Json.integer(w, "member_id") == Json.integer(m, "member_id"));
        // The card log for this member must record action code 11 and a current_number equal to
        // the 500 that was given.
        assertEquals(11, Json.integer(gift, "action"));
        assertEquals(500, Json.dbl(gift, "current_number"), 0.001);
        // the member's card list shows the card's 365 days
        Intent toList = new Intent(signIn, com.calritia.snailshop.view.activity.MemberShoppingCardListActivity.class);
        toList.putExtra("member_id", Json.integer(m, "member_id"));
        RecyclerView held2 = view(launch(toList), R.id.rv_mscl_list);
        idleUntil(() -> held2.getAdapter().getItemCount() == 1, "the member's cards");
        // The card list row for «年货卡» must show the template's 365 days as «365天».
        assertTrue(texts(rowBelowForm(held2, "年货卡")).contains("365天"));

        // the picker closes with the given card
        shadowOf(choose).receiveResult(toGive, Activity.RESULT_OK, null);
        idle();
        assertTrue(choose.isFinishing());
        assertFalse(backend.store().table("member_shopping_cards").size() == 0);
    }

    @Test
    public void aMembersShoppingCardGetsDaysToExpireAndIsThenVoided() {
        Activity signIn = signIn(backend, "13900150011", "secret1511", "购物卡店二");
        // With exp_time_type 0 the detail must show «永久型». That is the starting state that the
        // expiry edit below changes.
        JsonObject card = backend.store().table("shopping_cards").insert("id", Json.obj("shop_id", shopId(), "name", "洗护卡",
                "exp_time_type", 0, "integral_percentage", 1));
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "陶先生"));
        // The held row embeds a deep copy of the template, so later edits to the held row leave
        // the card object untouched. The later asserts read held directly, so they rely on the
        // store updating the object that insert returned.
        JsonObject held = backend.store().table("member_shopping_cards").insert("id", Json.obj("shop_id", shopId(),
                "member_id", Json.integer(m, "member_id"), "shopping_card_id", Json.integer(card, "id"), "balance", 320,
                "exp_time_type", 0, "status", 1, "created", backend.now(), "shopping_card", card.deepCopy()));

        // as the member's shopping card list opens a card
        Intent i = new Intent(signIn, com.calritia.snailshop.view.activity.MemberShoppingCardDetailActivity.class);
        i.putExtra("member_id", Json.integer(m, "member_id"));
        // The "id" extra carries the template card's id, not the held row's id, and the detail
        // screen opens with both ids.
        i.putExtra("id", Json.integer(card, "id"));
        Activity detail = launch(i);
        TextView name = view(detail, R.id.tv_item_mscl_name);
        idleUntil(() -> "洗护卡".equals(name.getText().toString()), "the card");
        // The seeded balance of 320 must be shown with two decimals as "320.00".
        assertEquals("320.00", ((TextView) view(detail, R.id.tv_item_mscl_price)).getText().toString());
        assertEquals("永久型", ((TextView) view(detail, R.id.tv_mscd_exp_type)).getText().toString());

        click(detail, R.id.ll_mscd_exp_type);
        // Row 1 of the type list switches the card to fixed days, and this opens the «有效期» input
        // dialog checked next.
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1); // 固定过期天数
        MaterialDialog days = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("有效期", days.getTitleView().getText().toString());
        days.getInputEditText().setText("90");
        days.getActionButton(DialogAction.POSITIVE).performClick();
        TextView day = view(detail, R.id.tv_mscd_exp_day);
        idleUntil(() -> "90".equals(day.getText().toString()), "the new expiry shown");
        assertTrue(ShadowToast.showedToast("修改成功"));
        // Saving 90 days must turn the stored type from 0 to 1 and set exp_time_days to 90.
        assertEquals(1, Json.integer(held, "exp_time_type"));
        assertEquals(90, Json.integer(held, "exp_time_days"));

        // «作废»: the card is voided and its balance goes
        click(detail, R.id.title_right);
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The void confirm text names the card and warns that the balance is cleared.
        assertEquals("是否确认作废“洗护卡”购物卡，作废后该会员无法使用该购物卡并且卡内余额清零", sure.getContentView().getText().toString());
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(detail::isFinishing, "the card voided");
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // A confirmed void must leave the held row with status 3 and a balance of 0.
        assertEquals(3, Json.integer(held, "status"));
        assertEquals(0, Json.dbl(held, "balance"), 0.001);
    }

    @Test
    public void anExpiryTypeLeftWithoutADateIsNotSentWithTheNextDaysEdit() {
        Activity signIn = signIn(backend, "13900150016", "secret1516", "购物卡店四");
        // The card starts as fixed days at 30, so the display waits for "30" before any edit.
        JsonObject card = backend.store().table("shopping_cards").insert("id", Json.obj("shop_id", shopId(), "name", "洗护卡",
                "exp_time_type", 1, "exp_time_days", 30, "integral_percentage", 1));
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "范女士"));
        JsonObject held = backend.store().table("member_shopping_cards").insert("id", Json.obj("shop_id", shopId(),
                "member_id", Json.integer(m, "member_id"), "shopping_card_id", Json.integer(card, "id"), "balance", 100,
                "exp_time_type", 1, "exp_time_days", 30, "status", 1, "created", backend.now(), "shopping_card", card.deepCopy()));

        Intent i = new Intent(signIn, com.calritia.snailshop.view.activity.MemberShoppingCardDetailActivity.class);
        i.putExtra("member_id", Json.integer(m, "member_id"));
        i.putExtra("id", Json.integer(card, "id"));
        Activity detail = launch(i);
        TextView day = view(detail, R.id.tv_mscd_exp_day);
        idleUntil(() -> "30".equals(day.getText().toString()), "the card");

        // 固定过期日期 is picked, but its date picker is cancelled
        click(detail, R.id.ll_mscd_exp_type);
        // Row 2 selects the date-based type. Cancelling its date picker must not leave that type
        // in place.
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 2);
        clickText(detail, "取消");
        // then the days of the card are changed: it stays a card of fixed days
        click(detail, R.id.ll_mscd_exp_day);
        // Editing the days after the cancelled pick must send only the days. The type therefore
        // stays 1 in the store and «固定过期天数» on screen.
        answer("60");
        idleUntil(() -> "60".equals(day.getText().toString()), "the new days shown");
        assertEquals("固定过期天数", ((TextView) view(detail, R.id.tv_mscd_exp_type)).getText().toString());
        assertEquals(1, Json.integer(held, "exp_time_type"));
        assertEquals(60, Json.integer(held, "exp_time_days"));
    }

    @Test
    public void theMembersShoppingCardsAreListedAndOneOpens() {
        Activity signIn = signIn(backend, "13900150015", "secret1515", "购物卡店三");
        JsonObject card = backend.store().table("shopping_cards").insert("id", Json.obj("shop_id", shopId(), "name", "零食卡",
                "exp_time_type", 0, "integral_percentage", 1));
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "柏先生"));
        // A second member with a card of balance 12 is seeded so that the list is shown to filter
        // by member id.
        JsonObject other = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "别人"));
        backend.store().table("member_shopping_cards").insert("id", Json.obj("shop_id", shopId(), "member_id", Json.integer(m, "member_id"),
                "shopping_card_id", Json.integer(card, "id"), "balance", 88, "exp_time_type", 0, "status", 1, "shopping_card", card.deepCopy()));
        backend.store().table("member_shopping_cards").insert("id", Json.obj("shop_id", shopId(), "member_id", Json.integer(other, "member_id"),
                "shopping_card_id", Json.integer(card, "id"), "balance", 12, "exp_time_type", 0, "status", 1, "shopping_card", card.deepCopy()));

        // as the member's detail «购物卡» opens it
        Intent i = new Intent(signIn, com.calritia.snailshop.view.activity.MemberShoppingCardListActivity.class);
        i.putExtra("member_id", Json.integer(m, "member_id"));
        Activity list = launch(i);
        assertEquals("购物卡列表", ((TextView) view(list, R.id.title_name)).getText().toString());
        RecyclerView cards = view(list, R.id.rv_mscl_list);
        // Exactly one row must appear, which is the requested member's card and not the other
        // member's.
        idleUntil(() -> cards.getAdapter().getItemCount() == 1, "the member's cards");
        android.view.View row = rowBelowForm(cards, "零食卡");
        // The balance of 88 must be shown with two decimals.
        assertTrue(texts(row).contains("88.00"));
        // The click has to land on the card's root view to open the detail, and its intent must
        // carry both the member id and the template id.
        row.findViewById(R.id.card_item_mscl_root).performClick();
        idle();
        Intent toDetail = nextIntent(list);
        assertEquals(com.calritia.snailshop.view.activity.MemberShoppingCardDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(Json.integer(m, "member_id"), toDetail.getIntExtra("member_id", 0));
        assertEquals(Json.integer(card, "id"), toDetail.getIntExtra("id", 0));
    }
}
