/*
 * A shop sets up a scratch-card game and publishes it. The flow picks a design, names a prize and
 * gives it a category on a screen whose result is handed back by hand, then fills the remaining
 * fields. The preview button is pressed after each step, and its refusal toasts show the order in
 * which the form is checked. Publishing from the preview stores one activity, opens the game page
 * and closes both the preview and the setup screen. pickTime sets the year wheel relative to the
 * year it read on the first picker it opened.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.PrizeActivity;
import com.calritia.snailshop.activity.PrizeCategoryActivity;
import com.calritia.snailshop.activity.PublishActivity;
import com.calritia.snailshop.activity.ScratchCardActivity;
import com.calritia.snailshop.activity.WebScrathCardActivity;
import com.calritia.snailshop.start.StartRunner;
import com.contrarywind.view.WheelView;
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

/** Scratch cards «设置奖品» → «发布预览»: a game set up with its prize, previewed and published. */
@RunWith(StartRunner.class)
public class ScratchCardPublishJobsTest {
    /**
     * Created per test; it holds the designs and prize categories and receives the published
     * activity.
     */
    private BackendServer backend;
    /**
     * Stays -1 until the first picker is read; after that, every pick counts from the same wheel
     * index, whatever year a later picker opens on.
     */
    private int thisYear = -1;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /** Opens the time field's picker and confirms it, the year wheel turned to this year plus years. */
    private void pickTime(Activity a, int id, int years) {
        click(a, id);
        Dialog picker = shownDialog();
        // The first WheelView found in the picker is taken as the year wheel.
        WheelView year = find(picker.getWindow().getDecorView(), WheelView.class);
        if (thisYear < 0) {
            // The wheel's current index on first opening is taken as this year.
            thisYear = year.getCurrentItem();
        }
        year.setCurrentItem(thisYear + years);
        clickText(picker.getWindow().getDecorView(), "确定");
    }

    /**
     * Presses preview and asserts that the given refusal toast showed, using the message as the
     * failure text.
     */
    private static void preview(Activity a, String refusal) {
        click(a, R.id.tv_prize_preview);
        assertTrue(refusal, ShadowToast.showedToast(refusal));
    }

