/*
 * Tests shopping card usage ranges: a new card is given one sub-category with a discount through a
 * chain of three screens, and a member's held card lists the categories it covers with their
 * discounts. The first test walks settings, new card, range picker and discount screen in order,
 * checking each refusal before its input is given. It then hands each screen's result back up the
 * chain with receiveResult before saving, and verifies the saved category_list in the store. The
 * second test seeds a card limited to one category's sub-categories and checks that only those are
 * listed.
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

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.ShoppingCardAddActivity;
import com.calritia.snailshop.view.activity.ShoppingCardCategoryActivity;
import com.calritia.snailshop.view.activity.ShoppingCardDiscountActivity;
import com.calritia.snailshop.view.activity.ShoppingCardSettingActivity;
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

/** Shopping cards: a new card gets its range «购物卡可使用范围» and the discount there «设置折扣». */
@RunWith(StartRunner.class)
public class ShoppingCardRangeJobsTest {
    /**
     * Fake server seeded and inspected by both tests, and recreated before each one.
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
     * Returns the newest dialog cast to MaterialDialog; this fails if the newest dialog is of
     * another type.
     */
    private static MaterialDialog latest() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewCardIsLimitedToOneSubCategoryAtADiscount() {
        Activity signIn = signIn(backend, "13900157007", "secret1577", "购物卡范围店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // One top category with two sub-categories is seeded. Only 9101 is ticked later, so the
        // saved list must hold that id alone.
        backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "主粮",
                "list", List.of(Json.obj("category_id", 9101, "name", "猫粮"), Json.obj("category_id", 9102, "name", "狗粮"))));

        // the shopping card settings (ActivityJump page "shopping_card_notice"), «新建»
        ActivityJump.pushJump(signIn, "shopping_card_notice", 0, null, false, false);
        Intent i = nextIntent(signIn);
        assertEquals(ShoppingCardSettingActivity.class.getName(), i.getComponent().getClassName());
        Activity settings = launch(i);
        // The «新建» button only starts the add screen, whose intent is captured and launched by
        // hand.
        click(settings, R.id.tv_shopping_card_setting_add);
        Intent toAdd = nextIntent(settings);
        assertEquals(ShoppingCardAddActivity.class.getName(), toAdd.getComponent().getClassName());
        Activity add = launch(toAdd);

        click(add, R.id.ll_sca_name);
        answer("主粮卡");
        click(add, R.id.ll_sca_point);
        answer("1");
        // no range yet: refused
        click(add, R.id.tv_scc_save);
        assertTrue(ShadowToast.showedToast("请选择购物卡可用范围"));

        click(add, R.id.ll_sca_discount);
        Intent toRange = nextIntent(add);
        assertEquals(ShoppingCardCategoryActivity.class.getName(), toRange.getComponent().getClassName());
        Activity range = launch(toRange);
        assertEquals("购物卡可使用范围", ((TextView) view(range, R.id.title_name)).getText().toString());
        View subs = view(range, R.id.rv_scc_small_category);
        idleUntil(() -> listTexts(subs).contains("猫粮"), "the shop's categories");
        // none ticked: refused
        click(range, R.id.tv_scc_next);
        assertTrue(ShadowToast.showedToast("请选择分类"));
        listRow(subs, "猫粮").performClick();
        idle();
        click(range, R.id.tv_scc_next);
        Intent toDiscount = nextIntent(range);
        assertEquals(ShoppingCardDiscountActivity.class.getName(), toDiscount.getComponent().getClassName());

        // the discount of the ticked sub-category
        Activity discount = launch(toDiscount);
        assertEquals("设置折扣", ((TextView) view(discount, R.id.title_name)).getText().toString());
        View heads = view(discount, R.id.rv_scd_list);
        assertTrue(listTexts(heads).contains("主粮"));
        assertTrue(listTexts(heads).contains("猫粮"));
        // Each top-category row holds its own nested list of sub-categories, so the discount field
        // is found inside the «主粮» row.
        RecyclerView inner = listRow(heads, "主粮").findViewById(R.id.rv_item_scd_head_subs);
        listRow(inner, "猫粮").findViewById(R.id.tv_item_scd_sub_discount).performClick();
        idle();
        assertEquals("折扣", latest().getTitleView().getText().toString());
        // The dialog titled «折扣» takes 8.5, which must be stored as the discount for 9101.
        answer("8.5");
        click(discount, R.id.tv_scd_complete);
        // «完成» finishes the discount screen at once, without waiting for idle.
        assertTrue(discount.isFinishing());

