/*
 * Drives the buy-and-get editor end to end against the BackendServer built for each test. Each
 * test signs in, then calls openAndFill, which opens the editor from the kind-6 marketing list and
 * fills the shared fields. The test then fills the tiers and calls publish, which writes the
 * details, checks the preview and confirms. publish finally reads back the one row the shop now
 * has in marketing_activities. The first test covers same-goods tiers and their validation toasts;
 * the second chooses gift goods through the chooser and its result screen, handing each screen's
 * result back by hand.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.BuyAndGetAddActivity;
import com.calritia.snailshop.view.activity.BuyAndGetDetailsActivity;
import com.calritia.snailshop.view.activity.GoodsChooseActivity;
import com.calritia.snailshop.view.activity.GoodsChooseResultActivity;
import com.calritia.snailshop.view.activity.MarketingListActivity;
import com.calritia.snailshop.view.activity.MarketingSuccessActivity;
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

/** Buy-and-get «新建买几送几»: made with its tiers (same goods, or chosen gifts), previewed and published. */
@RunWith(StartRunner.class)
public class BuyAndGetAddJobsTest {
    /**
     * Made fresh in setUp; its store is seeded directly and read back to check what the app wrote.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // startApp is handed this backend, so it has to be built first.
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * CustomApp holds the shop id as a string; parsing it lets store queries match the integer
     * shop_id column.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * The shop's marketing activities. publish checks its size to show that nothing is written
     * before the preview's confirm and exactly one row is written after it.
     */
    private List<JsonObject> stored() {
        return backend.store().table("marketing_activities").where("shop_id", shopId());
    }

    /**
     * Opens the field's input dialog, finds it by the text of the hint resource, types the value
     * and confirms it.
     */
    private static void input(Activity a, int id, int hint, String value) {
        click(a, id);
        typeInDialog(a.getString(hint), value);
        confirmDialog();
    }

    /**
     * Every tier row in rv_bag_gift_list repeats the same view ids, so a view is reached through
     * its row position first; position 0 is the first tier.
     */
    private static View tierView(Activity a, int position, int id) {
        RecyclerView tiers = view(a, R.id.rv_bag_gift_list);
        return row(tiers, position).findViewById(id);
    }

    /**
     * The click goes to the row's own view rather than through click(a, id), because that id
     * exists once per tier; idle lets the dialog appear before typing.
     */
    private static void tier(Activity a, int position, int id, int hint, String value) {
        tierView(a, position, id).performClick();
        idle();
        typeInDialog(a.getString(hint), value);
        confirmDialog();
    }

    /** Opens the editor from the list of kind 6 and fills name, dates, members, range and goods. */
    private Activity openAndFill(Activity signIn, String name) {
        // Kind 6 is the buy-and-get list; its create button starts the editor that follow picks
        // up.
        Activity list = launch(new Intent(signIn, MarketingListActivity.class).putExtra("kinds", 6));
        click(list, R.id.tv_marketing_list_crate);
        Activity add = follow(list);
        assertEquals(BuyAndGetAddActivity.class.getName(), add.getClass().getName());
        assertEquals("新建买几送几", text(add, R.id.title_name));
        input(add, R.id.tv_bag_name, R.string.activity_name, name);
        click(add, R.id.tv_bag_begin_time);
        pickDay(0);
        click(add, R.id.tv_bag_end_time);
        pickDay(10);
        click(add, R.id.tv_bag_member_level_range);
        chooseItem("所有顾客（散客和会员）");
        click(add, R.id.tv_bag_product);
        // Choosing goods before a range is refused with a toast, so the range has to be set first.
        assertTrue(ShadowToast.showedToast("请选择活动范围"));
        click(add, R.id.tv_bag_range);
        chooseItem("通用类型");
        click(add, R.id.tv_bag_product);
        chooseItem("全部商品");
        assertEquals("全部商品", text(add, R.id.tv_bag_product));
        return add;
    }

