/*
 * Drives the coupon screens against the backend returned by backend(). Each test signs a shop in,
 * then either fills the new-coupon form or seeds a row straight into the marketing_activities
 * table. It walks the screens by launching each intent the previous screen produced, and asserts
 * both the visible text and the rows the backend holds. setUp starts the app on a backend created
 * for each test and tearDown stops it. CustomApp.shopId, read after sign-in, scopes every table
 * query to the test's own shop.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.CouponAddActivity;
import com.calritia.snailshop.view.activity.GiveCouponConfirmActivity;
import com.calritia.snailshop.view.activity.VipListActivity;
import com.calritia.snailshop.view.activity.MarketingDetailActivity;
import com.calritia.snailshop.view.activity.MarketingListActivity;
import com.calritia.snailshop.view.activity.MarketingSuccessActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Coupons: a new coupon «新建优惠券» previewed and published; one edited, copied, taken off and given to members from its detail. */
@RunWith(StartRunner.class)
public class CouponJobsTest {
    /**
     * Created anew in setUp for each test; tests seed rows into its store and read back what the
     * app wrote there.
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

    /** The coupon list's «新建» as the coupon notice opens the list: the new-coupon screen. */
    private Activity newCoupon(Activity signIn) {
        // The kinds extra of 1 matches the kind 1 that the published coupon is later stored with.
        Activity list = launch(new Intent(signIn, MarketingListActivity.class).putExtra("kinds", 1));
        click(list, R.id.tv_marketing_list_crate);
        // The click does not open the form itself: the test takes the intent the list produced,
        // checks its target class and launches it.
        Intent next = nextIntent(list);
        assertEquals(CouponAddActivity.class.getName(), next.getComponent().getClassName());
        return launch(next);
    }

