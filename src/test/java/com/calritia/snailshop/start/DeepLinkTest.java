/*
 * Checks that a view link with page_name reaches its screen. After a sign-in, the splash is
 * launched with the link and follows on to home, and home then starts the screen mapped to
 * poster_notice. Intents without a component are skipped, since home also sends implicit ones
 * before the screen.
 */
package com.calritia.snailshop.start;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** A deep link: the splash given ACTION_VIEW with page_name reaches the screen ActivityJump names. */
@RunWith(StartRunner.class)
public class DeepLinkTest {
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
    public void pageNameOpensItsScreenThroughHome() {
        // Signing in first lets the splash go to home instead of to sign-in.
        signInToHome(backend, "13800000401", "secret401", "链接店");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("snailshop://open?page_name=poster_notice&out_id=0&url="))
                .setClassName("com.calritia.snailshop", SPLASH);
        Activity splash = launch(link);
        Activity home = follow(splash);
        assertEquals(HOME, name(home));
        Intent next = nextIntent(home);
        // Skips implicit intents until the first explicit one, which must name the poster screen.
        while (next != null && next.getComponent() == null) {
            next = nextIntent(home); // an implicit intent the home sent on the way (not a screen)
        }
        assertEquals(APP + "view.activity.PosterHomeActivity", next.getComponent().getClassName());
    }
}
