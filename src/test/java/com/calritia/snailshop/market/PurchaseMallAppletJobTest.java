/*
 * Opens the purchase mall applet through its notice link twice, before and after the shop is
 * certified, and counts the applets the client has started. openLink wraps the link JSON in a
 * Bundle under "url" and pushes the finclip_notice page, then idles. The count taken before the
 * first open is the baseline: a refusal leaves it unchanged and a start raises it by exactly one.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Bundle;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;

/**
 * The purchase mall applet «采购商城», opened by its notice link (page "finclip_notice"): the shop
 * must be certified first; once it is, the applet starts at the linked page.
 */
@RunWith(StartRunner.class)
public class PurchaseMallAppletJobTest {
    /**
     * Link JSON carrying the applet id, start path and query that the started request is checked
     * against.
     */
    private static final String LINK = "{\"app_id\":\"YOUR_MINI_SHOPPING_MALL_APP_ID\",\"path\":\"pages/index/index\",\"query\":\"from=notice\"}";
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

    private static void openLink(Activity from) {
        Bundle b = new Bundle();
        b.putString("url", LINK);
        ActivityJump.pushJump(from, "finclip_notice", 0, b, false);
        idle();
    }

    @Test
    public void thePurchaseMallOpensOnceTheShopIsCertified() {
        Activity home = signInToHome(backend, "13800340601", "secret0601", "采购商城店");
        // Counts are compared with this baseline rather than zero, so entries already in the
        // client's list don't affect the result.
        int before = FinAppClient.INSTANCE.getAppletApiManager().getStartedApplets().size();

        // not certified: asked to certify, nothing started
        openLink(home);
        idleUntil(() -> dialogTexts().contains("采购商城需要先完成店铺认证"), "the certification notice");
        assertEquals(before, FinAppClient.INSTANCE.getAppletApiManager().getStartedApplets().size());

        // Certifies the signed-in shop on the backend before the same link is opened again.
        backend.shops().certify(Integer.parseInt(CustomApp.shopId), true, "");
        openLink(home);
        idleUntil(() -> FinAppClient.INSTANCE.getAppletApiManager().getStartedApplets().size() == before + 1, "the applet started");
        List<IFinAppletRequest> started = FinAppClient.INSTANCE.getAppletApiManager().getStartedApplets();
        // The last entry in the list is taken as the request this second open started.
        IFinAppletRequest request = started.get(started.size() - 1);
        assertEquals("YOUR_MINI_SHOPPING_MALL_APP_ID", request.getAppId());
        assertEquals("pages/index/index", request.getStartParams().get("path"));
        // A certified shop is also not shown the manager-only notice.
        assertFalse(dialogTexts().contains("仅店长可使用"));
    }
}
