/*
 * posterOf stores a care report row with the POSTER URL, opens the report by its id, and follows
 * «报告展示» to the big image preview. The helper answer plays the system permission screen: it checks
 * the intent the request started, builds one result per asked permission and feeds them to the
 * PermissionFragment with that fragment's own request code. With a grant, «分享» goes on to the
 * share chooser. After a refusal, a second tap makes no request and only shows the settings toast.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.AddBeautyActivity;
import com.calritia.snailshop.view.activity.BigImagePreviewActivity;
import com.hjq.permissions.PermissionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/**
 * Viewers: a care report's poster «报告展示» opens in the big image preview
 * (BigImagePreviewActivity), whose «分享» asks for the storage permission with the top notice
 * (TopNoticeDialog, shown by SnailPermissionInterceptor) and then hands the poster to the share
 * sheet; after a refusal the permission is not asked for again.
 */
@RunWith(StartRunner.class)
public class ReportPosterShareTest {
    /**
     * The same URL must reach the preview's extra and the shared text unchanged.
     */
    private static final String POSTER = "https://img.example/care-poster-82.png";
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

    /** The preview of a saved report's poster, as the report's «报告展示» opens it. */
    private Activity posterOf(Activity signIn, String phone) {
        // The report's operator is the signed-in account's user.
        int uid = Json.integer(backend.accounts().byPhone(phone), "user_id");
        int id = Json.integer(backend.store().table("cosmetology").insert("cosmetology_id", Json.obj(
                "shop_id", Integer.parseInt(CustomApp.shopId), "customer_name", "周女士", "customer_phone", "13500082090",
                "customer_pet_name", "豆豆", "customer_pet_species", "比熊", "opt_user_id", uid, "weight", "4.1",
                "poster_image", POSTER, "image_url", "", "created", backend.now())), "cosmetology_id");
        // as the care report list opens one
        Activity report = launch(new Intent(signIn, AddBeautyActivity.class).putExtra("beauty_id", id));
        TextView show = view(report, R.id.title_right);
        // The report loads from the backend asynchronously; «报告展示» shows only once the saved
        // report is on screen.
        idleUntil(() -> show.getVisibility() == View.VISIBLE && "报告展示".equals(show.getText().toString()), "the saved report");
        assertEquals("主人：周女士", ((TextView) view(report, R.id.tv_add_beauty_pet_master)).getText().toString());
        click(report, R.id.title_right);
        Intent toPreview = nextIntent(report);
        assertEquals(BigImagePreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        assertEquals(POSTER, toPreview.getStringExtra("img"));
        Activity preview = launch(toPreview);
        assertEquals("护理报告展示", ((TextView) view(preview, R.id.title_name)).getText().toString());
        assertEquals("分享", ((TextView) view(preview, R.id.title_right)).getText().toString());
        return preview;
    }

    private static PermissionFragment asking(Activity a) {
        // Scans the platform fragment manager, not the support one; null means no permission
        // request is pending.
        for (android.app.Fragment f : a.getFragmentManager().getFragments()) {
            if (f instanceof PermissionFragment) {
                return (PermissionFragment) f;
            }
        }
        return null;
    }

    /** The system's answer to the screen's permission request (the system's permission screen). */
    private static void answer(Activity a, boolean grant) {
        Intent asked = nextStarted(a);
        assertNotNull("the storage permission is asked for", asked);
        // The permission request is seen as the platform's REQUEST_PERMISSIONS intent, whose names
        // extra lists what was asked.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(java.util.Arrays.asList(names).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        int[] results = new int[names.length];
        // Every asked permission gets the same answer, so with two names the array holds two
        // GRANTED or two DENIED entries.
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting also updates the application shadow, so later permission checks see the
            // permissions as held; a refusal leaves them unheld.
            shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(names);
        }
        PermissionFragment fragment = asking(a);
        // The fragment's private request code is read so the results match the request it made.
        int code = org.robolectric.util.ReflectionHelpers.getField(fragment, "mRequestCode");
        fragment.onRequestPermissionsResult(code, names, results);
        idle();
    }

    @Test
    public void aReportsPosterIsShared() {
        Activity signIn = ShellSteps.signedIn(backend, "13500082004", "护理海报店");
        Activity preview = posterOf(signIn, "13500082004");

        click(preview, R.id.title_right);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("存储权限"));
        assertTrue(dialogTexts().contains("用于分享图片"));
        answer(preview, true);
        // The top notice is dismissed once the answer arrives.
        assertFalse("the notice goes with the answer", dialogTexts().contains("存储权限"));

        Intent chooser = nextStarted(preview);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The poster is shared as its URL in EXTRA_TEXT, not as an attached file.
        assertEquals(POSTER, sent.getStringExtra(Intent.EXTRA_TEXT));
        // Proves the report was loaded through the backend's getById call.
        assertTrue(backend.calls().toString(), backend.calls().toString().contains("v2/cosmetology/getById"));
    }

    @Test
    public void aRefusalIsNotAskedAgain() {
        Activity signIn = ShellSteps.signedIn(backend, "13500082005", "护理海报店");
        Activity preview = posterOf(signIn, "13500082005");

        click(preview, R.id.title_right);
        answer(preview, false);
        // After a refusal nothing further is started, not even the chooser.
        assertNull(nextStarted(preview));

        // a second tap: no request, the way to the settings
        shadowOf(preview).clearNextStartedActivities();
        ShadowToast.reset();
        click(preview, R.id.title_right);
        // No PermissionFragment is attached after the second tap, so no new request was made.
        assertNull(asking(preview));
        assertTrue(ShadowToast.showedToast("请前往设置中打开相关权限"));
        assertFalse(dialogTexts().contains("存储权限"));
        assertNull(nextStarted(preview));
    }
}
