/*
 * Drives the chain-service opening flow against a local backend, launching each screen by hand
 * from the intent the previous step records. The test seeds one activity_links row under
 * chain_success_url and signs in. It then waits for the home screen to load that URL into
 * CustomApp.mChainUrl, calls the web page's script bridge, and follows the success screen to the
 * detail link. tearDown removes the seeded row before stopping the app, so the row does not
 * outlive the test.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.ChainOpenSuccessActivity;
import com.calritia.snailshop.view.activity.TXWebActivity;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/**
 * Opening the chain service on its web page: when the page reports success (its script calls
 * jsObj.toChainSuccess()), «开通服务» shows and the web page closes; «查看详情» opens the chain
 * page of the home screen's settings (chain_success_url).
 */
@RunWith(StartRunner.class)
public class ChainOpenJobTest {
    /**
     * Seeded as the chain_success_url link and expected twice: in CustomApp.mChainUrl and as the
     * detail intent's WEB_URL extra, so all three places must share this one value.
     */
    private static final String CHAIN_URL = "https://chain.example/detail";
    private BackendServer backend;
    /**
     * Holds the inserted row with its generated id so tearDown can remove it; it stays null if the
     * test fails before the insert, and tearDown then skips removal.
     */
    private JsonObject link;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // the link is the whole backend's setting: later tests start without it
        if (link != null) {
            backend.store().table("activity_links").remove(Json.integer(link, "id"));
        }
        stopApp();
    }

    @Test
    public void theWebPagesSuccessOpensTheChainServicePage() throws Exception {
        link = backend.store().table("activity_links").insert("id", Json.obj("code", "chain_success_url",
                "url", CHAIN_URL, "mark", "", "image", "", "desc", ""));
        Activity home = signInToHome(backend, "15800060361", "secret0361", "连锁店");
        // The final WEB_URL check reads the value the home screen stores here, so the test waits
        // for it before going on.
        idleUntil(() -> CHAIN_URL.equals(CustomApp.mChainUrl), "the home screen's settings");

        ActivityJump.jumpUrl(home, "https://h5.example/chain/open", false);
        // The jump only records an intent; the test takes it with nextIntent and launches it
        // itself, the same pattern each later screen follows.
        Intent page = nextIntent(home);
        assertEquals(TXWebActivity.class.getName(), page.getComponent().getClassName());
        Activity web = launch(page);

        // the page's script reports the service opened
        WebView x5 = view(web, R.id.x5_web);
        // The X5 view wraps a platform WebView, and the bridge named jsObj is looked up on the
        // Robolectric shadow of that inner view.
        Object js = shadowOf((android.webkit.WebView) x5.getView()).getJavascriptInterface("jsObj");
        assertNotNull("the page's script bridge", js);
        java.lang.reflect.Method done = js.getClass().getMethod("toChainSuccess");
        // Lets reflection call the bridge method even if its class is not public, as the page's
        // script would.
        done.setAccessible(true);
        done.invoke(js);
        // Runs queued work so the success screen's intent and the web page's finish are visible to
        // the checks below.
        idle();
        Intent success = nextIntent(web);
        assertEquals(ChainOpenSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(web.isFinishing());

        Activity open = launch(success);
        assertEquals("开通服务", ((TextView) view(open, R.id.title_name)).getText().toString());
        // The success intent carries no activation codes, so the first tip must stay hidden.
        assertEquals("no activation codes given", View.GONE, view(open, R.id.tv_cos_tip1).getVisibility());
        click(open, R.id.tv_cos_detail);
        Intent detail = nextIntent(open);
        assertEquals(CHAIN_URL, detail.getStringExtra("WEB_URL"));
    }
}
