package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.CertificationActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.CircleOfFriendsReleaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.Json;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * The certification prompt (CertificationPopup) of the screens kept for certified shops, here
 * publishing to the materials circle: a shop under review may only close the screen, a refused one
 * sees the reason and applies again, an approved one is told and goes on. A shop never certified
 * is asked only once the screen's window has the focus, which on a device comes before the
 * network's answer: that test holds the request until the screen is shown and focused.
 */
@RunWith(StartRunner.class)
public class CertificationPromptJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /** The materials circle's publishing screen, as its «发布» button opens it, and its prompt. */
    private static PopupWindow openRelease(Activity from, Activity[] release) {
        release[0] = launch(new Intent(from, CircleOfFriendsReleaseActivity.class));
        idleUntil(() -> {
            PopupWindow p = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
            return p != null && p.isShowing();
        }, "the certification prompt");
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    }

    private static int shown(PopupWindow p, int id) {
        return p.getContentView().findViewById(id).getVisibility();
    }

    @Test
    public void underReviewOnlyClosesARefusalShowsItsReasonAndAnApprovalIsTold() {
        Activity signIn = signIn(backend, "15800060342", "secret0342", "审核中店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        backend.store().table("certifications").insert("id", Json.obj("shop_id", shopId, "status", 1, "reason", "",
                "is_read", 1, "created", backend.now()));
        Activity[] release = new Activity[1];
        PopupWindow review = openRelease(signIn, release);
        assertEquals(View.VISIBLE, shown(review, R.id.ll_popup_certification_wait));
        assertEquals(View.GONE, shown(review, R.id.ll_popup_certification_immediately));
        review.getContentView().findViewById(R.id.tv_popupCertification_bottom).performClick();
        idle();
        assertFalse(review.isShowing());
        assertTrue(release[0].isFinishing());

        backend.shops().certify(shopId, false, "门头照片不清晰");
        PopupWindow refused = openRelease(signIn, release);
        assertEquals(View.VISIBLE, shown(refused, R.id.ll_popup_certification_again));
        assertEquals("审核失败原因：  门头照片不清晰",
                ((TextView) refused.getContentView().findViewById(R.id.tv_popup_certification_reason)).getText().toString());
        refused.getContentView().findViewById(R.id.tv_popupCertification_again).performClick();
        idle();
        assertEquals(CertificationActivity.class.getName(), nextIntent(release[0]).getComponent().getClassName());

        // approved: the news is shown, and the screen stays when it is read
        backend.shops().certify(shopId, true, null);
        PopupWindow approved = openRelease(signIn, release);
        assertEquals(View.VISIBLE, shown(approved, R.id.ll_popup_certification_open));
        assertEquals(View.GONE, shown(approved, R.id.ll_popup_certification_again));
        approved.getContentView().findViewById(R.id.tv_popupCertification_open).performClick();
        idle();
        assertFalse(approved.isShowing());
        assertFalse(release[0].isFinishing());
    }

    @Test
    public void neverCertifiedIsAskedOnceFocusedAndGoesToApply() {
        Activity signIn = signIn(backend, "18200034503", "secret4503", "未认证店");
        // As on a device: the screen is shown and its window focused before the network answers.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        ActivityController<CircleOfFriendsReleaseActivity> c = Robolectric.buildActivity(
                CircleOfFriendsReleaseActivity.class, new Intent(signIn, CircleOfFriendsReleaseActivity.class)).setup();
        c.windowFocusChanged(true);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        network.triggerActions();
        idleUntil(() -> {
            PopupWindow p = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
            return p != null && p.isShowing();
        }, "the certification prompt");
        PopupWindow ask = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(backend.calls().contains("GET v2/Shop/Certification/get"));
        assertEquals(View.VISIBLE, shown(ask, R.id.ll_popup_certification_immediately));
        assertEquals(View.GONE, shown(ask, R.id.ll_popup_certification_wait));

        ask.getContentView().findViewById(R.id.tv_popupCertification_immediately).performClick();
        idle();
        assertFalse(ask.isShowing());
        Intent next = nextIntent(c.get());
        assertEquals(CertificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CertificationActivity", next.getStringExtra("ActivityName"));
        assertTrue(c.get().isFinishing());
    }
}
