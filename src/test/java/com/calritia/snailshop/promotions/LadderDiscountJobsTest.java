/*
 * Drives the ladder discount editor end to end against a backend that the test seeds and later
 * reads back. The test signs in, inserts one product, and checks the editor's validation toasts in
 * the order the editor raises them. It chooses goods through a type screen, a chooser and a
 * preview, relaying each result back up by hand, and builds and trims the tiers. It then previews
 * and publishes, and the assertions check both the success screen's extras and the one activity
 * row the app stored. setUp builds the backend and starts the app before each test, and tearDown
 * stops it.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketingListActivity;
import com.calritia.snailshop.view.activity.MarketingProductTypeActivity;
import com.calritia.snailshop.view.activity.MarketingSuccessActivity;
import com.calritia.snailshop.view.activity.ProductChooseActivity;
import com.calritia.snailshop.view.activity.ProductChoosePreviewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.shop.mvvm.ui.activity.LadderDiscountAddActivity;
import com.snail.shop.mvvm.ui.activity.LadderDiscountDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Ladder discount «阶梯折扣»: made with its tiers and goods, previewed and published. */
@RunWith(StartRunner.class)
public class LadderDiscountJobsTest {
    /**
     * Built in setUp for each test, and used both to seed rows and to read what the app stored.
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
     * Only meaningful after signIn has filled CustomApp.shopId; parseInt throws
     * NumberFormatException if the field is null or not numeric.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /** Clicks the field and types into the input dialog it opens (hint from the string resource). */
    private static void input(Activity a, int id, int hint, String value) {
        // The dialog is found by its hint text, resolved from the resource id, so the field must
        // be clicked first for that dialog to exist.
        click(a, id);
        typeInDialog(a.getString(hint), value);
        confirmDialog();
    }

    /** Clicks the view of the tier row and types into the input dialog it opens. */
    private static void tier(Activity a, int position, int id, int hint, String value) {
        // The tier rows live in the RecyclerView, so the row at the position must already be laid
        // out; idle lets the clicked row's dialog appear before typing into it.
        RecyclerView tiers = view(a, R.id.rv_ld_add_discount);
        row(tiers, position).findViewById(id).performClick();
        idle();
        typeInDialog(a.getString(hint), value);
        confirmDialog();
    }

    /**
     * Reads a tier row's field back after its dialog is confirmed, which shows the value the
     * adapter now holds.
     */
    private static String tierText(Activity a, int position, int id) {
        RecyclerView tiers = view(a, R.id.rv_ld_add_discount);
        return ((TextView) row(tiers, position).findViewById(id)).getText().toString();
    }

