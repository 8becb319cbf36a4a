/*
 * Launches the official-account entry screen directly and checks where its two icons lead. The
 * official icon opens the settings screen with is_personal false. The own-account icon opens a
 * page whose url comes from the activity_links row coded wechat_url. The second tap is retried
 * because it starts nothing until that link has loaded.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.WeChatSubscriptionActivity;
import com.calritia.snailshop.view.activity.WeChatSubscriptionSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/**
 * The official-account settings «公众号设置» (nothing in the program opens it: opened as Android
 * would from the manifest): the official account's pushes lead to their settings, the shop's own
 * account to the platform's page for it.
 */
@RunWith(StartRunner.class)
public class WxSubscriptionEntryJobsTest {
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
    public void theOfficialAndTheOwnAccountLeadToTheirSettings() {
        Activity signIn = signIn(backend, "15700000017", "secret0017", "公众号设置店");
        // The screen looks this row up by its code, and the started intent must carry the url
        // unchanged.
        backend.store().table("activity_links").insert("id", Json.obj("code", "wechat_url",
                "url", "https://h5.shop.example/wechat/bind"));

        Activity entry = launch(new Intent(signIn, WeChatSubscriptionActivity.class));
        assertEquals("公众号设置", ((TextView) view(entry, R.id.title_name)).getText().toString());

        click(entry, R.id.iv_we_chat_subscription_official);
        Intent official = nextIntent(entry);
        assertEquals(WeChatSubscriptionSettingActivity.class.getName(), official.getComponent().getClassName());
        // The default of true makes a missing extra fail the assertion.
        assertFalse(official.getBooleanExtra("is_personal", true));

        // Each round taps again, and the loop stops at the first started activity, so exactly one
        // intent is read below.
        idleUntil(() -> {
            view(entry, R.id.iv_we_chat_subscription_personal).performClick();
            return org.robolectric.Shadows.shadowOf(entry).peekNextStartedActivity() != null;
        }, "the own account's page");
        Intent own = nextIntent(entry);
        assertEquals("https://h5.shop.example/wechat/bind", own.getStringExtra("url"));
    }
}
