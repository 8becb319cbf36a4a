package com.calritia.snailshop.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.utils.FinalConstant;
import com.google.gson.JsonObject;
import com.snail.net.core.NetConfig;
import com.snail.link.utils.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Json;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * What the start tests and the start command share: the backend stand-in, starting the app as
 * Android does, following the screens it opens, and reading what a screen shows.
 */
public final class StartSupport {
    public static final String APP = "com.calritia.snailshop.";
    public static final String SPLASH = APP + "activity.SplashActivity";
    public static final String WELCOME = APP + "activity.WelcomeActivity";
    public static final String SIGN_IN = APP + "view.activity.SignInActivity";
    public static final String SIGN_UP = APP + "view.activity.SignUpActivity";
    public static final String HOME = APP + "view.activity.AppHomeActivity";
    public static final String ADD_SHOP = APP + "activity.AddShopActivity";
    public static final String CHOOSE_IDENTITY = "com.snail.shop.mvvm.ui.activity.ChooseUserIdentityActivity";

    private static BackendServer backend;
    /** The screens this test opened through launch() (see stopApp). */
    private static final List<Activity> launched = new ArrayList<>();

    private StartSupport() {
    }

    /** One backend stand-in for the JVM (the start tests share one sandbox). */
    public static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        return backend;
    }

    /**
     * A fresh install: the app's key-value store is empty (the MMKV stand-in keeps its entries in
     * memory for the JVM, as the device keeps them on disk).
     */
    public static void freshInstall() throws ReflectiveOperationException {
        Object kv = SpUtil.getInstance().mmkv();
        Field values = kv.getClass().getDeclaredField("values");
        values.setAccessible(true);
        ((Map<?, ?>) values.get(kv)).clear();
    }

    /**
     * Starts the app as Android does. Robolectric has created the Application from the manifest;
     * it creates no manifest providers, so the androidx.startup provider is set up here, as
     * Android does before the first activity. The backend's URL is in place before it reads it.
     * Network calls subscribed on the io scheduler run at once on the caller (trampoline), so a
     * screen's request has been answered when the click returns; the answer is delivered by the
     * main looper (idle()).
     */
    public static void startApp(BackendServer s) {
        FinalConstant.url.url = s.baseUrl();
        FinalConstant.url.ossEndpoint = "http://127.0.0.1:" + s.port();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Robolectric.setupContentProvider(InitializationProvider.class);
        // The network singletons outlive a test (the sandbox keeps its statics): point the ones an
        // earlier test built at this backend, as the app does when it switches its base URL.
        NetConfig.config().resetUrl(s.baseUrl());
        NetApi.resetUrl();
        // The router is set up once per process: it starts screens from this test's Application.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.robolectric.util.ReflectionHelpers.loadClass(
                StartSupport.class.getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"),
                "mContext", ApplicationProvider.getApplicationContext());
    }

    /**
     * Ends a run: the scheduler hooks go, and the key-value store is emptied, so that the next
     * test's Application (created before its set-up, from the manifest) starts as a fresh install.
     */
    public static void stopApp() throws ReflectiveOperationException {
        // The screens' view models end with the process, and so does their work: a home's request
        // chain still running (pay states, one request after another) would otherwise send its next
        // request after the store is emptied below, and its «登录失效» answer would sign the next
        // test's user out.
        for (Activity a : launched) {
            if (a instanceof androidx.lifecycle.ViewModelStoreOwner) {
                ((androidx.lifecycle.ViewModelStoreOwner) a).getViewModelStore().clear();
            }
        }
        launched.clear();
        // The screens' pending layout passes run now, while this test's Application stands: left
        // over, one runs in the next test's set-up, where a keyboard-fitting layout listener (the
        // status bar library's) finds no Application and fails that test.
        // No open screens are left either: the app's static stack of them (a tapped push goes
        // straight to its page when it holds a home screen) would keep this test's. They are
        // finished first, so that the layout passes their finishing brings run here too.
        com.snail.common.utils.AppManagerHelper.getAppManagerHelper().finishAllActivity();
        idleFor(1000);
        // Windows still standing (a screen outside that stack, a dialog or popup) go too, as they
        // do with the process: a countdown left in one would bring a layout pass later.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            android.view.View root = windows.getRootView(name);
            if (root != null) windows.removeView(root, true);
        }
        idleFor(100);
        RxJavaPlugins.reset();
        freshInstall();
        // A new process starts with the SDKs not set up (the sandbox keeps the statics): the next
        // Application runs ProtocolHelper's set-up again, and FlutterBoost tracks its activities.
        com.calritia.snailshop.CustomApp.Client_Version = null;
        // the screens' static hand-off slot (choosers pass their goods through it) starts empty
        com.calritia.snailshop.CustomApp.object = null;
        // The picker library's double-tap guard keeps the clock of its last opening, while the next
        // test's clock starts again near zero (a device's counts from its boot): it would take that
        // test's first opening of the picker for a double tap and open nothing.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class,
                "lastClickTime", Long.MIN_VALUE / 2);
        // the app's own double-tap guard (the checkout's submit) likewise
        org.robolectric.util.ReflectionHelpers.setStaticField(com.snail.common.utils.ClickUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        // ... and a new event bus: the old one's main-thread poster may hold a delivery that the
        // sandbox dropped with this test's looper queue, after which it would deliver no more
        // (the screens' error toasts come through it), and it keeps this test's screens.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    public static void put(String key, boolean value) {
        SpUtil.getInstance().putObject(key, value);
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name + " is not in the build", e);
        }
    }

    /** The launcher's intent: MAIN / LAUNCHER to the splash. */
    public static Intent launcherIntent() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (i == null) {
            i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, SPLASH);
        }
        return i;
    }

    public static Activity launch(Intent intent) {
        String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : SPLASH;
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(cls), intent).setup();
        launched.add(c.get());
        idle();
        return c.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's clock on (e.g. the splash's delayed move on). */
    public static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Idles the main looper until the condition holds, waiting at most 10 s for work that other
     * threads hand to it (the backend answers on its own threads).
     */
    public static void idleUntil(BooleanSupplier condition, String what) {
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

    /** The intent of the next activity the app started (from any context), or null. */
    public static Intent nextStarted(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) {
            Application app = ApplicationProvider.getApplicationContext();
            i = shadowOf(app).getNextStartedActivity();
        }
        return i;
    }

    /** Waits for the intent of the next activity the app starts. */
    public static Intent nextIntent(Activity from) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted(from)) != null, "the screen after " + from.getClass().getSimpleName());
        return next[0];
    }

    /** Waits for the next started activity and opens it as Android would. */
    public static Activity follow(Activity from) {
        return launch(nextIntent(from));
    }

    public static String name(Activity a) {
        return a.getClass().getName();
    }

    public static <V extends View> V view(Activity a, int id) {
        V v = a.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + a.getResources().getResourceEntryName(id) + " on " + name(a));
        }
        return v;
    }

    public static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        EditText e = view(a, id);
        e.setText(text);
    }

    public static void click(Activity a, int id) {
        View v = view(a, id);
        if (!v.performClick()) {
            throw new AssertionError("nothing happens on a click on " + a.getResources().getResourceEntryName(id));
        }
        idle();
    }

    /** The texts a person sees on the screen (visible TextViews, in layout order). */
    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The visible texts under a view (a row, a dialog), in layout order. */
    public static List<String> texts(View root) {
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

    /** The view of a dialog fragment (by class name) that the activity shows, or null. */
    public static View dialogView(Activity a, String dialogClass, int id) {
        for (androidx.fragment.app.Fragment f
                : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getName().equals(dialogClass) && f instanceof androidx.fragment.app.DialogFragment) {
                android.app.Dialog d = ((androidx.fragment.app.DialogFragment) f).getDialog();
                View v = d != null ? d.findViewById(id) : null;
                if (v == null && f.getView() != null) {
                    v = f.getView().findViewById(id);
                }
                return v;
            }
        }
        return null;
    }

    /** Opens the splash from the launcher, agrees to the privacy terms if asked, and follows it on. */
    public static Activity launchAndAgree() {
        Activity splash = launch(launcherIntent());
        View confirm = dialogView(splash, APP + "view.customview.ProtocolDialog", com.calritia.snailshop.R.id.tv_confirm);
        if (confirm != null) {
            confirm.performClick();
            idle();
        }
        idleFor(3000);
        return follow(splash);
    }

    /**
     * The terms were agreed on an earlier launch: stored, and the SDK set-up that CustomApp runs when
     * it starts with them stored has run (the test's Application was created before they were).
     */
    public static void agreed() {
        put("isAgreePrivacyAgreement", true);
        com.snail.shop.common.util.ProtocolHelper.with(ApplicationProvider.getApplicationContext()).initAfterAgreePrivacy();
    }

    /** A later launch (terms agreed, welcome seen, no token): launcher, splash, then sign-in. */
    public static Activity launchToSignIn() {
        agreed();
        put("isFirstStart", false);
        Activity splash = launch(launcherIntent());
        idleFor(3000);
        return follow(splash);
    }

    /**
     * A shop account created in the stand-in. When surefire runs a failed test again, the phone of
     * its first run is given up first, so the second run starts from a new account as well.
     */
    private static void create(BackendServer s, String phone, String password, String shop) {
        JsonObject old = s.store().table("users").first(u -> phone.equals(Json.str(u, "phone")));
        if (old != null) {
            old.addProperty("phone", "given-up " + phone);
        }
        s.accounts().create(phone, password, shop);
    }

    /** A shop account created in the stand-in, signed in through the sign-in screen: home. */
    public static Activity signInToHome(BackendServer s, String phone, String password, String shop) {
        create(s, phone, password, shop);
        Activity signIn = launchToSignIn();
        signInByPassword(signIn, phone, password);
        return follow(signIn);
    }

    /**
     * A shop account created in the stand-in and signed in through the sign-in screen, up to the
     * moment the app starts its home screen (not opened here); returns the sign-in screen.
     */
    public static Activity signIn(BackendServer s, String phone, String password, String shop) {
        create(s, phone, password, shop);
        Activity signIn = launchToSignIn();
        signInByPassword(signIn, phone, password);
        nextIntent(signIn);
        return signIn;
    }

    /** Fills in and sends the sign-in form by password (the agreement box ticked). */
    public static Activity signInByPassword(Activity signIn, String phone, String password) {
        int mode = com.calritia.snailshop.R.id.ll_sign_in_byPassword;
        if (view(signIn, mode).getVisibility() != View.VISIBLE) {
            click(signIn, com.calritia.snailshop.R.id.tv_sign_in_type);
        }
        type(signIn, com.calritia.snailshop.R.id.ed_sign_in_phone, phone);
        type(signIn, com.calritia.snailshop.R.id.ed_sign_in_password, password);
        android.widget.CheckBox agree = view(signIn, com.calritia.snailshop.R.id.cb_agree);
        agree.setChecked(true);
        click(signIn, com.calritia.snailshop.R.id.tv_sign_in);
        return signIn;
    }

    /** The last toast's text, or null. */
    public static String lastToast() {
        CharSequence t = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** Native graphics draw only on x86 (the pinned native runtime has no Linux Arm library). */
    public static boolean canDraw() {
        String arch = System.getProperty("os.arch", "");
        return arch.equals("amd64") || arch.equals("x86_64") || arch.equals("x86");
    }

    /** A small PNG picture written at this path under the app's cache. */
    public static File cachedPicture(String path) throws IOException {
        File picture = new File(ApplicationProvider.getApplicationContext().getCacheDir(), path);
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** The gallery name of the first picture saved after the resolver's first `before` inserts, once it is saved. */
    public static String savedPictureName(org.robolectric.shadows.ShadowContentResolver resolver, int before) {
        idleUntil(() -> resolver.getInsertStatements().size() > before, "the picture saved");
        return resolver.getInsertStatements().get(before).getContentValues()
                .getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME);
    }

    /** Writes the screen as a PNG where native graphics can draw; returns the file or null. */
    public static File screenshot(Activity a, File file) {
        if (!canDraw()) {
            return null;
        }
        try {
            View root = a.getWindow().getDecorView();
            int w = root.getWidth() > 0 ? root.getWidth() : 1080;
            int h = root.getHeight() > 0 ? root.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (Throwable t) {
            System.out.println("[start] no screenshot: " + t);
            return null;
        }
    }

    /** The row's view at the position of a list, laid out on a 1080×1920 screen. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        androidx.recyclerview.widget.RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            throw new AssertionError("no row " + position);
        }
        return h.itemView;
    }

    /** The texts the list's rows show, row after row. */
    public static List<String> rowTexts(androidx.recyclerview.widget.RecyclerView list) {
        List<String> out = new ArrayList<>();
        int n = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            collect(row(list, i), out);
        }
        return out;
    }

    /**
     * The texts of every row of a list (RecyclerView or AbsListView), scrolled to one by one as a
     * person scrolls, in row order.
     */
    public static List<String> listTexts(View list) {
        List<String> out = new ArrayList<>();
        int n = rowCount(list);
        for (int i = 0; i < n; i++) {
            View row = rowAt(list, i);
            if (row != null) {
                collect(row, out);
            }
        }
        return out;
    }

    /** The first visible TextView under root that shows exactly the text (e.g. a dialog's button), or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = withText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The row of a list (RecyclerView or AbsListView) that shows the text, scrolled into view. */
    public static View listRow(View list, String text) {
        int n = rowCount(list);
        for (int i = 0; i < n; i++) {
            View row = rowAt(list, i);
            if (row != null) {
                List<String> t = new ArrayList<>();
                collect(row, t);
                if (t.contains(text)) {
                    return row;
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static int rowCount(View list) {
        if (list instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView.Adapter<?> a = ((androidx.recyclerview.widget.RecyclerView) list).getAdapter();
            return a == null ? 0 : a.getItemCount();
        }
        android.widget.Adapter a = ((android.widget.AbsListView) list).getAdapter();
        return a == null ? 0 : a.getCount();
    }

    private static View rowAt(View list, int position) {
        if (list instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list;
            rv.scrollToPosition(position);
            idle();
            layout(rv);
            androidx.recyclerview.widget.RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        }
        android.widget.AbsListView lv = (android.widget.AbsListView) list;
        lv.setSelection(position);
        idle();
        layout(lv);
        int child = position - lv.getFirstVisiblePosition();
        return child >= 0 && child < lv.getChildCount() ? lv.getChildAt(child) : null;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(Math.max(v.getWidth(), 1), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(v.getHeight(), 1), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    // ---- added for the account job tests ----------------------------------------------------

    /**
     * A finger's tap on the view (touch down and up at its centre), which, unlike performClick,
     * does nothing on a view that is not clickable.
     */
    public static void tap(Activity a, int id) {
        View v = view(a, id);
        float x = Math.max(1, v.getWidth() / 2f), y = Math.max(1, v.getHeight() / 2f);
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }

    /**
     * Clicks what shows the text: in the newest shown dialog that has it, else on the screen (the
     * text's view, or the nearest clickable view around it).
     */
    public static void clickText(Activity a, String text) {
        View v = null;
        List<android.app.Dialog> dialogs = new ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0 && v == null; i--) {
            android.app.Dialog d = dialogs.get(i);
            if (d.isShowing() && d.getWindow() != null) {
                v = findText(d.getWindow().getDecorView(), text);
            }
        }
        if (v == null) {
            v = findText(a.getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\" on " + name(a) + ": " + texts(a));
        }
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.performClick()) {
            throw new AssertionError("nothing happens on a click on \"" + text + "\"");
        }
        idle();
    }

    /** The visible view under root that shows exactly the text, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The texts of the newest shown dialog (empty when none shows). */
    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            android.app.Dialog d = dialogs.get(i);
            if (d.isShowing() && d.getWindow() != null) {
                collect(d.getWindow().getDecorView(), out);
                break;
            }
        }
        return out;
    }

    /** Types into the field of the newest shown dialog whose hint is the text. */
    public static void typeInDialog(String hint, String text) {
        List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            android.app.Dialog d = dialogs.get(i);
            EditText e = d.isShowing() && d.getWindow() != null ? findHint(d.getWindow().getDecorView(), hint) : null;
            if (e != null) {
                e.setText(text);
                return;
            }
        }
        throw new AssertionError("no dialog has a field \"" + hint + "\"");
    }

    private static EditText findHint(View v, String hint) {
        if (v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint()))) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findHint(g.getChildAt(i), hint);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * As idleUntil, but lets the looper's clock run a frame at a time, so that work answered from
     * another thread (coroutines, LiveData.postValue) is also laid out and drawn.
     */
    public static void idleFramesUntil(BooleanSupplier condition, String what) {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (true) {
            idleFor(16);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The older screens' loopj clients (one static client per com.calritia.snailshop.http class)
     * call fixed hosts: they are sent through the backend stand-in as their HTTP proxy, which
     * answers the request path whatever the host; their https addresses go to it in the clear
     * (the proxy is no TLS tunnel).
     */
    public static void legacyHttp(BackendServer s) {
        for (com.loopj.android.http.AsyncHttpClient c : new com.loopj.android.http.AsyncHttpClient[]{
                com.calritia.snailshop.http.BaseHttp.client, com.calritia.snailshop.http.CategoryHttp.client,
                com.calritia.snailshop.http.FosterCareHttp.client, com.calritia.snailshop.http.GoodsHttp.client,
                com.calritia.snailshop.http.GreetingCardHttp.client, com.calritia.snailshop.http.MemberHttp.client,
                com.calritia.snailshop.http.OrderHttp.client, com.calritia.snailshop.http.ScratchCardHttp.client,
                com.calritia.snailshop.http.ShopHttp.client, com.calritia.snailshop.http.StatisticsHttp.client,
                com.calritia.snailshop.http.TaskHttp.client, com.calritia.snailshop.http.UserHttp.client,
                com.calritia.snailshop.http.VipHttp.client}) {
            c.setProxy("127.0.0.1", s.port());
            c.getHttpClient().getConnectionManager().getSchemeRegistry().register(new org.apache.http.conn.scheme.Scheme(
                    "https", org.apache.http.conn.scheme.PlainSocketFactory.getSocketFactory(), 443));
        }
    }

    // ---- added for the shell tests -----------------------------------------------------------

    /** Scrolls the list to the adapter position and clicks its row. */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        androidx.recyclerview.widget.RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(position);
        if (vh == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            vh = rv.findViewHolderForAdapterPosition(position);
        }
        if (vh == null || !vh.itemView.performClick()) {
            throw new AssertionError("no row at " + position);
        }
        idle();
    }

    public static android.app.Dialog latestDialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null) {
            throw new AssertionError("no dialog is shown");
        }
        return d;
    }

    /** Types the text into the newest (MaterialDialog) dialog's input and confirms it. */
    public static void answer(String text) {
        com.afollestad.materialdialogs.MaterialDialog d =
                (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.getInputEditText().setText(text);
        d.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        idle();
    }

    /** The picker wheels in the view tree, in order. */
    public static List<com.contrarywind.view.WheelView> wheels(View v, List<com.contrarywind.view.WheelView> out) {
        if (v instanceof com.contrarywind.view.WheelView) {
            out.add((com.contrarywind.view.WheelView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                wheels(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Clicks the view in the view tree that shows exactly the text. */
    public static void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    // ---- added for the member and card job tests ---------------------------------------------

    /**
     * As listRow, for a list that the screen's layout gives no height (placed below a form longer
     * than the screen): the list is laid out on a 1080×1920 screen of its own, scrolled row by row.
     */
    public static View rowBelowForm(androidx.recyclerview.widget.RecyclerView list, String text) {
        int n = rowCount(list);
        for (int i = 0; i < n; i++) {
            list.scrollToPosition(i);
            idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            androidx.recyclerview.widget.RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(text)) {
                return h.itemView;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
