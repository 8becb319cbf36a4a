package com.calritia.snailshop.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import backend.Accounts;
import backend.BackendServer;

/**
 * What the job tests that sign in through the sign-in screen add to StartSupport: a shop signed in
 * through the sign-in screen, opening a screen with its caller's intent, clicking a view.
 */
public final class ScreenSignInSupport {
    private ScreenSignInSupport() {
    }

    /**
     * A shop account made in the stand-in and signed in by password through the sign-in screen
     * (terms agreed, welcome seen): the app holds the session as after any sign-in.
     */
    public static Accounts.Account signIn(BackendServer s, String phone, String password, String shop) {
        Accounts.Account account = s.accounts().create(phone, password, shop);
        Activity signIn = StartSupport.launchToSignIn();
        StartSupport.signInByPassword(signIn, phone, password);
        StartSupport.nextIntent(signIn);
        StartSupport.idleUntil(() -> String.valueOf(account.shopId()).equals(com.calritia.snailshop.CustomApp.shopId),
                "the signed-in shop");
        return account;
    }

    /** The screen opened as its caller opens it: an explicit intent with the caller's extras. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Class<A> screen, Intent extras) {
        Intent i = new Intent((Application) ApplicationProvider.getApplicationContext(), screen);
        if (extras != null) {
            i.putExtras(extras);
        }
        return (A) StartSupport.launch(i);
    }

    public static void click(View v) {
        if (!v.performClick()) {
            throw new AssertionError("nothing happens on a click on " + v);
        }
        StartSupport.idle();
    }
}
