/*
 * Drives the setup screen for a picture the shop supplied itself, launched straight with a poster
 * bean as the box home would launch it. The screen loads the shop's boxes, checks the start and
 * end dates against each other, refuses a preview until a box is chosen, and then hands a filled
 * poster to the preview page. Dates are set by opening the picker dialog, finding its wheels in
 * the view tree and pressing its submit button. The steps run in order: both refusals happen while
 * the end is still at its default, and only then is a valid end chosen.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.TvBoxCustomPosterActivity;
import com.calritia.snailshop.view.activity.TvBoxPosterPreviewActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Devices: a shop's own picture put on its TV boxes «上线设置»: its dates checked, its boxes chosen, up to the preview. */
@RunWith(StartRunner.class)
public class TvBoxCustomPosterJobsTest {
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
     * Read only after signIn; parseInt throws if CustomApp.shopId is null or not a decimal number.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Depth-first walk that adds every WheelView under `v` in layout order, recursing into each
     * ViewGroup, so index 0 is the first wheel laid out.
     */
    private static void wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Opens the date picker by its row, turns the year wheel to {@code year} and confirms. */
    private static void pickYear(Activity a, int row, int year) {
        click(a, row);
        Dialog d = ShadowDialog.getLatestDialog();
        List<WheelView> w = new ArrayList<>();
        wheels(d.getWindow().getDecorView(), w);
        // Relies on the first wheel being the year wheel; the item index comes from the wheel's
        // own adapter.
        w.get(0).setCurrentItem(w.get(0).getAdapter().indexOf(year));
        // The submit button is found only by layout: the first child of the first wheel's
        // grandparent is the button bar, and its last child is taken as submit, so any change to
        // the picker's layout breaks this.
        ViewGroup bar = (ViewGroup) ((ViewGroup) w.get(0).getParent().getParent()).getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick(); // submit
        idle();
    }

    @Test
    public void aPictureGoesOnAChosenBoxWithCheckedDates() {
        Activity home = signIn(backend, "13800019951", "secret9951", "自定义海报店");
        // Only the box's id is kept, because the poster handed to the preview must list exactly
        // this id.
        int box = Json.integer(backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shopId(),
                "name", "收银台猫盒", "status", 1, "broadcast_status", 0, "poster_count", 0, "last_connect_time", 0)), "id");

        // as the box home makes one of a picture chosen in its screen-cast dialog (toCreateCustom)
        PosterBean.ListBean custom = new PosterBean.ListBean();
        // Type 1 and a 1920 by 1080 position, stored as a JSON string, shape the poster as the box
        // home makes it.
        custom.setType(1);
        custom.setLogo("http://127.0.0.1:9/own.png");
        custom.setPicture("http://127.0.0.1:9/own.png");
        PosterPositionBean position = new PosterPositionBean();
        position.setWidth(1920);
        position.setHeight(1080);
        custom.setPosition(new Gson().toJson(position));
        Activity a = launch(new Intent(home, TvBoxCustomPosterActivity.class).putExtra("poster", custom));
        // The default duration shows before anything is loaded, and it must reach the preview as
        // 15 below.
        assertEquals("15秒", text(a, R.id.tv_tbcp_duration));
        RecyclerView boxes = view(a, R.id.rv_tbcp_box);
        idleUntil(() -> listTexts(boxes).contains("收银台猫盒"), "the shop's boxes");
        // Kept so the refused start date can be checked against it later.
        String start = text(a, R.id.tv_tbcp_start_time);
        // The current year from the default calendar; year - 1 and year + 1 fall on either side of
        // the default dates.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        // the end before the start, the start after the end: refused
        pickYear(a, R.id.ll_tbcp_end_time, year - 1);
        assertTrue(ShadowToast.showedToast("结束时间不能小于开始时间"));
        // The end is still at its default because the last pick was refused, so a start a year
        // ahead lands after it and is refused too.
        pickYear(a, R.id.ll_tbcp_start_time, year + 1);
        assertTrue(ShadowToast.showedToast("开始时间不能大于结束时间"));
        assertEquals(start, text(a, R.id.tv_tbcp_start_time));
        // a year on: taken
        pickYear(a, R.id.ll_tbcp_end_time, year + 1);
        assertTrue(text(a, R.id.tv_tbcp_end_time), text(a, R.id.tv_tbcp_end_time).startsWith((year + 1) + "/"));

        // Previewing with no box chosen is refused with a prompt to choose one.
        click(a, R.id.tv_tbcp_preview);
        assertTrue(ShadowToast.showedToast("请选择盒子"));
        listRow(boxes, "收银台猫盒").performClick();
        idle();
        click(a, R.id.tv_tbcp_preview);
        Intent toPreview = nextIntent(a);
        assertEquals(TvBoxPosterPreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        // The poster handed to the preview carries the custom flag, the default 15 s, only the
        // chosen box and the same picture.
        PosterBean.ListBean poster = toPreview.getParcelableExtra("poster");
        assertEquals(1, poster.getIs_custom());
        assertEquals(15, poster.getDuration());
        assertEquals(List.of(box), poster.getBox_ids());
        assertEquals("http://127.0.0.1:9/own.png", poster.getPicture());
        Calendar end = Calendar.getInstance();
        // end_time is in seconds, so it is scaled to milliseconds before its year is read.
        end.setTimeInMillis(poster.getEnd_time() * 1000);
        assertEquals(year + 1, end.get(Calendar.YEAR));
    }
}
