/*
 * Checks the template picker «选模板» for a care report. Three templates are seeded, and a report
 * bean naming the earlier one as its poster_id opens the screen. The test waits for the list to
 * load, then expects newest-first order with the earlier template preselected. A click moves the
 * selection to row 0, and the title's right button must send the chosen template and the report,
 * with its poster_id replaced, to BeautyDiyActivity.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BeautyListBean;
import com.calritia.snailshop.bean.BeautyTemplateBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.BeautyDiyActivity;
import com.calritia.snailshop.view.activity.BeautyTemplateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** A care report's poster: its template chosen «选模板», the one chosen before shown first. */
@RunWith(StartRunner.class)
public class BeautyTemplateJobsTest {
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
     * Inserts a poster with an empty position object and the given is_health flag and returns its
     * generated id; the test's checks cover only the two with is_health 1.
     */
    private int template(String name, int health) {
        return Json.integer(backend.store().table("posters").insert("id", Json.obj("name", name, "logo", "",
                "picture", "", "position", "{}", "is_health", health)), "id");
    }

    /** The template row, scrolled to (the list scrolls to the one chosen before). */
    private static View template(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return row(list, position);
    }

    /**
     * Selection is read from the select marker's selected state, not from the adapter.
     */
    private static boolean chosen(RecyclerView list, int position) {
        return template(list, position).findViewById(R.id.v_item_beauty_template_select).isSelected();
    }

    @Test
    public void aTemplateIsChosenForTheReportsPoster() {
        Activity signIn = signIn(backend, "15100000014", "secret0014", "护理海报店");
        int earlier = template("清新护理", 1);
        int newer = template("萌宠体检", 1);
        template("节日海报", 0);

        // a saved report that had the first template, as its «是否前往生成护理报告？» opens this screen
        BeautyListBean.ListBean report = new BeautyListBean.ListBean();
        report.setCosmetology_id(31);
        report.setCustomer_name("冯散客");
        report.setPoster_id(earlier);
        Bundle extras = new Bundle();
        extras.putParcelable("beauty", report);
        Activity a = launch(new Intent(signIn, BeautyTemplateActivity.class).putExtras(extras));
        assertEquals("选模板", ((TextView) view(a, R.id.title_name)).getText().toString());
        RecyclerView list = view(a, R.id.rv_beauty_template_list);
        // Templates arrive from the backend, so the list is waited on until at least two rows
        // exist.
        idleUntil(() -> list.getAdapter().getItemCount() >= 2, "the care templates");
        // newest first; the report's earlier template is the chosen one
        assertTrue(chosen(list, 1));
        assertFalse(chosen(list, 0));

        template(list, 0).performClick();
        idle();
        assertTrue(chosen(list, 0));
        click(a, R.id.title_right);
        Intent toDiy = nextIntent(a);
        assertEquals(BeautyDiyActivity.class.getName(), toDiy.getComponent().getClassName());
        // The "diy" extra is the clicked template; the "beauty" extra is the same report
        // (cosmetology_id 31) with poster_id set to the new choice.
        BeautyTemplateBean.ListBean diy = toDiy.getParcelableExtra("diy");
        assertEquals(newer, diy.getId());
        assertEquals("萌宠体检", diy.getName());
        BeautyListBean.ListBean sent = toDiy.getParcelableExtra("beauty");
        assertEquals(newer, sent.getPoster_id());
        assertEquals(31, sent.getCosmetology_id());
    }
}
