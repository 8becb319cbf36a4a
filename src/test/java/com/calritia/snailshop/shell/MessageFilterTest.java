/*
 * Two SMS log rows are seeded for the signed-in shop, one with status 2 and one with status 3. The
 * record is reached the way the sms_notice page jump opens it: through the settings list and its
 * «发送记录» row. The filter panel is then opened and «失败» is picked under «发送状态» and submitted. Only
 * the status-3 row should stay.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.MsgRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Shared filters: the side filter (FilterFragment) of the SMS send record «发送记录» — a status
 * chosen and submitted narrows the record to it.
 */
@RunWith(StartRunner.class)
public class MessageFilterTest {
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
     * Each row is created 60 seconds before now, so it counts as a recent message; only status 3
     * carries a failure reason, and other statuses get an empty reason.
     */
    private void message(int shop, String content, int status) {
        backend.store().table("sms_send_logs").insert("id", Json.obj("shop_id", shop, "out_id", 0,
                "created", System.currentTimeMillis() / 1000 - 60, "content", content, "phone", "13911113333",
                "member", Json.obj("name", "赵女士"), "send_number", 0, "send_fail_number", "0",
                "status", status, "reason", status == 3 ? "号码停机" : "", "send_type", 1, "types", 1));
    }

    /** Clicks the option of the filter's group. */
    private static void option(RecyclerView groups, String group, String option) {
        // findText searches only inside the named group's row, so the same option text in another
        // group is never clicked.
        View o = findText(listRow(groups, group), option);
        if (o == null) {
            // Fails with the group and option named rather than with a null pointer on the click.
            throw new AssertionError("the group " + group + " has no " + option);
        }
        o.performClick();
        idle();
    }

    @Test
    public void aStatusChosenNarrowsTheRecord() {
        Activity signIn = signIn(backend, "15900000013", "secret5913", "短信筛选店");
        int shop = Integer.parseInt(CustomApp.shopId);
        message(shop, "您的爱宠洗护已完成", 2);
        message(shop, "您的预约已确认", 3);

        // as the sms notice opens the settings, and its «发送记录» the record
        ActivityJump.pushJump(signIn, "sms_notice", 0, null, false, false);
        Activity settings = launch(nextIntent(signIn));
        View rows = view(settings, R.id.rv_sms_setting);
        // The settings rows load asynchronously, so frames are advanced until «发送记录» is listed.
        idleFramesUntil(() -> listTexts(rows).contains("发送记录"), "the settings");
        listRow(rows, "发送记录").performClick();
        idle();
        Intent recordIntent = nextIntent(settings);
        assertEquals(MsgRecordActivity.class.getName(), recordIntent.getComponent().getClassName());
        Activity record = launch(recordIntent);
        // The sticky-header list wraps a plain ListView, and the row texts are read from that
        // wrapped list.
        ListView list = ((StickyListHeadersListView) view(record, R.id.messageRecord_expand)).getWrappedList();
        // Both seeded rows must show unfiltered first, so the later disappearance is caused by the
        // filter.
        idleFramesUntil(() -> listTexts(list).contains("您的爱宠洗护已完成") && listTexts(list).contains("您的预约已确认"),
                "this month's messages");

        click(record, R.id.ll_screen);
        RecyclerView groups = view(record, R.id.rv_filter_list);
        option(groups, "发送状态", "失败");
        assertTrue(findText(listRow(groups, "发送状态"), "失败").isSelected());
        click(record, R.id.tv_filter_submit);
        // After the filter is submitted, the status-2 row must drop while the status-3 row stays,
        // so «失败» maps to status 3 here.
        idleFramesUntil(() -> !listTexts(list).contains("您的爱宠洗护已完成"), "the failed messages");
        assertTrue(listTexts(list).contains("您的预约已确认"));
    }
}
