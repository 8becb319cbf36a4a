package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.start.StartSupport;

import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** The steps the shell tests share: a signed-in account, a page opened by its ActivityJump name. */
final class ShellSteps {
    private ShellSteps() {
    }

    /** Signs in through the sign-in screen (a new account with a shop); returns that screen. */
    static Activity signedIn(BackendServer s, String phone, String shop) {
        return StartSupport.signIn(s, phone, "pw" + phone.substring(7), shop);
    }

    /** Opens the page its ActivityJump name (push, Flutter, menu) leads to, from the screen. */
    static Activity openPage(Activity from, String pageName) {
        ActivityJump.jumpPageName(from, pageName);
        return launch(nextIntent(from));
    }

    static void sunmiT1() {
        sunmi("T1");
    }

    static void sunmi(String model) {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "SUNMI");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
    }

    static void phone() {
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "robolectric");
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "unknown");
    }

    /** The shop id of the account's first shop in the stand-in. */
    static int shopOf(BackendServer s, String phone) {
        int uid = backend.Json.integer(s.accounts().byPhone(phone), "user_id");
        return backend.Json.integer(s.store().table("user_shops").first(m -> backend.Json.integer(m, "user_id") == uid), "shop_id");
    }

    /** The picker dialog's wheel (0 = first column: the year of a date, the first option list). */
    static com.contrarywind.view.WheelView wheel(android.app.Dialog picker, int index) {
        android.view.ViewGroup content = picker.getWindow().getDecorView().findViewById(android.R.id.content);
        android.view.ViewGroup wheels = (android.view.ViewGroup) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(1);
        return (com.contrarywind.view.WheelView) wheels.getChildAt(index);
    }

    static String component(Intent i) {
        return i.getComponent() == null ? null : i.getComponent().getClassName();
    }
}
