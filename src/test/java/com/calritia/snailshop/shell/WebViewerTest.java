/*
 * Checks what TXWebActivity receives from ActivityJump's three entry points. An outer link keeps
 * WEB_TYPE 0 and its script gets an empty token, while an inner one has WEB_TYPE 1 and gets
 * CustomApp.token. A page code is resolved through the backend's h5_urls table, and an unknown
 * code starts nothing. A second test calls the page script's saveImage with a cached picture that
 * has no extension and checks the saved file's name. The helpers token and script reach the jsObj
 * interface on the underlying web view.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.shell.ShellSteps.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.FinalConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/**
 * Web viewer: a link opens TXWebActivity (outer links as they are, inner ones as the app's own
 * pages); a page code is turned into its URL by the backend first.
 */
@RunWith(StartRunner.class)
public class WebViewerTest {
    /**
     * TXWebActivity's class name, compared with the components of the started intents.
     */
    private static final String WEB = APP + "view.activity.TXWebActivity";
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
    public void linksAndPageCodesOpenTheWebViewer() throws Exception {
        Activity signIn = signedIn(backend, "13800004301", "网页店");

        // true marks an outer link, and false an inner one.
        ActivityJump.jumpUrl(signIn, "https://h5.example/privacy", true);
        Intent outer = nextIntent(signIn);
        assertEquals(WEB, component(outer));
        assertEquals("https://h5.example/privacy", outer.getStringExtra("WEB_URL"));
        // getIntExtra defaults to 0 here, so this check passes both for an explicit 0 and for a
        // missing extra.
        assertEquals(0, outer.getIntExtra("WEB_TYPE", 0));
        Activity web = launch(outer);
        assertEquals(WEB, name(web));
        android.view.View x5 = view(web, com.calritia.snailshop.R.id.x5_web);
        assertEquals("https://h5.example/privacy", ((com.tencent.smtt.sdk.WebView) x5).getUrl());
        // A page opened as an outer link gets an empty token from its script.
        assertEquals("an outer page's script gets no token", "", token(x5));

        ActivityJump.jumpUrl(signIn, "https://h5.example/invite", false);
        Intent inner = nextIntent(signIn);
        assertEquals(WEB, component(inner));
        assertEquals(1, inner.getIntExtra("WEB_TYPE", 0));
        android.view.View own = view(launch(inner), com.calritia.snailshop.R.id.x5_web);
        ((com.tencent.smtt.sdk.WebView) own).loadUrl("https://h5.example/invite"); // as the jump page forwards
        // After the page loads, the app's own page receives the signed-in token.
        assertEquals("the app's own page gets it", com.calritia.snailshop.CustomApp.token, token(own));

        // The row maps the code to a relative path, and the app prefixes it with
        // FinalConstant.url.url, giving base + "h5/maohe/tips".
        backend.store().table("h5_urls").insert("id", Json.obj("code", "maohe_tips", "url", "h5/maohe/tips"));
        ActivityJump.jumpUrlWithCode(signIn, "maohe_tips");
        Intent coded = nextIntent(signIn);
        assertEquals(WEB, component(coded));
        assertEquals(FinalConstant.url.url + "h5/maohe/tips", coded.getStringExtra("WEB_URL"));

        // a code the backend does not know opens nothing
        long asked = backend.calls().stream().filter("GET service/v1/h5_url"::equals).count();
        ActivityJump.jumpUrlWithCode(signIn, "no_such_code");
        idleUntil(() -> backend.calls().stream().filter("GET service/v1/h5_url"::equals).count() > asked, "the code lookup");
        // Lets the lookup's reply be handled before checking that nothing was started.
        idle();
        assertNull(nextStarted(signIn));
    }

    @Test
    public void aPagesPictureWithoutAnExtensionIsSavedAsJpg() throws Exception {
        Activity signIn = signedIn(backend, "13800004302", "网页存图店");
        ActivityJump.jumpUrl(signIn, "https://h5.example/poster", true);
        Activity web = launch(nextIntent(signIn));
        // the page's picture: its address has no extension (a dot only in a folder's name)
        java.io.File picture = cachedPicture("web.pics/poster");
        org.robolectric.shadows.ShadowContentResolver resolver = org.robolectric.Shadows.shadowOf(web.getContentResolver());
        // Records the current insert count, so that savedPictureName reads only the insert caused
        // by this save.
        int inserts = resolver.getInsertStatements().size();

        // the page's script: jsObj.saveImage(address)
        script(view(web, com.calritia.snailshop.R.id.x5_web), "saveImage", picture.getAbsolutePath());
        String name = savedPictureName(resolver, inserts);
        // The name must be word characters, then "_Picture_", then digits, then ".jpg", for
        // example "shop_Picture_123.jpg".
        assertTrue(name, name.matches("\\w+_Picture_\\d+\\.jpg"));
    }

    /** What the page's script gets from jsObj.getToken(). */
    private static Object token(android.view.View x5) throws Exception {
        // Calls getToken with no arguments, as the page's script does.
        return script(x5, "getToken");
    }

    /** Calls jsObj's method with these texts, as the page's script does. */
    private static Object script(android.view.View x5, String method, String... args) throws Exception {
        // jsObj is looked up on the android WebView behind the x5 view, through its shadow.
        Object js = org.robolectric.Shadows.shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) x5).getView())
                .getJavascriptInterface("jsObj");
        // Looks the method up with one String parameter for each argument, so a call with the
        // wrong count throws NoSuchMethodException.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = js.getClass().getMethod(method, types);
        // Allows the call even when the interface's class is not public.
        m.setAccessible(true);
        return m.invoke(js, (Object[]) args);
    }
}
