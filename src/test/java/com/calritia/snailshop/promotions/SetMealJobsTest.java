/*
 * Robolectric tests for set meals, kind 5. One test drives the create form through its validation
 * toasts, hands it a goods selection as if the goods chooser had answered, previews the set and
 * releases it. The other two open a seeded set from its detail screen, take it off, or edit it and
 * check that the detail reloads. goods() inserts a product row and returns a matching ProductBean,
 * so the chooser's answer refers to real stored products. The tests check the stored
 * marketing_activities rows after each action.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.CreateGroupActivity;
import com.calritia.snailshop.view.activity.GoodsChooseActivity;
import com.calritia.snailshop.view.activity.GroupDetailsActivity;
import com.calritia.snailshop.view.activity.MarketingListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Set meals «编辑套餐»: a fixed set made, previewed and released; a set edited and taken off from its detail. */
@RunWith(StartRunner.class)
public class SetMealJobsTest {
    /**
     * Made anew in setUp for every test.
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

    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * This shop's activities only, so the counts below reflect a single test.
     */
    private List<JsonObject> stored() {
        return backend.store().table("marketing_activities").where("shop_id", shopId());
    }

    /**
     * number is the count chosen for the set; it is stored as the product's per_amount.
     */
    private ProductBean goods(String name, double price, int number) {
        JsonObject row = backend.store().table("products").insert("product_id",
                Json.obj("shop_id", shopId(), "name", name, "out_price", price));
        ProductBean p = new ProductBean();
        p.setProduct_id(Json.integer(row, "product_id"));
        p.setName(name);
        p.setOut_price(price);
        p.setChosenNumber(number);
        return p;
    }

    @Test
    public void aFixedSetMealIsMadeAndReleased() {
        Activity signIn = signIn(backend, "13800016301", "secret16301", "套餐店");
        // kinds 5 selects the set-meal list, whose create button leads to CreateGroupActivity.
        Activity list = launch(new Intent(signIn, MarketingListActivity.class).putExtra("kinds", 5));
        click(list, R.id.tv_marketing_list_crate);
        Intent next = nextIntent(list);
        assertEquals(CreateGroupActivity.class.getName(), next.getComponent().getClassName());
        Activity add = launch(next);

        click(add, R.id.tv_create_group_preview);
        // With the form empty, the name is the first field checked.
        assertTrue(ShadowToast.showedToast("活动名称不能为空"));
        type(add, R.id.ed_create_group_name, "洗护套餐");
        click(add, R.id.rl_create_group_start_time);
        pickDay(0);
        click(add, R.id.rl_create_group_end_time);
        // The start is set to day 0 and the end to day 20.
        pickDay(20);
        click(add, R.id.rl_create_group_join_member);
        chooseItem("所有顾客（散客和会员）");
        click(add, R.id.rl_create_group_goods_list);
        // The goods list cannot open before a range is chosen, and the preview asks for the range
        // too.
        assertTrue(ShadowToast.showedToast("请先选择活动范围"));
        click(add, R.id.tv_create_group_preview);
        assertTrue(ShadowToast.showedToast("请选择活动范围"));
        click(add, R.id.rl_create_group_range);
        chooseItem("到店消费");
        click(add, R.id.tv_create_group_preview);
        // With the range set, the preview next asks for goods.
        assertTrue(ShadowToast.showedToast("请选择活动商品"));

        // the goods chooser answers two goods: the set's price is their sum
        click(add, R.id.rl_create_group_goods_list);
        Intent choose = nextIntent(add);
        assertEquals(GoodsChooseActivity.class.getName(), choose.getComponent().getClassName());
        ArrayList<ProductBean> chosen = new ArrayList<>(List.of(goods("香波", 30, 2), goods("护毛素", 25, 1)));
        // The chooser screen is never run; its RESULT_OK answer is handed straight to the form,
        // carrying the two beans.
        Shadows.shadowOf(add).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(GoodsChooseActivity.EXTRA_GOODS_CHOOSE_RESULT, chosen));
        idle();
        // The form totals price times count: 30 × 2 + 25 × 1 = 85, shown as "85.00".
        assertEquals("85.00", text(add, R.id.ed_create_group_total_price));
        // The set price typed here, 69, replaces the computed 85.
        type(add, R.id.ed_create_group_total_price, "69");
        click(add, R.id.tv_create_group_preview);
        assertTrue(ShadowToast.showedToast("请输入活动内容"));
        click(add, R.id.tv_create_group_details_auto);
        idleUntil(() -> text(add, R.id.ed_create_group_content).startsWith("洗护套餐"), "the written content");

