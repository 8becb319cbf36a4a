package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.SignWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** The web pages «签到界面» the app opens: a term of the first launch's privacy dialog, and the snail coins' sign-in records. */
@RunWith(StartRunner.class)
public class SignWebJobsTest {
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
    public void aTermOpensFromThePrivacyDialogAndTheCoinsPageLeadsToItsRecords() {
        Activity splash = launch(launcherIntent());
        View service = dialogView(splash, APP + "view.customview.ProtocolDialog", R.id.tv_service);
        service.performClick();
        idle();
        Intent toPage = nextIntent(splash);
        assertEquals(SignWebActivity.class.getName(), toPage.getComponent().getClassName());
        String url = toPage.getStringExtra("url");
        assertTrue(url, url.endsWith("h5/user_service"));

        Activity web = launch(toPage);
        WebView page = view(web, R.id.sign_web);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());

        // the page names itself: a long title is cut to 8 characters
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "蜗牛掌柜用户服务协议");
        assertEquals("蜗牛掌柜用户服务...", text(web, R.id.title_center));
        assertEquals(View.INVISIBLE, view(web, R.id.title_right).getVisibility());

        // the snail coins' page offers its sign-in records
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "蜗牛币");
        assertEquals(View.VISIBLE, view(web, R.id.title_right).getVisibility());
        assertEquals("签到记录", text(web, R.id.title_right));
        click(web, R.id.title_right);
        assertEquals("javascript:goSignHistory()", shadowOf(page).getLastLoadedUrl());

        // back with no page behind: the screen closes, the privacy dialog is still there to answer
        click(web, R.id.back_line);
        assertTrue(web.isFinishing());
        assertTrue(dialogView(splash, APP + "view.customview.ProtocolDialog", R.id.tv_confirm) != null);
    }
}
