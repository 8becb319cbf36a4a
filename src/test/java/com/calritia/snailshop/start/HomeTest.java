/*
 * Checks the home screen after sign-in: the tab titles and icons, the drawer, the background
 * services it starts and its first fragment. It also checks the unread badge on the message tab as
 * messages are added and read. With Build set to a Sunmi T1, it checks that the native page
 * computes this month's figures from seeded rows. Services are read by draining Robolectric's
 * started-service queue, and fragments by listing the support fragment manager's children, so each
 * helper sees what was started up to the call. tearDown puts the Build fields back because the
 * Sunmi test overwrites static state the whole JVM shares.
 */
package com.calritia.snailshop.start;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.R;
import com.calritia.snailshop.event.EventTags;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/** The home screen after sign-in: five tabs, the drawer, its services; the native page on a Sunmi T1. */
@RunWith(StartRunner.class)
public class HomeTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Restores the model and manufacturer that the Sunmi test sets, so later tests run as the
        // default Robolectric device.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "robolectric");
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "unknown");
        stopApp();
    }

    private static List<String> services() {
        Application app = ApplicationProvider.getApplicationContext();
        List<String> out = new ArrayList<>();
        Intent i;
        // getNextStartedService removes each intent it returns, so a second call to services()
        // sees only services started since the first.
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            out.add(i.getComponent().getClassName());
        }
        return out;
    }

    private static List<String> fragments(Activity a) {
        List<String> out = new ArrayList<>();
        // The cast assumes a FragmentActivity. Only the fragments of the support manager are
        // listed, by simple class name.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            out.add(f.getClass().getSimpleName());
        }
        return out;
    }

    @Test
    public void homeHasFiveTabsDrawerAndServices() {
        Activity home = signInToHome(backend, "13800000301", "secret301", "首页店");
        assertEquals(HOME, name(home));
        BottomNavigationView tabs = view(home, R.id.bnv_home_tab);
        assertEquals(5, tabs.getMenu().size());
        // the stand-in's tabs, titled, each with its icon (pictures the stand-in serves)
        idleUntil(() -> tabs.getMenu().getItem(4).getIcon() != null, "the tab icons");
        for (int i = 0; i < 5; i++) {
            assertEquals(List.of("首页", "应用", "工作台", "消息", "任务").get(i), tabs.getMenu().getItem(i).getTitle().toString());
            assertNotNull(tabs.getMenu().getItem(i).getIcon());
        }
        DrawerLayout drawer = view(home, R.id.dl_home);
        assertNotNull(drawer);
        List<String> started = services();
        assertTrue(started.toString(), started.contains(APP + "view.service.MessageTipService"));
        assertTrue(started.toString(), started.contains(APP + "view.service.MiniService"));
        // the Flutter containers show the host stand-in's placeholder
        assertTrue(fragments(home).toString(), fragments(home).contains("HomeFirstFrag"));
    }

    @Test
    public void theMessageTabBadgesTheShopsUnreadMessages() {
        // Counts the earlier calls to the unread endpoint, so the wait below needs a new call from
        // this sign-in rather than one already recorded.
        String count = "GET service/v1/message/not_read_count";
        long before = backend.calls().stream().filter(count::equals).count();
        Activity home = signInToHome(backend, "13800000303", "secret303", "消息店");
        BottomNavigationView tabs = view(home, R.id.bnv_home_tab);
        idleUntil(() -> backend.calls().stream().filter(count::equals).count() > before, "the unread count");
        // With no messages yet, the first count gives no badge.
        idle();
        assertNull(tabs.getBadge(R.id.menu4));

        // The user and shop ids are read back from the backend, so the messages belong to the
        // signed-in shop.
        int uid = Json.integer(backend.accounts().byPhone("13800000303"), "user_id");
        int shopId = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "user_id") == uid), "shop_id");
        Store.Table messages = backend.store().table("messages");
        // Seeds one unread and one read message. Only the first should count, and one unread
        // message is enough to show a badge.
        JsonObject unread = messages.insert("id", Json.obj("user_id", uid, "shop_id", shopId, "type_id", 1, "title", "新订单",
                "is_read", 0, "created", backend.now()));
        messages.insert("id", Json.obj("user_id", uid, "shop_id", shopId, "type_id", 1, "title", "旧订单",
                "is_read", 1, "created", backend.now()));
        // the message page asks the home to count again (SnailFlutterPlugin's snail_update_msg_count)
        EventBus.getDefault().post(new EventTags.HomeMessageRefreshV1());
        idleUntil(() -> tabs.getBadge(R.id.menu4) != null, "the message tab's badge");

        // Marking the remaining unread message read leaves zero unread, so the next recount should
        // drop the badge.
        unread.addProperty("is_read", 1);
        EventBus.getDefault().post(new EventTags.HomeMessageRefreshV1());
        idleUntil(() -> tabs.getBadge(R.id.menu4) == null, "the badge gone once all are read");
    }

    @Test
    public void sunmiT1HomeShowsTheMonthsFigures() {
        // These are set before sign-in, so the home screen opens with the Sunmi fragment.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "SUNMI");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "T1");
        Activity signIn = signIn(backend, "13800000303", "secret303", "商米数据店");
        int shopId = Integer.parseInt(com.calritia.snailshop.CustomApp.shopId);
        // lastMonth is 40 days back, which is always outside the current month, so rows dated then
        // must not count.
        long now = backend.now(), lastMonth = now - 40L * 24 * 3600;
        // Two cash orders this month give 2 orders and 120.5 + 79.5 = 200.00. The 1000.0 order
        // from last month is left out.
        for (Object[] o : new Object[][]{{120.5, now}, {79.5, now}, {1000.0, lastMonth}}) {
            backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", 0,
                    "total_price", o[0], "order_time", o[1]));
        }
        // Only the 300.0 recharge falls in this month, so the recharge figure is 300.00 and the
        // 999.0 one is excluded.
        for (Object[] l : new Object[][]{{300.0, now}, {999.0, lastMonth}}) {
            backend.store().table("balance_logs").insert("id", Json.obj("shop_id", shopId, "member_id", 0,
                    "action", 1, "number", l[0], "amount", l[0], "give_number", 0, "created", l[1]));
        }
        // Three tasks with statuses 1, 4 and 2 are dated now, and the screen is expected to count
        // 2 of them.
        for (int status : new int[]{1, 4, 2}) {
            backend.store().table("tasks").insert("task_id", Json.obj("shop_id", shopId, "status", status, "action_time", now));
        }
        // Home is launched directly from sign-in rather than followed.
        Activity home = launch(new android.content.Intent(signIn, activityClass(HOME)));
        assertTrue(fragments(home).toString(), fragments(home).contains("SunmiSaaSFragment"));
        idleUntil(() -> "2".equals(((android.widget.TextView) view(home, R.id.tv_sunmi_saas_client)).getText().toString()),
                "this month's orders");
        assertEquals("200.00", ((android.widget.TextView) view(home, R.id.tv_sunmi_saas_money)).getText().toString());
        assertEquals("300.00", ((android.widget.TextView) view(home, R.id.tv_sunmi_saas_recharge)).getText().toString());
        assertEquals("2", ((android.widget.TextView) view(home, R.id.tv_sunmi_saas_reservation)).getText().toString());
    }
}
