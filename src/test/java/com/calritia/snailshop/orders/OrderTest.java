/*
 * Checks that the order screen, started for a non-member's order the way the order lists start it,
 * hands that order to the next screen it starts and then finishes. A fresh backend and app are set
 * up before the test and stopped after it. Sign-in comes first so that the screen runs for a
 * signed-in shop.
 */
package com.calritia.snailshop.orders;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.view.activity.MemberOrderNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.calritia.snailshop.start.StartRunner;
import org.junit.runner.RunWith;
import com.calritia.snailshop.start.StartRunner;

import backend.BackendServer;

/**
 * Orders: opening an order «用户订单» as the order lists do; the screen hands the order to the
 * Flutter page order_detail and closes.
 */
@RunWith(StartRunner.class)
public class OrderTest {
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
    public void openingAnOrderHandsItToTheOrderDetailPage() {
        Activity home = signIn(backend, "13800000651", "secret601", "订单店");
        // as the order lists start it (MemberOrderNewActivity.start)
        Intent intent = new Intent(home, MemberOrderNewActivity.class);
        intent.putExtra("is_member", false);
        intent.putExtra("order_id", "601");
        // The next started intent's extras are flattened into one string, so the checks hold
        // whichever extra keys carry the page name and the order id.
        Activity order = launch(intent);
        Intent page = nextIntent(order);
        String extras = String.valueOf(page.getExtras());
        assertTrue(extras, extras.contains("order_detail"));
        assertTrue(extras, extras.contains("601"));
        assertTrue(order.isFinishing());
    }
}
