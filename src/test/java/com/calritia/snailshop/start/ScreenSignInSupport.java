package com.calritia.snailshop.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Accounts;
import backend.BackendServer;

/**
 * What the job tests that sign in through the sign-in screen share (taken from the start tests'
 * support): the backend stand-in, a shop signed in through the sign-in screen, opening a screen
 * with its caller's intent, clicking and reading what it shows.
 */
public final class ScreenSignInSupport {
    private ScreenSignInSupport() {
    }

    public static BackendServer backend() throws IOException {
        return StartSupport.backend();
    }

    public static void startApp(BackendServer s) {
        StartSupport.startApp(s);
    }

    public static void stopApp() throws ReflectiveOperationException {
        StartSupport.stopApp();
    }

    /**
     * A shop account made in the stand-in and signed in by password through the sign-in screen
     * (terms agreed, welcome seen): the app holds the session as after any sign-in.
     */
    public static Accounts.Account signIn(BackendServer s, String phone, String password, String shop) {
        Accounts.Account account = s.accounts().create(phone, password, shop);
        Activity signIn = StartSupport.launchToSignIn();
        StartSupport.signInByPassword(signIn, phone, password);
        nextIntent(signIn);
        idleUntil(() -> String.valueOf(account.shopId()).equals(com.calritia.snailshop.CustomApp.shopId),
                "the signed-in shop");
        return account;
    }

    @SuppressWarnings("unchecked")
    static <A extends Activity> A launch(Intent intent) {
        return (A) StartSupport.launch(intent);
    }

    /** The screen opened as its caller opens it: an explicit intent with the caller's extras. */
    public static <A extends Activity> A open(Class<A> screen, Intent extras) {
        Intent i = new Intent((Application) ApplicationProvider.getApplicationContext(), screen);
        if (extras != null) {
            i.putExtras(extras);
        }
        return launch(i);
    }

    static void idle() {
        StartSupport.idle();
    }

    public static void idleUntil(BooleanSupplier condition, String what) {
        StartSupport.idleUntil(condition, what);
    }

    static Intent nextIntent(Activity from) {
        return StartSupport.nextIntent(from);
    }

    public static <V extends View> V view(Activity a, int id) {
        return StartSupport.view(a, id);
    }

    static void type(Activity a, int id, String text) {
        StartSupport.type(a, id, text);
    }

    public static void click(Activity a, int id) {
        click(view(a, id));
    }

    public static void click(View v) {
        if (!v.performClick()) {
            throw new AssertionError("nothing happens on a click on " + v);
        }
        idle();
    }

    public static View row(RecyclerView list, int position) {
        return StartSupport.row(list, position);
    }

    public static List<String> rowTexts(RecyclerView list) {
        return StartSupport.rowTexts(list);
    }

    static List<String> texts(View root) {
        return StartSupport.texts(root);
    }
}
