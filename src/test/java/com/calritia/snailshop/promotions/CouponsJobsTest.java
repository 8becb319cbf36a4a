/*
 * Exercises giving coupons to a single member and listing and taking back a member's coupons, on
 * the backend created in setUp and stopped with the app in tearDown. Coupon and member rows are
 * seeded straight into the backend's tables for the signed-in shop. The screens are launched with
 * the extras their callers send, and each test checks both the toasts and the member_coupons rows
 * left behind. Every confirm button here raises a dialog that confirm() answers before results are
 * checked.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MemberCouponActivity;
import com.calritia.snailshop.view.activity.MemberDetailsGiveCouponActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Coupons: giving a member coupons «发券» and the member's coupons, one taken back. */
@RunWith(StartRunner.class)
public class CouponsJobsTest {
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
     * CustomApp.shopId is a string set by sign-in, so it is parsed on each use and must only be
     * read after signIn.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Seeds an active coupon, kind 1 and status 1, with the given amount issued and a fixed
     * end_time in Unix seconds; insert fills activity_id.
     */
    private JsonObject coupon(String name, int amount) {
        return backend.store().table("marketing_activities").insert("activity_id", Json.obj("shop_id", shopId(),
                "name", name, "kind", 1, "platform", 0, "status", 1, "amount", amount, "discount_type", 0,
                "discount_value", 10, "condition_value", 100, "end_time", 1893456000L));
    }

    private JsonObject member(String name) {
        return backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", name));
    }

    /** Confirms the latest «是否确认…» dialog. */
    private static void confirm() {
        // The cast holds only while the latest dialog is a MaterialDialog; idle lets the positive
        // button's work run before toasts are checked.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @Test
    public void aMemberIsGivenCouponsWithinWhatTheCouponIssues() {
        Activity signIn = signIn(backend, "13800001601", "secret1601", "券店");
        JsonObject act = coupon("满100减10", 3);
        JsonObject m = member("周先生");

        // as the member's detail hands over the coupon and the member
        MarketingBean.ListBean activity = new MarketingBean.ListBean();
        activity.setActivity_id(Json.integer(act, "activity_id"));
        activity.setName("满100减10");
        // The bean's amount of 3 is the cap the screen checks, and the balance 58 must show
        // formatted as 58.00.
        activity.setAmount(3);
        MemberBean member = new MemberBean();
        member.setMember_id(Json.integer(m, "member_id"));
        member.setName("周先生");
        member.setBalance(58);
        Intent i = new Intent(signIn, MemberDetailsGiveCouponActivity.class);
        i.putExtra("activity", activity);
        i.putExtra("member", member);
        Activity give = launch(i);
        assertEquals("周先生", ((TextView) view(give, R.id.tv_mdc_member_name)).getText().toString());
        assertEquals("满100减10", ((TextView) view(give, R.id.tv_mdc_coupon_title)).getText().toString());
        assertEquals("58.00", ((TextView) view(give, R.id.tv_mdc_member_balance)).getText().toString());

        click(give, R.id.btn_mdc_confirm);
        confirm();
        // An empty count is refused as below one and 4 as above the bean's 3, both before anything
        // is written for the shop.
        assertEquals("发券张数至少为1张", lastToast());
        type(give, R.id.ed_mdc_num, "4");
        click(give, R.id.btn_mdc_confirm);
        confirm();
        assertEquals("最多发放3张", lastToast());
        assertEquals(0, backend.store().table("member_coupons").where("shop_id", shopId()).size());

        type(give, R.id.ed_mdc_num, "2");
        click(give, R.id.btn_mdc_confirm);
        confirm();
        idleUntil(give::isFinishing, "the screen to close after giving");
        assertEquals("发放成功", lastToast());
        // Giving 2 writes two member_coupons rows for the member, each carrying the coupon's name
        // as activity_name.
        List<JsonObject> given = backend.store().table("member_coupons").where("member_id", Json.integer(m, "member_id"));
        assertEquals(2, given.size());
        assertEquals("满100减10", Json.str(given.get(0), "activity_name"));

        // two of the three are gone: a second member can get one, not two, and the screen stays
        JsonObject other = member("吴女士");
        // The same beans are reused with only the member changed. The activity bean still says 3,
        // so asking for 2 passes the screen's own cap and is refused instead with 优惠券剩余数量不足.
        member.setMember_id(Json.integer(other, "member_id"));
        member.setName("吴女士");
        Intent again = new Intent(signIn, MemberDetailsGiveCouponActivity.class);
        again.putExtra("activity", activity);
        again.putExtra("member", member);
        Activity second = launch(again);
        type(second, R.id.ed_mdc_num, "2");
        click(second, R.id.btn_mdc_confirm);
        confirm();
        idleUntil(() -> "优惠券剩余数量不足".equals(lastToast()), "the refusal");
        assertFalse(second.isFinishing());
        assertEquals(0, backend.store().table("member_coupons").where("member_id", Json.integer(other, "member_id")).size());
    }

    @Test
    public void theMembersCouponsAreListedAndOneIsTakenBack() {
        Activity signIn = signIn(backend, "13800001602", "secret1602", "券店二");
        JsonObject act = coupon("九折券", 10);
        JsonObject m = member("郑先生");
        int memberId = Json.integer(m, "member_id");
        // Two coupons of the same activity are seeded with platforms 0 and 1 and different names.
        // The list must show both the 限到店 and 通用类型 labels.
        for (int n = 0; n < 2; n++) {
            backend.store().table("member_coupons").insert("log_id", Json.obj("shop_id", shopId(), "member_id", memberId,
                    "activity_id", Json.integer(act, "activity_id"), "activity_name", n == 0 ? "九折券" : "店庆券",
                    "platform", n, "discount_type", 0, "discount_value", 10, "status", 1,
                    "action_time", 1765843200L, "expire_time", 1893456000L));
        }

        Intent i = new Intent(signIn, MemberCouponActivity.class);
        i.putExtra("member_id", memberId);
        Activity list = launch(i);
        RecyclerView rows = view(list, R.id.rvSimple);
        // The list fills after the screen starts, so the test waits until the adapter holds both
        // rows.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2, "the member's coupons");
        List<String> shown = rowTexts(rows);
        assertTrue(shown.toString(), shown.contains("九折券") && shown.contains("店庆券"));
        assertTrue(shown.toString(), shown.toString().contains("(限到店)") && shown.toString().contains("(通用类型)"));

        // the newest (店庆券) is first: take it back
        row(rows, 0).findViewById(R.id.tv_item_voucher_delete).performClick();
        idle();
        confirm();
        idleUntil(() -> rows.getAdapter().getItemCount() == 1, "the coupon gone from the list");
        assertEquals("删除成功", lastToast());
        // Only the other coupon's row is left in the backend for this member.
        List<JsonObject> left = backend.store().table("member_coupons").where("member_id", memberId);
        assertEquals(1, left.size());
        assertEquals("九折券", Json.str(left.get(0), "activity_name"));
    }
}
