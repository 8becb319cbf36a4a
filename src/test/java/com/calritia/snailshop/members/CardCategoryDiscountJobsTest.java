/*
 * Walks the member-card screens that set per-category discounts, using categories and
 * member_levels rows seeded in the backend store. The first two tests reach the card's edit form
 * through the settings list, the card detail and its menu. Each step is launched from the intent
 * the previous one issued. The first test sets one discount for a whole category on a card that
 * already discounts two sub-categories, then deletes them all. The second adds one chosen
 * sub-category to a card that has none and saves the card. The third opens the checkout's view of
 * a card's category discounts. Each result is read back from the stored level by level_id.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.VipCardDetailActivity;
import com.calritia.snailshop.view.activity.VipCardDiscountEditActivity;
import com.calritia.snailshop.view.activity.VipCardEditActivity;
import com.google.gson.JsonArray;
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

/** Member cards: a card that discounts by category gets new category discounts «输入折扣», and has them taken off. */
@RunWith(StartRunner.class)
public class CardCategoryDiscountJobsTest {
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
     * Returns the list of the first group in the stored card's member_level_info, read fresh from
     * the store. It throws if the card has no group, so it only suits cards seeded with one.
     */
    private JsonArray discounts(JsonObject card) {
        JsonObject saved = backend.store().table("member_levels").get(Json.integer(card, "level_id"));
        return saved.getAsJsonArray("member_level_info").get(0).getAsJsonObject().getAsJsonArray("list");
    }