        click(add, R.id.tv_create_group_preview);
        Intent previewIntent = nextIntent(add);
        assertEquals(GroupDetailsActivity.class.getName(), previewIntent.getComponent().getClassName());
        Activity preview = launch(previewIntent);
        assertEquals("洗护套餐", text(preview, R.id.tv_group_details_name));
        // The preview shows the typed price; "固定搭配" corresponds to combination_type 0 in the
        // stored row.
        assertEquals("69.00元", text(preview, R.id.tv_group_details_price));
        assertEquals("固定搭配", text(preview, R.id.tv_group_details_type));
        assertEquals("到店消费", text(preview, R.id.tv_group_details_range));
        // Nothing is stored until the set is released.
        assertEquals(0, stored().size());

        click(preview, R.id.tv_group_details_bottom_button2);
        idleUntil(preview::isFinishing, "the preview to close after releasing");
        assertTrue(ShadowToast.showedToast("发布成功"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(preview).getResultCode());
        // The preview's RESULT_OK answer is forwarded to the form by hand, since nothing delivers
        // it here; the form then finishes.
        Shadows.shadowOf(add).receiveResult(previewIntent, Activity.RESULT_OK, null);
        idle();
        assertTrue(add.isFinishing());

        assertEquals(1, stored().size());
        JsonObject set = stored().get(0);
        assertEquals("洗护套餐", Json.str(set, "name"));
        assertEquals(5, Json.integer(set, "kind"));
        // discount_value holds the typed set price, 69, not the 85 sum. The test expects platform
        // 1 after choosing "到店消费".
        assertEquals(69.0, Json.dbl(set, "discount_value"), 0.001);
        assertEquals(1, Json.integer(set, "platform"));
        assertEquals(0, Json.integer(set, "combination_type"));
        assertEquals(0, Json.integer(set, "is_all_product"));
        List<Integer> nums = new ArrayList<>();
        set.getAsJsonArray("activity_products").forEach(p -> nums.add(Json.integer(p.getAsJsonObject(), "per_amount")));
        // The per_amount values keep the chooser's order and counts: 2 for the first product, 1
        // for the second.
        assertEquals(List.of(2, 1), nums);
        // Each entry in activity_products carries its product nested under "product".
        assertEquals("香波", Json.str(set.getAsJsonArray("activity_products").get(0).getAsJsonObject()
                .getAsJsonObject("product"), "name"));
    }

