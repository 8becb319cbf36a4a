package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.HighVersionActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.AdvancedExperienceActivity;
import com.calritia.snailshop.view.activity.BusinessOpenHomeActivity;
import com.calritia.snailshop.view.activity.TXWebActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Json;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The upgrade offer: a Flutter page that met a paid-version refusal (snail_net_error 1002)
 * opens «高级体验» (/USER/AdvancedExperienceActivity), and the push advanced_pro_notice opens the
 * high-version screen; both open the shop's buy-service page (the home screen's setting
 * buy_service_url) and close. So does the business opening home (BusinessOpenHomeActivity, which
 * nothing in the app starts: opened as from the manifest).
 */
@RunWith(StartRunner.class)
public class UpgradeOfferJobTest {
    private static final String BUY_URL = "https://buy.example/plus?from=upgrade";
    private BackendServer backend;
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
    public void aPaidVersionRefusalAndItsPushOpenTheBuyServicePage() {
        link = backend.store().table("activity_links").insert("id", Json.obj("code", "buy_service_url",
                "url", BUY_URL, "mark", "", "image", "", "desc", ""));
        Activity home = signInToHome(backend, "15800060301", "secret0301", "升级店");
        idleUntil(() -> BUY_URL.equals(CustomApp.mServiceUrl), "the home screen's settings");

        // a Flutter page (the settings page) reports the refusal over "snail_channel"
        ActivityJump.jumpPageName(home, "setting_notice");
        Activity settings = launch(nextIntent(home));
        Activity flutter = launch(nextIntent(settings));
        MethodChannel channel = MethodChannel.find("snail_channel");
        assertNotNull(channel);
        Map<String, Object> args = new HashMap<>();
        args.put("errorCode", 1002);
        args.put("code", 10008);
        channel.getMethodCallHandler().onMethodCall(new MethodCall("snail_net_error", args), new MethodChannel.Result() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String code, String message, Object details) {
            }

            @Override
            public void notImplemented() {
            }
        });
        Intent offer = nextIntent(flutter);
        // (the Flutter page asked for the notification permission when it opened)
        while (offer.getComponent() == null) {
            offer = nextIntent(flutter);
        }
        assertEquals(AdvancedExperienceActivity.class.getName(), offer.getComponent().getClassName());
        Activity experience = launch(offer);
        Intent buy = nextIntent(experience);
        assertEquals(TXWebActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(BUY_URL, buy.getStringExtra("WEB_URL"));
        assertTrue(experience.isFinishing());

        // the push of the high version leads to the same page
        ActivityJump.pushJump(home, "advanced_pro_notice", 0, null, false);
        Intent high = nextIntent(home);
        assertEquals(HighVersionActivity.class.getName(), high.getComponent().getClassName());
        Activity version = launch(high);
        Intent buyAgain = nextIntent(version);
        assertEquals(BUY_URL, buyAgain.getStringExtra("WEB_URL"));
        assertTrue(version.isFinishing());
    }

    @Test
    public void theBusinessOpeningHomeOpensTheBuyServicePage() {
        link = backend.store().table("activity_links").insert("id", Json.obj("code", "buy_service_url",
                "url", BUY_URL, "mark", "", "image", "", "desc", ""));
        Activity home = signInToHome(backend, "13300000321", "secret0321", "开通店");
        idleUntil(() -> BUY_URL.equals(CustomApp.mServiceUrl), "the home screen's settings");

        Activity open = launch(new Intent(home, BusinessOpenHomeActivity.class));
        Intent buy = nextIntent(open);
        assertEquals(TXWebActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(BUY_URL, buy.getStringExtra("WEB_URL"));
        assertTrue(open.isFinishing());
    }
}
