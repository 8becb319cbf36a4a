/*
 * Drives the launcher start. On first launch the splash shows the privacy dialog and starts
 * nothing until it is confirmed. Confirming saves the agreement in SpUtil and requests the server
 * time, and about three seconds later the splash moves on to welcome. When the agreement and
 * first-start flags are preset in storage, no dialog shows, and a launch without a token lands on
 * sign-in.
 */
package com.calritia.snailshop.start;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calritia.snailshop.R;
import com.snail.link.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** The start as Android runs it: launcher, privacy terms on first launch, then welcome or sign-in. */
@RunWith(StartRunner.class)
public class LaunchPrivacyTest {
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
    public void firstLaunchAsksForPrivacyThenWelcomes() {
        Activity splash = launch(launcherIntent());
        assertEquals(SPLASH, name(splash));
        View confirm = dialogView(splash, APP + "view.customview.ProtocolDialog", R.id.tv_confirm);
        assertNotNull("the privacy dialog shows on first launch", confirm);
        // Nothing is started while the dialog is unanswered.
        assertNull("nothing moves on before the terms are agreed", nextStarted(splash));

        // Records the call count, so only the calls made after the click are searched for the time
        // request.
        int calls = backend.calls().size();
        confirm.performClick();
        idle();
        assertTrue(SpUtil.getInstance().getObject("isAgreePrivacyAgreement", false));
        assertTrue("the splash asks the server time", backend.calls().subList(calls, backend.calls().size())
                .contains("GET v2/now"));

        // Lets three seconds pass so the splash moves on.
        idleFor(3000);
        assertEquals(WELCOME, name(follow(splash)));
    }

    @Test
    public void laterLaunchWithoutTokenGoesToSignIn() {
        // Presetting both flags skips the dialog and the welcome, and with no token the splash
        // goes to sign-in.
        put("isAgreePrivacyAgreement", true);
        put("isFirstStart", false);
        Activity splash = launch(launcherIntent());
        assertNull(dialogView(splash, APP + "view.customview.ProtocolDialog", R.id.tv_confirm));
        idleFor(3000);
        Activity next = follow(splash);
        assertEquals(SIGN_IN, name(next));
        assertTrue(texts(next).toString(), texts(next).contains("验证码登录"));
    }
}
