package com.calritia.snailshop.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.FinalConstant;
import com.snail.link.utils.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Accounts;
import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * What the part job tests share (taken from the start tests' support): the backend stand-in, a
 * shop signed in through the sign-in screen, opening a screen with its caller's intent, clicking
 * and reading what it shows.
 */
final class JobSupport {
    private static final String SPLASH = "com.calritia.snailshop.activity.SplashActivity";
    private static BackendServer backend;

    private JobSupport() {
    }

    static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        return backend;
    }

    /** The backend's URL in place, network calls run on the caller, the startup provider set up. */
    static void startApp(BackendServer s) {
        FinalConstant.url.url = s.baseUrl();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    /** The scheduler hooks go and the key-value store is emptied (the next test is a fresh install). */
    static void stopApp() throws ReflectiveOperationException {
        RxJavaPlugins.reset();
        Object kv = SpUtil.getInstance().mmkv();
        Field values = kv.getClass().getDeclaredField("values");
        values.setAccessible(true);
        ((Map<?, ?>) values.get(kv)).clear();
    }

    /**
     * A shop account made in the stand-in and signed in by password through the sign-in screen
     * (terms agreed, welcome seen): the app holds the session as after any sign-in.
     */
    static Accounts.Account signIn(BackendServer s, String phone, String password, String shop) {
        Accounts.Account account = s.accounts().create(phone, password, shop);
        SpUtil.getInstance().putObject("isAgreePrivacyAgreement", true);
        SpUtil.getInstance().putObject("isFirstStart", false);
        Application app = ApplicationProvider.getApplicationContext();
        Activity splash = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SPLASH));
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        Activity signIn = launch(nextIntent(splash));
        if (view(signIn, R.id.ll_sign_in_byPassword).getVisibility() != View.VISIBLE) {
            click(signIn, R.id.tv_sign_in_type);
        }
        type(signIn, R.id.ed_sign_in_phone, phone);
        type(signIn, R.id.ed_sign_in_password, password);
        CheckBox agree = view(signIn, R.id.cb_agree);
        agree.setChecked(true);
        click(signIn, R.id.tv_sign_in);
        nextIntent(signIn);
        idleUntil(() -> String.valueOf(account.shopId()).equals(com.calritia.snailshop.CustomApp.shopId),
                "the signed-in shop");
        return account;
    }

    @SuppressWarnings("unchecked")
    static <A extends Activity> A launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return (A) a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(intent.getComponent().getClassName() + " is not in the build", e);
        }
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (at most 10 s: the backend answers on its threads). */
    static void idleUntil(BooleanSupplier condition, String what) {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.onSpinWait();
        }
    }

    static Intent nextIntent(Activity from) {
        Intent[] next = new Intent[1];
        Application app = ApplicationProvider.getApplicationContext();
        idleUntil(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            if (next[0] == null) {
                next[0] = shadowOf(app).getNextStartedActivity();
            }
            return next[0] != null;
        }, "the screen after " + from.getClass().getSimpleName());
        return next[0];
    }

    static <V extends View> V view(Activity a, int id) {
        V v = a.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + a.getResources().getResourceEntryName(id) + " on " + a.getClass().getName());
        }
        return v;
    }

    static void type(Activity a, int id, String text) {
        EditText e = view(a, id);
        e.setText(text);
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

    /** The row's view at the position, laid out as on screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            throw new AssertionError("no row " + position);
        }
        return h.itemView;
    }

    /** The texts shown by the list's rows (laid out as on screen). */
    static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        int n = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            collect(row(list, i), out);
        }
        return out;
    }

    /** The texts a person sees on the screen (visible TextViews, in layout order). */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
