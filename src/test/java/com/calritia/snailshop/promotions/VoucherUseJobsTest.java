/*
 * Seeds coupon-holder rows into the backend's member_coupons table and drives the coupon's holder
 * list, checking which rows it shows and where a tap on each row leads. A row's status and
 * use_platform decide the outcome: an unused coupon starts nothing, and a used one starts the shop
 * order or the mall order screen with the row's out_id. setUp starts the app against the backend
 * it obtains, and tearDown stops the app after each test.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MemberOrderNewActivity;
import com.calritia.snailshop.view.activity.SWOrderDetailActivity;
import com.calritia.snailshop.view.activity.VoucherUseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** A coupon's «领用信息»: who holds it and how; a used one opens the order it paid. */
@RunWith(StartRunner.class)
public class VoucherUseJobsTest {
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
     * Inserts one row keyed by log_id. The member id is 900 plus outId, so outId 0 gives member
     * 900 and outId 5501 gives member 6401. Created is the current time in epoch seconds.
     */
    private void coupon(int shop, int activity, String member, int status, int usePlatform, int outId) {
        backend.store().table("member_coupons").insert("log_id", Json.obj("shop_id", shop, "activity_id", activity,
                "member_id", 900 + outId, "member", Json.obj("name", member, "sex", 1), "status", status,
                "use_platform", usePlatform, "out_id", outId, "created", System.currentTimeMillis() / 1000));
    }

    @Test
    public void aUsedCouponOpensItsOrder() {
        Activity signIn = signIn(backend, "13800016609", "secret16609", "领券店");
        // CustomApp.shopId is a string that signing in fills, so it is parsed only after signIn
        // has run.
        int shop = Integer.parseInt(CustomApp.shopId);
        // The first three rows belong to activity 77. The status 1 row has no order and must read
        // 可使用. The two status 2 rows differ only in use_platform, 1 or 2, and out_id. The last row
        // belongs to activity 78 and must stay out of the list.
        coupon(shop, 77, "周女士", 1, 0, 0);
        coupon(shop, 77, "吴先生", 2, 1, 5501);
        coupon(shop, 77, "郑女士", 2, 2, 5502);
        coupon(shop, 78, "别的券", 2, 1, 5503);

        // as the coupon's detail opens «领用信息»
        Intent i = new Intent(signIn, VoucherUseActivity.class);
        // This extra selects whose holders the screen loads, which is why the activity 78 row is
        // expected to be absent.
        i.putExtra("activity_id", 77);
        Activity a = launch(i);
        assertEquals("领用信息", ((TextView) view(a, R.id.tv_title)).getText().toString());
        RecyclerView list = view(a, R.id.rv_voucher_use_list);
        // The list fills asynchronously, so the test waits for the last seeded row of activity 77
        // before it reads the list.
        idleUntil(() -> listTexts(list).contains("郑女士"), "the coupon's holders");
        assertTrue(listTexts(list).toString(), listTexts(list).contains("可使用"));
        assertFalse(listTexts(list).toString(), listTexts(list).contains("别的券"));

        // one not used opens nothing
        listRow(list, "周女士").performClick();
        idle();
        // A null here means the tap on the unused coupon started no activity at all.
        assertNull(nextStarted(a));

        // used in the shop: the member's order; used in the mall: the mall order
        listRow(list, "吴先生").performClick();
        idle();
        Intent shopOrder = nextIntent(a);
        assertEquals(MemberOrderNewActivity.class.getName(), shopOrder.getComponent().getClassName());
        // The shop order receives the out_id as a string extra, while the mall order below
        // receives it as an int. Reading either one with the other getter would give null or 0.
        assertEquals("5501", shopOrder.getStringExtra("order_id"));
        listRow(list, "郑女士").performClick();
        idle();
        Intent mallOrder = nextIntent(a);
        assertEquals(SWOrderDetailActivity.class.getName(), mallOrder.getComponent().getClassName());
        assertEquals(5502, mallOrder.getIntExtra("order_id", 0));
        // The mall order intent also carries the coupon row's status, which is 2 here.
        assertEquals(2, mallOrder.getIntExtra("status", 0));
    }
}
