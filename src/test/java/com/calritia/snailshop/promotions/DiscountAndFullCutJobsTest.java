/*
 * Drives the shop app's limited-time discount and full-cut editors end to end under Robolectric,
 * against an in-process backend that setUp creates fresh before each test and tearDown stops. Each
 * flow signs in a new shop and opens the marketing list with a kind number. It taps create and
 * fills the form through the shared helpers, checking the toast that each missing field raises, in
 * the order the editor checks them. Opening the editor and publishing go through create and
 * publish. Together they prove that nothing reaches the marketing_activities table until the
 * preview's release is confirmed, and they hand back the single stored row for field checks.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.DiscountRollAddActivity;
import com.calritia.snailshop.view.activity.FullDeliveryAddActivity;
import com.calritia.snailshop.view.activity.MarketingDetailActivity;
import com.calritia.snailshop.view.activity.MarketingListActivity;
import com.calritia.snailshop.view.activity.MarketingSuccessActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Limited-time discount «新建限时折扣» and full cut «新建满减送»: made, previewed and published. */
@RunWith(StartRunner.class)
public class DiscountAndFullCutJobsTest {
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

    /** The list of the kind (as its notice opens it), then its «新建». */
    private Activity create(Activity signIn, int kinds, Class<?> editor) {
        // The "kinds" extra picks which editor the list's create button opens: this class expects
        // 4 to reach DiscountRollAddActivity and 2 to reach FullDeliveryAddActivity.
        Activity list = launch(new Intent(signIn, MarketingListActivity.class).putExtra("kinds", kinds));
        click(list, R.id.tv_marketing_list_crate);
        Intent next = nextIntent(list);
        // Failing here means the list started some other screen for this kind, so every later view
        // lookup would run against the wrong layout.
        assertEquals(editor.getName(), next.getComponent().getClassName());
        return launch(next);
    }

    private List<JsonObject> stored() {
        // Reads rows for the signed-in shop only, so it must run after signIn has put that shop's
        // numeric id in CustomApp.shopId; Integer.parseInt throws NumberFormatException on null or
        // non-numeric text.
        return backend.store().table("marketing_activities").where("shop_id", Integer.parseInt(CustomApp.shopId));
    }

