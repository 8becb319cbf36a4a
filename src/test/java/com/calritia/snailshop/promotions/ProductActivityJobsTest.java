/*
 * One test takes a product through «创建活动» to a published ladder discount. A pushed product jump
 * opens the activity-kind router, and picking a kind starts its editor with the product already
 * filled in. The editor's tiers are set through dialogs, the details are generated, the activity
 * is previewed and published from the preview, and the stored activity row is checked field by
 * field. setUp and tearDown give the test a fresh backend and app.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.MarketingRouterActivity;
import com.calritia.snailshop.view.activity.MarketingSuccessActivity;
import com.google.gson.JsonObject;
import com.snail.shop.mvvm.ui.activity.LadderDiscountAddActivity;
import com.snail.shop.mvvm.ui.activity.LadderDiscountDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** «创建活动» for one product: the chosen kind's editor opens filled in for it, and the activity is published. */
@RunWith(StartRunner.class)
public class ProductActivityJobsTest {
    /**
     * Created per test in setUp; the product is seeded in its store and the published activity is
     * read back from it.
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

    @Test
    public void aLadderDiscountIsMadeForOneProduct() {
        Activity signIn = signIn(backend, "13800016607", "secret16607", "商品活动店");
        int shop = Integer.parseInt(CustomApp.shopId);
        // The inserted product's id is kept, both to open the jump and to check the published
        // activity's product.
        int food = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shop,
                "name", "幼猫粮", "out_price", 89, "stocks", 12, "is_server", 0)), "product_id");

        // as the product's notice opens «创建活动»
        ActivityJump.pushJump(signIn, "product_create_activity", food, null, false, false);
        // The product id is the jump's numeric argument; the intent is checked before launching.
        Intent i = nextIntent(signIn);
        assertEquals(MarketingRouterActivity.class.getName(), i.getComponent().getClassName());
        Activity router = launch(i);
        assertEquals("创建活动", text(router, R.id.title_name));
        RecyclerView kinds = view(router, R.id.rv_mr);
        // one picture a kind: buy-and-get, full cut, full gift, discount, coupon, N-th item, ladder
        idleUntil(() -> kinds.getAdapter().getItemCount() == 7, "the kinds of activity");
        // Index 6 is the seventh and last kind, the ladder discount.
        row(kinds, 6).performClick();
        idle();
        Intent editor = nextIntent(router);
        assertEquals(LadderDiscountAddActivity.class.getName(), editor.getComponent().getClassName());
        com.calritia.snailshop.bean.MarketingBean.ListBean info = editor.getParcelableExtra("marketing_info");
        // Kind 8 is what the editor receives for a ladder discount, and it is stored again with
        // the activity.
        assertEquals(8, info.getKind());

        // the editor comes filled in: name, a week from today, all customers, the product
        Activity add = launch(editor);
        assertEquals("幼猫粮阶梯折扣", text(add, R.id.tv_ld_add_name));
        assertEquals("所有顾客", text(add, R.id.tv_ld_add_member_level_range));
        assertEquals("通用类型", text(add, R.id.tv_ld_add_range));
        assertEquals("已选择1个商品", text(add, R.id.tv_ld_add_product));
        // The begin date is today in yyyy-MM-dd format.
        assertEquals(com.calritia.snailshop.utils.DataUtils.getTime("yyyy-MM-dd"), text(add, R.id.tv_ld_add_begin_time));

        // Generating the details before any tier count is refused with a toast naming tier 1.
        click(add, R.id.tv_ld_add_auto_make);
        assertTrue(ShadowToast.showedToast("请输入第1阶梯的数量"));
        RecyclerView tiers = view(add, R.id.rv_ld_add_discount);
        // Tier 0 gets a count of 3 and then a discount of 8, each typed into its dialog and
        // confirmed.
        row(tiers, 0).findViewById(R.id.tv_ld_add_count).performClick();
        idle();
        typeInDialog(add.getString(R.string.ld_add_count_tip), "3");
        confirmDialog();
        row(tiers, 0).findViewById(R.id.tv_ld_add_discount).performClick();
        idle();
        typeInDialog(add.getString(R.string.shp_create_discount_tip), "8");
        confirmDialog();
        click(add, R.id.tv_ld_add_auto_make);
        // The generated description starts with the activity name.
        idleUntil(() -> text(add, R.id.ed_ld_add_desc).startsWith("幼猫粮阶梯折扣"), "the written details");
        click(add, R.id.tv_ld_add_preview);
        Activity preview = follow(add);
        assertEquals(LadderDiscountDetailActivity.class.getName(), preview.getClass().getName());
        // Count 3 and discount 8 read as 满3件8折.
        assertEquals("满3件8折", text(preview, R.id.tv_ld_detail_form));
        assertEquals("所有顾客", text(preview, R.id.tv_ld_detail_member_level));
        click(preview, R.id.tv_ld_detail_action2);
        confirmDialog();
        idleFramesUntil(preview::isFinishing, "the preview to close after publishing");
        assertEquals(MarketingSuccessActivity.class.getName(), nextIntent(preview).getComponent().getClassName());

        // The stored rows for this shop must hold exactly one activity.
        List<JsonObject> stored = backend.store().table("marketing_activities").where("shop_id", shop);
        assertEquals(1, stored.size());
        JsonObject d = stored.get(0);
        assertEquals("幼猫粮阶梯折扣", Json.str(d, "name"));
        assertEquals(8, Json.integer(d, "kind"));
        assertEquals(0, Json.integer(d, "platform"));
        // A level_id of -1 stands for «所有顾客» in the stored levels.
        assertEquals(-1, Json.integer(d.getAsJsonArray("activity_levels").get(0).getAsJsonObject(), "level_id"));
        assertEquals(food, Json.integer(d.getAsJsonArray("activity_products").get(0).getAsJsonObject(), "product_id"));
        // 7 × 86400 − 1 = 604799 seconds: the range runs seven days from the begin time and ends
        // one second before the eighth day starts.
        assertEquals(7 * 86400 - 1, Json.lng(d, "end_time") - Json.lng(d, "begin_time"));
    }
}
