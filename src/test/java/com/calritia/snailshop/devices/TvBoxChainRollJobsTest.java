/*
 * Drives two TV box pages end to end: partner services grouped under sorted headings with an intro
 * picture preview, and rolling notices picked by their code with a row that leads to creating a
 * new notice. Each test signs in, seeds rows straight into the backend's store tables, opens the
 * page with the same ActivityJump call a push uses, waits for the list to fill, and then checks
 * order, filtering and the next intent started. setUp must give `backend` a value before
 * `startApp` receives it, and tearDown stops the app after every test.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.TvBoxChainActivity;
import com.calritia.snailshop.view.activity.TvBoxRollActivity;
import com.calritia.snailshop.view.activity.TvBoxRollCreateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Devices: the TV box's partner services «珠联璧合» and its rolling notices «滚动通知». */
@RunWith(StartRunner.class)
public class TvBoxChainRollJobsTest {
    /**
     * Shared by setUp and the tests: the tests seed its tables and the app answers from them.
     */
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
     * Pushes a jump to `page` from `from`, then launches the intent that jump started, so the page
     * opens the same way a push opens it.
     */
    private static Activity opened(Activity from, String page) {
        ActivityJump.pushJump(from, page, 0, null, false, false);
        return launch(nextIntent(from));
    }

    @Test
    public void aPartnerServicesIntroIsOpened() {
        Activity home = signIn(backend, "15100000006", "secret0006", "珠联璧合店");
        // The print group is inserted before the pay group but carries the higher sort, so the
        // order check below proves the list follows sort rather than insertion order.
        int print = Json.integer(backend.store().table("tv_box_chain_groups").insert("id", Json.obj("name", "门店物料", "sort", 2)), "id");
        int pay = Json.integer(backend.store().table("tv_box_chain_groups").insert("id", Json.obj("name", "收银支付", "sort", 1)), "id");
        // Gets no service rows, so it checks that a group with no services is left off the list.
        backend.store().table("tv_box_chain_groups").insert("id", Json.obj("name", "暂无服务", "sort", 3));
        // The service image stays empty and only intro_image is set; the intro preview below must
        // carry that value.
        backend.store().table("tv_box_chain_services").insert("id", Json.obj("group_id", pay, "name", "扫码付",
                "intro", "顾客扫码即付", "image", "", "intro_image", "https://img.example/pay-intro.png"));
        backend.store().table("tv_box_chain_services").insert("id", Json.obj("group_id", print, "name", "海报印刷",
                "intro", "海报次日达", "image", "", "intro_image", "https://img.example/print-intro.png"));

        // as a push opens it (ActivityJump page "tv_box_chain")
        Activity a = opened(home, "tv_box_chain");
        assertTrue(a instanceof TvBoxChainActivity);
        assertEquals("珠联璧合", ((TextView) view(a, R.id.title_name)).getText().toString());
        View list = view(a, R.id.rv_tv_box_chain_list);
        // Waits for the text of a service in the second-sorted group before reading the list.
        idleUntil(() -> listTexts(list).contains("海报次日达"), "the services");
        List<String> shown = listTexts(list);
        // The group with sort 1 must come before the group with sort 2; on failure the message
        // shows the whole list.
        assertTrue(shown.toString(), shown.indexOf("收银支付") < shown.indexOf("门店物料"));
        assertTrue(shown.contains("扫码付") && shown.contains("顾客扫码即付"));
        assertFalse(shown.contains("暂无服务"));

        // «介绍» of a service: its intro picture
        View printRow = listRow(list, "海报次日达");
        // The intro button sits inside the service's row, so it is found from that row and not
        // from the activity.
        printRow.findViewById(R.id.tv_item_tbc_demo).performClick();
        idle();
        Intent preview = nextIntent(a);
        // The preview intent carries the tapped service's intro_image, so this also checks the
        // right row's service was used.
        assertEquals("https://img.example/print-intro.png", preview.getStringExtra("img"));
        assertEquals("介绍", preview.getStringExtra("title"));
        Activity big = launch(preview);
        assertEquals("介绍", ((TextView) view(big, R.id.title_name)).getText().toString());
        // The title's left button closes the preview.
        click(big, R.id.title_left);
        assertTrue(big.isFinishing());
    }

    @Test
    public void theRollingNoticesLeadToANewOne() {
        Activity home = signIn(backend, "15100000007", "secret0007", "滚动通知店");
        // Two rows use the rolling notice code and one uses another code; only the first two may
        // appear.
        backend.store().table("activity_links").insert("id", Json.obj("code", "tv_broadcast_roll", "mark", "新客立减五元", "image", ""));
        backend.store().table("activity_links").insert("id", Json.obj("code", "tv_broadcast_roll", "mark", "会员日全场九折", "image", ""));
        backend.store().table("activity_links").insert("id", Json.obj("code", "tv_broadcast", "mark", "热销播报", "image", ""));

        // as a push opens it (ActivityJump page "tv_box_roll")
        Activity a = opened(home, "tv_box_roll");
        assertTrue(a instanceof TvBoxRollActivity);
        View list = view(a, R.id.rv_tv_box_roll_list);
        idleUntil(() -> listTexts(list).contains("会员日全场九折"), "the rolling notices");
        assertTrue(listTexts(list).contains("新客立减五元"));
        assertFalse(listTexts(list).contains("热销播报"));

        // The list holds a row with the create text; clicking that text, not the row, must start
        // the create page.
        findText(listRow(list, "新建"), "新建").performClick();
        idle();
        Intent next = nextIntent(a);
        assertEquals(TvBoxRollCreateActivity.class.getName(), next.getComponent().getClassName());
    }
}
