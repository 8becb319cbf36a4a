/*
 * Checks that ARouter resolves literal paths to their screens once the app has started. Each
 * navigation is read back as the class of the next started intent. Navigation runs from the
 * sign-in screen reached by a normal launch.
 */
package com.calritia.snailshop.start;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** ARouter paths, registered from the route tables at start (CommonInitializer runs ARouter.init). */
@RunWith(StartRunner.class)
public class RouterTest {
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
     * Navigates from the given screen and returns the class name of the intent that started.
     * nextIntent must yield an explicit intent, or getComponent fails.
     */
    private static String open(Activity from, String path) {
        ARouter.getInstance().build(path).navigation(from);
        return nextIntent(from).getComponent().getClassName();
    }

    @Test
    public void literalPathsOpenTheirScreens() {
        Activity signIn = launchToSignIn();
        // The sign-in path resolves to sign-in even when navigating from sign-in itself, and the
        // splash path still maps after start.
        assertEquals(SIGN_IN, open(signIn, "/USER/SignInActivity"));
        assertEquals(SPLASH, open(signIn, "/COMMON/SplashActivity"));
        assertEquals(ADD_SHOP, open(signIn, "/SaaS/AddShopActivity"));
    }
}