    /** Writes the details, previews and publishes; answers the stored activity. */
    private JsonObject publish(Activity add, String form) {
        // Confirming with no details is refused, which forces the auto-make step below.
        click(add, R.id.tv_bag_cofirm);
        assertTrue(ShadowToast.showedToast("请输入或生成活动详情"));
        click(add, R.id.tv_bag_auto_make);
        // Auto-make fills ed_bag_desc asynchronously, so the wait lasts until the field is
        // non-empty.
        idleUntil(() -> !text(add, R.id.ed_bag_desc).isEmpty(), "the written details");
        click(add, R.id.tv_bag_cofirm);
        Activity preview = follow(add);
        assertEquals(BuyAndGetDetailsActivity.class.getName(), preview.getClass().getName());
        assertEquals(form, text(preview, R.id.tv_marketing_bag_form));
        // The editor's confirm only previews; nothing reaches the store until the preview
        // publishes.
        assertEquals(0, stored().size());
        click(preview, R.id.tv_marketing_bag_action2);
        assertTrue(dialogTexts().contains("是否确认发布该活动?"));
        confirmDialog();
        idleFramesUntil(preview::isFinishing, "the preview to close after publishing");
        // The success screen's activity_id extra must equal the id of the stored row.
        Intent success = nextIntent(preview);
        assertEquals(MarketingSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(6, success.getIntExtra("kinds", 0));
        assertEquals(1, stored().size());
        JsonObject d = stored().get(0);
        assertEquals(success.getIntExtra("activity_id", 0), Json.integer(d, "activity_id"));
        return d;
    }

    @Test
    public void aBuyAndGetOfTheSameGoodsIsPublished() {
        Activity signIn = signIn(backend, "13800016602", "secret16602", "买送新建店");
        Activity add = openAndFill(signIn, "买二送一");

        // Auto-make validates the tiers first and names the failing tier, here tier 1 with no buy
        // count.
        click(add, R.id.tv_bag_auto_make);
        assertTrue(ShadowToast.showedToast("请输入第1阶梯的购买数量"));
        tier(add, 0, R.id.tv_bag_buy_num, R.string.buy_num, "2");
        click(add, R.id.tv_bag_auto_make);
        assertTrue(ShadowToast.showedToast("请输入第1阶梯的赠送数量"));
        // A gift count of 0 is rejected with a toast, and 1 is then accepted.
        tier(add, 0, R.id.tv_bag_gift_num, R.string.gift_num, "0");
        assertTrue(ShadowToast.showedToast("赠送数量须大于0"));
        tier(add, 0, R.id.tv_bag_gift_num, R.string.gift_num, "1");
        // Deleting the only tier is refused.
        tierView(add, 0, R.id.tv_bag_add_delete).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("至少保留一档买送"));
        click(add, R.id.tv_bag_gift_add);
        tier(add, 1, R.id.tv_bag_buy_num, R.string.buy_num, "1");
        // A second tier's buy count of 1 is not above tier 1's 2, so it is rejected. The check on
        // the shown value afterwards confirms that the later 5 is what the row holds.
        assertTrue(ShadowToast.showedToast("第2阶梯的购买数量应大于上一阶梯"));
        tier(add, 1, R.id.tv_bag_buy_num, R.string.buy_num, "5");
        tier(add, 1, R.id.tv_bag_gift_num, R.string.gift_num, "3");
        assertEquals("5", ((TextView) tierView(add, 1, R.id.tv_bag_buy_num)).getText().toString());

        JsonObject d = publish(add, "买2送1、买5送3");
        assertEquals("买二送一", Json.str(d, "name"));
        assertEquals(6, Json.integer(d, "kind"));
        // Same-goods gifts store buy_gift_type 0; the chosen-gift test below stores 1.
        assertEquals(0, Json.integer(d, "buy_gift_type"));
        assertEquals(1, Json.integer(d, "is_all_product"));
        // The all-customers choice is stored as a single level with level_id -1.
        assertEquals(-1, Json.integer(d.getAsJsonArray("activity_levels").get(0).getAsJsonObject(), "level_id"));
        JsonArray tiers = d.getAsJsonArray("tier_buy_gift_list");
        assertEquals(2, tiers.size());
        // Each tier stores its buy count as "tier" and its gift count as "num": the second tier is
        // buy 5, gift 3.
        assertEquals(5, Json.integer(tiers.get(1).getAsJsonObject(), "tier"));
        assertEquals(3, Json.integer(tiers.get(1).getAsJsonObject(), "num"));
    }