    @Test
    public void aNewCouponIsPreviewedAndPublished() {
        // Signing in sets CustomApp.shopId, which every table query below depends on, so it must
        // come first; each test uses its own phone number and shop name.
        Activity signIn = signIn(backend, "13800016101", "secret16101", "券店新建");
        Activity add = newCoupon(signIn);
        assertEquals("新建优惠券", text(add, R.id.tv_title));

        type(add, R.id.ed_coupon_name, "开业满100减20");
        type(add, R.id.ed_coupon_money, "20");
        type(add, R.id.ed_coupon_number, "50");
        type(add, R.id.ed_coupon_order_money, "100");
        type(add, R.id.ed_coupon_receive, "2");
        click(add, R.id.tv_coupon_start);
        // The day returned by pickDay is kept to check the stored begin_time and end_time at the
        // end.
        Calendar begin = pickDay(0);
        click(add, R.id.tv_coupon_end);
        Calendar end = pickDay(30);
        click(add, R.id.tv_coupon_validity_type);
        // Counting validity from the day of receipt means only the day count is asked for, stored
        // below as effective_type 1 and effective_days 15.
        chooseItem("领券当日开始计算有效期");
        type(add, R.id.ed_coupon_validity_day, "15");
        click(add, R.id.tv_coupon_members);
        chooseItem("所有会员（无卡会员和有卡会员）");
        click(add, R.id.tv_coupon_platform);
        chooseItem("到店消费");
        click(add, R.id.tv_coupon_product);
        // The product picker is a popup, so its choose-all button is reached through the popup's
        // content view; idle lets the form take the choice before its label is read.
        latestPopup().getContentView().findViewById(R.id.tv_chose_all_products).performClick();
        idle();
        assertEquals("全部商品", text(add, R.id.tv_coupon_product));

        // «自动生成» writes the details from the values
        click(add, R.id.tv_coupon_details_auto);
        // The details are not written at once, so the test waits until the text starts with the
        // coupon name rather than reading it straight after the click.
        idleUntil(() -> text(add, R.id.ed_coupon_detail).startsWith("开业满100减20"), "the written details");

        click(add, R.id.tv_coupon_preview);
        Intent previewIntent = nextIntent(add);
        assertEquals(MarketingDetailActivity.class.getName(), previewIntent.getComponent().getClassName());
        Activity preview = launch(previewIntent);
        assertEquals("预览", text(preview, R.id.tv_title));
        assertEquals("开业满100减20", text(preview, R.id.tv_marketing_detail_v_name));
        // Money is shown with two decimals: the typed 20 reads 20.00 and the threshold 100 reads
        // 100.00.
        assertEquals("20.00", text(preview, R.id.tv_marketing_detail_v_price));
        assertEquals("100.00", text(preview, R.id.tv_marketing_detail_v_desc));
        assertEquals("领取优惠券当日起15天内有效", text(preview, R.id.tv_marketing_detail_v_validity));
        assertEquals("仅门店可用", text(preview, R.id.tv_marketing_detail_range));
        // Previewing stores nothing; the shop still has no coupon until release is confirmed.
        assertEquals(0, backend.store().table("marketing_activities")
                .where("shop_id", Integer.parseInt(CustomApp.shopId)).size());

        // Release asks for confirmation first, and only 确认发布 makes the preview publish and finish.
        click(preview, R.id.tv_marketing_detail_release);
        clickText(preview, "确认发布");
        idleUntil(preview::isFinishing, "the preview to close after publishing");
        Intent success = nextIntent(preview);
        assertEquals(MarketingSuccessActivity.class.getName(), success.getComponent().getClassName());
        Activity done = launch(success);
        assertEquals("创建成功", text(done, R.id.title_name));

        List<JsonObject> stored = backend.store().table("marketing_activities")
                .where("shop_id", Integer.parseInt(CustomApp.shopId));
        assertEquals(1, stored.size());
        JsonObject c = stored.get(0);
        // The success screen gets the new coupon's id as the activity_id extra, and it must equal
        // the stored row's id.
        assertEquals(success.getIntExtra("activity_id", 0), Json.integer(c, "activity_id"));
        assertEquals("开业满100减20", Json.str(c, "name"));
        assertEquals(1, Json.integer(c, "kind"));
        // The platform choice 到店消费 is stored as platform 1.
        assertEquals(1, Json.integer(c, "platform"));
        assertEquals(20.0, Json.dbl(c, "discount_value"), 0.001);
        assertEquals(100.0, Json.dbl(c, "condition_value"), 0.001);
        assertEquals(50, Json.integer(c, "amount"));
        assertEquals(2, Json.integer(c, "per_amount"));
        assertEquals(1, Json.integer(c, "effective_type"));
        assertEquals(15, Json.integer(c, "effective_days"));
        assertEquals(1, Json.integer(c, "is_all_product"));
        // begin_time must equal morning(begin) exactly, while end_time only has to fall within the
        // 86400 seconds starting at morning(end).
        assertEquals(morning(begin), Json.lng(c, "begin_time"));
        assertTrue(Json.lng(c, "end_time") >= morning(end) && Json.lng(c, "end_time") < morning(end) + 86400);
        // The all-members choice is stored as a level entry with level_id 0.
        assertEquals(0, Json.integer(c.getAsJsonArray("activity_levels").get(0).getAsJsonObject(), "level_id"));
    }

