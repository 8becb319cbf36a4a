/*
 * Checks how the app reads the {code, message, data} envelope. checkResponseError turns a server
 * code into one of ApiException's error paths, and BaseSubscriber, used without a screen, shows an
 * error's server message as a toast and nothing for success. Toasts are posted to the main looper,
 * so each check idles it first.
 */
package com.snail.link.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.snail.net.entity.BaseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** How the app reads the {code, message, data} envelope: server codes become the app's error paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetEnvelopeTest {

    /**
     * Builds an envelope holding only a code, runs the check on it, and returns the error it set.
     */
    private static int errorFor(int code) {
        BaseEntity<Object> response = new BaseEntity<>();
        response.setCode(code);
        NetExtKt.checkResponseError(response);
        return response.getError();
    }

    @Test
    public void serverCodesSelectTheErrorPath() {
        assertEquals("success stays untouched", 0, errorFor(0));
        assertEquals(ApiException.CODE_LOGIN_INVALID, errorFor(1007));
        assertEquals(ApiException.CODE_CREATE_SHOP, errorFor(9002));
        // Both 10001 and 19999 map to the added-service path, while 20000 falls through to the
        // general error.
        assertEquals(ApiException.CODE_ADDED_SERIVCE, errorFor(10001));
        assertEquals(ApiException.CODE_ADDED_SERIVCE, errorFor(19999));
        assertEquals(ApiException.CODE_OTHER_ERROR, errorFor(20000));
        assertEquals(ApiException.CODE_CERTIFICATION, errorFor(8000));
    }

    @Test
    public void subscriberWithoutScreenToastsTheServerMessageOfAnError() {
        BaseEntity<Object> failed = new BaseEntity<>();
        failed.setCode(10002);
        failed.setMessage("请购买增值服务");
        new BaseSubscriber<BaseEntity<Object>>().onNext(failed);
        // The toast is posted, not shown at once, so the main looper must run before its text can
        // be read.
        ShadowLooper.idleMainLooper();
        assertEquals("请购买增值服务", ShadowToast.getTextOfLatestToast());
        assertEquals(ApiException.CODE_ADDED_SERIVCE, failed.getError());

        BaseEntity<Object> ok = new BaseEntity<>();
        ok.setMessage("success");
        // Resetting the toast count keeps the earlier error's toast from counting against the
        // success case.
        ShadowToast.reset();
        // A default code of 0 counts as success, so its "success" message shows no toast.
        new BaseSubscriber<BaseEntity<Object>>().onNext(ok);
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
