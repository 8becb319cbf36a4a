package com.calritia.snailshop.start;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The start steps the part tests reuse (the start support is package-private). */
public final class PartSteps {
    private PartSteps() {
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

    public static Activity signInToHome(BackendServer s, String phone, String password, String shop) {
        return StartSupport.signInToHome(s, phone, password, shop);
    }

    /**
     * A shop account created in the stand-in and signed in through the sign-in screen, up to the
     * moment the app starts its home screen (not opened here); returns the sign-in screen.
     */
    public static Activity signIn(BackendServer s, String phone, String password, String shop) {
        s.accounts().create(phone, password, shop);
        Activity signIn = StartSupport.launchToSignIn();
        StartSupport.signInByPassword(signIn, phone, password);
        StartSupport.nextIntent(signIn);
        return signIn;
    }

    public static Activity launch(Intent intent) {
        return StartSupport.launch(intent);
    }

    public static void idle() {
        StartSupport.idle();
    }

    public static void idleUntil(BooleanSupplier condition, String what) {
        StartSupport.idleUntil(condition, what);
    }

    public static Intent nextIntent(Activity from) {
        return StartSupport.nextIntent(from);
    }

    public static Activity follow(Activity from) {
        return StartSupport.follow(from);
    }

    public static void type(Activity a, int id, String text) {
        StartSupport.type(a, id, text);
    }

    public static void click(Activity a, int id) {
        StartSupport.click(a, id);
    }

    public static List<String> texts(Activity a) {
        return StartSupport.texts(a);
    }

    public static String lastToast() {
        return StartSupport.lastToast();
    }
}
