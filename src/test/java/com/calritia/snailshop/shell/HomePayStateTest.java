package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.Constant;
import com.idlefish.flutterboost.FlutterBoost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Json;

/**
 * Home: the shop's collection services (收钱吧, 平安付) that the cashier screens check — read when
 * the home opens, and again when its store page (HomeStoreManagementFlutterFrag) asks for the user
 * to be refreshed, e.g. after the shop opened one.
 */
@RunWith(StartRunner.class)
public class HomePayStateTest {
    private BackendServer backend;
    private int sqbState;
    private boolean yqbOpen;
    private String yqbFee;
    private String yqbPage;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
        sqbState = Constant.SQB_STATE;
        yqbOpen = Constant.YQB_STATE_OPEN;
        yqbFee = Constant.YQB_FEE;
        yqbPage = Constant.YQB_OPEN_PAGE_URL;
    }

    @After
    public void tearDown() throws Exception {
        Constant.SQB_STATE = sqbState;
        Constant.YQB_STATE_OPEN = yqbOpen;
        Constant.YQB_FEE = yqbFee;
        Constant.YQB_OPEN_PAGE_URL = yqbPage;
        stopApp();
    }

    private long calls(String call) {
        return backend.calls().stream().filter(call::equals).count();
    }

    @Test
    public void theStorePageRefreshReadsTheServicesTheShopOpened() {
        Constant.SQB_STATE = 2; // as a shop before this one left it
        Constant.YQB_STATE_OPEN = true;
        long asked = calls("GET v2/yqb/open_status");
        Activity home = signInToHome(backend, "15900000007", "secret5907", "收款状态店");
        idleFramesUntil(() -> calls("GET v2/yqb/open_status") > asked && !Constant.YQB_STATE_OPEN, "the services read");
        assertEquals(0, Constant.SQB_STATE);
        idleFramesUntil(() -> texts(home).contains("home_store_management"), "the store page");

        // the shop opens both; the store page asks for the user to be refreshed, as Flutter does
        int shopId = Integer.parseInt(CustomApp.shopId);
        backend.store().table("sqb_merchants").insert("id", Json.obj("shop_id", shopId, "status", 2));
        backend.store().table("yqb_merchants").insert("id", Json.obj("shop_id", shopId, "status", 1, "fee", "0.38%",
                "record_url", "https://yqb.example/record"));
        Map<String, Object> args = new HashMap<>();
        args.put("refresh", "user");
        FlutterBoost.instance().getPlugin().sendEventToNative("snail_home_notice", args);
        idleFramesUntil(() -> Constant.SQB_STATE == 2 && Constant.YQB_STATE_OPEN, "the services refreshed");
        assertEquals("0.38%", Constant.YQB_FEE);
        assertEquals("https://yqb.example/record", Constant.YQB_OPEN_PAGE_URL);
        assertTrue(calls("GET v2/sqb/merchant_status") >= 2);
        assertFalse(home.isFinishing());
    }
}