    @Test
    public void aBuyAndGetWithChosenGiftsIsPublished() {
        Activity signIn = signIn(backend, "13800016603", "secret16603", "买送赠品店");
        // The toy's id is kept to check the stored gift; the scratching board is chosen and then
        // removed again.
        int toy = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "name", "逗猫棒", "out_price", 15, "stocks", 6, "is_server", 0, "specifications", "")), "product_id");
        backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "name", "猫抓板", "out_price", 30, "stocks", 4, "is_server", 0, "specifications", ""));
        Activity add = openAndFill(signIn, "买三送玩具");

        // gifts are chosen goods: the tier asks for them instead of a count
        click(add, R.id.tb_bag_gift_product);
        // Once gifts are chosen goods, the tier's count row is hidden, and auto-make asks for gift
        // goods instead.
        assertEquals(View.GONE, tierView(add, 0, R.id.ll_bag_gift_num).getVisibility());
        tier(add, 0, R.id.tv_bag_buy_num, R.string.buy_num, "3");
        click(add, R.id.tv_bag_auto_make);
        assertTrue(ShadowToast.showedToast("请选择第1阶梯的赠送商品"));

        tierView(add, 0, R.id.tv_bag_gift_product).performClick();
        idle();
        // The chooser's intent is only recorded, not started, so it is launched by hand and kept
        // for handing its result back.
        Intent chooseIntent = nextIntent(add);
        assertEquals(GoodsChooseActivity.class.getName(), chooseIntent.getComponent().getClassName());
        Activity choose = launch(chooseIntent);
        RecyclerView goods = view(choose, R.id.rv_goods_choose);
        idleUntil(() -> listTexts(goods).contains("猫抓板"), "the shop's goods");
        click(choose, R.id.rl_goods_choose_next_step);
        assertTrue(ShadowToast.showedToast("还未选择任何商品"));
        listRow(goods, "逗猫棒").findViewById(R.id.ll_goods_choose_add).performClick();
        idle();
        listRow(goods, "逗猫棒").findViewById(R.id.ll_goods_choose_add).performClick();
        idle();
        listRow(goods, "猫抓板").findViewById(R.id.ll_goods_choose_add).performClick();
        idle();
        // Two taps on the toy and one on the board make three items.
        assertTrue(texts(choose).contains("3件商品"));
        click(choose, R.id.rl_goods_choose_next_step);

        // the chosen goods: one is taken out again before confirming
        Intent resultIntent = nextIntent(choose);
        assertEquals(GoodsChooseResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        Activity result = launch(resultIntent);
        RecyclerView chosen = view(result, R.id.rv_goods_choose_result);
        assertTrue(listTexts(chosen).contains("x 2"));
        // Removing the board leaves only the toy's row, which shows x 2.
        listRow(chosen, "猫抓板").findViewById(R.id.tv_goods_choose_result_delete).performClick();
        idle();
        assertEquals(1, chosen.getAdapter().getItemCount());
        click(result, R.id.rl_goods_choose_result_confirm);
        assertTrue(result.isFinishing());
        // Results are handed back by hand, innermost first. The result screen's result goes to the
        // chooser, which only then finishes. The chooser's result then goes to the editor.
        Shadows.shadowOf(choose).receiveResult(resultIntent, Shadows.shadowOf(result).getResultCode(),
                Shadows.shadowOf(result).getResultIntent());
        idle();
        assertTrue(choose.isFinishing());
        Shadows.shadowOf(add).receiveResult(chooseIntent, Shadows.shadowOf(choose).getResultCode(),
                Shadows.shadowOf(choose).getResultIntent());
        idle();
        // The tier summarises its gifts as one kind of goods, two items.
        assertEquals("共1种商品，2件", ((TextView) tierView(add, 0, R.id.tv_bag_gift_product)).getText().toString());

        // The tier's gift count comes from the chosen goods: two toys give "买3送2" and a stored num
        // of 2.
        JsonObject d = publish(add, "买3送2");
        assertEquals(1, Json.integer(d, "buy_gift_type"));
        JsonObject tier = d.getAsJsonArray("tier_buy_gift_list").get(0).getAsJsonObject();
        assertEquals(3, Json.integer(tier, "tier"));
        assertEquals(2, Json.integer(tier, "num"));
        JsonObject gift = tier.getAsJsonArray("buy_gift_products").get(0).getAsJsonObject();
        assertEquals(toy, Json.integer(gift, "product_id"));
        assertEquals(2, Json.integer(gift, "num"));
    }
}
