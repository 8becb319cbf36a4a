/*
 * Checks the member points screen against a store seeded with point products and members. A
 * product that costs more than the member holds is refused. An affordable one asks for
 * confirmation, then lowers the shown points, the stored points and the product's stock. A manual
 * deduction with a note is capped by the points held and logged as a negative entry. A second test
 * makes up missed points after empty and lone-dot inputs are turned away, and both the current and
 * total points rise. A third test opens the records screen from the title and expects only this
 * member's logs, newest first.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.VipPointActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Member points «会员积分»: exchanging points for a product, by hand, making points up, and the records «兑换记录». */
@RunWith(StartRunner.class)
public class MemberPointsJobsTest {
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

    private JsonObject member(String name, double integral) {
        // integral is the current balance under test; every member here has a total of 300, which
        // the total line and the make-up sums build on.
        return backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", name,
                "phone", "13912340002", "integral", integral, "total_integral", 300));
    }

    /** As the member's detail opens it from its «积分» tile: the member, the points and the total. */
    private Activity openPoints(Activity from, JsonObject m) {
        // The screen gets the member id, the current points and the total from these extras; its
        // first figures are checked against the same values.
        Intent i = new Intent(from, VipPointActivity.class);
        Bundle b = new Bundle();
        b.putInt("member_id", Json.integer(m, "member_id"));
        b.putDouble("integral", Json.dbl(m, "integral"));
        b.putDouble("total", Json.dbl(m, "total_integral"));
        i.putExtras(b);
        return launch(i);
    }

    private double points(JsonObject m) {
        // Reads the points back from the store, so the assertions see what the backend saved, not
        // what the screen shows.
        return Json.dbl(backend.store().table("members").get(Json.integer(m, "member_id")), "integral");
    }

    @Test
    public void pointsAreExchangedForAProductAndThenByHand() {
        Activity signIn = signIn(backend, "13900140006", "secret1406", "积分兑换店");
        // One product costs 30 points, within the 120 held, and the other costs 500, beyond them,
        // so one exchange is refused and the other goes through.
        backend.store().table("point_products").insert("id", Json.obj("shop_id", shopId(), "product_id", 801,
                "name", "猫抓板", "point", 30, "stocks", 4, "is_server", 0));
        backend.store().table("point_products").insert("id", Json.obj("shop_id", shopId(), "product_id", 802,
                "name", "豪华猫爬架", "point", 500, "stocks", 1, "is_server", 0));
        JsonObject m = member("韩女士", 120);

        Activity points = openPoints(signIn, m);
        assertEquals("会员积分", ((TextView) view(points, R.id.title_name)).getText().toString());
        // Figures show with two decimals: 120 becomes "120.00", and the total of 300 becomes
        // "累计积分：300.00".
        assertEquals("120.00", ((TextView) view(points, R.id.tv_vip_point_points)).getText().toString());
        assertEquals("累计积分：300.00", ((TextView) view(points, R.id.tv_vip_point_total)).getText().toString());
        RecyclerView products = view(points, R.id.rv_vip_point_products);
        // Both products must be listed before their rows are looked up by name.
        idleFramesUntil(() -> products.getAdapter().getItemCount() == 2, "the products to exchange");
        idleFor(100); // laid out

        // too few points for the climbing frame
        rowBelowForm(products, "豪华猫爬架").findViewById(R.id.tv_vpp_exchange).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("积分不足，无法兑换"));

        rowBelowForm(products, "猫抓板").findViewById(R.id.tv_vpp_exchange).performClick();
        idle();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The cost is shown as a double, 30 becoming "30.0"; the dialog texts are the assertion
        // message, so a failure shows what was shown instead.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("是否花费：30.0会员积分兑换该商品?"));
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        TextView held = view(points, R.id.tv_vip_point_points);
        // 120 − 30 = 90; the wait is on the label, since it does not change at the moment of the
        // click.
        idleFramesUntil(() -> "90.00".equals(held.getText().toString()), "the points after the exchange");
        assertTrue(ShadowToast.showedToast("兑换成功"));
        assertEquals(90, points(m), 0.001);
        // The stock of 4 drops to 3 after one exchange.
        assertTrue(texts(rowBelowForm(products, "猫抓板")).contains("库存：3"));

        // by hand: 20 points with a note
        view(points, R.id.rb_vip_point_exchange).performClick();
        idle();
        // The manual panel becomes visible only after its radio button is chosen.
        assertEquals(View.VISIBLE, view(points, R.id.cl_vip_point_exchange).getVisibility());
        type(points, R.id.ed_vip_point_exchange, "100");
        click(points, R.id.tv_vip_point_confirm_manual);
        // 100 is more than the 90 left after the exchange, so it is refused.
        assertTrue(ShadowToast.showedToast("兑换积分不能大于已有积分"));
        type(points, R.id.ed_vip_point_exchange, "20");
        type(points, R.id.ed_vip_point_exchange_mark, "换洗澡券");
        click(points, R.id.tv_vip_point_confirm_manual);
        // A successful manual exchange closes the screen.
        idleFramesUntil(points::isFinishing, "the screen to close");
        assertTrue(ShadowToast.showedToast("积分兑换成功！"));
        // 20 taken from 90 leaves 70.
        assertEquals(70, points(m), 0.001);
        JsonObject log = backend.store().table("point_logs").first(l -> "换洗澡券".equals(Json.str(l, "mark")));
        // The log is found by its note and records the deduction as −20.
        assertEquals(-20, Json.dbl(log, "integral"), 0.001);
    }

    @Test
    public void missedPointsAreMadeUp() {
        Activity signIn = signIn(backend, "13900140007", "secret1407", "积分补录店");
        JsonObject m = member("杨先生", 10);
        Activity points = openPoints(signIn, m);

        view(points, R.id.rb_vip_point_make_up).performClick();
        idle();
        // The make-up panel shows only after its radio button is chosen.
        assertEquals(View.VISIBLE, view(points, R.id.cl_vip_point_make_up).getVisibility());
        click(points, R.id.tv_vip_point_confirm_make_up);
        assertTrue(ShadowToast.showedToast("请输入补录的积分"));
        assertFalse(points.isFinishing());

        // a lone dot is no number: asked for again, not a crash
        ShadowToast.reset();
        type(points, R.id.ed_vip_point_make_up, ".");
        click(points, R.id.tv_vip_point_confirm_make_up);
        assertTrue(ShadowToast.showedToast("请输入补录的积分"));
        assertFalse(points.isFinishing());

        type(points, R.id.ed_vip_point_make_up, "50");
        type(points, R.id.ed_vip_point_make_up_mark, "上周消费漏记");
        click(points, R.id.tv_vip_point_confirm_make_up);
        idleFramesUntil(points::isFinishing, "the screen to close");
        assertTrue(ShadowToast.showedToast("积分补录成功！"));
        JsonObject saved = backend.store().table("members").get(Json.integer(m, "member_id"));
        // 50 added to 10 gives 60 current points.
        assertEquals(60, Json.dbl(saved, "integral"), 0.001);
        // The total grows by the same amount: 300 + 50 = 350.
        assertEquals(350, Json.dbl(saved, "total_integral"), 0.001);
    }

    @Test
    public void theMembersPointRecordsAreListedFromThePointsScreen() {
        Activity signIn = signIn(backend, "13900140014", "secret1414", "积分记录店");
        JsonObject m = member("贺女士", 40);
        JsonObject other = member("别的会员", 0);
        // Two logs for this member, the exchange a minute older than the make-up, plus one for
        // another member that must not show; use_integral is stored as 30 and −50, and the screen
        // must show them with opposite signs.
        backend.store().table("point_logs").insert("id", Json.obj("shop_id", shopId(), "member_id", Json.integer(m, "member_id"),
                "use_integral", 30, "opration", "积分兑换", "user_name", "店长", "mark", "换洗澡券", "created", backend.now() - 60));
        backend.store().table("point_logs").insert("id", Json.obj("shop_id", shopId(), "member_id", Json.integer(m, "member_id"),
                "use_integral", -50, "opration", "积分补录", "user_name", "店长", "mark", "", "created", backend.now()));
        backend.store().table("point_logs").insert("id", Json.obj("shop_id", shopId(), "member_id", Json.integer(other, "member_id"),
                "use_integral", 5, "opration", "积分兑换", "user_name", "店长", "mark", "别人的", "created", backend.now()));

        Activity points = openPoints(signIn, m);
        assertEquals("积分记录", ((TextView) view(points, R.id.title_right)).getText().toString());
        click(points, R.id.title_right);
        Intent toRecords = nextIntent(points);
        assertEquals(com.calritia.snailshop.view.activity.PointRecordActivity.class.getName(), toRecords.getComponent().getClassName());
        Activity records = launch(toRecords);
        assertEquals("兑换记录", ((TextView) view(records, R.id.title_name)).getText().toString());
        RecyclerView list = view(records, R.id.rv_vip_point_record_list);
        // Exactly 2 rows: the other member's log is left out.
        idleUntil(() -> list.getAdapter().getItemCount() == 2, "the member's records");
        java.util.List<String> shown = listTexts(list);
        // −50 stored shows as "+50.0", and the empty note shows as "备注：——".
        assertTrue(shown.toString(), shown.contains("积分补录") && shown.contains("+50.0") && shown.contains("备注：——"));
        // 30 stored shows as "-30.0".
        assertTrue(shown.toString(), shown.contains("积分兑换") && shown.contains("-30.0") && shown.contains("备注：换洗澡券"));
        assertFalse(shown.toString(), shown.contains("备注：别人的"));
        // The newer make-up (now) is listed above the exchange (now − 60).
        assertTrue(shown.indexOf("积分补录") < shown.indexOf("积分兑换"));
    }
}
