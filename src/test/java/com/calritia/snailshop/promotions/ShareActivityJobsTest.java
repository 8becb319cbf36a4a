/*
 * Drives six promotion kinds from their detail screen to their share screen against the test
 * backend, one test per kind. Each test signs in a new shop and inserts a marketing_activities row
 * whose times, taken from the backend's clock, make it active now. It opens the detail the way the
 * promotions list would, taps its share action and checks the texts the share screen builds from
 * that row. Each test also waits for a spc_codes row whose type is specific to the kind. Three of
 * them then pick «小程序码» and check that the chooser intent carries the same type and the activity
 * id.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.chooseItem;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.BuyAndGetDetailsActivity;
import com.calritia.snailshop.view.activity.MarketingDetailActivity;
import com.calritia.snailshop.view.activity.SecondHalfPriceDetailsActivity;
import com.calritia.snailshop.view.activity.ShareBuyAndGetActivity;
import com.calritia.snailshop.view.activity.ShareCouponActivity;
import com.calritia.snailshop.view.activity.ShareDiscountActivity;
import com.calritia.snailshop.view.activity.ShareFullCutActivity;
import com.calritia.snailshop.view.activity.ShareSecondHalfPriceActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** A promotion's share page «分享活动» from its detail: a coupon's and a ladder discount's card shared as mini-program cards, a full cut's, a limited-time discount's (its categories' goods), a second-item discount's and a buy-and-get's pages. */
@RunWith(StartRunner.class)
public class ShareActivityJobsTest {
    /**
     * Reassigned before each test and handed to startApp, so the rows inserted below are the ones
     * the app reads.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend has to exist before startApp, which is given it.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test whether it passed or failed, so the next setUp starts the app
        // again.
        stopApp();
    }

    @Test
    public void aCouponIsSharedAsAMiniProgramCard() {
        // After sign-in, CustomApp.shopId holds the new shop's id, and every row inserted below is
        // tied to it.
        Activity signIn = signIn(backend, "15000061004", "secret61004", "分享券店");
        // Times come from the backend's clock: beginning 86400 seconds (one day) back and ending
        // 30 days ahead makes the coupon active.
        long now = backend.now();
        JsonObject coupon = backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", Integer.parseInt(CustomApp.shopId), "name", "满五十减十", "kind", 1, "platform", 1,
                "status", 1, "amount", 30, "left_amount", 30, "per_amount", 1, "discount_type", 0,
                "discount_value", 10, "condition_value", 50, "is_all_product", 1, "begin_time", now - 86400,
                "end_time", now + 30 * 86400, "mark", "开业酬宾",
                "activity_levels", Json.arr(List.of(Json.obj("level_id", 0, "name", "所有会员")))));
        // The id comes from the insert, so the intent extras and the expected code target both
        // point at this row.
        int id = Json.integer(coupon, "activity_id");

        // the coupon's detail, as the list opens it: «分享»
        Intent i = new Intent(signIn, MarketingDetailActivity.class);
        // The kind extra matches the row's kind 1, and both extras are passed as the list passes
        // them.
        i.putExtra("kind", 1);
        i.putExtra("activity_id", id);
        Activity detail = launch(i);
        // Waits until the name has been filled in from the backend before tapping share.
        idleUntil(() -> text(detail, R.id.tv_marketing_detail_v_name).length() > 0, "the coupon's detail");
        click(detail, R.id.tv_marketing_detail_release);
        // follow yields the screen the detail starts on the tap, and the class check pins a coupon
        // to ShareCouponActivity.
        Activity share = follow(detail);
        assertEquals(ShareCouponActivity.class, share.getClass());
        assertEquals("优惠券", text(share, R.id.title_name));
        assertEquals("满五十减十", text(share, R.id.tv_share_coupon_name));
        // discount_value 10 is shown with two decimals and «元».
        assertEquals("10.00元", text(share, R.id.tv_share_coupon_price));
        // Level 0 named 所有会员 gives «所有会员可参加», and platform 1 gives «仅门店可用».
        assertEquals("温馨提示：所有会员可参加，仅门店可用", text(share, R.id.tv_share_coupon_tip));
        assertEquals("开业酬宾", text(share, R.id.tv_share_coupon_desc));
        // is_all_product 1 gives «全部商品» at the bottom.
        assertEquals("全部商品", text(share, R.id.tv_share_coupon_bottom));

        // the page's mini-program code is made once for the coupon
        idleUntil(() -> backend.store().table("spc_codes").first(c -> Json.integer(c, "shop_id")
                == Integer.parseInt(CustomApp.shopId)) != null, "the coupon's mini-program code");
        // The wait above matches any code of this shop, and this takes the first one; that is
        // enough here because the shop has only the coupon.
        JsonObject code = backend.store().table("spc_codes").first(c -> Json.integer(c, "shop_id")
                == Integer.parseInt(CustomApp.shopId));
        // Type 5 belongs to a coupon's page; the later tests expect 4 for a full cut, 25 for a
        // ladder, 24 for a second-item, 21 for a buy-and-get and 3 for a limited discount.
        assertEquals(5, Json.integer(code, "type"));
        // The target ties the code to this row by its id.
        assertEquals("marketing_activity_id=" + id, Json.str(code, "target"));

        // «分享活动» → «小程序码»: the mini-program card of the coupon goes to the share sheet
        click(share, R.id.title_right);
        // Picks the «小程序码» entry from the list the title button opens.
        chooseItem("小程序码");
        // The share goes out as a chooser, and the intent actually sent is wrapped in
        // EXTRA_INTENT.
        Intent chooser = nextIntent(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped intent carries the same type and id as the code row; a default of 0 makes a
        // missing extra fail.
        assertEquals(5, sent.getIntExtra("spc_type", 0));
        assertEquals(id, sent.getIntExtra("spc_id", 0));
        // Only the prefix of the shared text is checked.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("铲屎官助手"));
    }

    @Test
    public void aFullCutsPageShowsItsFirstThreeProducts() {
        Activity signIn = signIn(backend, "15000061009", "secret61009", "满减分享店");
        long now = backend.now();
        // Four picked products with ids 700–703 and prices 20–23, kept in this order; the share
        // page is expected to show the first three.
        List<JsonObject> picks = new java.util.ArrayList<>();
        String[] names = {"猫抓板", "逗猫棒", "猫窝", "猫碗"};
        for (int n = 0; n < names.length; n++) {
            picks.add(Json.obj("product_id", 700 + n, "per_amount", 1, "kind", 2, "product",
                    Json.obj("product_id", 700 + n, "name", names[n], "out_price", 20 + n, "is_server", 0)));
        }
        // kind 2 is a full cut: spending condition_value 100 takes off discount_value 15, which
        // reads «满100.00减15.00». Platform 0 gives «全平台通用», and level 3 (金卡) alone gives «部分会员可参加».
        JsonObject fullCut = backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", Integer.parseInt(CustomApp.shopId), "name", "玩具满减", "kind", 2, "platform", 0,
                "status", 1, "condition_value", 100, "discount_value", 15, "is_all_product", 0, "choice_type", 0,
                "begin_time", now - 86400, "end_time", now + 86400 * 3, "mark", "玩具专区",
                "activity_levels", Json.arr(List.of(Json.obj("level_id", 3, "name", "金卡"))),
                "activity_products", Json.arr(picks)));
        int id = Json.integer(fullCut, "activity_id");

        Intent i = new Intent(signIn, MarketingDetailActivity.class);
        i.putExtra("kind", 2);
        i.putExtra("activity_id", id);
        Activity detail = launch(i);
        // Waits for the activity's name to appear anywhere on the detail.
        idleUntil(() -> texts(detail).contains("玩具满减"), "the full cut's detail");
        click(detail, R.id.tv_marketing_detail_release);
        Activity share = follow(detail);
        assertEquals(ShareFullCutActivity.class, share.getClass());
        assertEquals("满减", text(share, R.id.title_name));
        assertEquals("满100.00减15.00", text(share, R.id.tv_share_full_cut_price));
        assertEquals("温馨提示：部分会员可参加，全平台通用", text(share, R.id.tv_share_full_cut_tip));
        // listTexts gathers the texts of the product list's rows.
        List<String> shown = listTexts(view(share, R.id.rv_share_full_cut_product));
        // Of the four picks, 猫抓板 and 猫窝 (first and third) are shown and 猫碗 (fourth) is not; on
        // failure the message prints what was shown.
        assertTrue(shown.toString(), shown.contains("猫抓板") && shown.contains("猫窝") && !shown.contains("猫碗"));
        // The bottom reads «查看更多» here, where there are more picks than shown rows.
        assertEquals("查看更多", text(share, R.id.tv_share_full_cut_bottom));
        // Unlike the coupon test, the wait matches the target and type 4 together, so a code of
        // another type would not end it.
        idleUntil(() -> backend.store().table("spc_codes").first(c -> ("marketing_activity_id=" + id)
                .equals(Json.str(c, "target")) && Json.integer(c, "type") == 4) != null, "the full cut's mini-program code");
    }

    @Test
    public void aLadderDiscountIsSharedAsAMiniProgramCard() {
        Activity signIn = signIn(backend, "15000061012", "secret61012", "阶梯分享店");
        long now = backend.now();
        // kind 8 is the ladder discount: tiers of 2 pieces at 9 and 4 pieces at 8.5 join into
        // «满2件9折、满4件8.5折», and platform 2 gives «仅橱窗可用».
        JsonObject ladder = backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", Integer.parseInt(CustomApp.shopId), "name", "多买多省", "kind", 8, "platform", 2,
                "status", 1, "is_all_product", 0, "begin_time", now - 86400, "end_time", now + 86400 * 5,
                "mark", "囤货季", "activity_levels", Json.arr(List.of(Json.obj("level_id", 0, "name", "所有顾客"))),
                "tier_list", Json.arr(List.of(Json.obj("tier", 2, "discount", 9), Json.obj("tier", 4, "discount", 8.5))),
                "activity_products", Json.arr(List.of(Json.obj("product_id", 801, "per_amount", 1, "kind", 8, "product",
                        Json.obj("product_id", 801, "name", "罐头整箱", "out_price", 120, "is_server", 0))))));
        int id = Json.integer(ladder, "activity_id");

        // as the promotions list opens the ladder discount: «分享»
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/MARKETING/LadderDiscountDetailActivity")
                .withInt("ID", id).navigation();
        // The ladder detail is reached by an ARouter path with the id under «ID» instead of an
        // explicit intent; follow(signIn) takes the screen that route opened.
        Activity detail = follow(signIn);
        idleFramesUntil(() -> text(detail, R.id.tv_ld_detail_name).length() > 0, "the ladder discount's detail");
        // The ladder's share is its second action button.
        click(detail, R.id.tv_ld_detail_action2);
        Activity share = follow(detail);
        assertEquals("阶梯折扣", text(share, R.id.title_name));
        assertEquals("• 活动方式：满2件9折、满4件8.5折", text(share, R.id.tv_share_ld_type));
        assertEquals("• 活动范围：仅橱窗可用", text(share, R.id.tv_share_ld_range));
        assertEquals("• 可参与会员等级：所有顾客", text(share, R.id.tv_share_ld_vip));
        assertEquals("囤货季", text(share, R.id.tv_share_ld_desc));
        // Waits for the product list to hold the ladder's product before its rows are read.
        idleFramesUntil(() -> listTexts(view(share, R.id.rv_share_ld_product)).contains("罐头整箱"), "the ladder's products");
        // A product row also repeats the tier text.
        assertTrue(listTexts(view(share, R.id.rv_share_ld_product)).contains("满2件9折、满4件8.5折"));
        idleUntil(() -> backend.store().table("spc_codes").first(c -> ("marketing_activity_id=" + id)
                .equals(Json.str(c, "target")) && Json.integer(c, "type") == 25) != null, "the ladder's mini-program code");

        // Same share path as the coupon, now expecting type 25 on the wrapped intent.
        click(share, R.id.title_right);
        chooseItem("小程序码");
        Intent sent = nextIntent(share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(25, sent.getIntExtra("spc_type", 0));
        assertEquals(id, sent.getIntExtra("spc_id", 0));
    }

    @Test
    public void aSecondItemDiscountsPageShowsItsOffer() {
        Activity signIn = signIn(backend, "15000061013", "secret61013", "第二件分享店");
        long now = backend.now();
        // kind 7: condition_value 2 is the item number and discount_value 5 the rate, shown as
        // «第2件5.0折» with one decimal, where the full cut showed two. Level 2 (银卡) gives «部分会员».
        JsonObject act = backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", Integer.parseInt(CustomApp.shopId), "name", "第二件半价", "kind", 7, "platform", 0,
                "status", 1, "condition_value", 2, "discount_value", 5, "is_all_product", 1,
                "begin_time", now - 86400, "end_time", now + 86400 * 5, "mark", "第二件半价",
                "activity_levels", Json.arr(List.of(Json.obj("level_id", 2, "name", "银卡")))));
        int id = Json.integer(act, "activity_id");

        // as the list opens a row of kind 7: «分享»
        Intent i = new Intent(signIn, SecondHalfPriceDetailsActivity.class);
        // This detail takes the id under «id» and no kind extra.
        i.putExtra("id", id);
        Activity detail = launch(i);
        idleUntil(() -> texts(detail).contains("第二件半价"), "the activity's detail");
        click(detail, R.id.tv_shp_detail_action_2);
        Activity share = follow(detail);
        assertEquals(ShareSecondHalfPriceActivity.class, share.getClass());
        assertEquals("第2件5.0折", text(share, R.id.tv_share_shp_name));
        assertEquals("• 活动方式：第2件5.0折", text(share, R.id.tv_share_shp_type));
        assertEquals("• 活动范围：全平台通用", text(share, R.id.tv_share_shp_range));
        assertEquals("• 可参与会员等级：部分会员", text(share, R.id.tv_share_shp_vip));
        assertEquals("全部商品", text(share, R.id.tv_share_shp_bottom));
        idleUntil(() -> backend.store().table("spc_codes").first(c -> ("marketing_activity_id=" + id)
                .equals(Json.str(c, "target")) && Json.integer(c, "type") == 24) != null, "the activity's mini-program code");
    }

    @Test
    public void aBuyAndGetsPageShowsItsTiers() {
        Activity signIn = signIn(backend, "15000061014", "secret61014", "买赠分享店");
        long now = backend.now();
        // kind 6 with two tiers in sort order, buy 2 get 1 and buy 5 get 3, joined with «、». The
        // suffix «(任选商品叠加购买计数)» is expected with buy_gift_num_type 1; is_all_product 1 goes with
        // an empty product list.
        JsonObject act = backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", Integer.parseInt(CustomApp.shopId), "name", "买二送一", "kind", 6, "platform", 1,
                "status", 1, "is_all_product", 1, "condition_value", 2, "buy_gift_type", 0, "buy_gift_num_type", 1,
                "begin_time", now - 86400, "end_time", now + 86400 * 5, "mark", "零食买赠",
                "tier_buy_gift_list", Json.arr(List.of(Json.obj("tier", 2, "num", 1, "sort", 1),
                        Json.obj("tier", 5, "num", 3, "sort", 2))),
                "activity_products", Json.arr(List.of()),
                "activity_levels", Json.arr(List.of(Json.obj("level_id", 0, "name", "所有会员")))));
        int id = Json.integer(act, "activity_id");

        // as the list opens a row of kind 6: «分享»
        Intent i = new Intent(signIn, BuyAndGetDetailsActivity.class);
        i.putExtra("id", id);
        Activity detail = launch(i);
        // Polls with idleFramesUntil, as the ladder test does, until the name appears.
        idleFramesUntil(() -> texts(detail).contains("买二送一"), "the activity's detail");
        click(detail, R.id.tv_marketing_bag_action2);
        Activity share = follow(detail);
        assertEquals(ShareBuyAndGetActivity.class, share.getClass());
        assertEquals("买几送几", text(share, R.id.title_name));
        assertEquals("买二送一", text(share, R.id.tv_share_buy_and_get_name));
        assertEquals("买2送1、买5送3(任选商品叠加购买计数)", text(share, R.id.tv_share_buy_and_get_type));
        assertEquals("• 活动范围：仅门店可用", text(share, R.id.tv_share_buy_and_get_range));
        assertEquals("零食买赠", text(share, R.id.tv_share_buy_and_get_desc));
        idleUntil(() -> backend.store().table("spc_codes").first(c -> ("marketing_activity_id=" + id)
                .equals(Json.str(c, "target")) && Json.integer(c, "type") == 21) != null, "the activity's mini-program code");
    }

    @Test
    public void aLimitedDiscountsPageShowsTheGoodsOfItsCategories() {
        Activity signIn = signIn(backend, "14700000103", "secret0103", "限时折扣分享店");
        // Read once here because the product rows below need the shop id before the activity
        // exists.
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = backend.now();
        // the discount's categories: 猫粮 with its small categories 51 and 52, and 玩具 (7) as a whole
        backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId, "name", "幼猫粮",
                "category_id", 51, "p_category_id", 5, "out_price", 100, "stocks", 5, "is_server", 0));
        // 逗猫棒 is in category 71 under 7, and the discount names 7 with no small categories, so it
        // should be listed.
        backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId, "name", "逗猫棒",
                "category_id", 71, "p_category_id", 7, "out_price", 20, "stocks", 5, "is_server", 0));
        // 宠物洗澡 is a service (is_server 1) in category 9, which the discount does not name; it must
        // stay off the list.
        backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId, "name", "宠物洗澡",
                "category_id", 91, "p_category_id", 9, "out_price", 60, "stocks", 5, "is_server", 1));
        // kind 4 with choice_type 1 chooses goods by category: 5 with small categories 51 and 52,
        // and 7 with an empty list. discount_value 8 reads «8.00折», so a price of 100 becomes
        // 80.00.
        JsonObject discount = backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", shopId, "name", "周末八折", "kind", 4, "platform", 0, "status", 1, "discount_value", 8,
                "is_all_product", 0, "choice_type", 1, "begin_time", now - 86400, "end_time", now + 86400 * 2,
                "mark", "周末限定", "activity_levels", Json.arr(List.of(Json.obj("level_id", 2, "name", "银卡"))),
                "activity_products", Json.arr(List.of(
                        Json.obj("kind", 4, "category", Json.obj("category_id", 5, "name", "猫粮", "list", List.of(
                                Json.obj("category_id", 51, "name", "幼猫"), Json.obj("category_id", 52, "name", "成猫")))),
                        Json.obj("kind", 4, "category", Json.obj("category_id", 7, "name", "玩具", "list", List.of()))))));
        int id = Json.integer(discount, "activity_id");

        // the discount's detail, as the list opens it: «分享»
        Intent i = new Intent(signIn, MarketingDetailActivity.class);
        i.putExtra("kind", 4);
        i.putExtra("activity_id", id);
        Activity detail = launch(i);
        // Here the wait is on the share button's own label.
        idleUntil(() -> "分享活动".equals(text(detail, R.id.tv_marketing_detail_release)), "the discount's detail");
        click(detail, R.id.tv_marketing_detail_release);
        Activity share = follow(detail);
        assertEquals(ShareDiscountActivity.class, share.getClass());
        assertEquals("限时折扣", text(share, R.id.title_name));
        assertEquals("指定商品限时8.00折", text(share, R.id.tv_share_discount_name));
        assertEquals("温馨提示：部分会员可参加，全平台通用", text(share, R.id.tv_share_discount_tip));
        assertEquals("周末限定", text(share, R.id.tv_share_discount_desc));

        // the goods of its categories (big or small), at their discounted prices
        android.view.View goods = view(share, R.id.rv_share_discount_product);
        // Waits until 逗猫棒 is listed before reading all the rows.
        idleUntil(() -> listTexts(goods).contains("逗猫棒"), "the categories' goods");
        List<String> shown = listTexts(goods);
        // 幼猫粮 at out_price 100 shows «原价：100.00» and, at eight tenths, «折后：80.00».
        assertTrue(shown.toString(), shown.contains("幼猫粮") && shown.contains("原价：100.00") && shown.contains("折后：80.00"));
        assertTrue(shown.toString(), !shown.contains("宠物洗澡"));
        // The bottom line is hidden here, unlike the full cut's «查看更多».
        assertEquals(android.view.View.GONE, view(share, R.id.tv_share_discount_bottom).getVisibility());
        idleUntil(() -> backend.store().table("spc_codes").first(c -> ("marketing_activity_id=" + id)
                .equals(Json.str(c, "target")) && Json.integer(c, "type") == 3) != null, "the discount's mini-program code");

        // «分享活动» → «小程序码»: the discount's mini-program card goes to the share sheet
        click(share, R.id.title_right);
        chooseItem("小程序码");
        Intent sent = nextIntent(share).getParcelableExtra(Intent.EXTRA_INTENT);
        // Type 3 both in the code row and on the wrapped intent.
        assertEquals(3, sent.getIntExtra("spc_type", 0));
        assertEquals(id, sent.getIntExtra("spc_id", 0));
    }
}