    /** Publishes the preview the editor opened; answers the stored activity. */
    private JsonObject publish(Activity editor, int kind) {
        Intent previewIntent = nextIntent(editor);
        assertEquals(MarketingDetailActivity.class.getName(), previewIntent.getComponent().getClassName());
        Activity preview = launch(previewIntent);
        assertEquals("预览", text(preview, R.id.tv_title));
        // Checked before release, so the test fails if building the preview already saved the
        // activity.
        assertEquals(0, stored().size());
        click(preview, R.id.tv_marketing_detail_release);
        clickText(preview, "确认发布");
        // Publishing answers asynchronously; waiting for the preview to finish keeps the
        // next-intent and store checks from running before the backend has replied.
        idleUntil(preview::isFinishing, "the preview to close after publishing");
        Intent success = nextIntent(preview);
        assertEquals(MarketingSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen gets the same kind number the list was opened with, for example 4 for
        // the discount.
        assertEquals(kind, success.getIntExtra("kinds", 0));
        assertEquals(1, stored().size());
        // The activity_id handed to the success screen must be the id of the one row just saved,
        // which is also the row returned.
        assertEquals(success.getIntExtra("activity_id", 0), Json.integer(stored().get(0), "activity_id"));
        return stored().get(0);
    }

    @Test
    public void aLimitedTimeDiscountIsMadeAndPublished() {
        Activity signIn = signIn(backend, "13800016201", "secret16201", "折扣店");
        Activity add = create(signIn, 4, DiscountRollAddActivity.class);
        assertEquals("新建限时折扣", text(add, R.id.tv_title));

        // Choosing the custom-count type is what shows the limit row; with "无限制" the count check
        // is skipped, as the refusal test shows.
        click(add, R.id.tv_dr_add_type);
        chooseItem("自定义数量");
        assertEquals(View.VISIBLE, view(add, R.id.ll_dr_add_limit).getVisibility());
        type(add, R.id.ed_dr_add_limit, "3");
        click(add, R.id.tv_dr_add_start);
        pickDay(1);
        click(add, R.id.tv_dr_add_end);
        pickDay(7);
        click(add, R.id.tv_dr_add_discount_members);
        chooseItem("所有顾客（散客和会员）");
        // The form shows a shortened member label: the option text loses its bracketed part.
        assertEquals("所有顾客", text(add, R.id.tv_dr_add_discount_members));
        click(add, R.id.tv_dr_add_discount_platform);
        chooseItem("通用类型");
        click(add, R.id.tv_dr_add_product);
        // The product chooser is a popup, not an activity, so its all-products entry is clicked on
        // the popup's own content view; idle then lets the form take the choice.
        latestPopup().getContentView().findViewById(R.id.tv_chose_all_products).performClick();
        idle();
        type(add, R.id.ed_dr_add_discount, "8.5");
        click(add, R.id.tv_dr_add_preview);
        // ShadowToast.showedToast matches any toast shown so far in the test, not only the latest,
        // so each such check relies on its text not having appeared earlier.
        assertTrue(ShadowToast.showedToast("请输入活动详情"));
        click(add, R.id.tv_dr_activity_details_auto);
        // The auto button writes details from the form; waiting for "8.5" in them shows that the
        // typed discount was used.
        idleUntil(() -> text(add, R.id.ed_dr_add_activity_detail).contains("8.5"), "the written details");

        click(add, R.id.tv_dr_add_preview);
        // publish is passed 4 again, so the success screen's kind is checked against the list's
        // kind.
        JsonObject d = publish(add, 4);
        assertEquals(4, Json.integer(d, "kind"));
        assertEquals(8.5, Json.dbl(d, "discount_value"), 0.001);
        assertEquals(3, Json.integer(d, "per_amount"));
        // "通用类型" is stored as platform 0, while the full-cut test expects "到店消费" to be stored as
        // 1.
        assertEquals(0, Json.integer(d, "platform"));
        assertEquals(1, Json.integer(d, "is_all_product"));
        // The discount is expected to be stored with status -1 and its first level with level_id
        // -1, unlike the full cut's status 1.
        assertEquals(-1, Json.integer(d, "status"));
        assertEquals(-1, Json.integer(d.getAsJsonArray("activity_levels").get(0).getAsJsonObject(), "level_id"));
    }

    @Test
    public void theDiscountFormRefusesWrongTimesAndValues() {
        Activity signIn = signIn(backend, "13800016202", "secret16202", "折扣店二");
        Activity add = create(signIn, 4, DiscountRollAddActivity.class);

        click(add, R.id.tv_dr_add_type);
        chooseItem("自定义数量");
        click(add, R.id.tv_dr_add_preview);
        // The refusals come in the editor's check order: limit count, start time, date order,
        // scope, discount, valid discount, products; each field is filled only after its refusal
        // has been seen.
        assertTrue(ShadowToast.showedToast("请输入限享数量"));
        click(add, R.id.tv_dr_add_type);
        chooseItem("无限制");
        click(add, R.id.tv_dr_add_preview);
        assertTrue(ShadowToast.showedToast("请选择活动开始时间"));
        // The end day is picked first, so a later start day (5 against an end of 2) is rejected on
        // the spot and the start field is cleared.
        click(add, R.id.tv_dr_add_end);
        pickDay(2);
        click(add, R.id.tv_dr_add_start);
        pickDay(5);
        assertTrue(ShadowToast.showedToast("开始时间不能大于结束时间！"));
        assertEquals("", text(add, R.id.tv_dr_add_start));
        click(add, R.id.tv_dr_add_start);
        pickDay(1);
        click(add, R.id.tv_dr_add_discount_members);
        chooseItem("所有会员（无卡会员和有卡会员）");
        click(add, R.id.tv_dr_add_preview);
        assertTrue(ShadowToast.showedToast("请设置活动范围"));
        click(add, R.id.tv_dr_add_discount_platform);
        chooseItem("线上橱窗");
        click(add, R.id.tv_dr_add_preview);
        assertTrue(ShadowToast.showedToast("请输入商品折扣"));
        // "8." is refused as a discount while "8" passes, so a trailing point does not count as a
        // valid number.
        type(add, R.id.ed_dr_add_discount, "8.");
        click(add, R.id.tv_dr_add_preview);
        assertTrue(ShadowToast.showedToast("请输入正确的商品折扣"));
        type(add, R.id.ed_dr_add_discount, "8");
        type(add, R.id.ed_dr_add_activity_detail, "全场八折");
        click(add, R.id.tv_dr_add_preview);
        assertTrue(ShadowToast.showedToast("请设置参与商品"));
        // With every field but products set, no screen may start and nothing may be stored.
        assertNull(nextStarted(add));
        assertEquals(0, stored().size());
    }

    @Test
    public void aFullCutIsMadeAndPublished() {
        Activity signIn = signIn(backend, "13800016203", "secret16203", "满减店");
        Activity add = create(signIn, 2, FullDeliveryAddActivity.class);
        assertEquals("新建满减送", text(add, R.id.tv_title));
        // the cash-off mode is on at the start
        assertEquals(View.VISIBLE, view(add, R.id.ll_fd_sub_add_order_money).getVisibility());
        assertEquals(View.GONE, view(add, R.id.ll_fd_gift_add_order_money).getVisibility());

        click(add, R.id.tv_fd_add_preview);
        // The full-cut refusals follow its own check order: name, order amount, cut amount,
        // details, then products; start, end, members and platform are all set before the amount
        // checks.
        assertTrue(ShadowToast.showedToast("请输入活动名称"));
        type(add, R.id.ed_fd_add_name, "满200减30");
        click(add, R.id.tv_fd_add_start);
        pickDay(0);
        click(add, R.id.tv_fd_add_end);
        pickDay(14);
        click(add, R.id.tv_fd_add_members);
        chooseItem("所有会员（无卡会员和有卡会员）");
        click(add, R.id.tv_fd_add_platform);
        chooseItem("到店消费");
        click(add, R.id.tv_fd_add_preview);
        assertTrue(ShadowToast.showedToast("请输入订单金额"));
        type(add, R.id.ed_fd_add_fd_order_amount, "200");
        click(add, R.id.tv_fd_add_preview);
        assertTrue(ShadowToast.showedToast("请输入满减金额"));
        type(add, R.id.ed_fd_add_waiver_amount, "30");
        click(add, R.id.tv_fd_add_preview);
        assertTrue(ShadowToast.showedToast("请输入活动详情"));
        type(add, R.id.ed_fd_add_activity_detail, "到店满200减30");
        click(add, R.id.tv_fd_add_preview);
        assertTrue(ShadowToast.showedToast("请设置参与商品"));
        click(add, R.id.tv_fd_sub_join_products);
        latestPopup().getContentView().findViewById(R.id.tv_chose_all_products).performClick();
        idle();
        // Choosing all products replaces the products label with "全部商品".
        assertEquals("全部商品", text(add, R.id.tv_fd_sub_join_products));

        click(add, R.id.tv_fd_add_preview);
        JsonObject d = publish(add, 2);
        assertEquals("满200减30", Json.str(d, "name"));
        assertEquals(2, Json.integer(d, "kind"));
        // The typed order amount 200 and cut 30 are stored as condition_value 200.0 and
        // discount_value 30.0, and the details text is stored as mark.
        assertEquals(200.0, Json.dbl(d, "condition_value"), 0.001);
        assertEquals(30.0, Json.dbl(d, "discount_value"), 0.001);
        assertEquals(1, Json.integer(d, "platform"));
        assertEquals(1, Json.integer(d, "is_all_product"));
        assertEquals("到店满200减30", Json.str(d, "mark"));
        assertEquals(1, Json.integer(d, "status"));
    }
}
