/*
 * Tests a lesson's detail screen and its purchase flow for a free lesson and a paid one. lesson
 * seeds a school_lessons row of a given type and prices. details opens it through
 * SnailSchoolLessonDetailsActivity.start and waits for the price button's text. buyWithAlipay taps
 * that button, accepts the original-price dialog, checks the price in the pay popup and chooses
 * Alipay. The free test expects an order with status 1 and the locked parts hidden, also after
 * reopening. The paid test expects an order with status 0 and the buy bar still shown.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.SnailSchoolLessonDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/** Snail school: a lesson's details: a free lesson joined at once, a paid one ordered and left unpaid. */
@RunWith(StartRunner.class)
public class SnailSchoolLessonJobsTest {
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
     * Fetched again on each call, so lambdas polling it see rows inserted later.
     */
    private Store.Table orders() {
        return backend.store().table("school_orders");
    }

    /**
     * category_id is fixed at 3, since these tests never list by category; type, discount and
     * original vary per test.
     */
    private int lesson(int type, String desc, double discount, double original) {
        JsonArray images = new JsonArray();
        images.add(Json.obj("img_url", ""));
        return Json.integer(backend.store().table("school_lessons").insert("lesson_id", Json.obj("type", type,
                "category_id", 3, "category_name", "门店经营", "lecturer_id", 8, "lecturer", Json.obj("name", "王老师"),
                "discount_price", discount, "original_price", original, "video_url", "", "out_url", "", "img_url", "",
                "desc", desc, "images", images)), "lesson_id");
    }

    /** As the school's lists open a lesson (SnailSchoolLessonDetailsActivity.start). */
    private static Activity details(Activity from, int lessonId, String price) {
        // start only queues an intent; it is picked up with nextIntent and launched by hand.
        SnailSchoolLessonDetailsActivity.start(from, lessonId);
        Activity a = launch(nextIntent(from));
        TextView now = view(a, R.id.btn_lesson_now_price);
        // The price button's text depends on the lesson: 0元购 for the free one, 蜗牛VIP：49.00 for the
        // 49/99 one.
        idleUntil(() -> price.equals(now.getText().toString()), "the lesson");
        return a;
    }

    /** The buy button: a shop without the plus version is told it pays the original price, then the ways to pay. */
    private static void buyWithAlipay(Activity a, String price) {
        click(a, R.id.btn_lesson_now_price);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.getContentView().getText().toString().contains("购买该课程需原价支付"));
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        PopupWindow pop = Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The popup shows 0.00元 for the free lesson and 99.00元, the original price rather than 49,
        // for the paid one; assertNotNull's message names the missing text.
        assertNotNull(price, findText(pop.getContentView(), price));
        findText(pop.getContentView(), "支付宝支付").performClick();
        idle();
    }

    @Test
    public void aFreeLessonIsJoined() {
        Activity home = signIn(backend, "13900180031", "secret1831", "学堂店");
        // Type 1 with discount 0 and original 199.
        int id = lesson(1, "新店开业引流三招", 0, 199);

        Activity a = details(home, id, "0元购");
        assertEquals("原价：199.00", ((TextView) view(a, R.id.btn_lesson_old_price)).getText().toString());

        // the video is locked until the lesson is the shop's
        click(a, R.id.v_lesson_details_middle);
        // Before buying, a tap on the middle area only raises the lock dialog. It is dismissed so
        // that it no longer stays open over the screen while the purchase runs.
        assertEquals("你尚未购买该课程，请购买后观看！",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        buyWithAlipay(a, "0.00元");
        idleUntil(() -> ShadowToast.showedToast("购买成功"), "the lesson joined");
        // Once joined, both the buy bar and the lock cover are hidden.
        assertEquals(View.GONE, view(a, R.id.ll_lesson_details_bottom).getVisibility());
        assertEquals(View.GONE, view(a, R.id.v_lesson_details_middle).getVisibility());
        // The first order of this shop; the test seeds none, so it is the one the purchase made.
        JsonObject o = orders().first(x -> Json.integer(x, "shop_id") == shopId());
        assertEquals(id, Json.integer(o, "lesson_id"));
        assertEquals(1, Json.integer(o, "status"));
        assertEquals(3, Json.integer(o, "pay_way"));

        // opened again: bought, nothing to buy
        SnailSchoolLessonDetailsActivity.start(home, id);
        Activity again = launch(nextIntent(home));
        idleUntil(() -> view(again, R.id.ll_lesson_details_bottom).getVisibility() == View.GONE, "the bought lesson");
        assertEquals(View.GONE, view(again, R.id.v_lesson_details_middle).getVisibility());
    }

    @Test
    public void aPaidLessonIsOrderedAndLeftUnpaid() {
        Activity home = signIn(backend, "13900180032", "secret1832", "学堂店二");
        // Type 0 with discount 49 and original 99.
        int id = lesson(0, "宠物店会员体系搭建", 49, 99);

        Activity a = details(home, id, "蜗牛VIP：49.00");
        buyWithAlipay(a, "99.00元");
        // Polls the store until the order row appears.
        idleUntil(() -> orders().first(x -> Json.integer(x, "shop_id") == shopId()) != null, "the order");
        JsonObject o = orders().first(x -> Json.integer(x, "shop_id") == shopId());
        assertEquals(0, Json.integer(o, "status"));
        assertEquals("支付宝支付", Json.str(o, "mark"));
        // One more idle before checking that no toast appeared, so a late success toast would
        // already have been shown.
        idle();
        assertFalse(ShadowToast.showedToast("购买成功"));
        assertEquals(View.VISIBLE, view(a, R.id.ll_lesson_details_bottom).getVisibility());
    }
}
