/*
 * Robolectric tests for the second-item discount promotion, kind 7, and for taking a ladder
 * discount, kind 8, off its detail screen. The creation test drives the form through each
 * validation toast in turn, previews the result, publishes it, and then checks the single stored
 * marketing_activities row. The other tests seed an active activity directly into the store and
 * open its detail the way the list would. From there they either take the activity off, expecting
 * status -2 and an is_off result, or open the mass-message screen. Fields are filled through
 * input(), which clicks a field and answers the text dialog that field opens.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketingListActivity;
import com.calritia.snailshop.view.activity.MarketingSuccessActivity;
import com.calritia.snailshop.view.activity.SecondHalfPriceCreateActivity;
import com.calritia.snailshop.view.activity.SecondHalfPriceDetailsActivity;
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

/** Second item at a discount «新建第N件N折»: made, previewed and published; it and a ladder discount taken off their details. */
@RunWith(StartRunner.class)
public class SecondHalfPriceJobsTest {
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
     * Rows of the signed-in shop only, so a count of 0 or 1 describes this test's own shop.
     */
    private List<JsonObject> stored() {
        return backend.store().table("marketing_activities").where("shop_id", shopId());
    }

    /** Clicks the field and types into the input dialog it opens (hint from the string resource). */
    private static void input(Activity a, int id, int hint, String value) {
        // The click must come first: it opens the dialog whose hint text typeInDialog looks for.
        click(a, id);
        typeInDialog(a.getString(hint), value);
        confirmDialog();
    }

    @Test
    public void aSecondItemDiscountIsMadeAndPublished() {
        Activity signIn = signIn(backend, "13800016401", "secret16401", "第二件店");
        // The list is opened for kinds 7, the same kind the published row carries and the success
        // screen receives back.
        Activity list = launch(new Intent(signIn, MarketingListActivity.class).putExtra("kinds", 7));
        click(list, R.id.tv_marketing_list_crate);
        Intent next = nextIntent(list);
        assertEquals(SecondHalfPriceCreateActivity.class.getName(), next.getComponent().getClassName());
        Activity add = launch(next);
        assertEquals("新建第N件N折", text(add, R.id.title_name));

        click(add, R.id.tv_shp_create_preview);
        // With every field empty, the first check to fail is the activity name.
        assertTrue(ShadowToast.showedToast("请填写活动名称"));
        input(add, R.id.tv_shp_create_name, R.string.activity_name, "第二件半价");
        assertEquals("第二件半价", text(add, R.id.tv_shp_create_name));
        input(add, R.id.tv_shp_create_count, R.string.shp_create_count_tip, "0");
        // A count of 0 is rejected with a toast; 2 is entered next.
        assertTrue(ShadowToast.showedToast("数量须大于0"));
        input(add, R.id.tv_shp_create_count, R.string.shp_create_count_tip, "2");
        input(add, R.id.tv_shp_create_discount, R.string.shp_create_discount_tip, "5");
        // The discount shows with two decimals, so the typed 5 becomes "5.00".
        assertEquals("5.00", text(add, R.id.tv_shp_create_discount));
        click(add, R.id.tv_shp_create_end_time);
        pickDay(3);
        click(add, R.id.tv_shp_create_begin_time);
        pickDay(9);
        // The end is set to day 3 and the begin then to day 9, after the end, which is refused.
        // The begin is reset to day 0 next.
        assertTrue(ShadowToast.showedToast("开始时间须小于结束时间"));
        click(add, R.id.tv_shp_create_begin_time);
        pickDay(0);
        click(add, R.id.tv_shp_create_member_level_range);
        chooseItem("所有会员（无卡会员和有卡会员）");
        click(add, R.id.tv_shp_create_product);
        // Goods cannot be chosen until a range is set.
        assertTrue(ShadowToast.showedToast("请选择活动范围"));
        click(add, R.id.tv_shp_create_range);
        chooseItem("线上橱窗");
        click(add, R.id.tv_shp_create_preview);
        // A preview without details is refused.
        assertTrue(ShadowToast.showedToast("请输入或生成活动详情"));
        click(add, R.id.tv_shp_create_auto_make);
        // Generating details needs the participating goods to be chosen first.
        assertTrue(ShadowToast.showedToast("请设置参与商品"));
        click(add, R.id.tv_shp_create_product);
        chooseItem("全部商品");
        assertEquals("全部商品", text(add, R.id.tv_shp_create_product));
        click(add, R.id.tv_shp_create_auto_make);
        idleUntil(() -> text(add, R.id.ed_shp_create_desc).startsWith("第二件半价"), "the written details");
        // The generated text combines the name, the count 2 and the discount 5.
        assertEquals("第二件半价：活动期间购买第2件可享5折。", text(add, R.id.ed_shp_create_desc));

        click(add, R.id.tv_shp_create_preview);
        Intent previewIntent = nextIntent(add);
        assertEquals(SecondHalfPriceDetailsActivity.class.getName(), previewIntent.getComponent().getClassName());
        Activity preview = launch(previewIntent);
        // Opening the preview stores nothing; the row is written only on publish.
        assertEquals(0, stored().size());
        click(preview, R.id.tv_shp_detail_action_2);
        clickText(preview, "确认发布");
        // Publishing is a two-step action: action_2, then the "确认发布" confirmation.
        idleUntil(preview::isFinishing, "the preview to close after publishing");
        Intent success = nextIntent(preview);
        assertEquals(MarketingSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(7, success.getIntExtra("kinds", 0));
        // The hint shows the discount as "5.0折", with one decimal, while the form showed "5.00".
        assertEquals("蜗牛提示：活动开始时，收银下单或顾客在小程序购买\n下单会自动第2件5.0折", success.getStringExtra("mark"));

        assertEquals(1, stored().size());
        JsonObject d = stored().get(0);
        // The id handed to the success screen must be the stored row's id.
        assertEquals(success.getIntExtra("activity_id", 0), Json.integer(d, "activity_id"));
        assertEquals("第二件半价", Json.str(d, "name"));
        assertEquals(7, Json.integer(d, "kind"));
        // condition_value holds the count 2 and discount_value holds 5. The test expects platform
        // 2 after choosing "线上橱窗", and is_all_product 1 after choosing "全部商品".
        assertEquals(2, Json.integer(d, "condition_value"));
        assertEquals(5.0, Json.dbl(d, "discount_value"), 0.001);
        assertEquals(2, Json.integer(d, "platform"));
        assertEquals(1, Json.integer(d, "is_all_product"));
    }

    @Test
    public void aSecondItemDiscountIsTakenOffItsDetail() {
        Activity signIn = signIn(backend, "13800016402", "secret16402", "第二件店二");
        // Seconds since the epoch; the row below runs from one day before now (86400 seconds) to
        // five days after.
        long now = System.currentTimeMillis() / 1000;
        JsonObject act = backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", shopId(), "name", "第二件八折", "kind", 7, "platform", 0, "status", 1, "condition_value", 2,
                "discount_value", 8, "is_all_product", 1, "begin_time", now - 86400, "end_time", now + 86400 * 5,
                "mark", "第二件八折", "activity_levels", Json.arr(List.of(Json.obj("level_id", 0, "name", "所有会员")))));