    @Test
    public void theNewCouponFormNamesWhatIsMissing() {
        Activity signIn = signIn(backend, "13800016102", "secret16102", "券店检查");
        Activity add = newCoupon(signIn);

        // Each press of preview on an incomplete form shows one toast for the first field it
        // rejects. The test fills exactly that field and presses again, so the toasts come in the
        // order the form checks its fields.
        click(add, R.id.tv_coupon_preview);
        assertTrue(ShadowToast.showedToast("请输入优惠券名称"));
        type(add, R.id.ed_coupon_name, "九折券");
        // Switching to 折扣类 shows the discount row and hides the money row, so the discount is
        // checked next instead of the amount.
        click(add, R.id.ll_coupon_type);
        chooseItem("折扣类");
        assertEquals(View.VISIBLE, view(add, R.id.ll_coupon_discount).getVisibility());
        assertEquals(View.GONE, view(add, R.id.ll_coupon_money).getVisibility());
        click(add, R.id.tv_coupon_preview);
        assertTrue(ShadowToast.showedToast("请输入正确的优惠券折扣"));
        type(add, R.id.ed_coupon_discount, "9");
        type(add, R.id.ed_coupon_number, "10");
        click(add, R.id.tv_coupon_preview);
        assertTrue(ShadowToast.showedToast("请选择活动开始时间"));
        // A start 5 days on and an end 1 day on put the start after the end, which is refused; an
        // end 10 days on then passes.
        click(add, R.id.tv_coupon_start);
        pickDay(5);
        click(add, R.id.tv_coupon_end);
        pickDay(1);
        click(add, R.id.tv_coupon_preview);
        assertTrue(ShadowToast.showedToast("活动开始时间不能大于活动结束时间"));
        click(add, R.id.tv_coupon_end);
        pickDay(10);
        click(add, R.id.tv_coupon_preview);
        assertTrue(ShadowToast.showedToast("请选择有效期开始时间"));
        // A validity end 3 days on comes before the activity's start 5 days on and is refused; 20
        // days on passes.
        click(add, R.id.tv_coupon_validity_start_time);
        pickDay(0);
        click(add, R.id.tv_coupon_validity_end_time);
        pickDay(3);
        click(add, R.id.tv_coupon_preview);
        assertTrue(ShadowToast.showedToast("有效期结束时间不能小于领券开始时间"));
        click(add, R.id.tv_coupon_validity_end_time);
        pickDay(20);
        click(add, R.id.tv_coupon_preview);
        assertTrue(ShadowToast.showedToast("请设置可参与会员等级"));
        click(add, R.id.tv_coupon_members);
        chooseItem("所有会员（无卡会员和有卡会员）");
        // The product picker will not open until a platform, the activity range, is chosen, and
        // previewing then names that range as missing.
        click(add, R.id.tv_coupon_product);
        assertTrue(ShadowToast.showedToast("请先选择活动范围"));
        click(add, R.id.tv_coupon_preview);
        assertTrue(ShadowToast.showedToast("请设置活动范围"));
        click(add, R.id.tv_coupon_platform);
        chooseItem("通用类型");
        // A threshold of 0 and one coupon per member are typed so these fields pass and the next
        // toast is about the details.
        type(add, R.id.ed_coupon_order_money, "0");
        type(add, R.id.ed_coupon_receive, "1");
        click(add, R.id.tv_coupon_preview);
        assertTrue(ShadowToast.showedToast("请输入活动详情"));
        type(add, R.id.ed_coupon_detail, "九折");
        click(add, R.id.tv_coupon_preview);
        assertTrue(ShadowToast.showedToast("请设置参与商品"));
        // After every refusal no screen has been started and the shop has no stored coupon.
        assertEquals(null, nextStarted(add));
        assertEquals(0, backend.store().table("marketing_activities")
                .where("shop_id", Integer.parseInt(CustomApp.shopId)).size());
    }

