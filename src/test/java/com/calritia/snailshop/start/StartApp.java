package com.calritia.snailshop.start;

import static com.calritia.snailshop.start.StartSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calritia.snailshop.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;

import java.io.File;

import backend.BackendServer;

/**
 * The start command (README, "Start"): starts the backend stand-in with a shop account it creates,
 * starts the app from its launcher as Android would (privacy terms agreed on first launch), signs
 * in, or opens a page_name through the deep link, and prints each screen reached (the activity and
 * its visible texts) and the latest toast. Writes a PNG of the last screen where native graphics
 * can draw (x86).
 *
 * <pre>
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
 *     [-Dstart.page_name=poster_notice -Dstart.out_id=0 -Dstart.url=] \
 *     [-Dstart.phone=13800000000 -Dstart.password=secret123 -Dstart.shop=蜗牛宠物店] [-Dstart.png=target/start.png]
 * </pre>
 * Not a test (its name does not match surefire's *Test pattern): it runs only when named.
 */
@RunWith(StartApp.Runner.class)
public class StartApp {

    /** The start tests' runner, with native graphics where they can draw, for the screenshot. */
    public static class Runner extends StartRunner {
        static {
            if (canDraw()) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    private static String prop(String name, String def) {
        String v = System.getProperty("start." + name);
        return v == null || v.isEmpty() ? def : v;
    }

    private static Activity show(Activity a) {
        System.out.println("START screen: " + a.getClass().getName());
        System.out.println("START texts:  " + texts(a));
        return a;
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    @Test
    public void start() throws Exception {
        String phone = prop("phone", "13800000000");
        String password = prop("password", "secret123");
        String shop = prop("shop", "蜗牛宠物店");
        String pageName = prop("page_name", null);

        BackendServer backend = BackendServer.start(0);
        try {
            backend.accounts().create(phone, password, shop);
            System.out.println("START backend " + backend.baseUrl() + " account " + phone + " / " + password + " (" + shop + ")");
            startApp(backend);

            Activity splash = show(launch(launcherIntent()));
            View confirm = dialogView(splash, APP + "view.customview.ProtocolDialog", R.id.tv_confirm);
            if (confirm != null) {
                System.out.println("START privacy dialog: agree");
                confirm.performClick();
                idle();
            }
            idleFor(3000);
            Activity screen = show(follow(splash));
            if (name(screen).equals(WELCOME)) {
                // the welcome pages are seen once; the next launch goes to sign-in
                screen.finish();
                splash = show(launch(launcherIntent()));
                idleFor(3000);
                screen = show(follow(splash));
            }
            if (name(screen).equals(SIGN_IN)) {
                System.out.println("START sign in as " + phone);
                signInByPassword(screen, phone, password);
                screen = show(follow(screen));
            }
            if (pageName != null) {
                Uri link = new Uri.Builder().scheme("snailshop").authority("open")
                        .appendQueryParameter("page_name", pageName)
                        .appendQueryParameter("out_id", prop("out_id", "0"))
                        .appendQueryParameter("url", prop("url", "")).build();
                System.out.println("START deep link " + link);
                Activity linked = show(launch(new Intent(Intent.ACTION_VIEW, link).setClassName(splash, SPLASH)));
                Activity home = show(follow(linked));
                Intent target = nextIntent(home);
                System.out.println("START page " + pageName + " -> " + target.getComponent().getClassName());
                screen = show(launch(target));
            }
            System.out.println("START reached: " + name(screen));
            if (name(screen).equals(HOME) && pageName == null) {
                // the tab icons load on a thread of their own
                android.view.Menu tabs = ((com.google.android.material.bottomnavigation.BottomNavigationView)
                        view(screen, R.id.bnv_home_tab)).getMenu();
                idleUntil(() -> tabs.getItem(tabs.size() - 1).getIcon() != null, "the home's tab icons");
            }
            System.out.println("START toast: " + lastToast());
            File png = screenshot(screen, new File(prop("png", "target/start-screen.png")));
            System.out.println(png != null ? "START screenshot: " + png.getAbsolutePath()
                    : "START screenshot: skipped (native graphics draw only on x86)");
        } finally {
            backend.stop();
        }
    }
}
