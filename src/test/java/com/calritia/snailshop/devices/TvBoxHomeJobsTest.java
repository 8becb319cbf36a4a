/*
 * Drives the TV box home page, opened the way a push opens it. The title's right side shows a
 * count of the shop's boxes or a prompt to add one, and tapping it leads to the box manager or to
 * the scanner. Feature rows come from activity_links with the home code, and templates appear only
 * when flagged hot. Tapping the custom screen-cast feature shows a choice dialog, while other
 * features start their own pages. The helpers only insert rows, so a test must sign in first
 * because the shop id is read from CustomApp afterwards.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.TvBoxHomeActivity;
import com.calritia.snailshop.view.activity.TvBoxManagerActivity;
import com.calritia.snailshop.view.activity.TvBoxRollActivity;
import com.calritia.snailshop.view.activity.TvBoxScanActivity;
import com.calritia.snailshop.view.customview.CustomScreenCastDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Devices: the TV box home «哆啦猫盒»: the shop's boxes, its features and the hot templates. */
@RunWith(StartRunner.class)
public class TvBoxHomeJobsTest {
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

    /**
     * Seeds a home feature; `mark` names the page it opens, and the test below expects the row
     * with the higher `updated` value to be listed first.
     */
    private void feature(String desc, String mark, int updated) {
        backend.store().table("activity_links").insert("id", Json.obj("code", "tv_box_home", "desc", desc,
                "mark", mark, "url", "", "image", "", "updated", updated));
    }

    /**
     * Seeds a free template with type 1; `hot` is its is_hot flag, and only hot templates must
     * reach the home list.
     */
    private void template(String name, int hot) {
        backend.store().table("tv_box_poster_templates").insert("id", Json.obj("name", name, "mark", "",
                "logo", "", "level_icon", "", "is_free", 1, "type", 1, "is_hot", hot));
    }

    /** As a push opens it (ActivityJump page "tv_box"). */
    private static Activity home(Activity from) {
        ActivityJump.pushJump(from, "tv_box", 0, null, false, false);
        Activity a = launch(nextIntent(from));
        assertTrue(a instanceof TvBoxHomeActivity);
        return a;
    }

    /**
     * The title's right text shows either the box count or the prompt to add a box.
     */
    private static String boxes(Activity a) {
        return ((TextView) view(a, R.id.title_right)).getText().toString();
    }

    @Test
    public void theHomeShowsTheBoxesFeaturesAndHotTemplates() {
        Activity signIn = signIn(backend, "15100000010", "secret0010", "猫盒首页店");
        int shop = Integer.parseInt(CustomApp.shopId);
        // Two boxes of this shop, one with status 0, and one box of another shop; the count must
        // read 2, so it includes boxes of any status and excludes other shops' boxes.
        backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shop, "name", "橱窗猫盒", "status", 1));
        backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shop, "name", "收银台猫盒", "status", 0));
        backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shop + 1000, "name", "别家的盒子", "status", 1));
        feature("滚动通知", "tv_box_roll", 1);
        feature("自定义投屏", "tv_box_diy", 2);
        template("春季上新", 1);
        template("冷门模板", 0);

        Activity a = home(signIn);
        assertEquals("哆啦猫盒", ((TextView) view(a, R.id.title_name)).getText().toString());
        View list = view(a, R.id.rv_tv_box_home_list);
        idleUntil(() -> listTexts(list).contains("春季上新"), "the hot templates");
        // Waits for the hot templates and the box count one after the other, because the two can
        // arrive separately.
        idleUntil(() -> "2台盒子".equals(boxes(a)), "the shop's boxes");
        List<String> shown = listTexts(list);
        assertFalse(shown.contains("冷门模板"));
        View features = view(a, R.id.rv_tv_box_home_category);
        idleUntil(() -> listTexts(features).contains("滚动通知"), "the features");
        List<String> named = listTexts(features);
        // The feature seeded with updated 2 must come before the one seeded with updated 1.
        assertTrue(named.toString(), named.indexOf("自定义投屏") < named.indexOf("滚动通知"));

        // «自定义投屏»: the choice of a picture or a video
        listRow(features, "自定义投屏").performClick();
        idle();
        // The choice dialog is a fragment found by the tag "choose"; the cast fails if another
        // fragment holds that tag.
        CustomScreenCastDialog choose = (CustomScreenCastDialog) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("choose");
        assertNotNull(choose);
        assertTrue(choose.getDialog().isShowing());
        // The gallery entry must be present in the dialog.
        assertNotNull(choose.getDialog().findViewById(R.id.ll_dialog_csc_gallery));
        choose.getDialog().findViewById(R.id.fl_dialog_csc_cancel).performClick();
        idle();
        // After cancel, the dialog may be gone or only hidden; either one passes.
        assertFalse(choose.getDialog() != null && choose.getDialog().isShowing());

        // another feature opens its page
        listRow(features, "滚动通知").performClick();
        idle();
        assertEquals(TvBoxRollActivity.class.getName(), nextIntent(a).getComponent().getClassName());

        // the boxes: the shop's box manager
        click(a, R.id.title_right);
        // With boxes present, the title's right side leads to the box manager.
        assertEquals(TvBoxManagerActivity.class.getName(), nextIntent(a).getComponent().getClassName());
    }

    @Test
    public void aShopWithoutBoxesIsLedToAddOne() {
        Activity signIn = signIn(backend, "15100000011", "secret0011", "猫盒新店");
        Activity a = home(signIn);
        idleUntil(() -> "添加盒子".equals(boxes(a)), "the prompt to add a box");
        click(a, R.id.title_right);
        Intent next = nextIntent(a);
        assertEquals(TvBoxScanActivity.class.getName(), next.getComponent().getClassName());
    }
}
