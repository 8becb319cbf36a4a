/*
 * Checks that two shop set-up pushes hand over to Flutter routes. Each push is sent from the
 * signed-in screen and followed to its native screen, whose next started intent is inspected. That
 * intent's extras must name the route, and the native screen must already be finishing behind it.
 * The backend and app are started before each test and stopped after.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/**
 * Shop set-up screens that hand over to their Flutter pages: the shop certification
 * (authentication_notice) opens «shop_auth_step_result», creating a shop (create_shop_page) opens
 * «register_create_store»; the native screen closes behind them.
 */
@RunWith(StartRunner.class)
public class ShopSetupJobTest {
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
    public void certificationAndNewShopOpenTheirFlutterPages() {
        // The signIn helper creates the account with the given shop name and returns the signed-in
        // screen that both pushes start from.
        Activity signIn = StartSupport.signIn(backend, "13800003801", "secret", "认证店");

        ActivityJump.pushJump(signIn, "authentication_notice", 0, null, false);
        Activity certification = follow(signIn);
        Intent auth = nextIntent(certification);
        // The extras are compared as one string, so a route name or argument key anywhere in the
        // bundle passes, whatever extra holds it.
        String args = String.valueOf(auth.getExtras());
        assertTrue(args, args.contains("shop_auth_step_result"));
        assertTrue(args, args.contains("isFromCreateShop"));
        assertTrue(certification.isFinishing());

        // The second push is sent again from the sign-in screen, since the certification screen
        // has already closed.
        ActivityJump.pushJump(signIn, "create_shop_page", 0, null, false);
        Activity addShop = follow(signIn);
        Intent create = nextIntent(addShop);
        assertTrue(String.valueOf(create.getExtras()), String.valueOf(create.getExtras()).contains("register_create_store"));
        assertTrue(addShop.isFinishing());
    }
}