    /**
     * Seeds an ongoing coupon, status 1, for the signed-in shop. It issues 30 at 10 off above 50
     * and is valid from a day ago to 30 days on, with effective_days 7. The returned row gives
     * tests the activity_id filled in by insert.
     */
    private JsonObject storedCoupon(String name) {
        // Times in the table are Unix seconds, so milliseconds are divided by 1000; 86400 is one
        // day.
        long now = System.currentTimeMillis() / 1000;
        return backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", Integer.parseInt(CustomApp.shopId), "name", name, "kind", 1, "platform", 0, "status", 1,
                "amount", 30, "left_amount", 30, "per_amount", 1, "discount_type", 0, "discount_value", 10,
                "condition_value", 50, "is_all_product", 1, "is_support_mini", 1, "effective_type", 1,
                "effective_days", 7, "begin_time", now - 86400, "end_time", now + 30 * 86400, "mark", "店庆",
                "activity_levels", Json.arr(List.of(Json.obj("level_id", 0, "name", "所有会员")))));
    }

    /** The coupon's detail as the list opens it. */
    private Activity detail(Activity from, JsonObject coupon) {
        // The detail screen is opened with kind 1 and the coupon's id and loads the coupon itself,
        // so the helper waits until the name is shown.
        Intent i = new Intent(from, MarketingDetailActivity.class);
        i.putExtra("kind", 1);
        i.putExtra("activity_id", Json.integer(coupon, "activity_id"));
        Activity d = launch(i);
        idleUntil(() -> text(d, R.id.tv_marketing_detail_v_name).length() > 0, "the coupon's detail");
        return d;
    }

    @Test
    public void aCouponIsEditedFromItsDetail() {
        Activity signIn = signIn(backend, "13800016103", "secret16103", "券店编辑");
        JsonObject coupon = storedCoupon("满50减10");
        Activity d = detail(signIn, coupon);
        // A status 1 coupon within its dates shows as 进行中, and the quantity shows the seeded
        // amount of 30.
        assertEquals("活动详情(进行中)", text(d, R.id.tv_title));
        assertEquals("30", text(d, R.id.tv_marketing_detail_quantity));

        click(d, R.id.tv_marketing_detail_edit);
        Intent editIntent = nextIntent(d);
        assertEquals(CouponAddActivity.class.getName(), editIntent.getComponent().getClassName());
        Activity edit = launch(editIntent);
        assertEquals("编辑优惠券", text(edit, R.id.tv_title));
        assertEquals("满50减10", text(edit, R.id.ed_coupon_name));
        // In edit mode the preview button reads 保存 and saves at once instead of opening a preview.
        assertEquals("保存", text(edit, R.id.tv_coupon_preview));
        type(edit, R.id.ed_coupon_name, "满50减15");
        type(edit, R.id.ed_coupon_money, "15");
        type(edit, R.id.ed_coupon_number, "40");
        click(edit, R.id.tv_coupon_preview);
        idleUntil(edit::isFinishing, "the editor to close after saving");
        assertTrue(ShadowToast.showedToast("保存成功"));
        // The editor ends with RESULT_OK, the answer the detail reacts to below.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(edit).getResultCode());

        JsonObject saved = backend.store().table("marketing_activities").get(Json.integer(coupon, "activity_id"));
        assertEquals("满50减15", Json.str(saved, "name"));
        assertEquals(15.0, Json.dbl(saved, "discount_value"), 0.001);
        assertEquals(40, Json.integer(saved, "amount"));
        // Editing updates the same row rather than adding one: the shop still has one coupon.
        assertEquals(1, backend.store().table("marketing_activities")
                .where("shop_id", Integer.parseInt(CustomApp.shopId)).size());

        // the detail reloads on the editor's answer
        org.robolectric.Shadows.shadowOf(d).receiveResult(editIntent, Activity.RESULT_OK, null);
        // The detail fetches again after the result, so the test waits for the new name before
        // checking the price 15.00 and quantity 40.
        idleUntil(() -> "满50减15".equals(text(d, R.id.tv_marketing_detail_v_name)), "the detail reloaded");
        assertEquals("15.00", text(d, R.id.tv_marketing_detail_v_price));
        assertEquals("40", text(d, R.id.tv_marketing_detail_quantity));
    }

    @Test
    public void aCouponsDecimalThresholdIsKeptWhenItIsEdited() {
        Activity signIn = signIn(backend, "13800016107", "secret16107", "券店门槛");
        JsonObject coupon = storedCoupon("满99.9减10");
        // Gives the seeded coupon a fractional threshold before the detail is opened.
        coupon.addProperty("condition_value", 99.9);
        Activity d = detail(signIn, coupon);
        click(d, R.id.tv_marketing_detail_edit);
        Activity edit = launch(nextIntent(d));
        // The threshold 99.9 reaches the editor as 99.90. Since only the count is changed, the
        // saved value below comes from the form's reading of that text and must stay 99.9, not
        // rounded.
        assertEquals("99.90", text(edit, R.id.ed_coupon_order_money));
        type(edit, R.id.ed_coupon_number, "40");
        click(edit, R.id.tv_coupon_preview);
        idleUntil(edit::isFinishing, "the editor to close after saving");

        JsonObject saved = backend.store().table("marketing_activities").get(Json.integer(coupon, "activity_id"));
        assertEquals(99.9, Json.dbl(saved, "condition_value"), 0.001);
    }

    @Test
    public void aCouponIsTakenOffFromItsDetail() {
        Activity signIn = signIn(backend, "13800016104", "secret16104", "券店下架");
        JsonObject coupon = storedCoupon("国庆券");
        Activity d = detail(signIn, coupon);

        // The title's right icon opens a popup menu, and 下架活动 raises a dialog whose message is
        // checked before 确认下架.
        click(d, R.id.title_right_img);
        clickText(latestPopup().getContentView(), "下架活动");
        assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("下架后用户无法参与活动，是否确认下架该活动?"));
        clickText(d, "确认下架");
        idleUntil(d::isFinishing, "the detail to close after taking the coupon off");
        // Taking the coupon off sets its status to -2.
        assertEquals(-2, Json.integer(backend.store().table("marketing_activities")
                .get(Json.integer(coupon, "activity_id")), "status"));

        // opened again it shows as gone and refuses to be shared or taken off twice
        Activity again = detail(signIn, coupon);
        // With status -2 the title reads 已失效 and the give button is hidden. Both release and a
        // second take-off only show 该活动已下架！ and leave the screen open.
        assertEquals("活动详情(已失效)", text(again, R.id.tv_title));
        assertEquals(View.GONE, view(again, R.id.tv_marketing_detail_send).getVisibility());
        click(again, R.id.tv_marketing_detail_release);
        assertTrue(ShadowToast.showedToast("该活动已下架！"));
        click(again, R.id.title_right_img);
        clickText(latestPopup().getContentView(), "下架活动");
        assertTrue(ShadowToast.showedToast("该活动已下架！"));
        assertTrue(!again.isFinishing());
    }

    @Test
    public void couponsAreGivenToChosenMembersFromTheDetail() {
        Activity signIn = signIn(backend, "13800016105", "secret16105", "券店赠送");
        JsonObject coupon = storedCoupon("会员日券");
        // The amount is lowered to 5 so giving to three members can exceed it: 3 members at 2 each
        // asks for 6.
        coupon.addProperty("amount", 5);
        int shop = Integer.parseInt(CustomApp.shopId);
        // Three members of the shop are seeded; their ids are the choice handed back from the
        // member list below.
        int[] members = new int[3];
        for (int n = 0; n < 3; n++) {
            members[n] = Json.integer(backend.store().table("members").insert("member_id",
                    Json.obj("shop_id", shop, "name", "会员" + n)), "member_id");
        }
        Activity d = detail(signIn, coupon);
        assertEquals(View.VISIBLE, view(d, R.id.tv_marketing_detail_send).getVisibility());
        click(d, R.id.tv_marketing_detail_send);
        Intent giveIntent = nextIntent(d);
        assertEquals(GiveCouponConfirmActivity.class.getName(), giveIntent.getComponent().getClassName());
        // The give screen gets the coupon's amount of 5 as max_num.
        assertEquals(5, giveIntent.getIntExtra("max_num", 0));
        Activity give = launch(giveIntent);

        // the member list opens at once to choose whom to give to
        Intent choose = nextIntent(give);
        assertEquals(VipListActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(3, choose.getIntExtra("choseMode", 0));
        assertEquals("", choose.getStringExtra("level_ids"));
        // Confirming before any member is chosen is refused.
        click(give, R.id.btn_gc_confirm);
        confirmDialog();
        assertTrue(ShadowToast.showedToast("请选择会员"));

        // The member list's answer is delivered by hand: RESULT_OK with the three ids as an
        // integer list under ids.
        Shadows.shadowOf(give).receiveResult(choose, Activity.RESULT_OK, new Intent()
                .putIntegerArrayListExtra("ids", new ArrayList<>(List.of(members[0], members[1], members[2]))));
        idle();
        // The count 3人 comes from the number of ids received.
        assertEquals("3人", text(give, R.id.tv_gc_member_num));
        click(give, R.id.btn_gc_confirm);
        confirmDialog();
        assertTrue(ShadowToast.showedToast("请输入每人发放张数"));
        type(give, R.id.ed_gc_num, "2");
        click(give, R.id.btn_gc_confirm);
        confirmDialog();
        // Six coupons against the 5 left is refused only after idleUntil. The screen stays open
        // and no member_coupons row is written.
        idleUntil(() -> ShadowToast.showedToast("优惠券剩余数量不足"), "the refusal of 6 of 5 coupons");
        assertTrue(!give.isFinishing());
        assertEquals(0, backend.store().table("member_coupons").where("activity_id", Json.integer(coupon, "activity_id")).size());

        type(give, R.id.ed_gc_num, "1");
        // One each makes 3, within 5, so the give succeeds with one member_coupons row per member.
        click(give, R.id.btn_gc_confirm);
        confirmDialog();
        idleUntil(give::isFinishing, "the screen to close after giving");
        assertTrue(ShadowToast.showedToast("发放成功"));
        List<JsonObject> given = backend.store().table("member_coupons").where("activity_id", Json.integer(coupon, "activity_id"));
        assertEquals(3, given.size());
        List<Integer> to = new ArrayList<>();
        given.forEach(g -> to.add(Json.integer(g, "member_id")));
        // The rows' order is not relied on, so only that all three ids are present is checked; the
        // list of ids is printed on failure.
        assertTrue(to.toString(), to.containsAll(List.of(members[0], members[1], members[2])));
    }

    @Test
    public void aClearedCountGivesNoCoupons() {
        Activity signIn = signIn(backend, "13800016108", "secret16108", "券店清空");
        JsonObject coupon = storedCoupon("清空券");
        int member = Json.integer(backend.store().table("members").insert("member_id",
                Json.obj("shop_id", Integer.parseInt(CustomApp.shopId), "name", "会员")), "member_id");
        Activity d = detail(signIn, coupon);
        click(d, R.id.tv_marketing_detail_send);
        Activity give = launch(nextIntent(d));
        // The member list's intent is taken and answered in one step, choosing the single seeded
        // member.
        Shadows.shadowOf(give).receiveResult(nextIntent(give), Activity.RESULT_OK, new Intent()
                .putIntegerArrayListExtra("ids", new ArrayList<>(List.of(member))));
        idle();

        // a count typed, then cleared again
        type(give, R.id.ed_gc_num, "2");
        // The emptied field must count as no count at all, not as the 2 typed before. Confirming
        // gives the same toast as a field never filled, and nothing is written.
        type(give, R.id.ed_gc_num, "");
        click(give, R.id.btn_gc_confirm);
        confirmDialog();
        assertTrue(ShadowToast.showedToast("请输入每人发放张数"));
        assertEquals(0, backend.store().table("member_coupons").where("activity_id", Json.integer(coupon, "activity_id")).size());
    }

    @Test
    public void aCouponIsCopiedIntoANewOne() {
        Activity signIn = signIn(backend, "13800016106", "secret16106", "券店复制");
        JsonObject coupon = storedCoupon("周末券");
        Activity d = detail(signIn, coupon);

        click(d, R.id.title_right_img);
        // 快速复制 asks for confirmation and then starts the new-coupon form filled from this coupon.
        clickText(latestPopup().getContentView(), "快速复制");
        confirmDialog();
        Intent copyIntent = nextIntent(d);
        assertEquals(CouponAddActivity.class.getName(), copyIntent.getComponent().getClassName());
        Activity copy = launch(copyIntent);
        // The copy opens as 新建优惠券, not 编辑优惠券, so publishing it adds a row instead of changing the
        // original.
        assertEquals("新建优惠券", text(copy, R.id.tv_title));
        assertEquals("周末券", text(copy, R.id.ed_coupon_name));
        // The seeded discount 10 shows as 10.00 while the amount 30 shows as a plain whole number.
        assertEquals("10.00", text(copy, R.id.ed_coupon_money));
        assertEquals("30", text(copy, R.id.ed_coupon_number));
        assertEquals("全部商品", text(copy, R.id.tv_coupon_product));
        type(copy, R.id.ed_coupon_name, "周末券二期");

        click(copy, R.id.tv_coupon_preview);
        Activity preview = launch(nextIntent(copy));
        assertEquals("周末券二期", text(preview, R.id.tv_marketing_detail_v_name));
        click(preview, R.id.tv_marketing_detail_release);
        clickText(preview, "确认发布");
        idleUntil(preview::isFinishing, "the preview to close after publishing");

        List<JsonObject> stored = backend.store().table("marketing_activities")
                .where("shop_id", Integer.parseInt(CustomApp.shopId));
        // The shop now has two coupons; the copy is the second row and has its own id.
        assertEquals(2, stored.size());
        JsonObject made = stored.get(1);
        assertTrue(Json.integer(made, "activity_id") != Json.integer(coupon, "activity_id"));
        assertEquals("周末券二期", Json.str(made, "name"));
        assertEquals(10.0, Json.dbl(made, "discount_value"), 0.001);
        assertEquals(30, Json.integer(made, "amount"));
        // effective_days 7 is never typed in this test, so it shows the seeded validity was
        // carried into the copy.
        assertEquals(7, Json.integer(made, "effective_days"));
        assertEquals("周末券", Json.str(coupon, "name"));
    }
}
