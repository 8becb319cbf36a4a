package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.chooseItem;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketingDetailActivity;
import com.calritia.snailshop.view.activity.ShareCouponActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** P16 a promotion's share page «分享活动»: its card with the mini-program code, shared as a mini-program card. */
@RunWith(StartRunner.class)
public class ShareActivityJobsTest {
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

    private static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    @Test
    public void aCouponIsSharedAsAMiniProgramCard() {
        Activity signIn = signIn(backend, "15000061004", "secret61004", "分享券店");
        long now = backend.now();
        JsonObject coupon = backend.store().table("marketing_activities").insert("activity_id", Json.obj(
                "shop_id", Integer.parseInt(CustomApp.shopId), "name", "满五十减十", "kind", 1, "platform", 1,
                "status", 1, "amount", 30, "left_amount", 30, "per_amount", 1, "discount_type", 0,
                "discount_value", 10, "condition_value", 50, "is_all_product", 1, "begin_time", now - 86400,
                "end_time", now + 30 * 86400, "mark", "开业酬宾",
                "activity_levels", Json.arr(List.of(Json.obj("level_id", 0, "name", "所有会员")))));
        int id = Json.integer(coupon, "activity_id");

        // the coupon's detail, as the list opens it: «分享»
        Intent i = new Intent(signIn, MarketingDetailActivity.class);
        i.putExtra("kind", 1);
        i.putExtra("activity_id", id);
        Activity detail = launch(i);
        idleUntil(() -> text(detail, R.id.tv_marketing_detail_v_name).length() > 0, "the coupon's detail");
        click(detail, R.id.tv_marketing_detail_release);
        Activity share = follow(detail);
        assertEquals(ShareCouponActivity.class, share.getClass());
        assertEquals("优惠券", text(share, R.id.title_name));
        assertEquals("满五十减十", text(share, R.id.tv_share_coupon_name));
        assertEquals("10.00元", text(share, R.id.tv_share_coupon_price));
        assertEquals("温馨提示：所有会员可参加，仅门店可用", text(share, R.id.tv_share_coupon_tip));
        assertEquals("开业酬宾", text(share, R.id.tv_share_coupon_desc));
        assertEquals("全部商品", text(share, R.id.tv_share_coupon_bottom));

        // the page's mini-program code is made once for the coupon
        idleUntil(() -> backend.store().table("spc_codes").first(c -> Json.integer(c, "shop_id")
                == Integer.parseInt(CustomApp.shopId)) != null, "the coupon's mini-program code");
        JsonObject code = backend.store().table("spc_codes").first(c -> Json.integer(c, "shop_id")
                == Integer.parseInt(CustomApp.shopId));
        assertEquals(5, Json.integer(code, "type"));
        assertEquals("marketing_activity_id=" + id, Json.str(code, "target"));

        // «分享活动» → «小程序码»: the mini-program card of the coupon goes to the share sheet
        click(share, R.id.title_right);
        chooseItem("小程序码");
        Intent chooser = nextIntent(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(5, sent.getIntExtra("spc_type", 0));
        assertEquals(id, sent.getIntExtra("spc_id", 0));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("铲屎官助手"));
    }
}
