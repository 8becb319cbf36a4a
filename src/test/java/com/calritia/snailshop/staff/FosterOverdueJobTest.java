/*
 * Checks the overdue-time setting screen. A foster_time row, stored as begin and end joined by a
 * comma, is shown in the two time fields. Each field is then changed through a two-wheel time
 * picker, and saving writes the new pair back and closes the screen. wheels and pick find the
 * picker's wheels in its view tree, so pick must only be called after a click has opened a picker.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.FCOverdueSettingActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Foster settings «逾期设置»: the window outside which a boarding day counts as overdue. */
@RunWith(StartRunner.class)
public class FosterOverdueJobTest {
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
     * Collects every WheelView under v depth first, in child order, so the results follow layout
     * order; pick takes the first as hours and the second as minutes.
     */
    private static void wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    /** Picks hour:minute in the open time picker. */
    private static void pick(int hour, int minute) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> w = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), w);
        // Exactly two wheels are expected. setCurrentItem takes an index, and the assertions rely
        // on index 10 showing as 10 and index 5 as 05.
        assertEquals("hour and minute wheels", 2, w.size());
        w.get(0).setCurrentItem(hour);
        w.get(1).setCurrentItem(minute);
        clickText(picker.getWindow().getDecorView(), "确定");
    }

    @Test
    public void theOverdueWindowIsChanged() {
        Activity signIn = StartSupport.signIn(backend, "13740010011", "secret10011", "寄养店");
        // The returned row is read again at the end to see the value the save wrote.
        JsonObject setting = backend.store().table("shop_settings").insert("id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "key", "foster_time", "value", "09:00,18:00"));

        // as the foster settings open it
        Activity overdue = launch(new Intent(signIn, FCOverdueSettingActivity.class));
        assertEquals("逾期设置", ((TextView) view(overdue, R.id.title_name)).getText().toString());
        TextView begin = view(overdue, R.id.tv_item_fc_overdue_begin);
        TextView end = view(overdue, R.id.tv_item_fc_overdue_end);
        // The stored window is fetched after launch, so the test waits for the begin field to show
        // it.
        idleUntil(() -> "09:00".equals(begin.getText().toString()), "the stored window");
        assertEquals("18:00", end.getText().toString());

        click(overdue, R.id.ll_item_fc_overdue_begin);
        pick(10, 30);
        click(overdue, R.id.ll_item_fc_overdue_end);
        // pick(20, 5) must show as 20:05, zero-padded, so the save has to store 10:30,20:05.
        pick(20, 5);
        assertEquals("10:30", begin.getText().toString());
        assertEquals("20:05", end.getText().toString());
        click(overdue, R.id.tv_fc_overdue_save);
        idleUntil(overdue::isFinishing, "the window to be saved");

        assertTrue(ShadowToast.showedToast("保存成功"));
        assertEquals("10:30,20:05", Json.str(setting, "value"));
    }
}
