/*
 * Drives the set-meal editor's free-combination groups under Robolectric, against a fresh
 * in-process backend for each test. A group is added from the footer row of the groups list and
 * filled in AddFreeCombinationActivity, whose goods come from a chooser screen and a confirm
 * screen. The group screen's result is handed back to the editor by hand, because separately
 * launched activities do not pass results to each other here. The first test then renames the
 * group, previews and releases the set, and checks the stored combination. The second test feeds a
 * group in directly and deletes it through the same group screen.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.AddFreeCombinationActivity;
import com.calritia.snailshop.view.activity.CreateGroupActivity;
import com.calritia.snailshop.view.activity.GroupDetailsActivity;
import com.calritia.snailshop.view.activity.MarketChoseProductActivity;
import com.calritia.snailshop.view.activity.MarketConfirmProductActivity;
import com.calritia.snailshop.view.activity.MarketingListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Set meals «编辑套餐»: a free combination «设置分组自选» added to a set meal, edited, and the set released. */
@RunWith(StartRunner.class)
public class FreeCombinationJobsTest {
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

    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Inserts a product row for the signed-in shop with 20 in stock and answers the product_id the
     * store assigns, which the final assertions compare against.
     */
    private int product(String name, double price) {
        return Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "name", name, "out_price", price, "stocks", 20, "is_server", 0, "specifications", "")), "product_id");
    }

    /** The «添加自由搭配» footer under the set's groups. */
    private static View footer(RecyclerView groups) {
        // The footer is taken as the adapter's last row, and the click goes to that row's first
        // child; with no groups it is the only row, so the item count is 1.
        return ((android.view.ViewGroup) row(groups, groups.getAdapter().getItemCount() - 1)).getChildAt(0);
    }

    @Test
    public void aFreeCombinationIsAddedAndTheSetReleased() {
        Activity signIn = signIn(backend, "13800016604", "secret16604", "自选套餐店");
        int lamb = product("羊肉罐头", 12);
        // This product is never picked, so the stored list can prove that only the two chosen
        // goods were sent.
        product("鸡肉罐头", 10);
        int fish = product("鱼肉罐头", 11);

        // Kind 5 on the list is expected to open CreateGroupActivity, checked on the launched
        // activity's class.
        Activity list = launch(new Intent(signIn, MarketingListActivity.class).putExtra("kinds", 5));
        click(list, R.id.tv_marketing_list_crate);
        Activity add = launch(nextIntent(list));
        assertEquals(CreateGroupActivity.class.getName(), add.getClass().getName());
        type(add, R.id.ed_create_group_name, "罐头任选套餐");
        click(add, R.id.rl_create_group_start_time);
        pickDay(0);
        click(add, R.id.rl_create_group_end_time);
        pickDay(15);
        click(add, R.id.rl_create_group_join_member);
        chooseItem("所有会员（无卡会员和有卡会员）");
        // The free toggle shows the groups area, but its footer only works once a scope is chosen,
        // as the first footer click's toast shows.
        click(add, R.id.tb_create_group_free);
        assertEquals(View.VISIBLE, view(add, R.id.ll_create_group_free).getVisibility());
        RecyclerView groups = view(add, R.id.rv_create_group_free);
        footer(groups).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("请先选择活动范围"));
        click(add, R.id.rl_create_group_range);
        chooseItem("到店消费");
        click(add, R.id.tv_create_group_preview);
        // Preview refuses while no group exists, even though the scope is set.
        assertTrue(ShadowToast.showedToast("请添加自由搭配分组"));

        // a group: named, its count, and its goods chosen and confirmed
        footer(groups).performClick();
        idle();
        Intent groupIntent = nextIntent(add);
        assertEquals(AddFreeCombinationActivity.class.getName(), groupIntent.getComponent().getClassName());
        Activity group = launch(groupIntent);
        assertEquals("设置分组自选", text(group, R.id.title_name));
        // The group screen checks name, then count, then goods, each time it saves.
        click(group, R.id.tv_afc_save);
        assertTrue(ShadowToast.showedToast("请输入类别名称"));
        click(group, R.id.tv_afc_name);
        // Name and count are typed into dialogs found by their hint text, and confirmDialog
        // accepts what was typed.
        typeInDialog("请输入类目名称", "主食罐头");
        confirmDialog();
        click(group, R.id.tv_afc_save);
        assertTrue(ShadowToast.showedToast("请输入任选数量"));
        click(group, R.id.tv_afc_count);
        typeInDialog("请输入任选数量", "2");
        confirmDialog();
        click(group, R.id.tv_afc_save);
        assertTrue(ShadowToast.showedToast("请选择商品"));

        click(group, R.id.tv_afc_add);
        Intent chooseIntent = nextIntent(group);
        assertEquals(MarketChoseProductActivity.class.getName(), chooseIntent.getComponent().getClassName());
        Activity choose = launch(chooseIntent);
        RecyclerView goods = view(choose, R.id.rv_market_chose);
        // The chooser loads goods asynchronously; waiting for the last inserted product means the
        // list is filled.
        idleUntil(() -> listTexts(goods).contains("鱼肉罐头"), "the shop's goods");
        click(choose, R.id.tv_marketChose_add);
        // Adding with no goods selected is refused with the at-least-one toast.
        assertTrue(ShadowToast.showedToast("请至少选择1种商品"));
        listRow(goods, "羊肉罐头").findViewById(R.id.ll_marketProduct).performClick();
        listRow(goods, "鱼肉罐头").findViewById(R.id.ll_marketProduct).performClick();
        idle();
        // Tapping two rows gives the counter "已选2件商品"; the middle product stays unselected.
        assertEquals("已选2件商品", text(choose, R.id.tv_marketChose_number));
        click(choose, R.id.tv_marketChose_add);
        Intent confirmIntent = nextIntent(choose);
        assertEquals(MarketConfirmProductActivity.class.getName(), confirmIntent.getComponent().getClassName());
        Activity confirm = launch(confirmIntent);
        RecyclerView chosen = view(confirm, R.id.rv_market_confirm);
        assertEquals(2, chosen.getAdapter().getItemCount());
        // Confirming closes both the confirm and chooser screens and puts the chosen goods on the
        // group screen.
        click(confirm, R.id.tv_market_confirm);
        assertTrue(confirm.isFinishing());
        assertTrue(choose.isFinishing());
        RecyclerView groupGoods = view(group, R.id.rv_afc_products);
        assertTrue(listTexts(groupGoods).toString(), listTexts(groupGoods).contains("鱼肉罐头"));
        // The tip repeats the count of 2 typed earlier.
        assertEquals("2种商品任选：", text(group, R.id.tv_afc_count_tip));
        click(group, R.id.tv_afc_save);
        assertTrue(group.isFinishing());
        // Robolectric matches the request intent to the editor's earlier start-for-result call to
        // find its request code, so the group screen's result code and intent reach the editor as
        // the answer to that request.
        Shadows.shadowOf(add).receiveResult(groupIntent, Shadows.shadowOf(group).getResultCode(),
                Shadows.shadowOf(group).getResultIntent());
        idle();
        assertTrue(listTexts(groups).toString(), listTexts(groups).contains("主食罐头"));

        // the group opened again: renamed
        listRow(groups, "主食罐头").performClick();
        idle();
        Intent editIntent = nextIntent(add);
        Activity edit = launch(editIntent);
        assertEquals("编辑分组自选", text(edit, R.id.title_name));
        assertEquals("2", text(edit, R.id.tv_afc_count));
        click(edit, R.id.tv_afc_name);
        typeInDialog("请输入类目名称", "罐头二选一");
        confirmDialog();
        click(edit, R.id.tv_afc_save);
        Shadows.shadowOf(add).receiveResult(editIntent, Shadows.shadowOf(edit).getResultCode(),
                Shadows.shadowOf(edit).getResultIntent());
        idle();
        assertTrue(listTexts(groups).toString(), listTexts(groups).contains("罐头二选一"));
        // The renamed group replaces the old row instead of being added beside it.
        assertFalse(listTexts(groups).toString(), listTexts(groups).contains("主食罐头"));

        // The set's total price of 20 becomes the stored discount_value 20.0.
        type(add, R.id.ed_create_group_free_total_price, "20");
        click(add, R.id.tv_create_group_details_auto);
        // The auto button fills the content asynchronously; preview is pressed only once the
        // content is non-empty.
        idleUntil(() -> !text(add, R.id.ed_create_group_content).isEmpty(), "the written content");
        click(add, R.id.tv_create_group_preview);
        Intent previewIntent = nextIntent(add);
        assertEquals(GroupDetailsActivity.class.getName(), previewIntent.getComponent().getClassName());
        Activity preview = launch(previewIntent);
        assertEquals("自由搭配", text(preview, R.id.tv_group_details_type));
        // The second bottom button releases the set; the preview closes only after the backend has
        // answered.
        click(preview, R.id.tv_group_details_bottom_button2);
        idleUntil(preview::isFinishing, "the preview to close after releasing");
        assertTrue(ShadowToast.showedToast("发布成功"));

        List<JsonObject> stored = backend.store().table("marketing_activities").where("shop_id", shopId());
        assertEquals(1, stored.size());
        JsonObject set = stored.get(0);
        // This free-combination set is expected to be stored with combination_type 1.
        assertEquals(1, Json.integer(set, "combination_type"));
        assertEquals(20.0, Json.dbl(set, "discount_value"), 0.001);
        JsonArray combinations = set.getAsJsonArray("combination_list");
        assertEquals(1, combinations.size());
        JsonObject c = combinations.get(0).getAsJsonObject();
        assertEquals("罐头二选一", Json.str(c, "category_name"));
        assertEquals(2, Json.integer(c, "choice_number"));
        JsonArray picked = c.getAsJsonArray("product_list");
        assertEquals(2, picked.size());
        // Goods are stored in the order they were picked, lamb before fish, each under the id its
        // insert gave it.
        assertEquals(lamb, Json.integer(picked.get(0).getAsJsonObject(), "product_id"));
        assertEquals(fish, Json.integer(picked.get(1).getAsJsonObject(), "product_id"));
    }

    @Test
    public void aFreeCombinationIsDeletedFromTheSet() {
        Activity signIn = signIn(backend, "13800016605", "secret16605", "自选套餐店二");
        Activity list = launch(new Intent(signIn, MarketingListActivity.class).putExtra("kinds", 5));
        click(list, R.id.tv_marketing_list_crate);
        Activity add = launch(nextIntent(list));
        // The scope is chosen before the footer click so that the footer opens the group screen
        // instead of refusing.
        click(add, R.id.tb_create_group_free);
        click(add, R.id.rl_create_group_range);
        chooseItem("通用类型");
        RecyclerView groups = view(add, R.id.rv_create_group_free);
        footer(groups).performClick();
        idle();
        Intent groupIntent = nextIntent(add);
        // the group as the editor answers it (goods are chosen as in the test above)
        com.calritia.snailshop.bean.FreeCombinationBean bean = new com.calritia.snailshop.bean.FreeCombinationBean();
        bean.setName("零食自选");
        bean.setChoice_number(1);
        Shadows.shadowOf(add).receiveResult(groupIntent, Activity.RESULT_OK, new Intent().putExtra("data", bean));
        idle();
        assertTrue(listTexts(groups).toString(), listTexts(groups).contains("零食自选"));

        listRow(groups, "零食自选").performClick();
        idle();
        Intent editIntent = nextIntent(add);
        Activity edit = launch(editIntent);
        // In edit mode the title's right-hand action reads "删除"; tapping it closes the screen, and
        // its result removes the group.
        assertEquals("删除", text(edit, R.id.title_right));
        click(edit, R.id.title_right);
        assertTrue(edit.isFinishing());
        Shadows.shadowOf(add).receiveResult(editIntent, Shadows.shadowOf(edit).getResultCode(),
                Shadows.shadowOf(edit).getResultIntent());
        idle();
        assertFalse(listTexts(groups).toString(), listTexts(groups).contains("零食自选"));
        // Only the footer row is left, so the adapter count drops back to 1.
        assertEquals(1, groups.getAdapter().getItemCount());
    }
}