        // handed back through the range screen to the card
        shadowOf(range).receiveResult(toDiscount, shadowOf(discount).getResultCode(), shadowOf(discount).getResultIntent());
        assertTrue(range.isFinishing());
        shadowOf(add).receiveResult(toRange, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        idle();
        assertEquals("猫粮", ((TextView) view(add, R.id.tv_sca_discount)).getText().toString());

        click(add, R.id.tv_scc_save);
        idleUntil(add::isFinishing, "the card saved");
        assertTrue(ShadowToast.showedToast("保存成功"));
        // The saved card is found by shop id. Its category_list must contain only 9101, at a
        // discount of 8.5.
        JsonObject card = backend.store().table("shopping_cards").first(c -> Json.integer(c, "shop_id") == shopId);
        assertEquals("主粮卡", Json.str(card, "name"));
        JsonArray list = card.getAsJsonArray("category_list");
        assertEquals(1, list.size());
        assertEquals(9101, Json.integer(list.get(0).getAsJsonObject(), "category_id"));
        assertEquals(8.5, Json.dbl(list.get(0).getAsJsonObject(), "discount"), 0.001);
    }

    @Test
    public void aMembersCardShowsWhereItCanBeUsedAndAtWhatDiscount() {
        Activity signIn = signIn(backend, "15200800071", "secret0071", "购物卡范围店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Two top categories are seeded, but the card covers only 9201 and 9202 under «主粮», so
        // «玩具» and its sub-category must not be listed.
        backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "主粮",
                "list", List.of(Json.obj("category_id", 9201, "name", "猫粮"), Json.obj("category_id", 9202, "name", "狗粮"))));
        backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "玩具",
                "list", List.of(Json.obj("category_id", 9203, "name", "逗猫棒"))));
        JsonObject card = backend.store().table("shopping_cards").insert("id", Json.obj("shop_id", shopId, "name", "主粮卡",
                "exp_time_type", 0, "integral_percentage", 1,
                "category_list", List.of(Json.obj("category_id", 9201, "discount", 8.5), Json.obj("category_id", 9202, "discount", 9))));
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId, "name", "钟女士"));
        backend.store().table("member_shopping_cards").insert("id", Json.obj("shop_id", shopId,
                "member_id", Json.integer(m, "member_id"), "shopping_card_id", Json.integer(card, "id"), "balance", 200,
                "exp_time_type", 0, "status", 1, "created", backend.now(), "shopping_card", card.deepCopy()));

        // the member's card, then «可用范围和折扣»
        Activity detail = launch(new Intent(signIn, com.calritia.snailshop.view.activity.MemberShoppingCardDetailActivity.class)
                .putExtra("member_id", Json.integer(m, "member_id")).putExtra("id", Json.integer(card, "id")));
        idleUntil(() -> "主粮卡".equals(((TextView) view(detail, R.id.tv_item_mscl_name)).getText().toString()), "the card");
        click(detail, R.id.ll_mscd_discount);
        // The click starts the discount view, and follow returns the activity it opened so its
        // class can be checked.
        Activity range = follow(detail);
        assertEquals(com.calritia.snailshop.view.activity.MemberShoppingCardDiscountActivity.class, range.getClass());
        assertEquals("可用范围和折扣", ((TextView) view(range, R.id.title_name)).getText().toString());
        List<String> rows = listTexts(view(range, R.id.rv_mscd_list));
        // Discounts are shown with two decimals and a «折» suffix, so 8.5 is shown as «8.50折» and 9
        // as «9.00折».
        assertTrue(rows.toString(), rows.containsAll(List.of("主粮", "猫粮", "8.50折", "狗粮", "9.00折")));
        assertTrue(rows.toString(), !rows.contains("玩具") && !rows.contains("逗猫棒"));
    }
}
