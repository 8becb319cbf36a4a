package com.calritia.snailshop.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;

import org.robolectric.Robolectric;

import java.io.IOException;

import backend.Accounts;
import backend.BackendServer;

/**
 * What the job tests that sign a shop in directly share: the backend stand-in, a signed-in shop,
 * opening a screen with its caller's intent, and reading and clicking what the screen shows.
 */
public final class DirectSignInSupport {
    private static BackendServer backend;
    private static int accounts;

    private DirectSignInSupport() {
    }

    /** One backend stand-in for the JVM; the app's nets are pointed at it. */
    public static synchronized BackendServer startApp() throws IOException {
        backend = StartSupport.backend();
        StartSupport.startApp(backend);
        return backend;
    }

    /** A new shop account, signed in as the sign-in screen leaves the app (token, shop, store). */
    public static Accounts.Account signedInShop(String shopName) {
        String phone = String.format("1390000%04d", ++accounts);
        Accounts.Account a = backend.accounts().create(phone, "secret" + accounts, shopName);
        CustomApp.token = backend.accounts().signIn(phone);
        CustomApp.userId = String.valueOf(a.userId());
        CustomApp.shopId = String.valueOf(a.shopId());
        CustomApp.storeId = a.storeId();
        return a;
    }

    public static void stopApp() throws ReflectiveOperationException {
        CustomApp.token = null;
        StartSupport.stopApp();
    }

    /** Opens the screen as its caller does (a plain intent to the class) and lets it load. */
    public static <A extends Activity> A open(Class<A> screen) {
        Application app = ApplicationProvider.getApplicationContext();
        A a = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
        StartSupport.idle();
        return a;
    }

    /** Taps the list row that shows the text. */
    public static void tapRow(Activity a, String text) {
        View v = StartSupport.findText(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no row shows \"" + text + "\": " + StartSupport.texts(a));
        }
        View row = v;
        ViewParent p = row.getParent();
        while (!(p instanceof RecyclerView)) {
            row = (View) p;
            p = row.getParent();
        }
        if (!row.performClick()) {
            throw new AssertionError("nothing happens on a tap on the row \"" + text + "\"");
        }
        StartSupport.idle();
    }

    /** The intent of the next screen the app started. */
    public static Intent nextStarted(Activity from) {
        Intent i = StartSupport.nextStarted(from);
        if (i == null) {
            throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
        }
        return i;
    }
}