    @Test
    public void aLadderDiscountIsMadeAndPublished() {
        // The signed-in activity only serves as the Context for the Intents that launch the
        // screens under test.
        Activity signIn = signIn(backend, "13800016601", "secret16601", "阶梯新建店");
        // The returned product_id is later matched against the first entry of the stored
        // activity_products.
        int food = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "name", "冻干猫粮", "out_price", 120, "stocks", 9, "is_server", 0, "specifications", "")), "product_id");

        // as the list of kind 8 opens its «新建»
        Activity list = launch(new Intent(signIn, MarketingListActivity.class).putExtra("kinds", 8));
        // follow returns the activity that the click started, which must be the ladder editor.
        click(list, R.id.tv_marketing_list_crate);
        Activity add = follow(list);
        assertEquals(LadderDiscountAddActivity.class.getName(), add.getClass().getName());
        assertEquals("阶梯折扣", text(add, R.id.title_name));

        // Previewing an empty form stops at the name; auto-make then stops at the begin time, so
        // these toasts trace the order in which the editor checks its fields.
        click(add, R.id.tv_ld_add_preview);
        assertTrue(ShadowToast.showedToast("请填写活动名称"));
        input(add, R.id.tv_ld_add_name, R.string.activity_name, "多买多省");
        click(add, R.id.tv_ld_add_auto_make);
        assertTrue(ShadowToast.showedToast("请设置开始时间"));
        // The end is picked at day 5 and the begin at day 8, so the begin falls after the end and
        // is refused with a toast.
        click(add, R.id.tv_ld_add_end_time);
        pickDay(5);
        click(add, R.id.tv_ld_add_begin_time);
        pickDay(8);
        assertTrue(ShadowToast.showedToast("开始时间须小于结束时间"));
        // Captured just before today's begin is picked, so that morning(first) can be compared
        // with the stored begin_time.
        java.util.Calendar first = java.util.Calendar.getInstance();
        click(add, R.id.tv_ld_add_begin_time);
        pickDay(0);
        click(add, R.id.tv_ld_add_member_level_range);
        chooseItem("所有会员（无卡会员和有卡会员）");
        // The chosen option is shown in a short form, without its bracketed note.
        assertEquals("所有会员", text(add, R.id.tv_ld_add_member_level_range));
        // Opening the goods before a range is chosen is refused; choosing «到店消费» then allows it.
        click(add, R.id.tv_ld_add_product);
        assertTrue(ShadowToast.showedToast("请选择活动范围"));
        click(add, R.id.tv_ld_add_range);
        chooseItem("到店消费");

        // the goods: the chooser opens at once for kind 8 and hands them back through the app
        click(add, R.id.tv_ld_add_product);
        // nextIntent only captures the started Intent; each screen is launched by hand, and the
        // type screen must carry kind 8.
        Intent typeIntent = nextIntent(add);
        assertEquals(MarketingProductTypeActivity.class.getName(), typeIntent.getComponent().getClassName());
        assertEquals(8, typeIntent.getIntExtra("kind", 0));
        Activity type = launch(typeIntent);
        Intent chooseIntent = nextIntent(type);
        assertEquals(ProductChooseActivity.class.getName(), chooseIntent.getComponent().getClassName());
        Activity choose = launch(chooseIntent);
        android.view.View goods = view(choose, R.id.rv_product_choose_products);
        idleUntil(() -> listTexts(goods).contains("冻干猫粮"), "the shop's goods");
        listRow(goods, "冻干猫粮").performClick();
        idle();
        click(choose, R.id.tv_product_choose_confirm);
        Intent previewIntent = nextIntent(choose);
        assertEquals(ProductChoosePreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        // Robolectric does not deliver results by itself, so each result is handed up one level:
        // the preview's to the chooser, the chooser's to the type screen, and the type screen's to
        // the editor, each of which must then finish.
        Shadows.shadowOf(choose).receiveResult(previewIntent, Activity.RESULT_OK, new Intent());
        idle();
        assertTrue(choose.isFinishing());
        Shadows.shadowOf(type).receiveResult(chooseIntent, Shadows.shadowOf(choose).getResultCode(),
                Shadows.shadowOf(choose).getResultIntent());
        idle();
        assertTrue(type.isFinishing());
        Shadows.shadowOf(add).receiveResult(typeIntent, Shadows.shadowOf(type).getResultCode(),
                Shadows.shadowOf(type).getResultIntent());
        idle();
        // One product chosen shows as «已选择1种商品».
        assertEquals("已选择1种商品", text(add, R.id.tv_ld_add_product));

        // the tiers: counts rise and discounts fall; at least one stays, three at most
        click(add, R.id.tv_ld_add_auto_make);
        // With goods set, auto-make next requires the first tier's count.
        assertTrue(ShadowToast.showedToast("请输入第1阶梯的数量"));
        tier(add, 0, R.id.tv_ld_add_count, R.string.ld_add_count_tip, "2");
        tier(add, 0, R.id.tv_ld_add_discount, R.string.shp_create_discount_tip, "9");
        assertEquals("2", tierText(add, 0, R.id.tv_ld_add_count));
        assertEquals("9", tierText(add, 0, R.id.tv_ld_add_discount));
        RecyclerView tiers = view(add, R.id.rv_ld_add_discount);
        // Deleting the only tier is refused, so at least one tier always stays.
        row(tiers, 0).findViewById(R.id.tv_ld_add_delete).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("至少保留一档阶梯折扣"));
        click(add, R.id.tv_ld_add_discount_add);
        // A count of 2 equals the first tier's 2 and is refused; 4 is accepted.
        tier(add, 1, R.id.tv_ld_add_count, R.string.ld_add_count_tip, "2");
        assertTrue(ShadowToast.showedToast("第2阶梯的数量应大于上一阶梯"));
        tier(add, 1, R.id.tv_ld_add_count, R.string.ld_add_count_tip, "4");
        // 9.5 is above the first tier's 9 and is refused; 8.5 is accepted, so discounts must fall
        // as counts rise.
        tier(add, 1, R.id.tv_ld_add_discount, R.string.shp_create_discount_tip, "9.5");
        assertTrue(ShadowToast.showedToast("第2阶梯的折扣应小于上一阶梯"));
        tier(add, 1, R.id.tv_ld_add_discount, R.string.shp_create_discount_tip, "8.5");
        // The first add makes a third row and the second add is refused, so the limit is three;
        // the third row is then deleted, which leaves 2.
        click(add, R.id.tv_ld_add_discount_add);
        click(add, R.id.tv_ld_add_discount_add);
        assertTrue(ShadowToast.showedToast("最多创建三挡阶梯折扣"));
        row(tiers, 2).findViewById(R.id.tv_ld_add_delete).performClick();
        idle();
        assertEquals(2, tiers.getAdapter().getItemCount());

        click(add, R.id.tv_ld_add_preview);
        // Preview also requires the details text, which auto-make fills asynchronously, so the
        // test waits until that text starts with the name.
        assertTrue(ShadowToast.showedToast("请输入或生成活动详情"));
        click(add, R.id.tv_ld_add_auto_make);
        idleUntil(() -> text(add, R.id.ed_ld_add_desc).startsWith("多买多省"), "the written details");

        click(add, R.id.tv_ld_add_preview);
        Activity preview = follow(add);
        assertEquals(LadderDiscountDetailActivity.class.getName(), preview.getClass().getName());
        // The tiers (2, 9) and (4, 8.5) are joined as «满2件9折、满4件8.5折», and the «到店消费» range is
        // shown as «限到店».
        assertEquals("满2件9折、满4件8.5折", text(preview, R.id.tv_ld_detail_form));
        assertEquals("限到店", text(preview, R.id.tv_ld_detail_rang));
        assertEquals("所有会员", text(preview, R.id.tv_ld_detail_member_level));
        // Previewing stores nothing; only publishing writes the activity.
        assertEquals(0, backend.store().table("marketing_activities").where("shop_id", shopId()).size());

        click(preview, R.id.tv_ld_detail_action2);
        assertTrue(dialogTexts().contains("是否确认发布该活动?"));
        confirmDialog();
        // Publishing needs a confirmation dialog and finishes the preview asynchronously, so the
        // test waits frame by frame.
        idleFramesUntil(preview::isFinishing, "the preview to close after publishing");
        Intent success = nextIntent(preview);
        assertEquals(MarketingSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(8, success.getIntExtra("kinds", 0));
        // The success screen's note repeats the same tier sentence as the preview.
        assertEquals("蜗牛提示：活动开始时，收银下单或顾客在小程序购买\n下单会自动满2件9折、满4件8.5折", success.getStringExtra("mark"));

        // Exactly one row is stored, and its id matches the activity_id that was passed to the
        // success screen.
        List<JsonObject> stored = backend.store().table("marketing_activities").where("shop_id", shopId());
        assertEquals(1, stored.size());
        JsonObject d = stored.get(0);
        assertEquals(success.getIntExtra("activity_id", 0), Json.integer(d, "activity_id"));
        assertEquals("多买多省", Json.str(d, "name"));
        assertEquals(8, Json.integer(d, "kind"));
        // In this flow, the in-store range is stored as platform 1.
        assertEquals(1, Json.integer(d, "platform"));
        assertEquals(morning(first), Json.lng(d, "begin_time"));
        JsonArray tierList = d.getAsJsonArray("tier_list");
        assertEquals(2, tierList.size());
        // The second tier is stored with tier 4 and discount 8.5, in the order the tiers were
        // entered.
        assertEquals(4, Json.integer(tierList.get(1).getAsJsonObject(), "tier"));
        assertEquals(8.5, Json.dbl(tierList.get(1).getAsJsonObject(), "discount"), 0.001);
        assertEquals(food, Json.integer(d.getAsJsonArray("activity_products").get(0).getAsJsonObject(), "product_id"));
    }
}
