package com.calritia.snailshop.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.start.StartSupport;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Accounts;
import backend.BackendServer;

/**
 * What the part job tests share (taken from the start tests' support): the backend stand-in, a
 * shop signed in through the sign-in screen, opening a screen with its caller's intent, clicking
 * and reading what it shows.
 */
final class JobSupport {
    private JobSupport() {
    }

    static BackendServer backend() throws IOException {
        return StartSupport.backend();
    }

    static void startApp(BackendServer s) {
        StartSupport.startApp(s);
    }

    static void stopApp() throws ReflectiveOperationException {
        StartSupport.stopApp();
    }

    /**
     * A shop account made in the stand-in and signed in by password through the sign-in screen
     * (terms agreed, welcome seen): the app holds the session as after any sign-in.
     */
    static Accounts.Account signIn(BackendServer s, String phone, String password, String shop) {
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
    static <A extends Activity> A open(Class<A> screen, Intent extras) {
        Intent i = new Intent((Application) ApplicationProvider.getApplicationContext(), screen);
        if (extras != null) {
            i.putExtras(extras);
        }
        return launch(i);
    }

    static void idle() {
        StartSupport.idle();
    }

    static void idleUntil(BooleanSupplier condition, String what) {
        StartSupport.idleUntil(condition, what);
    }

    static Intent nextIntent(Activity from) {
        return StartSupport.nextIntent(from);
    }

    static <V extends View> V view(Activity a, int id) {
        return StartSupport.view(a, id);
    }

    static void type(Activity a, int id, String text) {
        StartSupport.type(a, id, text);
    }

    static void click(Activity a, int id) {
        click(view(a, id));
    }

    static void click(View v) {
        if (!v.performClick()) {
            throw new AssertionError("nothing happens on a click on " + v);
        }
        idle();
    }

    static View row(RecyclerView list, int position) {
        return StartSupport.row(list, position);
    }

    static List<String> rowTexts(RecyclerView list) {
        return StartSupport.rowTexts(list);
    }

    static List<String> texts(View root) {
        return StartSupport.texts(root);
    }
}
