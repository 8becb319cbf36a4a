/*
 * Robolectric tests of the "xiaoe" push jump. Each test signs in against a fresh fake backend,
 * pushes a JSON payload through ActivityJump.pushJump, and inspects the next explicit intent the
 * home activity starts. With tokenKey and tokenValue in the payload, the jump leads to
 * XiaoeWebAct. Its WebView loads the given URL, takes the page's reported title and closes from
 * the right title button. Without them, the intent targets the Flutter host activity with the
 * college sign-up route, carrying url, appId and clientId in a serializable map.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.snail.shop.mvvm.ui.activity.XiaoeWebAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

import backend.BackendServer;
import backend.Json;

/**
 * Web viewers: the pet college's course page (push "xiaoe") — with the user's course token it
 * opens in the Xiaoe web page (XiaoeWebAct, /COMMON/XiaoeWebAct) under the page's own title; without
 * one the Flutter sign-up page for the college comes first.
 */
@RunWith(StartRunner.class)
public class XiaoeWebTest {
    /**
     * Fake server created for each test; sign-in, seeded data and store assertions all go through
     * this one instance.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // backend() has to run before startApp, which is handed this instance.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * Packs the whole JSON payload as a single string under the bundle key "url" and pushes it
     * with id 0. idle() then drains pending main-looper work so the started intent is recorded
     * before the caller reads it.
     */
    private static void pushXiaoe(Activity from, String json) {
        Bundle b = new Bundle();
        b.putString("url", json);
        ActivityJump.pushJump(from, "xiaoe", 0, b, false);
        idle();
    }

    /** The next screen the app starts, passing over the implicit intents the home sends. */
    private static Intent nextScreen(Activity from) {
        // Intents without a component are implicit and are skipped. The loop has no bound, so it
        // relies on an explicit intent being queued, and nextIntent decides what happens once the
        // queue runs out.
        Intent i = nextIntent(from);
        while (i.getComponent() == null) {
            i = nextIntent(from);
        }
        return i;
    }

    @Test
    public void aCourseWithTheTokenOpensInTheCollegePage() {
        // The signed-in home activity is the source of the push and of the intents read
        // afterwards.
        Activity home = signInToHome(backend, "15900000008", "secret5908", "学院店");
        // tokenKey and tokenValue are the only fields that set this payload apart from the one in
        // the other test, which omits both.
        pushXiaoe(home, Json.obj("url", "https://college.example/course/7", "appId", "app7", "clientId", "client7",
                "tokenKey", "xe_token", "tokenValue", "tok-7").toString());
        Intent i = nextScreen(home);
        assertEquals(XiaoeWebAct.class.getName(), i.getComponent().getClassName());
        Activity web = launch(i);

        // The WebView is found as child 0 of fl_root rather than by id, so the page must add it as
        // the first child.
        ViewGroup root = view(web, R.id.fl_root);
        WebView page = (WebView) root.getChildAt(0);
        assertEquals("https://college.example/course/7", shadowOf(page).getLastLoadedUrl());
        // the page reports its title, which the title bar takes
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "猫咪营养课");
        // Runs any pending main-looper work before the title bar text is read.
        idle();
        assertEquals("猫咪营养课", ((TextView) view(web, R.id.title_name)).getText().toString());

        // The right title image acts as the close control: clicking it must finish the activity.
        click(web, R.id.title_right_img);
        assertTrue(web.isFinishing());
    }

    @Test
    public void withoutTheTokenTheCollegeSignUpComesFirst() {
        Activity home = signInToHome(backend, "15900000009", "secret5909", "学院店二");
        pushXiaoe(home, Json.obj("url", "https://college.example/course/8", "appId", "app8", "clientId", "client8").toString());
        Intent i = nextScreen(home);
        assertEquals("com.snail.shop.mvvm.ui.activity.SnailFlutterBoostAct", i.getComponent().getClassName());
        assertEquals("pet_college_auth", i.getStringExtra("url"));
        @SuppressWarnings("unchecked")
        Map<String, Object> args = (Map<String, Object>) i.getSerializableExtra("url_param");
        assertNotNull(args);
        // The three payload fields are forwarded unchanged into the sign-up page's arguments.
        assertEquals("https://college.example/course/8", args.get("url"));
        assertEquals("app8", args.get("appId"));
        assertEquals("client8", args.get("clientId"));
    }
}
