/*
 * Checks both directions between the Flutter pages and the native app. In one direction,
 * FlutterBoost "native" routes carrying a pageName are turned into activity intents: the editor
 * and product screens directly, other names through the app's page-name routing, and unknown names
 * answered with an update toast. In the other direction, the settings page's Flutter activity
 * registers "snail_channel", and the test calls its handler directly to read the cache size and to
 * sign out.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.shell.ShellSteps.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.start.StartRunner;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Flutter bridge: a Flutter page pushes native routes by name (SnailFlutterBoostDelegate), and
 * the settings page in Flutter calls the app over "snail_channel" (cache size, sign-out).
 */
@RunWith(StartRunner.class)
public class FlutterBridgeTest {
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

    /** What a Flutter page asks for: the "native" route with the page name and its arguments. */
    private static Intent pushNative(Activity from, Object... args) {
        // The arguments are read as key/value pairs; a trailing key without a value is ignored.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            map.put((String) args[i], args[i + 1]);
        }
        // Request code 7 is passed with every route. The test then idles so the route is handled,
        // and returns the next intent started from the given activity, or null when nothing was
        // started.
        FlutterBoost.instance().getPlugin().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("native").arguments(map).requestCode(7).build());
        idle();
        return nextStarted(from);
    }

    @Test
    public void flutterPagesOpenNativeScreensByName() {
        Activity signIn = signedIn(backend, "13800004101", "桥接店");
        // Routes are pushed from FlutterBoost's current top activity, so started intents are
        // looked for there.
        Activity top = FlutterBoost.instance().currentActivity();
        assertNotNull(top);

        Intent edit = pushNative(top, "pageName", "home_feature_edit");
        assertEquals(APP + "view.activity.CustomizeWorkbenchActivity", component(edit));

        Intent product = pushNative(top, "pageName", "product_edit", "out_id", "42");
        assertEquals(APP + "view.activity.EditProductActivity", component(product));
        // The out_id arrives as the string "42" and is expected as the int extra productId,
        // together with is_off set to 1 and the flag marking a start from Flutter.
        assertEquals(42, product.getIntExtra("productId", 0));
        assertEquals(1, product.getIntExtra("is_off", 0));
        assertTrue(product.getBooleanExtra("message_is_from_flutter", false));

        // other names go through the app's page-name routing
        Intent export = pushNative(top, "pageName", "data_export");
        assertEquals(APP + "view.activity.DataExportActivity", component(export));
        Intent report = pushNative(top, "pageName", "month_analysis", "url", "https://h5.example/report?date=9");
        assertEquals(APP + "view.activity.TXWebActivity", component(report));
        // The url argument is passed on unchanged as WEB_URL.
        assertEquals("https://h5.example/report?date=9", report.getStringExtra("WEB_URL"));

        // a route that is not "native" opens nothing; an unknown name tells to update the app
        FlutterBoost.instance().getPlugin().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("store_setting").arguments(new HashMap<>()).build());
        idle();
        assertNull(nextStarted(top));
        // An unknown name starts no activity and shows the update message instead.
        assertNull(pushNative(top, "pageName", "no_such_page"));
        assertEquals("版本过低无法查看，请升级新版本后查看", lastToast());
        assertNotNull(signIn);
    }

    @Test
    public void flutterSettingsPageReadsTheCacheAndSignsOut() {
        Activity signIn = signedIn(backend, "13800004102", "频道店");
        Activity settings = openPage(signIn, "setting_notice");
        // The setting_notice page starts the Flutter activity, which registers the channel.
        Activity flutter = launch(nextIntent(settings));
        assertEquals("com.snail.shop.mvvm.ui.activity.SnailFlutterBoostAct", name(flutter));

        MethodChannel channel = MethodChannel.find("snail_channel");
        assertNotNull(channel);
        List<Object> answers = new ArrayList<>();
        // Every reply, including errors and unimplemented methods, is recorded in answers as a
        // value or a labelled string, so a failure shows up in the assertion message.
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object o) {
                answers.add(o);
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add("error " + code);
            }

            @Override
            public void notImplemented() {
                answers.add("not implemented");
            }
        };
        channel.getMethodCallHandler().onMethodCall(new MethodCall("snail_app_cache", null), result);
        idleUntil(() -> !answers.isEmpty(), "the cache size");
        // The reply must be a number, optionally followed by a unit letter and B.
        assertTrue(answers.toString(), String.valueOf(answers.get(0)).matches("[0-9.]+\\s*[KMGT]?B?"));

        // The same recorder is reused. Signing out clears the token to an empty string, starts the
        // sign-in screen and finishes the Flutter activity.
        channel.getMethodCallHandler().onMethodCall(new MethodCall("snail_logout", null), result);
        idle();
        assertEquals("", CustomApp.token);
        assertEquals(SIGN_IN, component(nextIntent(flutter)));
        assertTrue(flutter.isFinishing());
    }
}