    @Test
    public void aScratchCardGameIsSetUpAndPublished() {
        Activity signIn = signIn(backend, "13800017604", "secret17604", "刮卡发布店");
        // The design's id is kept to check the stored activity's scratch_card_id.
        int design = Json.integer(backend.store().table("scratch_cards").insert("scratch_card_id",
                Json.obj("name", "猫咪刮刮乐", "image_url", "", "bg_url", "", "is_disable", 0)), "scratch_card_id");
        // The category's image_url is what the stored prize takes, so toy.png is checked at the
        // end.
        backend.store().table("scratch_prize_categories").insert("id", Json.obj("name", "玩具", "image_url", "toy.png"));
        backend.store().table("scratch_prize_categories").insert("id", Json.obj("name", "零食", "image_url", "snack.png"));

        // the design picked from the list of scratch cards
        Activity cards = launch(new Intent(signIn, ScratchCardActivity.class));
        RecyclerView designs = view(cards, R.id.rv_scratchCard);
        idleUntil(() -> listTexts(designs).contains("猫咪刮刮乐"), "the designs");
        listRow(designs, "猫咪刮刮乐").performClick();
        idle();
        Intent prizeIntent = nextIntent(cards);
        assertEquals(PrizeActivity.class.getName(), prizeIntent.getComponent().getClassName());
        Activity prize = launch(prizeIntent);
        assertEquals("猫咪刮刮乐", text(prize, R.id.title_name));

        // the first prize: named and drawn as a category
        preview(prize, "请完善第1个奖品");
        RecyclerView prizes = view(prize, R.id.rv_prize_gift);
        row(prizes, 0).findViewById(R.id.ll_itemPrize_add).performClick();
        idle();
        Intent categoryIntent = nextIntent(prize);
        assertEquals(PrizeCategoryActivity.class.getName(), categoryIntent.getComponent().getClassName());
        Activity category = launch(categoryIntent);
        RecyclerView tiles = view(category, R.id.recyclerView_prizeCategory);
        idleUntil(() -> listTexts(tiles).contains("零食"), "the prize categories");
        type(category, R.id.ed_prizeCategory_category, "猫咪玩具球");
        click(category, R.id.rl_prizeCategory_save);
        // A name without a category is refused, and the screen stays open.
        assertTrue(ShadowToast.showedToast("请选择奖品分类！"));
        assertFalse(category.isFinishing());
        listRow(tiles, "玩具").findViewById(R.id.ll_itemPrizeCategory_contain).performClick();
        idle();
        click(category, R.id.rl_prizeCategory_save);
        assertTrue(category.isFinishing());
        // The category screen's result code and intent are delivered to the prize screen by hand,
        // after which the prize row shows the typed name.
        Shadows.shadowOf(prize).receiveResult(categoryIntent, Shadows.shadowOf(category).getResultCode(),
                Shadows.shadowOf(category).getResultIntent());
        idle();
        assertTrue(listTexts(prizes).contains("猫咪玩具球"));

        // the rest of the form, checked in the order the screen checks it
        preview(prize, "请设置可参与人员范围");
        click(prize, R.id.tv_prize_range);
        chooseItem("所有会员（无卡会员和有卡会员）");
        preview(prize, "请填写刮刮卡数量！");
        type(prize, R.id.ed_prize_number, "100");
        // One prize among 100 cards gives 1/100, shown as 1.00%.
        assertEquals("1.00%", text(prize, R.id.tv_prize_probability));
        preview(prize, "请填写刮刮卡参与次数！");
        type(prize, R.id.ed_prize_count, "2");
        preview(prize, "请填写活动开始日期！");
        pickTime(prize, R.id.tv_prize_startTime, 0);
        pickTime(prize, R.id.tv_prize_endTime, 0);
        // An end picked in the same year as the start is refused; moving the end a year later
        // passes and gives the span of more than 364 days checked below.
        preview(prize, "结束时间不能小于开始时间！");
        pickTime(prize, R.id.tv_prize_endTime, 1);
        pickTime(prize, R.id.tv_prize_exchangeStart, 0);
        preview(prize, "请填写兑奖结束日期！");
        pickTime(prize, R.id.tv_prize_exchangeEnd, 1);
        // The address is emptied so that the address check is what refuses.
        type(prize, R.id.ed_prize_address, "");
        preview(prize, "请填写店铺地址！");
        type(prize, R.id.ed_prize_address, "西湖区文三路99号");
        type(prize, R.id.ed_prize_phone, "0571-88886666");
        type(prize, R.id.ed_prize_weiXin, "mengchong_shop");

        click(prize, R.id.tv_prize_preview);
        Intent previewIntent = nextIntent(prize);
        assertEquals(PublishActivity.class.getName(), previewIntent.getComponent().getClassName());
        Activity publish = launch(previewIntent);
        assertEquals("发布预览", text(publish, R.id.title_name));
        RecyclerView page = view(publish, R.id.rv_publish);
        List<String> shown = listTexts(page);
        assertTrue(shown.toString(), shown.contains("100张"));
        assertTrue(shown.toString(), shown.contains("奖品1"));
        assertTrue(shown.toString(), shown.contains("1.00%"));
        assertTrue(shown.toString(), shown.contains("所有会员"));
        assertTrue(shown.toString(), shown.contains("西湖区文三路99号"));
        // Previewing alone stores no activity.
        assertEquals(0, backend.store().table("scratch_activities").size());

        // The publish button sits in the preview row that shows 100张.
        listRow(page, "100张").findViewById(R.id.tv_publish_p).performClick();
        idleUntil(publish::isFinishing, "the preview to close after publishing");
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(publish).getResultCode());
        Intent game = nextIntent(publish);
        assertEquals(WebScrathCardActivity.class.getName(), game.getComponent().getClassName());
        // The game page gets the design's name as its title and, as checked below, the stored
        // activity's url.
        assertEquals("猫咪刮刮乐", game.getStringExtra("title"));

        List<JsonObject> stored = backend.store().table("scratch_activities").where("shop_id", Integer.parseInt(CustomApp.shopId));
        assertEquals(1, stored.size());
        JsonObject g = stored.get(0);
        assertEquals(game.getStringExtra("url"), Json.str(g, "url"));
        assertEquals(design, Json.integer(g, "scratch_card_id"));
        assertEquals(100, Json.integer(g, "play_number"));
        assertEquals(2, Json.integer(g, "member_number"));
        JsonObject first = g.getAsJsonArray("prizes").get(0).getAsJsonObject();
        assertEquals("猫咪玩具球", Json.str(first, "prize_name"));
        assertEquals("toy.png", Json.str(first, "image_url"));
        // The single prize has a total of one.
        assertEquals(1, Json.integer(first, "total_number"));
        assertTrue(Json.lng(g, "over_time") - Json.lng(g, "start_time") > 364L * 86400);

        // the setup screen closes with the published preview
        Shadows.shadowOf(prize).receiveResult(previewIntent, Activity.RESULT_OK, null);
        idle();
        assertTrue(prize.isFinishing());
    }
}
