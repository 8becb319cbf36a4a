/*
 * Seeds home_features rows as the app catalogue plus one unread message, then signs in to the home
 * screen with Build.MANUFACTURER and Build.MODEL overridden. It opens the 更多 page and reads its
 * app grid: first the shop's apps, then the marketing tab's apps, then the screen one app opens.
 * more() finds the page's view among the home's fragments, and names() reads the grid in order.
 * tearDown deletes every home_features row and sets the two Build fields back, so what this test
 * seeds does not remain for another test.
 */
package com.calritia.snailshop.cashier;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.QuerySaleActivity;
import com.calritia.snailshop.view.fragment.SunmiSaaSMoreFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * The Sunmi T1 home's «更多» (SunmiSaaSMoreFragment): the shop's apps and its marketing apps,
 * the message app marked while messages are unread, an app opening its screen.
 */
@RunWith(StartRunner.class)
public class SunmiMoreAppsJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Every home_features row is removed by its id.
        backend.store().table("home_features").all().forEach(f -> backend.store().table("home_features").remove(Json.integer(f, "id")));
        // Build's fields are static, so the values set in the test are put back here.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "robolectric");
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "unknown");
        stopApp();
    }

    private static View more(Activity home) {
        // Searches the home's attached fragments for the more page. It returns null until that
        // fragment is added, which makes more(home) != null a usable wait condition.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof SunmiSaaSMoreFragment) return f.getView();
        }
        return null;
    }

    @Test
    public void theShopsAppsAndItsMarketingAppsAreShownAndOneOpens() {
        // Both fields are set before sign-in, so the home screen sees them from the moment it is
        // built.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "SUNMI");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "T1");
        Activity home = signInToHome(backend, "17700000021", "secret0021", "商米更多店");
        // Each entry is {title, page_name, category, type}. Type 0 rows are the shop's apps and
        // type 1 rows are marketing apps, as the expected lists below show.
        String[][] catalogue = {{"收银", "cashier_notice", "", "0"}, {"消息提醒", "message_notice", "", "0"},
                {"考勤", "attendance_notice", "", "0"}, {"销售记录", "sell_notice", "经营", "0"},
                {"库存", "stock_notice", "经营", "0"}, {"蜗牛集市", "market_bargain_square", "集市", "0"},
                {"集市管理", "market_bargain_certification", "集市", "0"}, {"优惠券", "coupon_notice", "", "1"},
                {"满减活动", "discount_notice", "", "1"}, {"集市广场", "market_bargain_square", "集市", "1"}};
        for (String[] a : catalogue) {
            // desc and title both take the name, and a[3] is parsed into the int type.
            backend.store().table("home_features").insert("id", Json.obj("type", Integer.parseInt(a[3]), "category", a[2],
                    "page_name", a[1], "desc", a[0], "title", a[0], "image", "", "url", ""));
        }
        int userId = Json.integer(backend.accounts().byPhone("17700000021"), "user_id");
        // is_read 0 makes this an unread message, which is what marks 消息提醒.
        backend.store().table("messages").insert("id", Json.obj("user_id", userId, "shop_id", Integer.parseInt(CustomApp.shopId),
                "type_id", 1, "title", "库存不足", "content", "猫粮库存不足", "is_read", 0, "created", backend.now()));

        click(home, R.id.tv_sunmi_saas_more);
        idleUntil(() -> more(home) != null, "the more page");
        View page = more(home);
        RecyclerView apps = page.findViewById(R.id.rv_sunmi_saas);
        idleFor(1000); // the page fills in once its enter animation has ended
        idleUntil(() -> listTexts(apps).contains("库存"), "the shop's apps");
        assertEquals("商米更多店", ((TextView) page.findViewById(R.id.tv_sunmi_saas_shop)).getText().toString());
        // the attendance and the market's apps are not among the shop's apps here
        assertEquals(List.of("收银", "消息提醒", "销售记录", "库存"), names(apps));
        // the unread message marks 消息提醒
        idleUntil(() -> listRow(apps, "消息提醒").findViewById(R.id.tv_home_point).getVisibility() == View.VISIBLE,
                "the unread mark");
        // An app with nothing unread has its mark INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, listRow(apps, "收银").findViewById(R.id.tv_home_point).getVisibility());

        page.findViewById(R.id.rb_sunmi_saas_marketing).performClick();
        idle();
        // The marketing tab lists all three type 1 rows, including 集市广场, although the shop's tab
        // left out the type 0 rows in category 集市.
        assertEquals(List.of("优惠券", "满减活动", "集市广场"), names(apps));
        // Switches back to the shop's tab before one of its apps is tapped.
        page.findViewById(R.id.rb_sunmi_saas_saas).performClick();
        idle();
        listRow(apps, "销售记录").performClick();
        Intent next = nextIntent(home);
        assertEquals(QuerySaleActivity.class.getName(), next.getComponent().getClassName());
        // The catalogue shown was fetched with this request.
        assertTrue(backend.calls().contains("GET v2/get/index_list"));
    }

    /**
     * Reads each row's tv_home_name in adapter order, so comparing with a List checks the order as
     * well as the members.
     */
    private static List<String> names(RecyclerView apps) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < apps.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(apps, i).findViewById(R.id.tv_home_name)).getText().toString());
        }
        return out;
    }
}