    @Test
    public void aCategoryCardsDiscountsAreChangedAndTakenOff() {
        Activity signIn = signIn(backend, "13900157008", "secret1578", "分类折扣店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Categories are nested: the big category 主粮 holds sub-categories 9211 and 9212, which the
        // card's discounts reference through category_id, with the big category's id as pid.
        JsonObject food = backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "主粮",
                "list", List.of(Json.obj("category_id", 9211, "name", "猫粮"), Json.obj("category_id", 9212, "name", "狗粮"))));
        // A discount_type 1 card with one group under 主粮, holding discounts of 9 and 9.5 for the
        // two sub-categories.
        JsonObject card = backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", shopId,
                "store_id", CustomApp.storeId, "name", "分类卡", "background", 1, "min_open_price", 500, "min_price", 100,
                "price", 1000, "give_type", 0, "give_price", 100, "discount_type", 1, "discount", 10, "discount_for_service", 10,
                "discount_for_combination", 10, "discount_for_task_combination", 10, "exp_time_type", 0, "is_del", 0,
                "member_level_info", List.of(Json.obj("category_id", Json.integer(food, "category_id"), "name", "主粮", "list", List.of(
                        Json.obj("id", 501, "category_id", 9211, "pid", Json.integer(food, "category_id"), "discount", 9),
                        Json.obj("id", 502, "category_id", 9212, "pid", Json.integer(food, "category_id"), "discount", 9.5))))));

        // the card settings (ActivityJump page "member_card_list_notice"), the card, «编辑»
        ActivityJump.pushJump(signIn, "member_card_list_notice", 0, null, false, false);
        Activity settings = launch(nextIntent(signIn));
        RecyclerView list = view(settings, R.id.rv_vipCard_setting_list);
        // Waits for more than one adapter item, then looks the card up by name with rowBelowForm.
        idleUntil(() -> list.getAdapter().getItemCount() > 1, "the shop's cards");
        rowBelowForm(list, "分类卡").performClick();
        idle();
        Activity detail = launch(nextIntent(settings));
        TextView title = view(detail, R.id.tv_item_vip_card_level);
        idleUntil(() -> "分类卡".equals(title.getText().toString()), "the card's detail");
        click(detail, R.id.title_right);
        // Index 1 of the detail page's menu leads to VipCardEditActivity, as the next assertion
        // checks.
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1);
        Intent toEdit = nextIntent(detail);
        assertEquals(VipCardEditActivity.class.getName(), toEdit.getComponent().getClassName());
        Activity edit = launch(toEdit);
        RecyclerView groups = view(edit, R.id.rv_vip_card_edit_discount);
        idleUntil(() -> listTexts(groups).contains("猫粮"), "the card's category discounts");
        // A stored discount of 9 is shown as «9.00折», with two decimals.
        assertTrue(listTexts(groups).contains("9.00折"));

        // a sub-category's row opens the discount input of its category
        rowBelowForm(groups, "猫粮").findViewById(R.id.ll_item_vd_children).performClick();
        idle();
        // The sub-category row's children area opens the discount page for the whole group: it is
        // titled 主粮 and also lists 狗粮.
        Intent toDiscount = nextIntent(edit);
        assertEquals(VipCardDiscountEditActivity.class.getName(), toDiscount.getComponent().getClassName());
        Activity discount = launch(toDiscount);
        assertEquals("输入折扣", ((TextView) view(discount, R.id.title_name)).getText().toString());
        assertEquals("主粮", ((TextView) view(discount, R.id.tv_vip_card_dis_edit_category_name)).getText().toString());
        // When opened for an existing group, the page hides its add-discount button.
        assertEquals(View.GONE, view(discount, R.id.tv_vip_card_dis_edit_add_discount).getVisibility());
        View rows = view(discount, R.id.rv_vip_card_dis_edit_discounts);
        assertTrue(listTexts(rows).contains("狗粮"));

        // an empty discount counts as 0: refused
        EditText all = view(discount, R.id.ed_vip_card_dis_edit_discount);
        // The field is filled and then cleared, so submit sees an emptied value. It is refused
        // with a toast naming the first sub-category, and the page stays open.
        all.setText("8");
        all.setText("");
        click(discount, R.id.tv_vip_card_dis_edit_submit);
        assertTrue(ShadowToast.showedToast("请输入猫粮分类折扣"));
        assertFalse(discount.isFinishing());

        // one discount for the whole category
        all.setText("8.5");
        // One value applies to every row of the group: both 9 and 9.5 become 8.5 in the store, and
        // the page finishes once they are saved.
        click(discount, R.id.tv_vip_card_dis_edit_submit);
        idleUntil(discount::isFinishing, "the discounts saved");
        assertTrue(ShadowToast.showedToast("修改完成!"));
        assertEquals(2, discounts(card).size());
        for (int i = 0; i < 2; i++) {
            assertEquals(8.5, Json.dbl(discounts(card).get(i).getAsJsonObject(), "discount"), 0.001);
        }

        // «编辑» → all ticked → «删除选中»: taken off the card
        Activity again = launch(toDiscount);
        // The same intent opens a fresh discount page over the saved rows. title_right switches
        // into edit mode and relabels itself «删除选中»; clicking it a second time deletes whatever is
        // ticked.
        click(again, R.id.title_right);
        assertEquals("删除选中", ((TextView) view(again, R.id.title_right)).getText().toString());
        // Choose-all ticks both rows and changes its own label to «取消全选».
        click(again, R.id.tv_vip_card_dis_edit_choose_all);
        assertEquals("取消全选", ((TextView) view(again, R.id.tv_vip_card_dis_edit_choose_all)).getText().toString());
        click(again, R.id.title_right);
        // After the delete, the group's list in the store is empty and the title button reads «编辑»
        // again.
        idleUntil(() -> ShadowToast.showedToast("删除成功!"), "the discounts taken off");
        assertEquals(0, discounts(card).size());
        assertEquals("编辑", ((TextView) view(again, R.id.title_right)).getText().toString());
    }

    @Test
    public void aCategoryIsAddedToACardsDiscounts() {
        Activity signIn = signIn(backend, "15200800081", "secret0081", "添加折扣店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Two big categories are stored, but only 玩具 and its 逗猫棒 are chosen, so 猫抓板 must not be
        // saved.
        backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "主粮",
                "list", List.of(Json.obj("category_id", 9311, "name", "猫粮"))));
        backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "玩具",
                "list", List.of(Json.obj("category_id", 9321, "name", "逗猫棒"), Json.obj("category_id", 9322, "name", "猫抓板"))));
        // The card starts without member_level_info, so the form's discount list starts empty.
        JsonObject card = backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", shopId,
                "store_id", CustomApp.storeId, "name", "玩具卡", "background", 1, "min_open_price", 500, "min_price", 100,
                "price", 1000, "give_type", 0, "give_price", 100, "discount_type", 1, "discount", 10, "discount_for_service", 10,
                "discount_for_combination", 10, "discount_for_task_combination", 10, "exp_time_type", 0, "is_del", 0));

        // the card settings, the card, «编辑»
        ActivityJump.pushJump(signIn, "member_card_list_notice", 0, null, false, false);
        Activity settings = launch(nextIntent(signIn));
        RecyclerView list = view(settings, R.id.rv_vipCard_setting_list);
        idleUntil(() -> list.getAdapter().getItemCount() > 1, "the shop's cards");
        rowBelowForm(list, "玩具卡").performClick();
        idle();
        Activity detail = launch(nextIntent(settings));
        idleUntil(() -> "玩具卡".equals(((TextView) view(detail, R.id.tv_item_vip_card_level)).getText().toString()), "the card's detail");
        click(detail, R.id.title_right);
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1);
        Activity edit = launch(nextIntent(detail));
        // Waits for the form to show the card's name before using the form.
        idleUntil(() -> "玩具卡".equals(((TextView) view(edit, R.id.ed_vip_card_edit_name)).getText().toString()), "the card's form");

        // «添加类型折扣»: the category 玩具, its 逗猫棒, «下一步»
        click(edit, R.id.tv_vip_card_edit_add_discount);
        Activity choose = follow(edit);
        assertEquals(com.calritia.snailshop.view.activity.VipCardDiscountActivity.class, choose.getClass());
        RecyclerView big = view(choose, R.id.rv_vip_card_discount_category);
        idleUntil(() -> listTexts(big).contains("玩具"), "the shop's categories");
        // «下一步» with no category chosen is refused with a toast.
        click(choose, R.id.tv_vip_card_discount_next);
        assertTrue(ShadowToast.showedToast("请选择分类"));
        // Choosing the big category loads its sub-categories into the second list, and only 逗猫棒 is
        // ticked there.
        listRow(big, "玩具").performClick();
        idle();
        RecyclerView small = view(choose, R.id.rv_vip_card_discount_product);
        idleUntil(() -> listTexts(small).contains("逗猫棒"), "the category's small ones");
        listRow(small, "逗猫棒").performClick();
        idle();
        click(choose, R.id.tv_vip_card_discount_next);
        Intent toDiscount = nextIntent(choose);
        assertEquals(VipCardDiscountEditActivity.class.getName(), toDiscount.getComponent().getClassName());
        Activity discount = launch(toDiscount);
        assertEquals("玩具", ((TextView) view(discount, R.id.tv_vip_card_dis_edit_category_name)).getText().toString());
        // Only the first row is compared, and it must be the ticked sub-category.
        assertEquals(List.of("逗猫棒"), listTexts(view(discount, R.id.rv_vip_card_dis_edit_discounts)).subList(0, 1));
        ((EditText) view(discount, R.id.ed_vip_card_dis_edit_discount)).setText("8.8");
        click(discount, R.id.tv_vip_card_dis_edit_submit);
        // Submitting finishes the page without any wait; nothing reaches the store until the card
        // form itself is saved.
        assertTrue(discount.isFinishing());

        // the card's form lists it, and saving stores it
        RecyclerView groups = view(edit, R.id.rv_vip_card_edit_discount);
        // The form gains exactly one group, for 玩具.
        idleUntil(() -> groups.getAdapter().getItemCount() == 1, "the added discount on the form");
        rowBelowForm(groups, "玩具");
        // Saving the form is what stores the discount. The saved row must mention 9321 and 8.8 but
        // not 9322, and the whole row serves as the failure message.
        click(edit, R.id.title_right);
        idleUntil(() -> ShadowToast.showedToast("修改成功"), "the card saved");
        JsonObject saved = backend.store().table("member_levels").get(Json.integer(card, "level_id"));
        assertTrue(saved.toString(), saved.toString().contains("9321") && saved.toString().contains("8.8"));
        assertFalse(saved.toString(), saved.toString().contains("9322"));
    }

    @Test
    public void theCheckoutsMembersCardShowsItsCategoryDiscounts() {
        Activity signIn = signIn(backend, "15200800082", "secret0082", "收银折扣店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        JsonObject food = backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "主粮",
                "list", List.of(Json.obj("category_id", 9411, "name", "猫粮"), Json.obj("category_id", 9412, "name", "狗粮"))));
        backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "玩具",
                "list", List.of(Json.obj("category_id", 9421, "name", "逗猫棒"))));
        // A minimal card whose only category discount is 8.5 on 猫粮 under 主粮.
        JsonObject card = backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", shopId,
                "name", "分类卡", "discount_type", 1, "discount", 10, "is_del", 0,
                "member_level_info", List.of(Json.obj("category_id", Json.integer(food, "category_id"), "list", List.of(
                        Json.obj("id", 601, "category_id", 9411, "pid", Json.integer(food, "category_id"), "discount", 8.5))))));

        // as the checkout's «折扣» of a member whose card discounts by category opens it
        Activity discounts = launch(new Intent(signIn, com.calritia.snailshop.view.activity.VipCardCategoryDiscountActivity.class)
                .putExtra("level_id", Json.integer(card, "level_id")));
        // The page is opened directly with the level_id extra, and its title confirms which page
        // it is.
        assertEquals("具体分类优惠折扣", ((TextView) view(discounts, R.id.title_name)).getText().toString());
        View list = view(discounts, R.id.rvSimple);
        idleUntil(() -> listTexts(list).contains("猫粮"), "the card's category discounts");
        List<String> rows = listTexts(list);
        // The group name and «8.50折» are shown. 狗粮, which belongs to the category but not to the
        // card, is left out, as are the 玩具 category and its sub-category.
        assertTrue(rows.toString(), rows.contains("主粮") && rows.contains("8.50折"));
        assertFalse(rows.toString(), rows.contains("狗粮") || rows.contains("玩具") || rows.contains("逗猫棒"));
    }
}