    @Test
    public void aSetMealIsTakenOffFromItsDetail() {
        Activity signIn = signIn(backend, "13800016302", "secret16302", "套餐店二");
        long now = System.currentTimeMillis() / 1000;
        JsonObject set = backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", shopId(), "name", "三件套", "kind", 5, "platform", 0, "status", 1, "amount", 1,
                "discount_value", 99, "combination_type", 0, "begin_time", now - 86400, "end_time", now + 86400 * 10,
                "mark", "三件套优惠", "activity_levels", Json.arr(List.of(Json.obj("level_id", 0, "name", "所有会员")))));

        // as the set-meal list opens a row
        GroupDetailsActivity.start(signIn, Json.integer(set, "activity_id"), GroupDetailsActivity.MODULE_DETAILS);
        Activity d = follow(signIn);
        idleUntil(() -> "三件套".equals(text(d, R.id.tv_group_details_name)), "the set meal's detail");
        // discount_value 99 is shown as the price "99.00元".
        assertEquals("99.00元", text(d, R.id.tv_group_details_price));
        // The rule line shows the seeded member level's name.
        assertEquals("所有会员", text(d, R.id.tv_group_details_rule));

        // On this detail, button1 takes the set off.
        click(d, R.id.tv_group_details_bottom_button1);
        idleUntil(d::isFinishing, "the detail to close after taking the set off");
        assertTrue(ShadowToast.showedToast("下架成功"));
        // The stored status changes from 1 to -2.
        assertEquals(-2, Json.integer(backend.store().table("marketing_activities")
                .get(Json.integer(set, "activity_id")), "status"));
    }

    @Test
    public void aSetMealIsEditedFromItsDetail() {
        Activity signIn = signIn(backend, "13800016303", "secret16303", "套餐店三");
        long now = System.currentTimeMillis() / 1000;
        // The bean's count of 1 does not matter here; the seeded row gives this product per_amount
        // 2.
        ProductBean soap = goods("沐浴露", 40, 1);
        JsonObject set = backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", shopId(), "name", "洗澡套餐", "kind", 5, "platform", 1, "status", 1, "amount", 1,
                "discount_value", 99, "combination_type", 0, "begin_time", now - 86400, "end_time", now + 86400 * 10,
                "mark", "洗澡套餐优惠", "activity_levels", Json.arr(List.of(Json.obj("level_id", 0, "name", "所有会员"))),
                "activity_products", Json.arr(List.of(Json.obj("product_id", soap.getProduct_id(), "per_amount", 2,
                        "product", Json.obj("product_id", soap.getProduct_id(), "name", "沐浴露", "out_price", 40))))));

        GroupDetailsActivity.start(signIn, Json.integer(set, "activity_id"), GroupDetailsActivity.MODULE_DETAILS);
        Activity d = follow(signIn);
        idleUntil(() -> "洗澡套餐".equals(text(d, R.id.tv_group_details_name)), "the set meal's detail");

        // The edit button leads to the same CreateGroupActivity that is used for creating.
        click(d, R.id.tv_group_details_edit);
        Intent editIntent = nextIntent(d);
        assertEquals(CreateGroupActivity.class.getName(), editIntent.getComponent().getClassName());
        Activity edit = launch(editIntent);
        assertEquals("编辑套餐", text(edit, R.id.title_name));
        assertEquals("洗澡套餐", text(edit, R.id.ed_create_group_name));
        // In edit mode the title and the preview button change: the button saves directly instead
        // of previewing.
        assertEquals("保存", text(edit, R.id.tv_create_group_preview));
        type(edit, R.id.ed_create_group_name, "洗澡护理套餐");
        type(edit, R.id.ed_create_group_total_price, "88");
        click(edit, R.id.tv_create_group_preview);
        idleUntil(edit::isFinishing, "the editor to close after saving");
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(edit).getResultCode());

        // The edit overwrites the existing row, keeps per_amount 2, and adds no new row.
        JsonObject saved = backend.store().table("marketing_activities").get(Json.integer(set, "activity_id"));
        assertEquals("洗澡护理套餐", Json.str(saved, "name"));
        assertEquals(88.0, Json.dbl(saved, "discount_value"), 0.001);
        assertEquals(2, Json.integer(saved.getAsJsonArray("activity_products").get(0).getAsJsonObject(), "per_amount"));
        assertEquals(1, stored().size());

        // the detail reloads on the editor's answer
        Shadows.shadowOf(d).receiveResult(editIntent, Activity.RESULT_OK, null);
        // Once the editor's RESULT_OK answer arrives, the detail loads again with the new name and
        // price.
        idleUntil(() -> "洗澡护理套餐".equals(text(d, R.id.tv_group_details_name)), "the detail reloaded");
        assertEquals("88.00元", text(d, R.id.tv_group_details_price));
    }
}