        // as the list opens a row of kind 7
        Intent i = new Intent(signIn, SecondHalfPriceDetailsActivity.class);
        // The detail screen reads the activity's id from the "id" extra.
        i.putExtra("id", Json.integer(act, "activity_id"));
        Activity d = launch(i);
        idleUntil(() -> texts(d).contains("第二件八折"), "the activity's detail");

        click(d, R.id.title_right_img);
        clickText(latestPopup().getContentView(), "下架活动");
        // Taking the activity off takes three steps: the title menu, the popup's "下架活动" entry,
        // then the confirmation.
        clickText(d, "确认下架");
        idleUntil(d::isFinishing, "the detail to close after taking it off");
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(d).getResultCode());
        // The detail ends with RESULT_OK and is_off set to true for whatever screen started it.
        assertTrue(Shadows.shadowOf(d).getResultIntent().getBooleanExtra("is_off", false));
        // A stored status of -2 marks the activity as taken off here, where the scratch game used
        // -1.
        assertEquals(-2, Json.integer(backend.store().table("marketing_activities")
                .get(Json.integer(act, "activity_id")), "status"));
    }

    @Test
    public void anActivityIsToldToMembersByAMassMessage() {
        // a certified shop (mass messages are for certified shops only)
        backend.shops().certify(backend.accounts().create("13800016404", "secret16404", "第二件店四").shopId(), true, "");
        // The account is created and certified straight on the backend, so this test signs in
        // through the sign-in screen with that account's password instead of using the signIn
        // helper.
        Activity signIn = launchToSignIn();
        signInByPassword(signIn, "13800016404", "secret16404");
        nextIntent(signIn);
        long now = System.currentTimeMillis() / 1000;
        // Seeded after sign-in, because shopId() needs the signed-in shop.
        JsonObject act = backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", shopId(), "name", "第二件半价", "kind", 7, "platform", 0, "status", 1, "condition_value", 2,
                "discount_value", 5, "is_all_product", 1, "begin_time", now - 86400, "end_time", now + 86400 * 5,
                "mark", "第二件半价", "activity_levels", Json.arr(List.of(Json.obj("level_id", 0, "name", "所有会员")))));

        // «群发短信» of the activity's detail: the mass message with the activity's template and values
        Intent i = new Intent(signIn, SecondHalfPriceDetailsActivity.class);
        i.putExtra("id", Json.integer(act, "activity_id"));
        Activity d = launch(i);
        idleUntil(() -> texts(d).contains("第二件半价"), "the activity's detail");
        // action_1 on the detail is the mass-message action, checked against the next intent.
        click(d, R.id.tv_shp_detail_action_1);
        Intent toMass = nextIntent(d);
        assertEquals(com.calritia.snailshop.activity.MessageMassActivity.class.getName(), toMass.getComponent().getClassName());
        Activity mass = launch(toMass);
        TextView desc = view(mass, R.id.ed_message_mass_desc);
        // The template keeps its placeholders; their values are listed separately below it.
        idleUntil(() -> desc.getText().toString().endsWith("{店铺名称}的{活动名称}活动进行中，{活动时间}，欢迎到店选购"), "the activity's template");
        androidx.recyclerview.widget.RecyclerView values = view(mass, R.id.rv_message_mass_customize);
        idleUntil(() -> listTexts(values).contains("第二件半价"), "the template's values");
        // Both dates are formatted as M月d日 in the default time zone, from the seeded seconds times
        // 1000. With the begin at now minus 86400, the first date is always yesterday's.
        String days = new java.text.SimpleDateFormat("M月d日").format(new java.util.Date((now - 86400) * 1000)) + "至"
                + new java.text.SimpleDateFormat("M月d日").format(new java.util.Date((now + 86400 * 5) * 1000));
        // Numbered labels alternate with their values: the shop name given at creation, the
        // activity name, and the date range.
        assertEquals(List.of("1.店铺名称", "第二件店四", "2.活动名称", "第二件半价", "3.活动时间", days), listTexts(values));
        assertEquals("已选择", ((TextView) view(mass, R.id.tv_message_mass_template_tip)).getText().toString());
    }

    @Test
    public void aLadderDiscountIsTakenOffItsDetail() {
        Activity signIn = signIn(backend, "13800016403", "secret16403", "阶梯折扣店");
        long now = System.currentTimeMillis() / 1000;
        // A ladder discount with a single tier: tier 2 at discount 9, with no listed products.
        JsonObject act = backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", shopId(), "name", "多买多折", "kind", 8, "platform", 0, "status", 1, "is_all_product", 1,
                "begin_time", now - 86400, "end_time", now + 86400 * 5, "mark", "多买多折",
                "tier_list", Json.arr(List.of(Json.obj("tier", 2, "discount", 9, "sort", 0))), "activity_products", Json.arr(List.of()),
                "activity_levels", Json.arr(List.of(Json.obj("level_id", 0, "name", "所有会员")))));

        // as the list opens a row of kind 8
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/MARKETING/LadderDiscountDetailActivity")
                .withInt("ID", Json.integer(act, "activity_id")).navigation();
        // The ARouter navigation above uses the upper-case "ID" extra, and the screen it started
        // is picked up from the sign-in activity.
        Activity d = follow(signIn);
        idleFramesUntil(() -> texts(d).contains("多买多折"), "the activity's detail");

        click(d, R.id.title_right_img);
        clickText(latestPopup().getContentView(), "下架活动");
        // The confirmation text is checked before it is confirmed.
        assertTrue(dialogTexts().contains("下架后用户无法参与活动，是否确认下架该活动?"));
        confirmDialog();
        idleFramesUntil(d::isFinishing, "the detail to close after taking it off");
        assertTrue(Shadows.shadowOf(d).getResultIntent().getBooleanExtra("is_off", false));
        // The ladder activity is taken off with the same status, -2.
        assertEquals(-2, Json.integer(backend.store().table("marketing_activities")
                .get(Json.integer(act, "activity_id")), "status"));
    }
}
