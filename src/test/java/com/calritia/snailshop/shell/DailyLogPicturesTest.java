package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.customview.ImageDialog;
import com.calritia.snailshop.view.fragment.FosterCareNewDayFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/**
 * Viewers: the pictures of a boarding pet's daily record «寄养日常» open in the picture viewer
 * (ImageDialog) at the tapped one, page on with their counter, and a tap closes it; a long press
 * saves one to the gallery.
 */
@RunWith(StartRunner.class)
public class DailyLogPicturesTest {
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

    private static ImageDialog viewer(Activity a) {
        android.app.Fragment f = a.getFragmentManager().findFragmentByTag("IMG");
        return f instanceof ImageDialog && ((ImageDialog) f).getDialog() != null && ((ImageDialog) f).getDialog().isShowing()
                ? (ImageDialog) f : null;
    }

    private Activity detail;

    /** The picture grid of the daily record «午后晒太阳» with these pictures, in its order's «寄养日常» tab. */
    private RecyclerView recordPictures(String phone, String shop, String images) {
        Activity signIn = ShellSteps.signedIn(backend, phone, shop);
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = backend.now();
        int taskId = Json.integer(backend.store().table("foster_tasks").insert("task_id", Json.obj("shop_id", shopId,
                "memberId", -1, "kind", 3, "type", 2, "actionTime", now - 2 * 86400, "endTime", now + 86400,
                "customerName", "韩先生", "customerPhone", "13500082092", "customerPetName", "团子",
                "customerPetSpecies", "柯基", "customerPetSex", 1, "customerPetKind", 1, "status", 1)), "task_id");
        backend.store().table("foster_comments").insert("id", Json.obj("shop_id", shopId, "task_id", taskId, "user_id", 1,
                "foodIntake", "食量200g", "eating", "食欲正常", "bowel", "排便正常", "mood", "精神良好", "mark", "午后晒太阳",
                "images", images, "is_push", 1, "created", now - 3600));

        // as the foster notice opens the order; its «寄养日常» tab
        ActivityJump.pushJump(signIn, "foster_notice", taskId, null, false);
        detail = launch(nextIntent(signIn));
        TabLayout tabs = view(detail, R.id.tbl_fcn_detail);
        idleUntil(() -> tabs.getTabCount() == 4, "the order's tabs");
        tabs.getTabAt(3).select();
        idle();
        Fragment day = null;
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof FosterCareNewDayFragment) day = f;
        }
        View list = day.getView().findViewById(R.id.rvSimple);
        idleUntil(() -> listTexts(list).contains("午后晒太阳"), "the daily record");
        return listRow(list, "午后晒太阳").findViewById(R.id.rv_item_fcn_daily_pic);
    }

    @Test
    public void aRecordsPicturesAreViewedOneByOne() {
        RecyclerView pictures = recordPictures("13500082008", "寄养照片店",
                "https://img.example/sun-1.png,https://img.example/sun-2.png,https://img.example/sun-3.png");
        assertEquals(3, pictures.getAdapter().getItemCount());

        // the second picture: the viewer opens on it
        tapRow(pictures, 1);
        ImageDialog shown = viewer(detail);
        assertNotNull("the picture viewer", shown);
        TextView counter = shown.getDialog().findViewById(R.id.tv_dialog_image);
        assertEquals("2/3", counter.getText().toString());
        ViewPager pager = shown.getDialog().findViewById(R.id.vp_dialog_image);
        assertEquals(1, pager.getCurrentItem());

        // paging on
        pager.setCurrentItem(2, false);
        idle();
        assertEquals("3/3", counter.getText().toString());
        assertTrue(pager.getChildCount() > 0);

        // a tap on the picture closes the viewer
        java.util.List<View> pages = org.robolectric.util.ReflectionHelpers.getField(pager.getAdapter(), "mData");
        View shownPicture = pages.get(2);
        assertTrue("the third picture is on the pager", shownPicture.getParent() == pager);
        assertNotNull(shownPicture);
        shownPicture.performClick();
        idle();
        assertNull(viewer(detail));
    }

    @Test
    public void aPictureWithoutAnExtensionIsSavedAsJpg() throws Exception {
        // a picture whose address has no extension (a dot only in a folder's name)
        java.io.File picture = cachedPicture("daily.pics/sun");
        org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapRow(recordPictures("13500082118", "寄养存图店", picture.getAbsolutePath()), 0);
        ViewPager pager = viewer(detail).getDialog().findViewById(R.id.vp_dialog_image);
        java.util.List<View> pages = org.robolectric.util.ReflectionHelpers.getField(pager.getAdapter(), "mData");

        // a long press, «保存图片»: the picture goes to the gallery with the format it is saved in
        org.robolectric.shadows.ShadowContentResolver resolver = org.robolectric.Shadows.shadowOf(detail.getContentResolver());
        int inserts = resolver.getInsertStatements().size();
        // (the picture view hands a held finger to the listener it keeps, once its picture shows)
        View.OnLongClickListener held = org.robolectric.util.ReflectionHelpers.getField(pages.get(0), "onLongClickListener");
        held.onLongClick(pages.get(0));
        idle();
        tapRow(((com.afollestad.materialdialogs.MaterialDialog) latestDialog()).getRecyclerView(), 0);
        String name = savedPictureName(resolver, inserts);
        assertTrue(name, name.matches("\\w+_Picture_\\d+\\.jpg"));
    }
}
