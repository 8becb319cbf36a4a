package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calritia.snailshop.R;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.start.StartRunner;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/**
 * Home: the bottom tabs switch between their Flutter pages (HomeSecondFrag … HomeFifthFrag), and
 * on the last tab the «我的» drawer (HomeDrawerFrag) opens when its Flutter page asks for it.
 * The pages: HomeStoreMarketingFlutterFrag (HomeSecondFrag), HomeCashierDeskFlutterFrag
 * (HomeThirdFrag), HomeMessageV2FlutterFrag (HomeFourthFrag), HomeDiscoverFlutterFrag
 * (HomeFifthFrag) and the drawer's HomeMineFlutterFrag.
 */
@RunWith(StartRunner.class)
public class HomeTabsTest {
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

    /** Taps the tab and waits until its Flutter page (the host stand-in shows its route) is up. */
    private static void tab(Activity home, int item, String page) {
        BottomNavigationView tabs = view(home, R.id.bnv_home_tab);
        tabs.setSelectedItemId(item);
        idleFramesUntil(() -> texts(home).contains(page), "the page " + page);
        assertEquals(item, tabs.getSelectedItemId());
    }

    @Test
    public void theTabsShowTheirPagesAndTheLastOpensTheDrawer() {
        Activity home = signInToHome(backend, "15900000004", "secret5904", "标签页店");
        DrawerLayout drawer = view(home, R.id.dl_home);
        idleFramesUntil(() -> texts(home).contains("home_store_management"), "the first page");

        tab(home, R.id.menu2, "home_store_marketing");
        assertFalse(texts(home).contains("home_store_management"));
        tab(home, R.id.menu3, "home_cashier_desk");
        tab(home, R.id.menu4, "home_message");
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.END));
        tab(home, R.id.menu5, "home_discover");
        assertFalse(texts(home).contains("home_message"));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.END));

        // the page's «我的» asks the app for the drawer (SnailFlutterPlugin's snail_show_left_drawer
        // posts this event)
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventTags.HomeShowDrawer(true));
        // the drawer slides in frame by frame (the display runs each frame's computeScroll)
        idleFramesUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END) && texts(home).contains("snail_person_home_mine");
        }, "the drawer's page");

        // back on the first tab the drawer is locked shut again
        tab(home, R.id.menu1, "home_store_management");
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.END));
        assertTrue(texts(home).contains("home_store_management"));
    }
}
