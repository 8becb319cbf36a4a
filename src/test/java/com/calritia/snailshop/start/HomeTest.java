package com.calritia.snailshop.start;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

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
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "robolectric");
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "unknown");
        stopApp();
    }

    private static List<String> services() {
        Application app = ApplicationProvider.getApplicationContext();
        List<String> out = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            out.add(i.getComponent().getClassName());
        }
        return out;
    }

    private static List<String> fragments(Activity a) {
        List<String> out = new ArrayList<>();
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
        DrawerLayout drawer = view(home, R.id.dl_home);
        assertNotNull(drawer);
        List<String> started = services();
        assertTrue(started.toString(), started.contains(APP + "view.service.MessageTipService"));
        assertTrue(started.toString(), started.contains(APP + "view.service.MiniService"));
        // the Flutter containers show the host stand-in's placeholder
        assertTrue(fragments(home).toString(), fragments(home).contains("HomeFirstFrag"));
    }

    @Test
    public void sunmiT1ShowsTheNativePage() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "SUNMI");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "T1");
        Activity home = signInToHome(backend, "13800000302", "secret302", "商米店");
        assertEquals(HOME, name(home));
        assertTrue(fragments(home).toString(), fragments(home).contains("SunmiSaaSFragment"));
    }

    @Test
    public void sunmiT1HomeShowsTheMonthsFigures() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "SUNMI");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "T1");
        Activity signIn = signIn(backend, "13800000303", "secret303", "商米数据店");
        int shopId = Integer.parseInt(com.calritia.snailshop.CustomApp.shopId);
        long now = backend.now(), lastMonth = now - 40L * 24 * 3600;
        for (Object[] o : new Object[][]{{120.5, now}, {79.5, now}, {1000.0, lastMonth}}) {
            backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", 0,
                    "total_price", o[0], "order_time", o[1]));
        }
        for (Object[] l : new Object[][]{{300.0, now}, {999.0, lastMonth}}) {
            backend.store().table("balance_logs").insert("id", Json.obj("shop_id", shopId, "member_id", 0,
                    "action", 1, "number", l[0], "amount", l[0], "give_number", 0, "created", l[1]));
        }
        for (int status : new int[]{1, 4, 2}) {
            backend.store().table("tasks").insert("task_id", Json.obj("shop_id", shopId, "status", status, "action_time", now));
        }
        Activity home = launch(new android.content.Intent(signIn, activityClass(HOME)));
        idleUntil(() -> "2".equals(((android.widget.TextView) view(home, R.id.tv_sunmi_saas_client)).getText().toString()),
                "this month's orders");
        assertEquals("200.00", ((android.widget.TextView) view(home, R.id.tv_sunmi_saas_money)).getText().toString());
        assertEquals("300.00", ((android.widget.TextView) view(home, R.id.tv_sunmi_saas_recharge)).getText().toString());
        assertEquals("2", ((android.widget.TextView) view(home, R.id.tv_sunmi_saas_reservation)).getText().toString());
    }
}
